/*
 * Looks up the app's package name, builds a JSON URL from it and passes that URL to UrlCheckTask
 * together with this activity.
 */
package com.zalnerel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.UrlCheckTask;

public class StartActivity extends Activity {

    public String url;
    public Intent nextIntent;
    String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            packageName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, packageName stays null, and string concatenation then puts the
            // text "null" into the URL.
            e.printStackTrace();
        }
        url = "https://www.workouts.example/api/NewApps/android/" + packageName + ".json";

        // The task gets this activity, so it can reach the public url and nextIntent fields.
        new UrlCheckTask(this).execute(url);
    }


}
