/*
 * Shows one club's loan proposal for one player and applies the choice the user makes. onCreate
 * reads the player ID and club name from the arguments and gets a Realm instance that the fragment
 * keeps until onDestroy. onCreateView looks up the player, club, offer and game state, fills the
 * club header and dialogue, and wires three buttons. Accepting records the loan in both clubs'
 * transfer histories, moves the player to the new club with his old club kept as parent, resets
 * his flags, statistics and offers, and recalculates his happiness. Leaving deletes this club's
 * offers, and postponing changes nothing. Each button ends by calling the hosting activity's
 * ClubNegotiationListener, which is set in onAttach.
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
import android.widget.TextView;

import clubs.ClubInfoDialogFragment;
import clubs.ClubNegotiations;
import clubs.ClubRecord;
import clubs.ClubTransfer;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Club;
import game.model.Player;
import game.model.TransferOffer;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;
import io.realm.aq;

import java.util.ArrayList;

import players.PlayerCalculations;
import players.PlayerHappinessCalculator;
import players.squad.SentinelValues;

import utilities.AppUtils;

import views.AutoResizeFontTextView;
import com.squareup.phrase.Phrase;

public class ClubLoanFragment extends Fragment {
    private Club club;
    private Player player;
    private GameState season;

    /**
     * These are filled in onCreate from the argument keys "playerid" and "clubname", and
     * onCreateView uses them for its lookups.
     */
    private String playerId, clubName;
    private Realm realm;
    /**
     * This is the hosting activity. It is null before onAttach and after onDetach.
     */
    private ClubNegotiationFragment.ClubNegotiationListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set the arguments with these keys. If getArguments() returns null, this
        // line throws.
        playerId = getArguments().getString("playerid");
        clubName = getArguments().getString("clubname");
        // The fragment owns this instance from here until onDestroy closes it.
        realm = Realm.p();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clubloan_negotiation, container, false);

        // The player is matched on its "id" field and the club on its "Name" field, using the
        // values read in onCreate. The offer is matched on the "offerid" argument.
        player = realm.b(Player.class).a("id", playerId).c();
        club = realm.b(Club.class).a("Name", clubName).c();
        TransferOffer offer = realm.b(TransferOffer.class).a("id", getArguments().getString("offerid")).c();
        if (offer == null) {
            listener.onLeave();
        }
        season = realm.b(GameState.class).c();

        final View clubLayout = rootView.findViewById(R.id.clubnegotiation_clubinfo);
        final AutoResizeFontTextView clubText = (AutoResizeFontTextView) clubLayout.findViewById(R.id.clubinfo_clubname_textview);
        clubText.setText(ClubNegotiations.buildClubLabel(realm, club, true));
        ImageView relationshipImage = (ImageView) clubLayout.findViewById(R.id.clubinfo_relationship_image);
        ClubNegotiations.showHandshakeIcon(getActivity(), club.getRelationship(), relationshipImage);

        ImageView infoImage = (ImageView) clubLayout.findViewById(R.id.clubinfo_info_image);
        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubInfoDialogFragment.show(club, getActivity().getFragmentManager());
            }
        });

        // The player's status at his new club.
        TextView squadStatuText = (TextView) rootView.findViewById(R.id.clubloan_squadstatus_textview);
        squadStatuText.setText(PlayerCalculations.getSquadRole(player, club).toLocalisedString(getActivity()));

        TextView dialogueText = (TextView) rootView.findViewById(R.id.clubloan_dialogue_text);
        // Phrase fills the {player_name} placeholder in the send_out_on_loan string and writes the
        // result into dialogueText.
        Phrase.from(getActivity(), R.string.send_out_on_loan)
                .put("player_name", player.getName())
                .into(dialogueText);

        Button makeOfferButton = (Button) rootView.findViewById(R.id.clubloan_makeoffer_button);
        makeOfferButton.setTypeface(MyApplication.Fonts.regularFont);
        makeOfferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All the changes below happen between realm.d() and realm.e(), and onOfferMade is
                // called only after realm.e().
                realm.d();

                // Update the transfer history for both clubs.
                ClubTransfer transferRecord = realm.a(ClubTransfer.class);
                transferRecord.setPlayerName(player.getName());
                transferRecord.setYear(season.getStartYear());
                // The loan has no fee; no value is what the history lists show as a loan.
                transferRecord.setValue(SentinelValues.NO_VALUE);
                transferRecord.setClub(player.getClub());
                transferRecord.setOtherClub(club);
                club.getTransferHistory().a(transferRecord);
                player.getClub().getTransferHistory().a(transferRecord);

                // Remove list entries for the player.
                ArrayList<TransferOffer> entries = new ArrayList<>();
                entries.addAll(player.getOffers());
                // The loop runs over a copy taken before any deletion, so deleting entries does
                // not change what it iterates. Offers whose value is UNKNOWN_VALUE are kept, and
                // all others are deleted.
                for (TransferOffer entry : entries) {
                    if (entry.getValue() != SentinelValues.UNKNOWN_VALUE) {
                        entry.deleteFromRealm();
                    }
                }

                // The parent club must be set before setClub, because it reads the current club.
                // In the other order, both fields would name the new club.
                player.setParentClub(player.getClub());
                player.setClub(club);
                player.setTransferListed(false);
                player.setTransferListRequested(false);
                player.setLoanListed(false);
                player.setLoanListRequested(false);
                player.setHasMovedThisYear(true);

                // Season statistics start again from zero at the new club.
                player.setGamesPlayed(0);
                player.setReserveGamesPlayed(0);
                player.setMinutesPlayed(0);
                player.setCleanSheets(0);
                player.setGoalsScored(0);
                player.setAssists(0);

                player.getClubsOfferedForTransfer().clear();
                player.getClubsOfferedForLoan().clear();

                // Build a new clubHistory record.
                ClubRecord newHistoryRecord = realm.a(ClubRecord.class);
                newHistoryRecord.setClub(club);
                newHistoryRecord.setRelationship(SentinelValues.NO_VALUE);
                newHistoryRecord.setReputation(season.getStartYear());
                newHistoryRecord.setClubName(club.getDivision());
                newHistoryRecord.setRank(0);
                player.getClubHistory().a(0, newHistoryRecord);

                club.changeRelationship(GameConstants.maxPlayerAge);

                player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, realm, season));
                player.setGameTimeHappiness(PlayerHappinessCalculator.calculateGameTimeHappiness(player));

                // The sum of current agent happiness and the reputation gap is passed to
                // clampToRange with bounds 1 and 100. For example, 95 plus a gap of 10 gives 105
                // as the input.
                player.setAgentHappiness(
                        AppUtils.clampToRange(
                                player.getAgentHappiness() + PlayerHappinessCalculator.calculateReputationGap(player, club),
                                1,
                                100));
                
                realm.e();
                // The listener must still be attached here, or this call throws a
                // NullPointerException.
                listener.onOfferMade();
            }
        });

        Button leaveButton = (Button) rootView.findViewById(R.id.clubloan_leave_button);
        leaveButton.setTypeface(MyApplication.Fonts.regularFont);
        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                aq<TransferOffer> offers = player.getOffers();

                // Clean up transfer offers from this club.
                ArrayList<TransferOffer> entries = new ArrayList<>();
                entries.addAll(offers);
                // Offers are matched to this club by name. The loop walks a copy, and each
                // deletion is wrapped in its own realm.d() and realm.e() pair.
                for (TransferOffer entry : entries) {
                    if (entry.getClub().getName().equals(club.getName())) {
                        realm.d();
                        entry.deleteFromRealm();
                        realm.e();
                    }
                }
                // This is called only after every matching offer has been deleted.
                listener.onLeave();
            }
        });

        Button postponeButton = (Button) rootView.findViewById(R.id.clubloan_postpone_button);
        postponeButton.setTypeface(MyApplication.Fonts.regularFont);
        postponeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Postponing leaves all stored data as it is.
                listener.onPostpone();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity does not implement ClubNegotiationListener, this cast throws
        // ClassCastException.
        listener = (ClubNegotiationFragment.ClubNegotiationListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // This closes the instance obtained in onCreate. The button handlers rely on it, so they
        // must not run after this point.
        realm.close();
        super.onDestroy();
    }
}
