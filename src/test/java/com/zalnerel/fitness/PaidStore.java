/*
 * Uses reflection to put a given store into the static store field of InAppBillingStore. owning
 * installs a store whose purchase list starts with the given products, and whose buy adds the
 * product to that same list and returns an intent carrying it as the "sku" extra.
 */
package com.zalnerel.fitness;

import android.content.Intent;

import com.android.vending.billing.InAppBillingStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tests only: sets the store stand-in to paid, owning the given products and completing purchases. */
public class PaidStore extends InAppBillingStore {

    private final List<String> owned;

    private PaidStore(String... owned) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and buy adds to this list.
        this.owned = new ArrayList<>(Arrays.asList(owned));
    }

    public static void install(InAppBillingStore store) throws Exception {
        Field field = InAppBillingStore.class.getDeclaredField("store");
        field.setAccessible(true);
        field.set(null, store);
    }

    public static void owning(String... owned) throws Exception {
        install(new PaidStore(owned));
    }

    @Override
    public List<String> getPurchases(String packageName) {
        return owned;
    }

    @Override
    public Intent buy(String packageName, String sku, String payload) {
        owned.add(sku);
        return new Intent().putExtra("sku", sku);
    }
}
