/*
 * Builds the app's ad objects and ad text: an interstitial ad, a banner view laid out with
 * vertical margins, an ad request that carries an extras bundle for the AdMob mediation adapter,
 * and supporter text styled from a string resource. The methods share no state, so they can be
 * called in any order.
 */
package utilities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.footballagentfree.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdUtils {

    public static InterstitialAd createInterstitialAd(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("");
        return interstitialAd;
    }

    public static AdView createBannerAd(Context context) {
        AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(AdSize.a);
        bannerAd.setAdUnitId("");

        // Set margin
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The banner takes the full parent width and wraps its height. The small_space dimension
        // is converted to pixels and used for the top and bottom margins, and the left and right
        // margins stay at zero.
        params.setMargins(0,
                context.getResources().getDimensionPixelSize(R.dimen.small_space),
                0,
                context.getResources().getDimensionPixelSize(R.dimen.small_space));
        bannerAd.setLayoutParams(params);
        return bannerAd;

    }

    public static AdRequest createAdRequest() {

        // This bundle is handed over through addNetworkExtrasBundle, keyed by the AdMob adapter
        // class, so its entries go to that adapter.
        Bundle extras = new Bundle();
        extras.putString("", "1");
        AdRequest.Builder requestBuilder = new AdRequest.Builder()
                .b("")
                .b("")
                .b("")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras);

        // Return request
        return requestBuilder.build();
    }

    public static String getAdUnitId() {
        return "";
    }

    public static Spanned createSupportedByText(Context context) {
        // Parsing through Html turns markup in the resource string into styling spans instead of
        // showing the tags as text.
        return Html.fromHtml(context.getResources().getString(R.string.game_is_supported_by_ads));
    }
}
