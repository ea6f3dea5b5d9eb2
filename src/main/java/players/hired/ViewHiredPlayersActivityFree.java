/*
 * Shows a banner ad on the hired-players screen. After the parent's onCreate has bound the views,
 * it builds an ad view and request through AdUtils, centres the ad in adLayout, makes the layout
 * visible and passes the request to the ad's a method.
 */
package players.hired;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.footballagentfree.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import utilities.AdUtils;

public class ViewHiredPlayersActivityFree extends ViewHiredPlayersActivity {

    @BindView(R.id.hiredplayerview_banner_ad)
    RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs ButterKnife.bind on this instance, so adLayout is bound before it is
        // used below.
        super.onCreate(savedInstanceState);

        AdView hiredPlayersAd = AdUtils.createBannerAd(this);
        d_2 hiredPlayersAdRequest = AdUtils.createAdRequest();

        adLayout.addView(hiredPlayersAd);
        adLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        adLayout.setVisibility(View.VISIBLE);
        hiredPlayersAd.a(hiredPlayersAdRequest);
    }
}
