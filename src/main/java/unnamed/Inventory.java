/*
 * Maps each owned product id to a Purchase; getPurchase returns null for an id the user does not
 * own, and duplicate ids collapse into one entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the user owns, by product id. */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(List<String> ownedSkus) {
        for (String sku : ownedSkus)
            purchases.put(sku, new Purchase(sku));
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
