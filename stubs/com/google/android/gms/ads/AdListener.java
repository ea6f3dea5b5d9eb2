// Stand-in for com.google.android.gms.ads.AdListener (Play services ads): callbacks of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
