/*
 * Free variant of the purchase screen that adds a rewarded video ad to the IAPActivity setup.
 * onCreate lets the parent build the billing UI, then gets a second Realm for GameState and
 * Manager reads, requests an ad and fixes the reward amount once from the agent's money. l_, c and
 * d swap the reward layout and progress bar, log the start event and reload the ad. onRewarded
 * credits rewardValue through the parent's addInvestment.
 */
package iap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sellatec.MyApplication;
import com.footballagentfree.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import game.model.Manager;
import gamestate.GameState;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import utilities.AdUtils;
import utilities.AppUtils;

import views.FontTextView;

public class IAPActivityFree extends IAPActivity implements RewardedVideoAdListener {
    /**
     * Read once in onCreate; its start year goes into both reward events.
     */
    GameState gameState;
    /**
     * Fixed in onCreate, so crediting a reward does not change the amount offered for the next
     * video in the same activity instance.
     */
    int rewardValue;
    /**
     * Kept apart from the parent's realm and closed in this class's onDestroy.
     */
    Realm realm2;
    private RewardedVideoAd rewardedVideoAd;
    @BindView(R.id.inapppurchases_videoreward_layout)
    RelativeLayout videoRewardLayout;
    @BindView(R.id.inapppurchases_videorewardname_textview)
    FontTextView videoRewardNameText;
    @BindView(R.id.inapppurchases_videorewardloading_progress)
    ProgressBar videoRewardLoadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm2 = Realm.p();
        gameState = realm2.b(GameState.class).c();

        // Runs after super.onCreate, whose ButterKnife.bind has already filled the video reward
        // views through IAPActivityFreeBinding.
        rewardedVideoAd = MobileAds.a(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideo();
        // Computed before the label is set, because the label shows this amount via
        // IAPUtils.getInvestmentLabel.
        rewardValue = calculateRewardValue();

        videoRewardNameText.setText(IAPUtils.getInvestmentLabel(this, rewardValue));

        videoRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });

        videoRewardNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });
    }

    private void showRewardedVideo() {
        rewardedVideoAd.a();
    }

    private int calculateRewardValue() {
        int value = 0;
        Manager agent = realm2.b(Manager.class).c();
        // The base is money / 25 in integer division, passed to AppUtils.roundUp with 1000 and
        // then clamped to the range 5,000 to 50,000; for example, money of 2,000,000 gives 80,000
        // before rounding, and the cap then lowers it.
        value = agent.getMoney() / 25;
        value = AppUtils.roundUp(value, 1000);

        if (value > 50000) {
            value = 50000;
        }

        if (value < 5000) {
            value = 5000;
        }

        return value;
    }

    @Override
    public void onResume() {
        // The ad object receives this activity on resume, pause and destroy, each time before the
        // matching super call.
        rewardedVideoAd.b(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.a((Context) this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // realm2 is closed before super.onDestroy, which then closes the parent's realm and calls
        // billingProcessor.d().
        realm2.close();
        rewardedVideoAd.c(this);
        super.onDestroy();
    }

    private void loadRewardedVideo() {
        // While an ad loads, the progress bar shows and the reward layout hides; l_ reverses this.
        videoRewardLoadProgress.setVisibility(View.VISIBLE);
        videoRewardLayout.setVisibility(View.GONE);
        rewardedVideoAd.loadAd(AdUtils.getAdUnitId(), AdUtils.createAdRequest());
    }

    @Override
    public void l_() {
        videoRewardLayout.setVisibility(View.VISIBLE);
        videoRewardLoadProgress.setVisibility(View.GONE);
    }

    @Override
    public void m_() {

    }

    @Override
    public void c() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_year", Integer.toString(gameState.getStartYear()));
        params.put("money", Integer.toString(agent.getMoney()));
        params.put("reward_value", Integer.toString(rewardValue));
        ((MyApplication) getApplication()).trackEvent("video_reward_started", params);

        // Hidden here; only l_ in this class makes it visible again.
        videoRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void d() {
        // Starts a new load, which hides the reward layout and shows the progress bar again.
        loadRewardedVideo();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_year", Integer.toString(gameState.getStartYear()));
        params.put("money", Integer.toString(agent.getMoney()));
        params.put("reward_value", Integer.toString(rewardValue));
        ((MyApplication) getApplication()).trackEvent("video_reward_complete", params);

        // Credits the fixed rewardValue through the parent, which updates the Manager in the
        // parent's realm, refreshes the banner and shows the success dialog.
        addInvestment(rewardValue);
    }

    @Override
    public void e() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void f() {

    }


}
