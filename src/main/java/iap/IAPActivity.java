/*
 * Screen for buying in-game money through Google Play billing. onCreate shows a loading state and
 * starts a BillingProcessor with this activity as its handler. b() then queries the five SKUs,
 * lists them through InvestmentsAdapter and consumes any SKUs the processor returns from f().
 * Tapping a row calls onInvestmentSelected, which launches the purchase; onProductPurchased, and
 * one error code in onBillingError, lead to consumePurchase, which on success tracks the sale and
 * credits the Manager row via addInvestment. The Realm and Manager record opened in onCreate are
 * shared by every crediting path and are usable only until onDestroy closes the Realm.
 */
package iap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.text.format.StringFormatter;
import com.sellatec.LocaleActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import app.logging.Logger;
import game.model.Manager;
import gamestate.BannerFragment;
import gamestate.GameState;
import gamestate.HomeScreenActivity;

import io.realm.Realm;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilities.AppUtils;

public class IAPActivity extends LocaleActivity implements BillingProcessor.IBillingHandler, BannerFragment.BannerListener, InvestmentsAdapter.OnInvestmentSelectedListener {
    /**
     * Created in onCreate with this activity as its handler; the refresh button and onDestroy test
     * it for null before use.
     */
    BillingProcessor billingProcessor;
    /**
     * The five SKU strings b() asks the processor about; each must also appear in
     * IAPUtils.getInvestmentAmount, or buying it credits 0.
     */
    ArrayList<String> skuIds;
    @BindView(R.id.inapppurchases_loading_list)
    RelativeLayout loadingLayout;
    @BindView(R.id.inapppurchases_noinvestments_layout)
    RelativeLayout noInvestmentsLayout;
    @BindView(R.id.inapppurchases_investments_list)
    ListView investmentsList;
    InvestmentsAdapter investmentsAdapter;
    Realm realm;
    /**
     * Manager row read once in onCreate and changed in place by addInvestment, so it is valid only
     * while realm is open.
     */
    Manager agent;
    @BindView(R.id.inapppurchases_refresh_button)
    ImageView refreshButton;
    BannerFragment bannerFragment;
    /**
     * SKU of the purchase flow started last, or an empty string when none is pending;
     * onBillingError retries consumption with it and consumePurchase clears it.
     */
    String pendingSku;

    /**
     * Targets the IAPActivityFree subclass, so callers of this factory get the screen with the
     * rewarded video option as well.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, IAPActivityFree.class);
    }

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Content is set only after the window feature and flags above, since Android rejects
        // requestWindowFeature once content exists; ButterKnife.bind then needs this inflated
        // layout to find the @BindView views.
        setContentView(R.layout.activity_iap);
        ButterKnife.bind(this);
        // An empty string rather than null, so onBillingError and consumePurchase always pass a
        // non-null String.
        pendingSku = "";

        realm = Realm.p();
        agent = realm.b(Manager.class).c();

        // The order added here does not decide the order on screen, because b() sorts the returned
        // details before display.
        this.skuIds = new ArrayList<>();
        skuIds.add("footballagentfree_iap_250k");
        skuIds.add("footballagentfree_iap_500k");
        skuIds.add("footballagentfree_iap_1m");
        skuIds.add("footballagentfree_iap_2m");
        skuIds.add("footballagentfree_iap_5m");

        // The adapter starts on an empty list so the ListView has an adapter before billing
        // answers; b() swaps in the real list through setInvestments.
        List<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
        investmentsAdapter = new InvestmentsAdapter((ArrayList<SkuDetails>) skuDetailsList, this);
        investmentsList.setAdapter(investmentsAdapter);

        bannerFragment = new BannerFragment();
        getFragmentManager().beginTransaction().replace(R.id.inapppurchases_banner_layout, bannerFragment).commit();

        // Built with the versionTag from MyApplication and this activity as its IBillingHandler,
        // so purchase results and errors come back to onProductPurchased and onBillingError here.
        billingProcessor = BillingProcessor.newBillingProcessor(this, ((MyApplication) getApplication()).versionTag, this);
        billingProcessor.c();

        // Only the loading layout is visible until b() runs and picks between the list and the
        // no-investments layout.
        loadingLayout.setVisibility(View.VISIBLE);
        noInvestmentsLayout.setVisibility(View.GONE);
        investmentsList.setVisibility(View.GONE);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-runs all of b(), which queries again and consumes any returned SKUs again,
                // only when the processor exists and its e() check returns true.
                if (billingProcessor != null && billingProcessor.e()) {
                    b();
                }
            }
        });
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        Logger.logDebug("Product purchased %s", s);
        // Consumes right away, so every product bought here is treated as consumable and credited
        // after each successful consumption.
        consumePurchase(s);
    }

    @Override
    public void k_() {
        Logger.logDebug("Purchase history restored");
    }

    @Override
    public void onBillingError(int i, Throwable throwable) {
        Logger.logDebug("Billing error. Code: %s, Msg: %s", Integer.toString(i), IAPUtils.getBillingErrorMessage(i));

        // Retry consumption when the pending product turns out to be purchased already
        if (i == 105 && billingProcessor.g() && billingProcessor.a(pendingSku)) {
            consumePurchase(pendingSku);
        } else if (i != 6) {
            // Every code but 6 (labelled Fatal error by IAPUtils) reaches here, including 105 when
            // the retry check fails. Code 1 (User Canceled) skips the tracking event but still
            // shows the dialog; any other code is tracked with its number, its message and any
            // throwable message.
            if (i != 1) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("response", Integer.toString(i));
                params.put("message", IAPUtils.getBillingErrorMessage(i));

                if (throwable != null) {
                    params.put("throwable", throwable.getMessage());
                }

                ((MyApplication) getApplication()).trackEvent("iap_failed_v2", params);
            }
            // The dialog text is the iap_not_charged string with the same IAPUtils message placed
            // in its reason slot.
            showPurchaseError(StringFormatter.from(this, R.string.iap_not_charged).put("reason", IAPUtils.getBillingErrorMessage(i)).format().toString());
        }
    }

    @Override
    public void b() {
        Logger.logDebug("Billing initialised");
        List<SkuDetails> skuDetailsList = billingProcessor.a(skuIds);
        loadingLayout.setVisibility(View.GONE);

        if ((skuDetailsList == null) || (skuDetailsList.size() < 1)) {
            Logger.logDebug("Query inventory was unsuccessful.");
            noInvestmentsLayout.setVisibility(View.VISIBLE);
            investmentsList.setVisibility(View.GONE);
        } else {
            Logger.logDebug("Query inventory was successful.");
            Logger.logDebug("Found %s items in inventory", skuDetailsList.size());

            // Sorts in place, ascending by each entry's f value compared as doubles; entries with
            // equal values keep their query order because Collections.sort is stable.
            Collections.sort(skuDetailsList, new Comparator() {
                public int compare(Object object1, Object object2) {
                    return compareDetails((SkuDetails)object1, (SkuDetails)object2);
                }

                public int compareDetails(SkuDetails skuDetails1, SkuDetails skuDetails2) {
                    return Double.compare(skuDetails1.f, skuDetails2.f);
                }
            });

            // The adapter keeps this sorted list itself and redraws from it.
            investmentsAdapter.setInvestments(skuDetailsList);

            noInvestmentsLayout.setVisibility(View.GONE);
            investmentsList.setVisibility(View.VISIBLE);

            // When g() returns false, the no-investments layout is shown over the list that is
            // already visible, so both can be visible at once.
            if (billingProcessor.g() == false) {
                Logger.logDebug("Failed to query inventory");
                noInvestmentsLayout.setVisibility(View.VISIBLE);
            }

            List<String> purchases = billingProcessor.f();

            // Each SKU in the f() list goes through consumePurchase, so a successful consumption
            // here credits money and shows a success dialog just like a new purchase. This runs on
            // every call of b(), including refresh taps.
            for (String sku : purchases) {
                Logger.logDebug("Consuming previously bought product: %s", sku);
                consumePurchase(sku);
            }
        }
    }

    @Override
    public void onInvestmentSelected(String sku) {
        Logger.logDebug("Launching purchase flow");
        pendingSku = sku;
        // pendingSku is set before launching so onBillingError can use it for this purchase. The
        // third argument is a random 130-bit number written in base 32, at most 26 characters long
        // (130 bits at 5 bits per digit).
        billingProcessor.a(this, sku, new BigInteger(130, AppUtils.random).toString(32));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The processor sees every result first; only results it reports as not handled reach the
        // base class.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        // Closing the Realm leaves agent unusable, so no credit may happen after this point;
        // IAPActivityFree closes its own second Realm before calling up to here.
        realm.close();

        if (billingProcessor != null) {
            billingProcessor.d();
        }

        super.onDestroy();
    }

    void consumePurchase(String sku) {
        // Consume the purchase and add the investment on success
        if (billingProcessor.c(sku)) {
            Logger.logDebug("Consumption successful.");
            trackPurchase(sku);
        } else {
            Logger.logError("Error while consuming");
        }

        // Cleared whether or not consumption succeeded, so onBillingError will not retry this SKU
        // afterwards.
        pendingSku = "";
    }

    void trackPurchase(String sku) {
        GameState gameState = realm.b(GameState.class).c();
        Map<String, String> params = new HashMap<String, String>();
        params.put("game_year", Integer.toString(gameState.getStartYear()));
        // This is the balance before the purchase, since addInvestment runs only after the event
        // is sent.
        params.put("money", Integer.toString(agent.getMoney()));
        params.put("iap_sku", sku);
        params.put("agent_investment_num", Integer.toString(agent.getNumberOfInvestments()));
        params.put("agent_investment_value", Integer.toString(agent.getAmountInvested()));
        ((MyApplication) getApplication()).trackEvent("iap_purchased_v2", params);
        // An SKU that IAPUtils does not know maps to 0: money and amount invested stay the same,
        // while the investment count still rises by one and a dialog for 0 is shown.
        addInvestment(IAPUtils.getInvestmentAmount(sku));
    }

    void addInvestment(int value) {
        realm.d();
        // Money and amount invested both rise by value, and the count by one; for example, money
        // of 100,000 plus a 250,000 SKU gives 350,000.
        agent.setMoney(agent.getMoney() + value);
        agent.setAmountInvested(agent.getAmountInvested() + value);
        agent.setNumberOfInvestments(agent.getNumberOfInvestments() + 1);
        realm.e();

        // The banner refresh and the success dialog come only after all three Manager fields have
        // been written.
        if (bannerFragment != null) {
            bannerFragment.refreshBanner();
        }

        showSuccessDialog(value);
    }

    void showPurchaseError(String msg) {
        showAlert(getString(R.string.purchase_unsuccessful), msg);
    }

    void showSuccessDialog(int value) {
        // The credited value travels in the fragment's arguments, and the fragment is shown under
        // the tag purchase_success.
        PurchaseSuccessDialogFragment purchaseSuccessDialogFragment = purchaseSuccessDialogFragment = PurchaseSuccessDialogFragment.newInstance(value);
        purchaseSuccessDialogFragment.show(getFragmentManager(), "purchase_success");
    }

    void showAlert(String title, String msg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(msg);
        // A null listener still closes the dialog when OK is pressed, because AlertDialog buttons
        // dismiss by default.
        bld.setNeutralButton("OK", null);
        bld.setTitle(title);
        Logger.logDebug("Showing alert dialog: %s", msg);
        bld.create().show();
    }

    @Override
    public void onBannerClick() {
        Intent intent = HomeScreenActivity.createIntent(this);
        // CLEAR_TOP finishes every activity above an existing HomeScreenActivity in the task, this
        // screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Because super is not called, the base Activity's saving of view and fragment state is
     * skipped as well.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved
    }
}
