package com.anjlab.android.iab.v3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: a store linked to the billing stand-in that sells the products it is given and
 * completes every purchase of them; owned products stay owned until they are consumed.
 */
public final class PaidStore implements BillingProcessor.Store {

    private final Map<String, Double> prices = new LinkedHashMap<>();
    private final List<String> owned = new ArrayList<>();

    private PaidStore() {
    }

    /** Links a new store, selling nothing yet, to every billing processor. */
    public static PaidStore link() {
        PaidStore store = new PaidStore();
        BillingProcessor.store = store;
        return store;
    }

    /** Back to no store: billing answers unpaid. */
    public static void unlink() {
        BillingProcessor.store = null;
    }

    public PaidStore sell(String productId, double price) {
        prices.put(productId, price);
        return this;
    }

    /** A product bought before and not yet consumed. */
    public PaidStore own(String productId) {
        owned.add(productId);
        return this;
    }

    public List<String> ownedProducts() {
        return owned;
    }

    @Override
    public List<SkuDetails> details(List<String> productIds) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : productIds) {
            if (prices.containsKey(id)) {
                details.add(new SkuDetails(id, prices.get(id), String.format(java.util.Locale.ROOT, "£%.2f", prices.get(id))));
            }
        }
        return details;
    }

    @Override
    public List<String> owned() {
        return owned;
    }

    @Override
    public TransactionDetails purchase(String productId) {
        if (!prices.containsKey(productId)) {
            return null;
        }
        owned.add(productId);
        return new TransactionDetails(productId);
    }

    @Override
    public boolean consume(String productId) {
        return owned.remove(productId);
    }
}
