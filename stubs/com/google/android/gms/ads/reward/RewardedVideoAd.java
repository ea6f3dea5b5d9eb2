// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Play services ads): no ad
// network is reached, so every load fails with NO_FILL, reported on the main looper, and no video
// plays or rewards.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** show: nothing was loaded, so nothing plays. */
    public void a() {
    }

    /** resume */
    public void b(Context context) {
    }

    /** pause */
    public void a(Context context) {
    }

    /** destroy: the listener hears nothing more. */
    public void c(Context context) {
        listener = null;
    }
}
