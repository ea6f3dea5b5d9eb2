// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (in-app billing library): no store is
// linked, so it lists no products, owns none and never completes a purchase. Only tests, from
// this package, may link a store through the `store` field.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {

    /** What a store answers. */
    interface Store {
        List<SkuDetails> details(List<String> productIds);

        List<String> owned();

        /** The completed purchase, or null when it did not complete. */
        TransactionDetails purchase(String productId);

        boolean consume(String productId);
    }

    /** The linked store: none. Only tests set one. */
    static Store store;

    private final IBillingHandler handler;
    private boolean initialized;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** initialize: reports to the handler on the main looper. */
    public void c() {
        initialized = true;
        post(handler::b);
    }

    /** isInitialized */
    public boolean e() {
        return initialized;
    }

    /** loadOwnedPurchasesFromGoogle: true when a store answered. */
    public boolean g() {
        return store != null;
    }

    /** isPurchased */
    public boolean a(String productId) {
        return f().contains(productId);
    }

    /** getPurchaseListingDetails */
    public List<SkuDetails> a(ArrayList<String> productIds) {
        return store == null ? new ArrayList<SkuDetails>() : new ArrayList<>(store.details(productIds));
    }

    /** listOwnedProducts */
    public List<String> f() {
        return store == null ? new ArrayList<String>() : new ArrayList<>(store.owned());
    }

    /** purchase: true when the purchase flow started; a completed one is reported on the main looper. */
    public boolean a(Activity activity, String productId, String developerPayload) {
        final TransactionDetails details = store == null ? null : store.purchase(productId);
        if (details == null) {
            return false;
        }
        post(() -> handler.onProductPurchased(productId, details));
        return true;
    }

    /** No purchase screen is ever started, so no result is this processor's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** release */
    public void d() {
        initialized = false;
    }

    /** consumePurchase */
    public boolean c(String productId) {
        return store != null && store.consume(productId);
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        /** onPurchaseHistoryRestored */
        void k_();

        void onBillingError(int errorCode, Throwable error);

        /** onBillingInitialized */
        void b();
    }
}
