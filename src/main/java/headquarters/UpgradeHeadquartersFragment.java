/*
 * Shows the current headquarters level and, below the top level, a preview of the next level with
 * its price, then applies the upgrade when confirmed. The level is gameState's period.
 * onCreateView reads it once, fills the current-level views, and either shows the max-level layout
 * or calls showLevelPreview for level + 1. upgradeHQ charges the next level's price, increments
 * the period and calls onUpgraded, so that the activity rebuilds the screen with fresh values. The
 * view fields are filled by ButterKnife.bind in onCreateView and cleared in onDestroyView.
 */
package headquarters;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import debug.DebugDefaults;

import app.agency.AgentFinance;

import game.model.Manager;

import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import utilities.AppUtils;

import views.BuyFullVersionDialogFragment;
import views.FontBoldTextView;
import views.FontTextView;
import com.squareup.phrase.Phrase;

public class UpgradeHeadquartersFragment extends Fragment
{
    private Realm realm;
    private Unbinder unbinder;
    private GameState gameState;
    private Manager agent;
    /**
     * Copy of the period taken in onCreateView. upgradeHQ uses it for both the full-version check
     * and the price, so it must still match the stored period when the button is pressed.
     */
    private int level;
    private UpgradeHeadquartersListener listener;

    /**
     * These fields are set through UpgradeHeadquartersFragmentUnbinder when ButterKnife.bind runs,
     * and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.upgradehq_currentlevel_textview) FontBoldTextView currentLevelText;
    @BindView(R.id.upgradehq_upgrading_image) ImageView upgradingImage;
    @BindView(R.id.upgradehq_curentmonthlycost_textview) FontTextView currentMonthyCostText;
    @BindView(R.id.upgradehq_currentclients_textview) FontTextView currentClientsText;
    @BindView(R.id.upgradehq_curentreps_textview) FontTextView currentRepsText;
    @BindView(R.id.upgradehq_curentcommercial_textview) FontTextView currentCommercialText;
    @BindView(R.id.upgradehq_newlevel_textview) FontBoldTextView newLevelText;
    @BindView(R.id.upgradehq_cost_textview) FontTextView totalCostText;
    @BindView(R.id.upgradehq_newmonthlycost_textview) FontTextView monthlyCostText;
    @BindView(R.id.upgradehq_newclients_textview) FontTextView newClientsText;
    @BindView(R.id.upgradehq_newreps_textview) FontTextView newRepsText;
    @BindView(R.id.upgradehq_newcommercial_textview) FontTextView newCommercialText;
    @BindView(R.id.upgradehq_extensions_button) Button viewExtensionsButton;
    @BindView(R.id.upgradehq_confirm_button) Button upgradeButton;
    @BindView(R.id.upgradehq_upgradedetail_layout) RelativeLayout upgradeHQDetailsLayout;
    @BindView(R.id.upgradehq_upgrademax_layout) RelativeLayout upgradeMaxLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        realm = Realm.p();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_upgrade_headquarters, container, false);
        unbinder = ButterKnife.bind(this, v);
        gameState = realm.b(GameState.class).c();
        // The stored period serves as the headquarters level that is both shown and upgraded here.
        level = gameState.getPeriod();
        agent = realm.b(Manager.class).c();
        HeadquartersHelper.loadHqImage(getActivity(), level, upgradingImage);
        Phrase.from(getActivity(), R.string.level_num).put("value", Integer.toString(level)).into(currentLevelText);
        // The current weekly cost is the discounted figure, which needs the realm. The upgrade
        // price in showLevelPreview uses getLevelCost without it.
        int baseMonthlyCost = HeadquartersHelper.getDiscountedLevelCost(realm, level);
        currentMonthyCostText.setText(AppUtils.formatScaledWithAffixes(baseMonthlyCost, "", getString(R.string.per_week)));
        currentRepsText.setText(AppUtils.intToString(HeadquartersHelper.getNextLevel(level)));
        currentCommercialText.setText(HeadquartersHelper.getCommercialLevelName(level, getActivity()));
        currentClientsText.setText(AppUtils.intToString(HeadquartersHelper.getScaledValue(level)));
        upgradeButton.setTypeface(MyApplication.Fonts.regularFont);

        // Level 12 is the highest headquarters level
        if (level >= 12)
        {
            // At the top level the preview and the confirm button are hidden, so upgradeHQ has no
            // trigger on this screen.
            upgradeHQDetailsLayout.setVisibility(View.GONE);
            upgradeMaxLayout.setVisibility(View.VISIBLE);
            upgradeButton.setVisibility(View.GONE);
        }
        else
            showLevelPreview(level + 1);

        viewExtensionsButton.setTypeface(MyApplication.Fonts.regularFont);
        viewExtensionsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onViewExtensions();
            }
        });
        return v;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // This throws ClassCastException unless the activity implements
        // UpgradeHeadquartersListener, as HeadquartersActivity does.
        listener = (UpgradeHeadquartersListener) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy()
    {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Unbinding clears the bound fields and the confirm button's click listener, because the
        // fragment can outlive its view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.upgradehq_confirm_button)
    public void upgradeHQ()
    {
        // From level 4 on, upgrading needs the full version
        if (level >= 4)
        {
            // Nothing is charged on this path; only the dialog appears and the level stays as it
            // was.
            final DialogFragment dialog = new BuyFullVersionDialogFragment();
            dialog.show(getFragmentManager(), "buy_full_version");
        }
        else
        {
            // The analytics payload holds the start year, the money before the charge, the realm
            // balance and the current level.
            Map<String, String> analyticsParams = new HashMap<String, String>();
            analyticsParams.put("game_year", Integer.toString(gameState.getStartYear()));
            analyticsParams.put("agent_money", Integer.toString(agent.getMoney()));
            // Holds AgentFinance.computeBalance for the realm, which is reported under
            // agent_weeklyincome.
            int weeklyCost = AgentFinance.computeBalance(realm);
            analyticsParams.put("agent_weeklyincome", Integer.toString(weeklyCost));
            analyticsParams.put("current_hq_level", Integer.toString(level));
            // Tracking depends on AppUtils.rollPercent with DebugDefaults.defaultKnowledge, and
            // the purchase below happens either way.
            if (AppUtils.rollPercent(DebugDefaults.defaultKnowledge))
                ((MyApplication) getActivity().getApplicationContext()).trackEvent("event_hqupgrade", analyticsParams);
            realm.d();
            // Charges the price of level + 1, the same price showLevelPreview displayed; for
            // example, at level 2 it deducts getLevelCost(3). The next line increments the period
            // read fresh from gameState, not the cached level.
            agent.setMoney(agent.getMoney() - HeadquartersHelper.getLevelCost(level + 1));
            gameState.setPeriod(gameState.getPeriod() + 1);
            realm.e();
            // The activity responds by rerunning onResume, which replaces this fragment with a new
            // one that reads the incremented level.
            listener.onUpgraded();
        }
    }

    /**
     * Fills the preview for selectedLevel and disables the confirm button when the money is below
     * that level's price. It never re-enables the button, so the affordable case relies on the
     * button being enabled when this newly built view is filled.
     */
    private void showLevelPreview(int selectedLevel)
    {
        Phrase.from(getActivity(), R.string.upgrade_to_level).put("level", selectedLevel).into(newLevelText);
        totalCostText.setText(AppUtils.formatScaled(HeadquartersHelper.getLevelCost(selectedLevel)));
        monthlyCostText.setText(AppUtils.formatScaledWithAffixes(HeadquartersHelper.getDiscountedLevelCost(realm, selectedLevel), "", getString(R.string.per_week)));
        newRepsText.setText(AppUtils.intToString(HeadquartersHelper.getNextLevel(selectedLevel)));
        newCommercialText.setText(HeadquartersHelper.getCommercialLevelName(selectedLevel, getActivity()));
        newClientsText.setText(AppUtils.intToString(HeadquartersHelper.getScaledValue(selectedLevel)));
        // Replaces the current-level image loaded in onCreateView, so the picture shows the next
        // level whenever a preview exists.
        HeadquartersHelper.loadHqImage(getActivity(), selectedLevel, upgradingImage);

        // For example, a price of 20000 with money of 15000 gives a red price and a disabled
        // button, while money of 20000 or more keeps the text black.
        if (agent.getMoney() < HeadquartersHelper.getLevelCost(selectedLevel))
        {
            upgradeButton.setEnabled(false);
            totalCostText.setTextColor(getResources().getColor(R.color.decline_red));
        }
        else
            totalCostText.setTextColor(getResources().getColor(R.color.black));
    }

    // Callbacks recieved by the activity

    public interface UpgradeHeadquartersListener
    {
        /**
         * HeadquartersActivity handles both callbacks by swapping fragments in the detail
         * container.
         */
        void onUpgraded();

        void onViewExtensions();
    }
}
