/*
 * Adds a banner ad to the scouting screen in adLayout, hides it while a player is selected for
 * negotiation, and shows it again on a rejected contract or on Back.
 */
package scouting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.footballagentfree.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import utilities.AdUtils;

public class ScoutingActivityFree extends ScoutingActivity {

    @BindView(R.id.scouting_banner_ad)
    RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate binds the views, so adLayout is set before it is used here.
        super.onCreate(savedInstanceState);
        AdView adView = AdUtils.createBannerAd(this);
        d_2 adRequest = AdUtils.createAdRequest();
        adLayout.addView(adView);
        adLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);

        adLayout.setVisibility(View.VISIBLE);
        adView.a(adRequest);
    }

    @Override
    public void onPlayerSelected(String playerId) {
        adLayout.setVisibility(View.GONE);
        super.onPlayerSelected(playerId);
    }

    @Override
    public void onNegotiationResult(String playerId, boolean contractAccepted) {
        super.onNegotiationResult(playerId, contractAccepted);
        // On acceptance the activity finishes, so the ad stays hidden.
        if(!contractAccepted) {
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the layout is shown again even when Back finished the activity.
        adLayout.setVisibility(View.VISIBLE);
    }
}
