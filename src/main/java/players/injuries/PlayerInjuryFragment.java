/*
 * Shows one player's injury status, treatment options and injury history, loading the player from
 * Realm by the id passed to newInstance. onCreate opens a Realm instance that the fragment keeps
 * until onDestroy closes it. onCreateView binds the views and fills the history list once. Only if
 * the player is injured at that point does it work out the weeks each treatment would save and
 * wire the buy buttons. A buy applies the treatment, deducts the price from the first Manager in a
 * transaction and calls updateViews; onStart also calls updateViews to refresh text, button states
 * and visibilities from current data.
 */
package players.injuries;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;
import com.squareup.phrase.Phrase;

import game.model.InjuryOccurrence;
import game.model.Manager;
import game.model.Player;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;

import utilities.AppUtils;

import views.FontTextView;

public class PlayerInjuryFragment extends Fragment
{
    @BindView(R.id.injuries_history_list)
    RecyclerView historyListView;

    @BindView(R.id.injuries_summary_layout)
    RelativeLayout summaryLayout;
    @BindView(R.id.injuries_injuryarea_text)
    FontTextView injuryAreaText;
    @BindView(R.id.injuries_weeksout_text)
    FontTextView weeksOutText;
    @BindView(R.id.injuries_treatment_layout)
    LinearLayout treatmentLayout;
    @BindView(R.id.injuries_lightbuy_button)
    Button lightBuyButton;
    @BindView(R.id.injuries_lightcost_text)
    FontTextView lightCostText;
    @BindView(R.id.injuries_lightreduction_text)
    FontTextView lightReductionText;
    @BindView(R.id.injuries_heavybuy_button)
    Button heavyBuyButton;
    @BindView(R.id.injuries_heavycost_text)
    FontTextView heavyCostText;
    @BindView(R.id.injuries_heavyreduction_text)
    FontTextView heavyReductionTest;
    @BindView(R.id.injuries_injuryproneness_text)
    FontTextView injuryPronenessText;
    @BindView(R.id.injuries_noinjuries_text)
    FontTextView noInjuriesText;
    @BindView(R.id.injuries_nohistory_text)
    FontTextView noInjuryHistoryText;
    @BindView(R.id.injuries_treatmentstatus_text)
    FontTextView treatmentStatusText;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, because the bound
     * views belong to a single view hierarchy.
     */
    Unbinder unbinder;
    /**
     * A Realm-managed object from realm, usable only while realm is open.
     */
    Player player;

    Realm realm;
    /**
     * Set only in onCreateView for an injured player and otherwise left at 0. A value of 0 keeps
     * the matching buy button disabled in updateViews.
     */
    int lightReduction, heavyReduction;// number of weeks of recovery that light/heavy treatments will offer

    /**
     * The id is kept in the arguments Bundle under "playerid" so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static PlayerInjuryFragment newInstance(String playerID)
    {
        PlayerInjuryFragment f = new PlayerInjuryFragment();
        Bundle args = new Bundle();
        args.putString("playerid", playerID);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();
        // A Player with this id must exist: findFirst returns null when none matches, and every
        // later method dereferences player.
        player = realm.where(Player.class).equalTo("id", getArguments().getString("playerid")).findFirst();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_player_injury, container, false);
        unbinder = ButterKnife.bind(this, view);

        // setup RecyclerView
        historyListView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        historyListView.setLayoutManager(llm);

        // Copies the sorted Realm results into an ArrayList, newest season first and, within a
        // season, latest gameweek first. The adapter shows this copy, so its membership is fixed
        // for the life of this view.
        ArrayList<InjuryOccurrence> injuryHistory = new ArrayList<InjuryOccurrence>(player.getInjuryHistory().sort("Year", Sort.DESCENDING, "Gameweek", Sort.DESCENDING));
        InjuryHistoryViewAdapter adapter = new InjuryHistoryViewAdapter(injuryHistory, getActivity());
        historyListView.setAdapter(adapter);

        lightBuyButton.setTypeface(MyApplication.Fonts.regularFont);
        heavyBuyButton.setTypeface(MyApplication.Fonts.regularFont);

        // Checked only while the view is built. A player who is uninjured now gets no click
        // listeners, and both reductions stay 0 for this view's lifetime.
        if(player.isInjured())
        {
            InjuryType injuryType = player.getCurrentInjuryType();
            // Reductions are based on the injury's total recovery time, not the time still left.
            // For example, a 6-week Knee injury saves 1 week with Light and 3 with Heavy.
            lightReduction = InjuryType.getReducedWeeks(player.getCurrentInjury().getTotalTimeToRecover(), injuryType, TreatmentType.Light);
            heavyReduction = InjuryType.getReducedWeeks(player.getCurrentInjury().getTotalTimeToRecover(), injuryType, TreatmentType.Heavy);

            lightBuyButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Checked again at click time because the player's state may have changed
                    // since the listener was set.
                    if (player.isInjured())
                    {
                        InjuryType injuryType = player.getCurrentInjuryType();
                        int lightTreatmentCost = injuryType.getTreatmentCost(TreatmentType.Light);

                        // The price was read just before this call from the current injury type,
                        // and the charge below runs in its own transaction after applyTreatment
                        // returns.
                        InjuryManager.applyTreatment(player, realm, TreatmentType.Light, lightReduction);

                        // Charge money
                        realm.beginTransaction();
                        {
                            // The first Manager found pays. There is no balance check here;
                            // affordability is enforced only by updateViews enabling the button
                            // when cost <= money.
                            Manager manager = realm.where(Manager.class).findFirst();
                            manager.setMoney(manager.getMoney() - lightTreatmentCost);
                        }
                        realm.commitTransaction();

                        // Refreshes labels and button states so the new balance and treatment
                        // status show at once.
                        updateViews();
                    }
                }
            });

            // Same steps as the light listener, using the heavy price and heavyReduction.
            heavyBuyButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (player.isInjured())
                    {
                        InjuryType injuryType = player.getCurrentInjuryType();
                        int heavyTreatmentCost = injuryType.getTreatmentCost(TreatmentType.Heavy);

                        InjuryManager.applyTreatment(player, realm, TreatmentType.Heavy, heavyReduction);

                        // Charge money
                        realm.beginTransaction();
                        {
                            Manager manager = realm.where(Manager.class).findFirst();
                            manager.setMoney(manager.getMoney() - heavyTreatmentCost);
                        }
                        realm.commitTransaction();

                        updateViews();
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Refreshing on every start makes the screen reflect data that changed while the fragment
        // was stopped.
        updateViews();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Writes to the bound view fields, so it must run between onCreateView and onDestroyView. Each
     * call rebuilds every text from the current player and manager.
     */
    void updateViews()
    {
        // Setup summary layout
        if(player.isInjured())
        {
            InjuryType injuryType = player.getCurrentInjuryType();

            // "..week(s) out"
            Phrase.fromPlural(getActivity(), R.plurals.num_weeks, player.getCurrentInjury().getTimeToRecovery())
                    .put("num_weeks", player.getCurrentInjury().getTimeToRecovery())
                    .into(weeksOutText);

            // "..(injury type)"
            Phrase.from(getActivity(), R.string.injury_area)
                    .put("injury_type", injuryType.toLocalisedString(getActivity()))
                    .into(injuryAreaText);

            // Setup treatment layout
            Manager manager = realm.where(Manager.class).findFirst();
            int lightCost = injuryType.getTreatmentCost(TreatmentType.Light);
            int heavyCost = injuryType.getTreatmentCost(TreatmentType.Heavy);
            int money = manager.getMoney();
            lightBuyButton.setEnabled(lightCost <= money); // enable if can afford
            heavyBuyButton.setEnabled(heavyCost <= money);

            // Also require that treatment will actually have some effect
            lightBuyButton.setEnabled(lightCost <= money && lightReduction > 0);
            heavyBuyButton.setEnabled(heavyCost <= money && heavyReduction > 0);

            lightCostText.setText(AppUtils.formatScaled(lightCost));
            heavyCostText.setText(AppUtils.formatScaled(heavyCost));

            Phrase.fromPlural(getActivity(), R.plurals.num_weeks, lightReduction).put("num_weeks", lightReduction).into(lightReductionText);
            Phrase.fromPlural(getActivity(), R.plurals.num_weeks, heavyReduction).put("num_weeks", heavyReduction).into(heavyReductionTest);

            // While a treatment is running, the buy options are hidden and the status line names
            // the chosen treatment in lower case. Otherwise the options are shown and the status
            // line is hidden.
            if (player.getCurrentInjury().isBeingTreated()) {
                treatmentLayout.setVisibility(View.INVISIBLE);
                treatmentStatusText.setVisibility(View.VISIBLE);

                TreatmentType treatment = player.getCurrentInjury().getTreatmentStyle();

                String treatmentStyle = treatment.toLocalisedString(getActivity()).toLowerCase();

                Phrase.from(getActivity(), R.string.injury_treated_by).put("treatment", treatmentStyle).into(treatmentStatusText);
            } else {
                treatmentStatusText.setVisibility(View.INVISIBLE);
                treatmentLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // For an uninjured player the summary is hidden, a message names the player as having
            // no injury, and the status line says no treatment is needed.
            summaryLayout.setVisibility(View.INVISIBLE);
            noInjuriesText.setVisibility(View.VISIBLE);

            Phrase.from(getActivity(), R.string.player_has_no_injury).put("player_name", player.getName()).into(noInjuriesText);


            treatmentLayout.setVisibility(View.INVISIBLE);
            treatmentStatusText.setVisibility(View.VISIBLE);

            Phrase.from(getActivity(), R.string.no_treatment_required).into(treatmentStatusText);
        }

        // Visibility follows the live Realm history size, while the adapter keeps the copy made in
        // onCreateView.
        if(player.getInjuryHistory().size() > 0)
        {
            historyListView.setVisibility(View.VISIBLE);
            noInjuryHistoryText.setVisibility(View.INVISIBLE);
        }
        else
        {
            historyListView.setVisibility(View.INVISIBLE);
            noInjuryHistoryText.setVisibility(View.VISIBLE);
        }

        // Injury proneness is not shown
        injuryPronenessText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy()
    {
        // Closes the Realm opened in onCreate; player and other managed objects read from it can
        // no longer be used after this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Clears the bound view fields when the view is torn down. The fragment and its Realm stay
        // alive until onDestroy.
        unbinder.unbind();
        super.onDestroyView();
    }
}
