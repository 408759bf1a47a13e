/*
 * Receives a purchase's result; the purchase is null unless the result is a success.
 */
package unnamed;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
