// Stand-in for com.anjlab.android.iab.v3.TransactionDetails (in-app billing library): a completed
// purchase of one product.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    final String productId;

    TransactionDetails(String productId) {
        this.productId = productId;
    }
}
