/*
 * Handles the end of a purchase flow on the subscribe screen, and does nothing once
 * activity.billingHelper is null. A failure shows an error. A purchase whose SKU equals
 * SUBSCRIBE_TAG shows a done message, stores the subscribed flag, sends the local
 * "intent_bought_subscription" broadcast and closes the screen. A purchase of any other SKU is
 * ignored.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SubscribeActivity;

public class SubscriptionPurchaseListener implements PurchaseFinishedListener {
    final SubscribeActivity activity;

    public SubscriptionPurchaseListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(
            IabResult result, Purchase purchase) {

        if (activity.billingHelper != null) {

            if (result.isFailure()) {
                activity.showErrorDialog(R.string.error_purchase);
            } else if (purchase.getSku().equals(SubscribeActivity.SUBSCRIBE_TAG)) {
                activity.showErrorDialog(R.string.purchase_done);
                activity.preferences.setSubscribed(true);
                Intent intent = new Intent("intent_bought_subscription");
                LocalBroadcastManager.getInstance(FitnessApplication.getInstance()).sendBroadcast(intent);
                activity.finish();
            }
        }
    }
}
