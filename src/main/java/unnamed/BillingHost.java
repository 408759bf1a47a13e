package unnamed;

/** A screen that can ask the store what the user owns. */
public interface BillingHost {
    void queryInventory();
}
