/*
 * Runs the app's home screen. onCreate initializes Fresco, chooses between showing ads and hiding
 * them for premium users, wires the menu rows and loads the profile, either from the cached JSON
 * or with a Volley request. onResume refreshes the time stats from history, reloads the profile
 * and applies the weekly billing setup and the 21-day subscription prompt, each timed by a
 * timestamp in BillingState. Billing setup goes through initBilling, whose null guard keeps a
 * single helper per activity. A local-broadcast receiver registered in onCreate and removed in
 * onDestroy lets a subscription purchase made elsewhere hide the ad view.
 */
package com.zalnerel.fitness.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zalnerel.fitness.R;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import unnamed.AppLinkHelper;
import unnamed.Api;
import unnamed.BillingException;
import unnamed.BillingHelper;
import unnamed.BillingState;
import unnamed.ContinueClickListener;
import unnamed.DateUtil;
import unnamed.HistoryClickListener;
import unnamed.HistoryEntry;
import unnamed.HistoryRepository;
import unnamed.HistoryRequest;
import unnamed.IabSetupListener;
import unnamed.NewWorkoutClickListener;
import unnamed.OtherAppsClickListener;
import unnamed.Preferences;
import unnamed.ProfileResponseListener;
import unnamed.ViewHidingReceiver;
import unnamed.PurchaseFinishedListener;
import unnamed.QueryInventoryListener;
import unnamed.SettingsClickListener;
import unnamed.ToastErrorListener;
import unnamed.WelcomeInventoryListener;
import unnamed.WelcomePurchaseListener;

public class WelcomeActivity extends BaseActivity {

    private AdView adView;
    private TextView startRow;
    private View continueRow;
    private View otherAppsRow;
    private View settingsRow;
    private View historyRow;
    private int gridColumns;
    private TextView titleText;
    private TextView todayText;
    private TextView weekText;
    private TextView totalText;
    private Context context;
    private RequestQueue requestQueue;
    public String profileJson;
    private BillingState preferences = BillingState.getInstance();
    private Preferences userPreferences = Preferences.forUser(preferences.getName());
    private BillingHelper billingHelper;
    private QueryInventoryListener inventoryListener = new WelcomeInventoryListener(this);
    private PurchaseFinishedListener purchaseListener = new WelcomePurchaseListener(this);
    private ViewHidingReceiver adHidingReceiver = new ViewHidingReceiver(this);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);


        try {

            // Image loading is configured with downsampling enabled. Any exception is printed and
            // ignored, so onCreate carries on either way.
            Fresco.initialize(this,
                    ImagePipelineConfig.newBuilder(this)
                            .setDownsampleEnabled(true)

                            .build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This activity is stored as the context used by loadData and returned by the context
        // accessors.
        context = this;
        setContentView(R.layout.activity_welcome);


        // The action-bar title is set only when a title is stored, while titleText below gets the
        // stored value either way.
        if (preferences.getTitle() != null)
            setTitle(preferences.getTitle());

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // always show the overflow button in the action bar
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // The field is private, so it is reached by reflection. Any exception, including a
            // missing field, is swallowed, and the default menu-key behavior stays in place.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        }

        gridColumns = getResources().getInteger(R.integer.grid_columns);

        adView = (AdView) findViewById(R.id.adview);
        // Premium users get a hidden ad view, no ad request and no billing setup here. Other users
        // get billing setup unless this is the pro build, plus an ad request that names the test
        // device from resources.
        if (preferences.isPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            if (!getResources().getBoolean(R.bool.is_pro_version))
                initBilling();
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(getString(R.string.test_device_id))
                    .build();
            adView.loadAd(adRequest);
        }

        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(preferences.getTitle());

        startRow = (TextView) findViewById(R.id.midele_anchor);

        startRow.setOnClickListener(new ContinueClickListener(this));

        continueRow = findViewById(R.id.settings_row);
        continueRow.setOnClickListener(new NewWorkoutClickListener(this));
        otherAppsRow = findViewById(R.id.share_row);
        otherAppsRow.setOnClickListener(new OtherAppsClickListener(this));
        settingsRow = findViewById(R.id.rating_row);
        settingsRow.setOnClickListener(new SettingsClickListener(this));
        historyRow = findViewById(R.id.history_row);
        historyRow.setOnClickListener(new HistoryClickListener(this));

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        try {
            // A JSONException from loading is printed only, so the screen still opens.
            loadData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On first launch the flag is cleared and the subscribe-prompt timestamp is set to now, so
        // the 21-day check in onResume counts from the first launch. Non-premium users also see
        // the subscription screen right away.
        if (preferences.isFirstLaunch()) {
            preferences.setFirstLaunch(false);
            BillingState.getInstance().setLastSubscribePrompt(System.currentTimeMillis());
            if (!preferences.isPremium()) {
                startActivity(new Intent(WelcomeActivity.this, SubscribeActivity.class));
            }

        }
        // Registered on the application context and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                adHidingReceiver,
                new IntentFilter("intent_bought_subscription"));
    }

    /**
     * Uses the cached profile JSON when there is one. Otherwise it fills in the default user name
     * if none is set and queues a profile request. Responses go to ProfileResponseListener and
     * errors to ToastErrorListener. The queue is created on the first call and reused. This runs
     * from both onCreate and onResume, so each call made while no JSON is cached adds another
     * request.
     */
    public void loadData() throws JSONException {

        profileJson = userPreferences.getCachedJson();
        if (preferences.getName() == null)
            preferences.setName(context.getString(R.string.default_user_name));

        if (profileJson == null) {
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(context);

            HistoryRequest request = Api.getInstance().requestProfile(preferences.getName(), new ProfileResponseListener(this), new ToastErrorListener(this));

            requestQueue.add(request);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        updateStats();

        try {
            loadData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BillingState prefs = BillingState.getInstance();
        long now = System.currentTimeMillis();
        // 604800000 ms is 7 days. initBilling returns at once if a helper already exists, and the
        // timestamp is refreshed either way.
        if (now - prefs.getLastWeeklyPrompt() > 604800000) {
            initBilling();
            prefs.setLastWeeklyPrompt(System.currentTimeMillis());
        }
        // 1814400000 ms is 21 days. The timestamp moves only when the prompt is actually shown, so
        // premium users are checked again on every resume.
        if (now - prefs.getLastSubscribePrompt() > 1814400000) {
            if (!prefs.isPremium()) {
                startActivity(new Intent(WelcomeActivity.this, SubscribeActivity.class));
                prefs.setLastSubscribePrompt(System.currentTimeMillis());
            }
        }
    }

    private void updateStats() {
        // The three stat views are looked up on the first call and then reused.
        if (todayText == null) {
            todayText = findViewById(R.id.time_today_value);
            weekText = findViewById(R.id.time_week_value);
            totalText = findViewById(R.id.time_total_value);
        }
        Date today = DateUtil.getToday();

        long max = 0;
        long total = 0;
        boolean todayFound = false;
        // todayText takes the first entry dated today, max keeps the longest single entry across
        // all entries (there is no date filter here) and total adds up every entry. For example, a
        // 30-minute entry today plus a 45-minute entry on another day give "30m:00s", "45m:00s"
        // and "01h:15m".
        for (HistoryEntry entry : HistoryRepository.getInstance().getEntries()) {
            long entryDuration = entry.getDuration();
            if (!todayFound && entry.getDate().equals(today)) {
                todayText.setText(formatDuration(entryDuration));
                todayFound = true;
            }
            if (max < entryDuration)
                max = entryDuration;
            total += entryDuration;
        }

        // A value is written only when it is positive, so with no history the texts keep what the
        // layout set.
        if (max > 0)
            weekText.setText(formatDuration(max));
        if (total > 0)
            totalText.setText(formatDuration(total));
    }

    /**
     * 3725000 ms (1h 2m 5s) gives "01h:02m", and 125000 ms gives "02m:05s". Seconds are dropped
     * once an hour is reached.
     */
    private String formatDuration(long duration) {
        String formattedDuration;

        long hours = TimeUnit.MILLISECONDS.toHours(duration);

        // minutes is the remainder left after whole hours, and truncation applies at each step, so
        // 59999 ms gives 0 minutes and 59 seconds, shown as "00m:59s".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));

        if (hours > 0)
            formattedDuration = String.format("%02dh:%02dm", hours, minutes);
        else {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));

            formattedDuration = String.format("%02dm:%02ds", minutes, seconds);
        }
        return formattedDuration;
    }

    /**
     * Go through the initialization routine for in-app billing.
     */
    private void initBilling() {

        // The existing-helper check makes repeated calls from onCreate and onResume harmless. An
        // empty key resource also leaves the helper null.
        if (billingHelper != null) {
            return;
        }

        String base64EncodedPublicKey = getString(R.string.key);
        if (TextUtils.isEmpty(base64EncodedPublicKey)) {
            return;
        }

        billingHelper = new BillingHelper(this, base64EncodedPublicKey);
        // The result of setup is handled by IabSetupListener, which gets this activity.
        billingHelper.startSetup(new IabSetupListener(this));
    }


    /**
     * The pro build opens the pro version's page instead of buying. Otherwise the "ads_free"
     * purchase flow starts with request code 10001, and its result comes back through
     * onActivityResult to the helper. Without a helper, the user is told the purchase is not
     * ready.
     */
    private void onRemoveAdsClicked() {
        if (getResources().getBoolean(R.bool.is_pro_version)) {
            AppLinkHelper.openProVersionPage(this);
        } else if (billingHelper != null) {
            try {
                billingHelper.launchPurchaseFlow(WelcomeActivity.this, "ads_free", 10001,
                        purchaseListener, "");
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
        else
            showMessage(getString(R.string.remove_ads_purchase_not_ready));
    }

    /**
     * The premium flag is stored before the ad view is hidden, so later launches skip the ads from
     * onCreate on. Listeners reach this through applyAdsFree.
     */
    private void disableAds() {

        preferences.setPremium(true);

        adView.setVisibility(View.GONE);


    }

    public void logError(String msg){
        Log.e("WelcomeActivity", "**** Error: " + msg);
    }

    public void showMessage(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", null);
        Log.d("WelcomeActivity", "Showing alert dialog: " + message);
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.welcome, menu);
        // The purchase item is removed only while the menu is being created, so a menu built
        // before a purchase keeps the item.
        if (preferences.isPremium()) {
            menu.removeItem(R.id.purchase_app);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        boolean result;
        if (menuItem.getItemId() == R.id.menu_raport_bug) {
            AppLinkHelper.sendFeedbackEmail(this);
            result = true;
        } else if (menuItem.getItemId() == R.id.menu_rate) {
            AppLinkHelper.openStorePage(this);
            result = true;
        } else if (menuItem.getItemId() == R.id.purchase_app) {
            onRemoveAdsClicked();
            result = true;
        } else
            result = false;
        // Only the feedback, rate and purchase items are handled; every other id returns false.
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the registration on the application context in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(adHidingReceiver);
        if (requestQueue != null)
            requestQueue.stop();
        adView.destroy();
        // The helper is disposed and then set to null, so a later initBilling call would create a
        // new one.
        if (billingHelper != null) {
            try {                billingHelper.dispose();
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
        billingHelper = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("WelcomeActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper, the result is neither forwarded nor passed to super.
        if (billingHelper == null)
            return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("WelcomeActivity", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * These static accessors expose private state to the listener classes. getSubscriptionState
     * and getProfile return the same BillingState, and getAppContext and getContext return the
     * same activity context. setIabHelper lets a listener replace or clear the helper, which
     * initBilling's null check then follows.
     */
    public static BillingState getSubscriptionState(WelcomeActivity a) { return a.preferences; }
    public static BillingState getProfile(WelcomeActivity a) { return a.preferences; }
    public static Preferences getProfileStorage(WelcomeActivity a) { return a.userPreferences; }
    public static Context getAppContext(WelcomeActivity a) { return a.context; }
    public static Context getContext(WelcomeActivity a) { return a.context; }
    public static BillingHelper getIabHelper(WelcomeActivity a) { return a.billingHelper; }
    public static void setIabHelper(WelcomeActivity a, BillingHelper helper) { a.billingHelper = helper; }
    public static QueryInventoryListener getInventoryListener(WelcomeActivity a) { return a.inventoryListener; }
    public static void applyAdsFree(WelcomeActivity a) { a.disableAds(); }
    public static View getHideableView(WelcomeActivity a) { return a.adView; }
    public static TextView getNameView(WelcomeActivity a) { return a.titleText; }
}
