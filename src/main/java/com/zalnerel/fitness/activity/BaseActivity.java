package com.zalnerel.fitness.activity;

import android.support.v7.app.AppCompatActivity;

/** The app's screens with an action bar; up closes the screen. */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
