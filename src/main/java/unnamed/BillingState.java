/*
 * Stores the account state in the shared preferences file: the user's name, the premium,
 * subscription and first-launch flags, the times of the last subscribe and weekly prompts, and a
 * cached response string. No field holds these values: each getter reads its key, and each setter
 * writes one key with apply(), which updates memory at once and the file later.
 * getInstance(Context) must run first, because the no-argument getInstance returns only what that
 * call stored, and null before it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's account state: the user's name, premium and subscription flags, the prompt times and
 * the cached promo answer. FitnessApplication gives it its context before any activity exists.
 */
public class BillingState {

    private static BillingState instance;

    private final Context context;
    private final SharedPreferences prefs;

    private BillingState(Context context) {
        this.context = context;
        this.prefs = PreferencesHelper.getInstance(context).getPreferences();
    }

    public static BillingState getInstance(Context context) {
        // Each call builds and replaces the instance instead of reusing the old one, and it keeps
        // only the application context.
        instance = new BillingState(context.getApplicationContext());
        return instance;
    }

    public static BillingState getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** The title shown on the screens is the user's name. */
    public String getTitle() {
        return getName();
    }

    public String getName() {
        return prefs.getString("user_name", null);
    }

    public void setName(String name) {
        prefs.edit().putString("user_name", name).apply();
    }

    public boolean isPremium() {
        return prefs.getBoolean("premium", false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("premium", premium).apply();
    }

    public boolean hasSubscription() {
        return prefs.getBoolean("subscribed", false);
    }

    public void setSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("subscribed", subscribed).apply();
    }

    public boolean isFirstLaunch() {
        // The default is true, so a fresh install reports a first launch until
        // setFirstLaunch(false) is stored.
        return prefs.getBoolean("first_launch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean("first_launch", firstLaunch).apply();
    }

    public long getLastSubscribePrompt() {
        // Returns 0 when no time has been stored, the same for the weekly prompt below.
        return prefs.getLong("last_subscribe_prompt", 0);
    }

    public void setLastSubscribePrompt(long time) {
        prefs.edit().putLong("last_subscribe_prompt", time).apply();
    }

    public long getLastWeeklyPrompt() {
        return prefs.getLong("last_weekly_prompt", 0);
    }

    public void setLastWeeklyPrompt(long time) {
        prefs.edit().putLong("last_weekly_prompt", time).apply();
    }

    public String getCachedResponse() {
        // Returns null when no response has been cached yet.
        return prefs.getString("cached_response", null);
    }

    public void setCachedResponse(String response) {
        prefs.edit().putString("cached_response", response).apply();
    }
}
