/*
 * Receives the result of an inventory query together with what the user owns.
 */
package unnamed;

public interface QueryInventoryListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
