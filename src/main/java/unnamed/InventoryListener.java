/*
 * Reacts to the end of billing setup. A failed setup clears activity.billingHelper, which the
 * purchase and inventory listeners check before acting. A successful setup immediately queries
 * inventory through activity.inventoryListener.
 */
package unnamed;

import com.zalnerel.fitness.activity.SubscribeActivity;

public class InventoryListener implements OnSetupFinishedListener {
    final SubscribeActivity activity;

    public InventoryListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(
            IabResult result) {

        if (!result.isSuccess()) {
            activity.billingHelper = null;
        } else if (activity.billingHelper != null) {
            try {
                activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
            } catch (BillingException e) {
                e.printStackTrace();
            }
        }
    }
}
