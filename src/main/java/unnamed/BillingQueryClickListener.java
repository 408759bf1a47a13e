/*
 * Lets the subscribe screen re-run the inventory query on click, with the answer routed to the
 * activity's inventory listener; a BillingException is only printed.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SubscribeActivity;

public class BillingQueryClickListener implements View.OnClickListener{
    final SubscribeActivity activity;

    public BillingQueryClickListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
        } catch (BillingException e) {
            e.printStackTrace();
        }
    }
}
