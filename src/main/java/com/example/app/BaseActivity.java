package com.example.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: each one does its own setup in doInit, run from onCreate.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned, so doInit may call setContentView or
        // startActivity.
        doInit();
    }

    protected abstract void doInit();
}
