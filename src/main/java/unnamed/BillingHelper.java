/*
 * Wraps InAppBillingStore. Each store call runs on the caller's thread, and its answer reaches the
 * listener through a main-thread Handler. startSetup must find billing supported before anything
 * else, because start() refuses to run without a store. start() also records the running
 * operation's name, so a second operation is refused until the posted callback clears it. A
 * purchase stores its request code and listener, then routes the store's answer through
 * handleActivityResult, which clears that state and reports success or cancellation. dispose drops
 * pending callbacks and all state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingStore;

/**
 * The app's in-app billing helper: sets up the store connection, asks what the user owns and
 * runs purchase flows. Answers reach the listeners on the main thread; one operation at a time.
 */
public class BillingHelper {

    private final Context context;
    /**
     * Bound to the main looper, so every listener runs on the main thread whatever thread started
     * the operation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null unless setup found billing supported; start() throws while it is null.
     */
    private InAppBillingStore store;
    /**
     * The name of the operation in progress, or null. start() sets it; the delivered result or
     * dispose clears it.
     */
    private String operation;
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    public BillingHelper(Context context, String publicKey) {
        // Keeps the application context, so the helper does not hold on to an activity passed in.
        this.context = context.getApplicationContext();
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        // The callback is posted in both cases; on failure store stays null, so every later
        // operation throws IllegalStateException.
        final boolean supported = InAppBillingStore.get().isBillingSupported(context.getPackageName());
        if (supported)
            store = InAppBillingStore.get();
        handler.post(() -> listener.onSetupFinished(supported
                ? new IabResult(IabResult.OK, "Setup successful.")
                : new IabResult(IabResult.BILLING_UNAVAILABLE, "Billing is not available.")));
    }

    private void start(String name) throws BillingException {
        // A missing setup throws the unchecked IllegalStateException, while a busy helper throws
        // the checked BillingException that callers must declare.
        if (store == null)
            throw new IllegalStateException("Billing helper is not set up. Can't perform " + name + ".");
        if (operation != null)
            throw new BillingException("Can't start " + name + " because " + operation + " is in progress.");
        operation = name;
    }

    public void queryInventoryAsync(final QueryInventoryListener listener) throws BillingException {
        start("refresh inventory");
        // The inventory is read before posting, but operation stays set until the posted runnable
        // runs, so a query made in between throws BillingException.
        final Inventory inventory = new Inventory(store.getPurchases(context.getPackageName()));
        handler.post(() -> {
            operation = null;
            listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory);
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, final int requestCode,
                                   PurchaseFinishedListener listener, String payload) throws BillingException {
        start("launchPurchaseFlow");
        purchaseRequestCode = requestCode;
        purchaseListener = listener;
        // A null answer is reported as RESULT_CANCELED, and the answer goes through
        // handleActivityResult with the same request code, just like a real activity result.
        final Intent answer = store.buy(context.getPackageName(), sku, payload);
        handler.post(() -> handleActivityResult(requestCode,
                answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer));
    }

    /** Hands the store's answer to the purchase flow that asked for it; false for other results. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pending purchase's code matches. A result after dispose, or a second delivery,
        // finds no listener and returns false, so each purchase is reported at most once.
        if (requestCode != purchaseRequestCode || purchaseListener == null)
            return false;
        PurchaseFinishedListener listener = purchaseListener;
        // State is cleared before the listener runs, so the listener can start a new operation.
        purchaseListener = null;
        operation = null;
        // Success needs RESULT_OK, data and an "sku" extra; anything else is reported as
        // USER_CANCELED with a null purchase.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("sku") != null) {
            listener.onPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(data.getStringExtra("sku")));
        } else {
            listener.onPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Purchase not completed."), null);
        }
        return true;
    }

    public void dispose() throws BillingException {
        // Dropping every posted callback means listeners of operations still in flight are never
        // called.
        handler.removeCallbacksAndMessages(null);
        store = null;
        operation = null;
        purchaseListener = null;
    }
}
