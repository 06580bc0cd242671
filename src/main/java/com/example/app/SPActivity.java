package com.example.app;

import android.content.Intent;

/**
 * Where the splash goes once its ad is done: it leads on to the game's main screen.
 */
public class SPActivity extends BaseActivity {

    @Override
    protected void doInit() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps this screen out of the back stack, so Back on the main screen never
        // returns to it.
        finish();
    }
}
