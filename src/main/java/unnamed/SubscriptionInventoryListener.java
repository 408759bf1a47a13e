/*
 * Handles the inventory query result on the subscribe screen, and does nothing once
 * activity.billingHelper is null. A failed query shows an error. An existing purchase of
 * SUBSCRIBE_TAG marks the user as subscribed, sends the local broadcast
 * "intent_bought_subscription" and closes the screen. With no such purchase, the screen stays
 * open.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SubscribeActivity;

public class SubscriptionInventoryListener implements QueryInventoryListener {
    final SubscribeActivity activity;

    public SubscriptionInventoryListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (activity.billingHelper != null) {
            if (result.isFailure()) {
                activity.showErrorDialog(R.string.error_inventory);
            } else if (inventory.getPurchase(SubscribeActivity.SUBSCRIBE_TAG) != null) {
                activity.showErrorDialog(R.string.already_bought_subscription);
                activity.preferences.setSubscribed(true);
                Intent intent = new Intent("intent_bought_subscription");
                LocalBroadcastManager.getInstance(FitnessApplication.getInstance()).sendBroadcast(intent);
                activity.finish();
            }
        }
    }
}
