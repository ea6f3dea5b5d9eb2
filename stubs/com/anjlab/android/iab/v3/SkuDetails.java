// Stand-in for com.anjlab.android.iab.v3.SkuDetails (in-app billing library): a product the store
// lists, under the library's obfuscated field names.
package com.anjlab.android.iab.v3;

public class SkuDetails {

    /** productId */
    public final String a;
    /** priceValue */
    public final Double f;
    /** priceText */
    public final String o;

    SkuDetails(String productId, Double priceValue, String priceText) {
        a = productId;
        f = priceValue;
        o = priceText;
    }
}
