/*
 * Shows one club's transfer or renewal offer for a player and lets the user set the squad status,
 * weekly wages, contract end and agent fee before making an offer, leaving or postponing. The
 * fragment opens its own Realm in onCreate and closes it in onDestroy, and every database write
 * between is wrapped in a transaction on that instance. onCreateView loads the player, club, offer
 * and game state, then fills the three pickers and the spinner. makeOffer turns the picker
 * positions back into figures with the same formulas, so labels and stored values agree. Results
 * go to the host activity through ClubNegotiationListener, which onAttach requires.
 */
package clubs.clubnegotiations;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import clubs.ClubInfoDialogFragment;
import clubs.ClubNegotiations;
import clubs.ClubTransfer;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Club;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import game.model.ValueSnapshot;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;

import java.util.ArrayList;

import players.PlayerCalculations;
import players.PlayerHappinessCalculator;
import players.squad.SentinelValues;
import players.squad.SquadStatus;

import utilities.AppUtils;

import views.AutoResizeFontTextView;
import views.CustomNumberPicker;
import views.FontTextView;
import com.squareup.phrase.Phrase;

/**
 * Screen for answering a club's transfer or renewal offer for a player: the squad status, wages,
 * contract end and agent fee asked for. The player, club and offer are found by the ids passed in
 * the arguments bundle, as for ClubLoanFragment.
 */
public class ClubNegotiationFragment extends Fragment {

    /**
     * Implemented by the host activity; each method is called once the fragment has finished with
     * the offer.
     */
    public interface ClubNegotiationListener {
        /**
         * The user walked away from the offer, or the offer no longer exists.
         */
        void onLeave();

        /**
         * The user closed the screen and keeps the offer for later.
         */
        void onPostpone();

        /**
         * The club agreed to the terms and they have been stored.
         */
        void onOfferMade();
    }

    /**
     * Each picker step is this many percent of the club's opening wage or fee.
     */
    private static final int STEP_PERCENT = 5;
    /**
     * Picker positions run 0 to 20, so wages and fee can go from the opening figure up to 100
     * percent above it.
     */
    private static final int MAX_STEPS = 20;
    /**
     * Number of contract-end choices, one per season from one to five seasons after the start
     * year.
     */
    private static final int MAX_CONTRACT_YEARS = 5;

    @BindView(R.id.clubinfo_clubname_textview) AutoResizeFontTextView clubText;
    @BindView(R.id.clubinfo_relationship_image) ImageView relationshipImage;
    @BindView(R.id.clubinfo_info_image) ImageView infoImage;
    @BindView(R.id.clubnegotiation_dialogue_textview) FontTextView dialogueText;
    @BindView(R.id.clubnegotiations_squadstatus_spinner) Spinner squadStatusSpinner;
    @BindView(R.id.clubnegotiation_wages_picker) CustomNumberPicker wagesPicker;
    @BindView(R.id.clubnegotiation_expires_picker) CustomNumberPicker expiresPicker;
    @BindView(R.id.clubnegotiation_yourfee_picker) CustomNumberPicker yourFeePicker;
    @BindView(R.id.clubnegotiations_leave_button) Button leaveButton;
    @BindView(R.id.clubnegotiations_postpone_button) Button postponeButton;
    @BindView(R.id.clubnegotiations_makeoffer_button) Button makeOfferButton;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, when the bound views
     * go away.
     */
    private Unbinder unbinder;

    /**
     * Loaded from Realm in onCreateView; the offer is deleted by makeOffer or the leave button, so
     * these must not be read after those run.
     */
    private Club club;
    private Player player;
    private TransferOffer offer;
    private GameState season;
    private SquadStatusAdapter squadStatusAdapter;

    /**
     * Opened in onCreate and closed in onDestroy; Realm objects read through it stay valid only
     * while it is open.
     */
    private Realm realm;
    private ClubNegotiationListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_club_negotiation, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        player = realm.where(Player.class).equalTo("id", getArguments().getString("playerid")).findFirst();
        club = realm.where(Club.class).equalTo("Name", getArguments().getString("clubname")).findFirst();
        offer = realm.where(TransferOffer.class).equalTo("id", getArguments().getString("offerid")).findFirst();
        season = realm.where(GameState.class).findFirst();
        // An offer that no longer exists ends the screen at once; listener is already set because
        // onAttach runs before onCreateView, and the views are left unfilled.
        if (offer == null) {
            listener.onLeave();
            return rootView;
        }

        clubText.setText(ClubNegotiations.buildClubLabel(realm, club, true));
        ClubNegotiations.showHandshakeIcon(getActivity(), club.getRelationship(), relationshipImage);
        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubInfoDialogFragment.show(club, getActivity().getFragmentManager());
            }
        });

        // The spinner starts on the status the club sees the player in.
        squadStatusAdapter = new SquadStatusAdapter(getActivity(), player);
        squadStatusSpinner.setAdapter(squadStatusAdapter);
        // indexOf gives -1 when the club's role is not among the adapter's statuses; Math.max then
        // falls back to the first entry.
        int clubView = squadStatusAdapter.getStatuses().indexOf(PlayerCalculations.getSquadRole(player, club));
        squadStatusSpinner.setSelection(Math.max(clubView, 0));

        // Wages and fee start at the club's opening figures and go up in steps.
        String[] wageLabels = new String[MAX_STEPS + 1];
        String[] feeLabels = new String[MAX_STEPS + 1];
        // Label index equals the step, so step 3 shows the opening figure plus 15 percent;
        // makeOffer rebuilds the number from the index the same way.
        for (int step = 0; step <= MAX_STEPS; step++) {
            wageLabels[step] = AppUtils.abbreviateScaledWithAffixes(AppUtils.addPercent(offer.getInitialWage(), step * STEP_PERCENT), "", getString(R.string.per_week));
            feeLabels[step] = AppUtils.abbreviateScaled(AppUtils.addPercent(offer.getInitialFee(), step * STEP_PERCENT));
        }
        setUpPicker(wagesPicker, wageLabels, 0);
        setUpPicker(yourFeePicker, feeLabels, 0);

        // The contract can end one to five seasons from now.
        String[] expiresLabels = new String[MAX_CONTRACT_YEARS];
        // Index years - 1 holds start year + years; with start year Y, index 2, the default, shows
        // Y + 3, which makeOffer also gets as Y + 2 + 1.
        for (int years = 1; years <= MAX_CONTRACT_YEARS; years++) {
            expiresLabels[years - 1] = AppUtils.formatSeasonYears(season.getStartYear() + years);
        }
        setUpPicker(expiresPicker, expiresLabels, 2);

        // Retries spent on earlier visits carry over, so an exhausted offer opens with the offer
        // button already disabled.
        if (offer.getRetries() <= 0) {
            endTalks();
        } else {
            dialogueText.setText(ClubNegotiations.getIntroMessage(club.getRelationship(), getActivity()));
        }

        makeOfferButton.setTypeface(MyApplication.Fonts.regularFont);
        makeOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeOffer();
            }
        });

        leaveButton.setTypeface(MyApplication.Fonts.regularFont);
        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clean up transfer offers from this club.
                ArrayList<TransferOffer> entries = new ArrayList<>();
                entries.addAll(player.getOffers());
                realm.beginTransaction();
                for (TransferOffer entry : entries) {
                    // Matches by club name, so every offer from this club is removed, the one on
                    // screen included.
                    if (entry.getClub().getName().equals(club.getName())) {
                        entry.deleteFromRealm();
                    }
                }
                realm.commitTransaction();
                listener.onLeave();
            }
        });

        postponeButton.setTypeface(MyApplication.Fonts.regularFont);
        postponeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPostpone();
            }
        });

        return rootView;
    }

    /**
     * Wrapping is turned off so the list stops at the lowest and highest labels instead of cycling
     * round.
     */
    private static void setUpPicker(CustomNumberPicker picker, String[] labels, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    /**
     * The club turns down a squad status it does not see the player in, and wages or a fee above
     * its opening figures by more than the offer's threshold percentage. Each refusal costs one of
     * the offer's retries; with none left the club stops talking.
     */
    private void makeOffer() {
        SquadStatus status = squadStatusAdapter.getStatuses().get(squadStatusSpinner.getSelectedItemPosition());
        SquadStatus clubView = PlayerCalculations.getSquadRole(player, club);
        int wages = AppUtils.addPercent(offer.getInitialWage(), wagesPicker.getValue() * STEP_PERCENT);
        int fee = AppUtils.addPercent(offer.getInitialFee(), yourFeePicker.getValue() * STEP_PERCENT);
        int contractEnd = season.getStartYear() + expiresPicker.getValue() + 1;

        String refusal = null;
        // A higher weight than the club's own view of the player is refused with a message naming
        // the status the club would give.
        if (ClubNegotiations.getSquadStatusWeight(status) > ClubNegotiations.getSquadStatusWeight(clubView)) {
            refusal = Phrase.from(getActivity(), R.string.clubnegotiations_status_rejected)
                    .put("player_name", player.getName())
                    .put("squad_status", clubView.toLocalisedString(getActivity()))
                    .format().toString();
        } else if (wages > AppUtils.addPercent(offer.getInitialWage(), offer.getThresholdPercentage())
                || fee > AppUtils.addPercent(offer.getInitialFee(), offer.getThresholdPercentage())) {
            refusal = getString(R.string.clubnegotiations_terms_rejected);
        }

        if (refusal != null) {
            // The retry count is a Realm field, so it can only be lowered inside a transaction; it
            // is read back afterwards to choose between ending talks and showing the refusal.
            realm.beginTransaction();
            offer.setRetries(offer.getRetries() - 1);
            realm.commitTransaction();
            if (offer.getRetries() <= 0) {
                endTalks();
            } else {
                dialogueText.setText(refusal);
            }
            return;
        }

        // One transaction covers every write down to the commit, so the contract change,
        // histories, listings and money are stored together or not at all.
        realm.beginTransaction();
        // Read before the move is recorded, since the score compares the club with the player's
        // current one.
        int agentHappinessChange = PlayerHappinessCalculator.calculateTransferScore(player, club, wages);

        // An offer whose value is the unknown sentinel carries no transfer value, and is treated
        // as a renewal with the current club.
        boolean renewal = offer.getValue() == SentinelValues.UNKNOWN_VALUE;
        if (renewal) {
            // A renewal changes the contract at once.
            player.setWages(wages);
            ValueSnapshot wagesChange = realm.createObject(ValueSnapshot.class);
            wagesChange.setGameWeek(season.getWeek());
            wagesChange.setYear(season.getStartYear());
            wagesChange.setValue(wages);
            // Inserting at index 0 keeps the newest wage change first in the list.
            player.getWagesChangeList().add(0, wagesChange);
            player.setClubContractLength(contractEnd);
            player.setSquadStatus(status.toString());
            // Wages, fee and contract end were already computed from the offer, so nothing below
            // reads it after the delete.
            offer.deleteFromRealm();
        } else {
            // A transfer is recorded now; the player moves when the week's update allows it.
            ClubTransfer transferRecord = realm.createObject(ClubTransfer.class);
            transferRecord.setPlayerName(player.getName());
            transferRecord.setYear(season.getStartYear());
            transferRecord.setValue(offer.getValue());
            // The player's current club is the selling side, and the same record goes into both
            // clubs' histories.
            transferRecord.setClub(player.getClub());
            transferRecord.setOtherClub(club);
            club.getTransferHistory().add(transferRecord);
            player.getClub().getTransferHistory().add(transferRecord);

            // These pending fields carry the agreed value, wages, contract end and status until
            // the move is carried out.
            player.setClubJoining(club);
            player.setClubJoiningValue(offer.getValue());
            player.setClubJoiningWages(wages);
            player.setClubJoiningLength(contractEnd);
            player.setClubJoiningSquadStatus(status.toString());

            // The player's other offers lapse with the agreed move.
            ArrayList<TransferOffer> entries = new ArrayList<>();
            entries.addAll(player.getOffers());
            for (TransferOffer entry : entries) {
                entry.deleteFromRealm();
            }
            player.setTransferListed(false);
            player.setTransferListRequested(false);
            player.setLoanListed(false);
            player.setLoanListRequested(false);
            player.getClubsOfferedForTransfer().clear();
            player.getClubsOfferedForLoan().clear();
            // Recalculated after the listings and offered-club lists are cleared, so the new
            // happiness reflects the player no longer being on the market.
            player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, realm, season));
        }

        club.changeRelationship(GameConstants.maxPlayerAge);
        // Happiness is kept between 1 and 100, so 95 plus a change of 12 is stored as 100.
        player.setAgentHappiness(AppUtils.clampToRange(player.getAgentHappiness() + agentHappinessChange, 1, 100));

        // The fee goes into the manager's balance and into both running totals of career and
        // transfer-fee earnings.
        Manager manager = realm.where(Manager.class).findFirst();
        manager.addMoney(fee);
        manager.setCareerEarnings(manager.getCareerEarnings() + fee);
        manager.setTransferFeeEarnings(manager.getTransferFeeEarnings() + fee);
        realm.commitTransaction();

        // Called after the commit, so the host sees the stored terms.
        listener.onOfferMade();
    }

    /**
     * Disabling the button and greying its text leaves only leaving or postponing open.
     */
    private void endTalks() {
        dialogueText.setText(ClubNegotiations.getPissedOffMessage(getActivity()));
        makeOfferButton.setEnabled(false);
        makeOfferButton.setTextColor(getActivity().getResources().getColor(R.color.disabled_text));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ClubNegotiationListener.
        listener = (ClubNegotiationListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches an activity the fragment has left.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate before the fragment is torn down.
        realm.close();
        super.onDestroy();
    }
}
