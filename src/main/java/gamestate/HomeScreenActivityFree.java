/*
 * Adds an interstitial ad and a full-version offer to the home screen. On creation it acts only
 * when a GameState exists, the start year is above 2020 and the week is 1, 20 or 40. If the
 * network is available it loads an ad, hiding the continue button until the ad loads or fails; a
 * failure also offers the full version. Without a network it offers the full version directly.
 * Week 40 never shows the offer.
 */
package gamestate;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.footballagentfree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import utilities.AdUtils;
import utilities.AppUtils;

import views.BuyFullVersionDialogFragment;

public class HomeScreenActivityFree extends HomeScreenActivity {

    @BindView(R.id.homescreen_banner_ad)
    RelativeLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // gameState and continueButton come from HomeScreenActivity; when gameState is null,
        // nothing below runs.
        super.onCreate(savedInstanceState);

        if (gameState != null) {
            int initialYear = gameState.getStartYear();
            final int week = gameState.getWeek();
            if (initialYear > 2020
                    && (week == 1 || week == 20 || week == 40)) {

                // Check internet connection to decide whether to show ad
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // Stays invisible until one of the listener callbacks below makes it visible
                    // again.
                    continueButton.setVisibility(View.INVISIBLE);

                    //Initialise interstitial ad
                    final InterstitialAd interstitial = AdUtils.createInterstitialAd(HomeScreenActivityFree.this);
                    interstitial.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitial.show();
                            continueButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            continueButton.setVisibility(View.VISIBLE);
                            // Example: at week 20 a failed load shows the dialog, while at week 40
                            // only the continue button returns.
                            if (week != 40) showBuyFullVersionDialog();
                        }
                    });

                    // Add request ad
                    interstitial.loadAd(AdUtils.createAdRequest());
                } else {
                    // No connection: offer the full version directly
                    if (week != 40) showBuyFullVersionDialog();
                }
            }
        }
    }

    /**
     * show can throw IllegalStateException, for example after the activity state has been saved;
     * the dialog is then skipped.
     */
    void showBuyFullVersionDialog() {
        try {
            DialogFragment buyVersionDialog = new BuyFullVersionDialogFragment();
            buyVersionDialog.show(getFragmentManager(), "buy_full_version");
        } catch (IllegalStateException e) {
            // Ignored: the dialog cannot be shown in the current state
        }
    }
}
