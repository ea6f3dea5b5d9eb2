/*
 * Builds the contract tab for one player: squad status and wage at the current club, wage and
 * sponsor earnings with their percentages, sponsor details or a way to look for one, and how long
 * until the player can be released without compensation. onAttach keeps the host activity as the
 * PlayerEventListener, and onCreate opens the Realm and loads the Player whose id is in the
 * "playerid" argument. onCreateView then reads that player to fill every view, so both must have
 * run first. The release, find-sponsor and gift buttons only hand the player id to the listener,
 * and only the renew button writes to the player. Views are unbound in onDestroyView before the
 * Realm is closed in onDestroy.
 */
package players.hired;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Player;
import game.model.Sponsorship;

import io.realm.Realm;

import players.PlayerEventListener;
import players.squad.SquadStatus;

import utilities.AppUtils;

import views.FontTextView;

public class PlayerContractDetailsFragment extends Fragment {


    /**
     * Opened in onCreate and closed in onDestroy; the renew click handler also uses it, so it must
     * stay open while the view exists.
     */
    private Realm realm;
    /**
     * Loaded once in onCreate; onCreateView and every click handler read this same object.
     */
    private Player player;
    /**
     * Set from the host activity in onAttach and cleared in onDetach; the click handlers call it,
     * so they rely on the fragment being attached.
     */
    private PlayerEventListener listener;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.playercontract_squadstatus_text)
    FontTextView squadStatusText;

    @BindView(R.id.playercontract_clubwage_text)
    FontTextView clubWageText;

    @BindView(R.id.playercontract_release_button)
    Button releaseButton;

    @BindView(R.id.playercontract_wageearnings_text)
    FontTextView wagesEarningsText;

    @BindView(R.id.playercontract_wagepercent_text)
    FontTextView wagesPercentText;

    @BindView(R.id.playercontract_sponsorearnings_text)
    FontTextView sponsorEarningsText;

    @BindView(R.id.playercontract_sponsorshippercent_text)
    FontTextView sponsorPercentText;

    @BindView(R.id.playercontract_sponsorname_text)
    FontTextView sponsorName;

    @BindView(R.id.playercontract_sponsorexpires_text)
    FontTextView sponsorContract;

    @BindView(R.id.playercontract_nosponsors_text)
    FontTextView noSponsorsText;

    @BindView(R.id.playercontract_sponsordetails_layout)
    RelativeLayout sponsorDetailsLayout;

    @BindView(R.id.playercontract_compensation_text)
    FontTextView compensationText;

    @BindView(R.id.playerstatus_requestrenew_button)
    Button requestRenewButton;

    @BindView(R.id.playerstatus_findsponsor_button)
    Button findSponsorButton;

    @BindView(R.id.playerstatus_givegift_button)
    Button giveGiftButton;

    /**
     * The framework re-creates fragments through this no-argument constructor, so the player id
     * travels in the arguments bundle instead.
     */
    public PlayerContractDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view =  inflater.inflate(R.layout.fragment_player_contract_details, container, false);

        // Fills every @BindView field; all later lines in this method use those fields, so binding
        // has to come first.
        unbinder = ButterKnife.bind(this, view);

        // Read once and used further down to hide the renew button.
        boolean isRetiring = player.isRetiring();

        releaseButton.setTypeface(MyApplication.Fonts.regularFont);
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is released here; the listener receives the player id and decides what
                // follows.
                listener.showMessage(player.getId());
            }
        });

        // A free agent has no club, so squad status and club wage both show the no-value
        // indicator.
        if (player.isFreeAgent()) {
            // Handle the UI
            squadStatusText.setText(R.string.no_value_indicator);
            clubWageText.setText(R.string.no_value_indicator);
        } else {
            // Squad status is stored on the player as a string and converted to a SquadStatus to
            // get its localised label.
            squadStatusText.setText(SquadStatus.String2SquadStatus(
                    player.getSquadStatus()).toLocalisedString(getActivity()));
            // Fills the template with the abbreviated weekly wage (with the per-week suffix) and,
            // in brackets, the contract length formatted as season years.
            Phrase.from("{wage} ({expires})")
                    .put("wage",
                            AppUtils.abbreviateScaledWithAffixes(player.getWages(), "", getString(R.string.per_week))
                    )
                    .put("expires", AppUtils.formatSeasonYears(player.getClubContractLength()))
                    .into(clubWageText);
        }

        requestRenewButton.setTypeface(MyApplication.Fonts.regularFont);
        // A renewal asked for earlier keeps the button disabled with the requested label, the same
        // state a click below produces.
        if (player.isRenewRequested()) {
            requestRenewButton.setText(R.string.renew_requested);
            requestRenewButton.setEnabled(false);
        }

        requestRenewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved on the stored player between realm.d() and realm.e(), so the
                // check above restores the disabled state the next time the view is built.
                requestRenewButton.setText(R.string.renew_requested);
                requestRenewButton.setEnabled(false);
                realm.d();
                player.setRenewRequested(true);
                realm.e();
            }
        });

        // INVISIBLE keeps the button's space in the layout. The button is hidden while the player
        // has a club he is joining, and the next check also hides it for free agents and retiring
        // players, so it shows only when none of the three applies.
        requestRenewButton.setVisibility(player.getClubJoining() != null ? View.INVISIBLE : View.VISIBLE);
        if (player.isFreeAgent() || isRetiring) {
            requestRenewButton.setVisibility(View.INVISIBLE);
        }

        // Each earning is shown as a weekly amount plus a percent; for example, a wage percent of
        // 15 fills the value_as_percent template with "15".
        int wagePercent = player.getWagesPercent();
        int wageEarnings = player.getWagesEarnings();

        wagesEarningsText.setText(AppUtils.formatScaledWithAffixes(wageEarnings, "", getString(R.string.per_week) + ""));
        Phrase.from(getActivity(), R.string.value_as_percent)
                .put("value", Integer.toString(wagePercent))
                .into(wagesPercentText);

        int sponsorPercent = player.getSponsorPercent();
        int sponsorEarnings = player.getSponsorEarnings();
        sponsorEarningsText.setText(AppUtils.formatScaledWithAffixes(sponsorEarnings, "", getString(R.string.per_week) + ""));
        Phrase.from(getActivity(), R.string.value_as_percent)
                .put("value", Integer.toString(sponsorPercent))
                .into(sponsorPercentText);

        // Check for a sponsor
        if (player.getSponsor() != null) {
            // Display name and contract details
            Sponsorship sponsor = player.getSponsor();
            // With a sponsor, its name and its weekly value with expiry season are shown and the
            // no-sponsor text is hidden.
            Context context = getActivity();
            Phrase.from(context, R.string.sponsor_name)
                    .put("name", sponsor.getName())
                    .into(sponsorName);

            Phrase.from(context, R.string.player_wages)
                    .put("player_wage",
                            AppUtils.formatScaledWithAffixes(player.getSponsorValue(), "",
                                    context.getResources().getString(R.string.per_week)
                            )
                    )
                    .put("contract_expires",
                            AppUtils.formatSeasonYears(player.getSponsorExpires())
                    )
                    .into(sponsorContract);

            sponsorName.setVisibility(View.VISIBLE);
            sponsorContract.setVisibility(View.VISIBLE);
            noSponsorsText.setVisibility(View.GONE);
        } else {
            // Without a sponsor, pending interest shows the find-sponsor button, which passes the
            // player id to listener.showConfirm; no interest shows the no-sponsors message instead
            // and hides the button. Either way the sponsor name and contract lines are hidden.
            if (player.getInterestedSponsors().size() > 0) {
                // Offers outstanding, show button
                findSponsorButton.setTypeface(MyApplication.Fonts.regularFont);
                findSponsorButton.setVisibility(View.VISIBLE);
                findSponsorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.showConfirm(player.getId());
                    }
                });

                noSponsorsText.setVisibility(View.GONE);
            } else {
                // No sponsors interested
                Phrase.from(getActivity(), R.string.no_sponsors_available)
                        .putOptional("player_name", player.getName())
                        .into(noSponsorsText);
                noSponsorsText.setVisibility(View.VISIBLE);
                findSponsorButton.setVisibility(View.GONE);
            }

            sponsorName.setVisibility(View.GONE);
            sponsorContract.setVisibility(View.GONE);
        }


        // Weeks hired picks the release message: zero or less means free release now; otherwise
        // whole years are tried first. For example, 130 weeks gives 130 / 52 = 2 years, while 30
        // weeks gives 0 years and falls through to the weeks message with 30.
        if (player.getWeeksHired() <= 0) {
            Phrase.from(getActivity(),
                    R.string.person_can_be_released_for_free)
                    .put("name", player.getName())
                    .into(compensationText);
        } else {
            // Integer division drops the remainder, so 103 weeks reads as 1 year.
            int numberYears = player.getWeeksHired() / 52;

            if (numberYears != 0) {
                // fromPlural chooses the plural form from the same count that fills num_years.
                Phrase.fromPlural(getActivity(),
                        R.plurals.person_can_be_released_for_free_in_years, numberYears
                )
                        .put("num_years", numberYears)
                        .put("name", player.getName())
                        .into(compensationText);
            } else {
                Phrase.fromPlural(getActivity(), R.plurals.person_can_be_released_for_free_in_weeks, player.getWeeksHired())
                        .put("num_weeks", player.getWeeksHired())
                        .put("name", player.getName())
                        .into(compensationText);
            }
        }


        // Fetched again from the inflated view by the same id ButterKnife used for this field.
        giveGiftButton = (Button) view.findViewById(R.id.playerstatus_givegift_button);
        giveGiftButton.setTypeface(MyApplication.Fonts.regularFont);
        giveGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showError(player.getId());
            }
        });


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init the database
        realm = Realm.p();

        // Get the args
        player = realm.b(Player.class)
                .a("id", getArguments().getString("playerid")).c();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host activity does not implement
        // PlayerEventListener.
        listener = (PlayerEventListener) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detach.
        listener = null;
    }

    @Override
    public void onDestroy() {
        // onDestroy follows onDestroyView in the fragment lifecycle, so the views that used this
        // Realm are already unbound when it is closed.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the fragment can outlive its view, and onCreateView binds
        // again if the view is rebuilt.
        unbinder.unbind();
    }
}
