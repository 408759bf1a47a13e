package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SubscribeActivity;

public class SubscriptionPurchaseListener implements OnPurchaseFinishedListener {
    final SubscribeActivity activity;

    public SubscriptionPurchaseListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(
            BillingResult result, Purchase purchase) {

        if (activity.billingHelper != null) {

            if (result.isFailure()) {
                activity.showMessage(R.string.error_purchase);
            } else if (purchase.getSku().equals(SubscribeActivity.subscriptionSku)) {
                activity.showMessage(R.string.purchase_done);
                activity.subscriptionState.setSubscribed(true);
                Intent intent = new Intent("intent_bought_subscription");
                LocalBroadcastManager.getInstance(FitnessApplication.getInstance()).sendBroadcast(intent);
                activity.finish();
            }
        }
    }
}
