/*
 * Handles the end of in-app billing setup for the welcome activity. On failure it clears the
 * helper, and on success it starts an asynchronous inventory query using the activity's inventory
 * listener.
 */
package unnamed;

import com.zalnerel.fitness.activity.WelcomeActivity;

public class IabSetupListener implements OnSetupFinishedListener {
    final WelcomeActivity activity;

    public IabSetupListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            // The shown inventory and purchase listeners both return early once getIabHelper gives
            // null.
            WelcomeActivity.setIabHelper(activity, null);
        } else {
            // IAB is set up; query the inventory.
            if (WelcomeActivity.getIabHelper(activity) != null) {
                try {
                    WelcomeActivity.getIabHelper(activity)
                            .queryInventoryAsync(WelcomeActivity.getInventoryListener(activity));
                } catch (BillingException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
