/*
 * STAND-IN for the platform's billing service (the store app on a device), which this machine
 * does not have. It answers as a store where nothing is paid: billing is available, nothing is
 * owned, and a purchase is never completed. It holds no way to be set to paid.
 */
package com.android.vending.billing;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingStore {

    private static InAppBillingStore store = new InAppBillingStore();

    public static InAppBillingStore get() {
        return store;
    }

    public boolean isBillingSupported(String packageName) {
        return true;
    }

    /** The product ids that the user owns. */
    public List<String> getPurchases(String packageName) {
        return new ArrayList<>();
    }

    /** The answer of the store's purchase screen (extra "sku"), or null when not completed. */
    public Intent buy(String packageName, String sku, String payload) {
        return null;
    }
}
