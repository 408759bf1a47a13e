/*
 * Handles a finished purchase flow for the welcome activity. It logs the outcome and quits if the
 * billing helper is null. On failure it shows an error; for an "ads_free" purchase it thanks the
 * user and enables ads-free mode.
 */
package unnamed;

import android.util.Log;

import com.zalnerel.fitness.activity.WelcomeActivity;

public class WelcomePurchaseListener implements PurchaseFinishedListener {
    final WelcomeActivity activity;

    public WelcomePurchaseListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("WelcomeActivity", "Purchase finished: " + result + ", purchase: "
                + purchase);

        // if we were disposed of in the meantime, quit.
        if (WelcomeActivity.getIabHelper(activity) == null) {
            return;
        }

        if (result.isFailure()) {
            activity.showMessage("Error purchasing: " + result);
            return;
        }

        Log.d("WelcomeActivity", "Purchase successful.");

        // The SKU is read only after the failure return; a successful purchase of any other SKU is
        // logged but changes nothing.
        if (purchase.getSku()
                .equals("ads_free")) {
            Log.d("WelcomeActivity",
                    "Purchase is premium upgrade. Congratulating user.");
            activity.showMessage("Thank you for upgrading to premium!");
            WelcomeActivity.applyAdsFree(activity);
        }
    }
}
