/*
 * Builds one tappable row for each entry of the other_app_names array, in array order. Each row
 * opens the store page of the package at the same index of other_app_packages. Rows are inflated
 * from other_app_row and appended to the list container.
 */
package com.zalnerel.fitness.otherapps;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.BaseActivity;

import unnamed.StoreClickListener;

/** The maker's other apps (res/values/other_apps.xml); a tap opens the app's store page. */
public class OtherAppsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        setTitle(R.string.other_apps_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewGroup list = findViewById(R.id.other_apps_list);
        String[] names = getResources().getStringArray(R.array.other_app_names);
        String[] packages = getResources().getStringArray(R.array.other_app_packages);
        // The loop follows names only, so both arrays must be in the same order and packages must
        // have at least as many items, or the index runs past its end.
        for (int i = 0; i < names.length; i++) {
            View row = View.inflate(this, R.layout.other_app_row, null);
            ((TextView) row.findViewById(R.id.other_app_name)).setText(names[i]);
            row.setOnClickListener(new StoreClickListener(this, "market://details?id=" + packages[i]));
            list.addView(row);
        }
    }
}
