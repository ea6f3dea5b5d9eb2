// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener (Play services ads).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    /** onRewardedVideoAdLoaded */
    void l_();

    /** onRewardedVideoAdOpened */
    void m_();

    /** onRewardedVideoStarted */
    void c();

    /** onRewardedVideoAdClosed */
    void d();

    void onRewarded(RewardItem reward);

    /** onRewardedVideoAdLeftApplication */
    void e();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /** onRewardedVideoCompleted */
    void f();
}
