/*
 * Screen shown when a workout ends: it takes its title from BillingState when one is set, enables
 * up navigation and loads a banner ad built with the test device id from resources.
 */
package com.zalnerel.fitness.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalnerel.fitness.R;

import unnamed.BillingState;
import unnamed.Preferences;

public class FinishActivity extends BaseActivity {

    /**
     * Both fields are set when the activity object is constructed, before onCreate runs.
     */
    private BillingState session = BillingState.getInstance();
    private Preferences preferences = Preferences.getInstance(session.getContext());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = session.getTitle();

        if (title != null)
            this.setTitle(title);

        setContentView(R.layout.finish_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns false without calling super, so this class handles no menu item itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
