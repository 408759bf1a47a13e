/*
 * Receives the outcome of BillingHelper.startSetup, always on the main thread.
 */
package unnamed;

public interface OnSetupFinishedListener {
    void onSetupFinished(IabResult result);
}
