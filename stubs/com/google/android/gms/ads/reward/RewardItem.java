// Stand-in for com.google.android.gms.ads.reward.RewardItem (Play services ads): the reward of a
// watched video. No video plays, so none is ever made.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
