/*
 * Starts the subscription purchase flow for SubscribeActivity.SUBSCRIBE_TAG when clicked, and the
 * activity's purchaseListener receives the outcome.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.zalnerel.fitness.activity.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyClickListener implements View.OnClickListener{
    final SubscribeActivity activity;

    public BuyClickListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> oldSkus = null;
        if (!TextUtils.isEmpty(SubscribeActivity.SUBSCRIBE_TAG)) {
            oldSkus = new ArrayList<String>();
            oldSkus.add(SubscribeActivity.SUBSCRIBE_TAG);
        }

        try {
            // A BillingException thrown while launching is only printed, so the click then has no
            // visible effect; the result of a flow that did start arrives later through
            // purchaseListener, not here.
            activity.billingHelper.launchPurchaseFlow(activity, SubscribeActivity.SUBSCRIBE_TAG, 10001,
                    activity.purchaseListener, "");
        } catch (BillingException e) {
            e.printStackTrace();
        }
    }
}
