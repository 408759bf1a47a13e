/*
 * Processes the welcome activity's inventory query result. It stops if the billing helper is null
 * or the query failed. Otherwise an owned "ads_free" purchase or a subscription purchase turns on
 * ads-free mode, and a subscription also sends a local broadcast.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.activity.SubscribeActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

public class WelcomeInventoryListener implements QueryInventoryListener {
    final WelcomeActivity activity;

    public WelcomeInventoryListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d("WelcomeActivity", "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (WelcomeActivity.getIabHelper(activity) == null) {
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            Log.d("WelcomeActivity", "Failed to query inventory: " + result);
            return;
        }

        Log.d("WelcomeActivity", "Query inventory was successful.");

        // Do we have the ads-free upgrade?
        Purchase premiumPurchase = inventory.getPurchase("ads_free");
        // Ownership depends only on whether the inventory holds a purchase for the SKU; no other
        // purchase field is checked.
        boolean mIsAdsFree = (premiumPurchase != null);
        Log.d("WelcomeActivity", "User is " + (mIsAdsFree ? "ADS_FREE" : "NOT ADS_FREE"));

        if (mIsAdsFree) {
            WelcomeActivity.applyAdsFree(activity);
        }

        Log.d("WelcomeActivity", "Initial inventory query finished; enabling main UI.");

        // Check subscription
        if ((inventory.getPurchase(SubscribeActivity.SUBSCRIBE_TAG)) != null) {
            // When both purchases are owned, applyAdsFree runs twice. LocalBroadcastManager
            // delivers the broadcast only to receivers registered in this app's process.
            WelcomeActivity.applyAdsFree(activity);
            Intent i = new Intent("intent_bought_subscription");
            LocalBroadcastManager.getInstance(FitnessApplication.getInstance())
                    .sendBroadcast(i);
        }
    }
}
