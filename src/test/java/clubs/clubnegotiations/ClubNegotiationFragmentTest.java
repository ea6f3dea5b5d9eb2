/*
 * Drives the negotiation screen with fixed club terms so that each outcome can be worked out by
 * hand. Setup picks the first club that is neither the free-agent club nor the player's own, and
 * makes the player a 25-year-old of ability 60 against a club reputation of 60. openOffer records
 * an offer with wage 1000, fee 400, a threshold of 12% and a retry count, then opens the player
 * screen and taps that offer. ask fills in the status, wage, fee and length pickers and presses
 * make offer. Tests then read the retries, the dialogue, the player's joining fields or contract,
 * and the agent's money.
 */
package clubs.clubnegotiations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import clubs.ClubNegotiations;
import com.footballagentfree.R;
import game.model.Club;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.ClientScreens;
import players.PlayerActivity;
import players.squad.SentinelValues;
import players.squad.SquadStatus;

/**
 * A club's answer, on the player screen, to the terms the agent asks for one of its offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubNegotiationFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private Player player;
    private Club club;
    private TransferOffer offer;
    private PlayerActivity activity;
    private ClubNegotiationFragment screen;

    @Before
    public void newGameWithAClientAndAnOffer() {
        realm = ClientScreens.worldWithClients(1);
        player = realm.where(Player.class).equalTo("Hired", true).findFirst();
        for (Club candidate : realm.where(Club.class).findAll()) {
            // The loop keeps the first club that passes both checks. If none does, club stays null
            // and setup fails at setReputation.
            if (!candidate.isFreeAgent() && candidate != player.getClub()) {
                club = candidate;
                break;
            }
        }
        realm.beginTransaction();
        // Ability 60 at a club of reputation 60 is a regular there.
        player.setAge(25);
        player.setAbility(60);
        club.setReputation(60);
        club.setRelationship(50);
        realm.commitTransaction();
    }

    @After
    public void close() {
        realm.close();
    }

    private void tapOffer(Club from) {
        screen = (ClubNegotiationFragment) ClientScreens.tapOffer(activity, from);
    }

    /**
     * The offer and its terms are committed before the activity opens, so the screen reads these
     * values when the offer is tapped.
     */
    private void openOffer(int value, int retries) {
        offer = ClientScreens.offer(realm, player, club, false, value);
        realm.beginTransaction();
        offer.setRetries(retries);
        offer.setInitialWage(1000);
        offer.setInitialFee(400);
        // The 12% threshold caps the raise the club accepts: two 5% steps (10%) pass, three (15%)
        // fail.
        offer.setThresholdPercentage(12);
        realm.commitTransaction();

        activity = ClientScreens.openPlayer(player);
        tapOffer(club);
    }

    /**
     * Asks for a squad status, a number of 5% steps above the club's wage and fee, and a contract
     * ending three seasons on.
     */
    private void ask(SquadStatus status, int wageSteps, int feeSteps) {
        Spinner statuses = screen.getView().findViewById(R.id.clubnegotiations_squadstatus_spinner);
        // The index is taken from the adapter's own status list, so it matches the order in which
        // the spinner shows the statuses.
        statuses.setSelection(((SquadStatusAdapter) statuses.getAdapter()).getStatuses().indexOf(status));
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_wages_picker)).setValue(wageSteps);
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_yourfee_picker)).setValue(feeSteps);
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_expires_picker)).setValue(2);
        screen.getView().findViewById(R.id.clubnegotiations_makeoffer_button).performClick();
        // The looper is idled so that the click's effects are applied before the assertions read
        // the model.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialogue() {
        return ((TextView) screen.getView().findViewById(R.id.clubnegotiation_dialogue_textview)).getText().toString();
    }

    @Test
    public void refusalsCostRetriesUntilTheClubStopsTalking() {
        // The offer starts with two retries. Each refusal is expected to use one, and at zero the
        // club ends the talks.
        openOffer(5000, 2);

        ask(SquadStatus.STAR_PLAYER, 0, 0);
        // Asking for Star Player where the club sees a Regular is refused with the club's view,
        // and it costs one retry.
        assertEquals("We see " + player.getName() + " as a Regular here.", dialogue());
        assertEquals(1, offer.getRetries());

        // 15% more wages is beyond the club's 12%.
        ask(SquadStatus.REGULAR, 3, 0);
        assertEquals(0, offer.getRetries());
        assertEquals("We are done talking. Come back another time.", dialogue());
        assertFalse(screen.getView().findViewById(R.id.clubnegotiations_makeoffer_button).isEnabled());
        // No terms were agreed, so no joining club is recorded.
        assertNull(player.getClubJoining());
    }

    @Test
    public void anAgreedTransferWaitsForTheMoveAndPaysTheAgentsFee() {
        openOffer(5000, 2);
        // The start year is read from the generated state so that the expected contract end is
        // startYear + 3.
        int startYear = realm.where(GameState.class).findFirst().getStartYear();

        // Two steps each on wage and fee give 1000 × 1.10 = 1100 wages and 400 × 1.10 = 440 fee.
        ask(SquadStatus.REGULAR, 2, 2);

        assertEquals(club, player.getClubJoining());
        assertEquals(1100, player.getClubJoiningWages());
        assertEquals(startYear + 3, player.getClubJoiningLength());
        // The joining value is the offer's 5000, unaffected by the wage and fee steps.
        assertEquals(5000, player.getClubJoiningValue());
        assertEquals(SquadStatus.REGULAR.toString(), player.getClubJoiningSquadStatus());
        assertTrue(player.getOffers().isEmpty());
        Manager agent = realm.where(Manager.class).findFirst();
        // The agent's money rises by the 440 fee, from 10000 to 10440, and the same 440 is counted
        // as transfer fee earnings.
        assertEquals(10440, agent.getMoney());
        assertEquals(440, agent.getTransferFeeEarnings());
        // The agreement raises the club's relationship by 5 from the 50 set in setup.
        assertEquals(55, club.getRelationship());
    }

    @Test
    public void anAgreedRenewalChangesTheContractAtOnce() {
        int startYear = realm.where(GameState.class).findFirst().getStartYear();
        // A renewal is an offer from the player's own club, so club is switched before openOffer
        // uses it.
        club = player.getClub();
        realm.beginTransaction();
        club.setReputation(60);
        player.setWages(800);
        // A contract ending in the start year puts the player in his last season.
        player.setClubContractLength(startYear);
        realm.commitTransaction();
        // The unknown-value sentinel makes this offer a renewal rather than a transfer.
        openOffer(SentinelValues.UNKNOWN_VALUE, 2);

        // With no steps, the wage becomes the club's 1000 in place of the 800, and the fee is the
        // plain 400.
        ask(SquadStatus.REGULAR, 0, 0);

        assertNull(player.getClubJoining());
        assertEquals(1000, player.getWages());
        assertEquals(startYear + 3, player.getClubContractLength());
        assertEquals(SquadStatus.REGULAR.toString(), player.getSquadStatus());
        assertTrue(player.getOffers().isEmpty());
        // The expected 10400 is the starting 10000 plus the 400 fee.
        assertEquals(10400, realm.where(Manager.class).findFirst().getMoney());
    }

    @Test
    public void postponeKeepsTheOfferAndLeaveDropsTheClubsOffers() {
        // A renewal offer from the player's own club, as the weekly update makes it.
        ClubNegotiations.submitTransferOffer(realm, player, realm.where(GameState.class).findFirst(), context);
        // The transfer offer is added after the renewal, giving two offers from two clubs, and
        // openOffer taps the transfer offer.
        openOffer(5000, 2);

        screen.getView().findViewById(R.id.clubnegotiations_postpone_button).performClick();
        ClientScreens.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playercontent_pager).getVisibility());
        assertEquals(2, player.getOffers().size());

        // Postpone closed the screen, so the offer is tapped again to reach the leave button.
        tapOffer(club);
        screen.getView().findViewById(R.id.clubnegotiations_leave_button).performClick();
        ClientScreens.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playercontent_pager).getVisibility());
        assertEquals(1, player.getOffers().size());
        assertEquals(player.getClub(), player.getOffers().get(0).getClub());
        ListView offers = activity.findViewById(R.id.playerstatus_interestedclubs_listview);
        // The remaining renewal shows the renew string where a transfer offer would show its
        // value.
        assertEquals(context.getString(R.string.renew), ClientScreens.text(
                offers.getAdapter().getView(0, null, offers), R.id.transferoffer_value_text));
    }
}
