/*
 * Shows the privacy policy text, padded, inside a ScrollView as the whole screen; BaseActivity
 * runs doInit from onCreate.
 */
package com.example.app;

import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 隐私政策页面：Back returns to the game.
 */
public class NativeActivity extends BaseActivity {

    @Override
    protected void doInit() {
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy);
        // 16 dp in pixels, truncated by the cast: density 2.0 gives 32, density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
