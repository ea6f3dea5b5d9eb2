package clubs.clubnegotiations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import app.agency.CreateAgentTask;
import app.locale.Nation;
import clubs.ClubCreationTask;
import com.footballagentfree.R;
import game.model.Club;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.CreateGameStateTask;
import gamestate.GameState;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.PlayerActivity;
import players.PlayerCreationTask;
import players.squad.SentinelValues;
import players.squad.SquadStatus;
import scouting.regions.RegionCreationTask;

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
    private ClubNegotiationFragment screen;

    @Before
    public void newGameWithAClientAndAnOffer() {
        new RegionCreationTask(Nation.ENGLAND, new ArrayList<>()).execute();
        new ClubCreationTask(context, Nation.ENGLAND, new ArrayList<>()).execute();
        new CreateGameStateTask(46, 52, Nation.ENGLAND).execute();
        new PlayerCreationTask(context, Nation.ENGLAND.getNumToGen(), 2017, true).execute();
        new CreateAgentTask("Agent", 10000).execute();

        realm = Realm.getDefaultInstance();
        for (Player candidate : realm.where(Player.class).findAll()) {
            if (!candidate.isFreeAgent()) {
                player = candidate;
                break;
            }
        }
        for (Club candidate : realm.where(Club.class).findAll()) {
            if (!candidate.isFreeAgent() && candidate != player.getClub()) {
                club = candidate;
                break;
            }
        }
        realm.beginTransaction();
        player.setHired(true);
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

    private void openOffer(int value, int retries) {
        realm.beginTransaction();
        offer = realm.createObject(TransferOffer.class);
        offer.setId(UUID.randomUUID().toString());
        offer.setClub(club);
        offer.setValue(value);
        offer.setExpires(2);
        offer.setRetries(retries);
        offer.setInitialWage(1000);
        offer.setInitialFee(400);
        offer.setThresholdPercentage(12);
        player.getOffers().add(offer);
        realm.commitTransaction();

        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                PlayerActivity.createIntent(context, player)).setup().get();
        // What a tap on the offer in the player's offer list does.
        activity.showMessageWithTitle(player.getId(), club.getName());
        shadowOf(Looper.getMainLooper()).idle();
        screen = (ClubNegotiationFragment) activity.getFragmentManager().findFragmentByTag("Club_Negs");
    }

    /**
     * Asks for a squad status, a number of 5% steps above the club's wage and fee, and a contract
     * ending three seasons on.
     */
    private void ask(SquadStatus status, int wageSteps, int feeSteps) {
        Spinner statuses = screen.getView().findViewById(R.id.clubnegotiations_squadstatus_spinner);
        statuses.setSelection(((SquadStatusAdapter) statuses.getAdapter()).getStatuses().indexOf(status));
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_wages_picker)).setValue(wageSteps);
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_yourfee_picker)).setValue(feeSteps);
        ((NumberPicker) screen.getView().findViewById(R.id.clubnegotiation_expires_picker)).setValue(2);
        screen.getView().findViewById(R.id.clubnegotiations_makeoffer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String dialogue() {
        return ((TextView) screen.getView().findViewById(R.id.clubnegotiation_dialogue_textview)).getText().toString();
    }

    @Test
    public void refusalsCostRetriesUntilTheClubStopsTalking() {
        openOffer(5000, 2);

        ask(SquadStatus.STAR_PLAYER, 0, 0);
        assertEquals("We see " + player.getName() + " as a Regular here.", dialogue());
        assertEquals(1, offer.getRetries());

        // 15% more wages is beyond the club's 12%.
        ask(SquadStatus.REGULAR, 3, 0);
        assertEquals(0, offer.getRetries());
        assertEquals("We are done talking. Come back another time.", dialogue());
        assertFalse(screen.getView().findViewById(R.id.clubnegotiations_makeoffer_button).isEnabled());
        assertNull(player.getClubJoining());
    }

    @Test
    public void anAgreedTransferWaitsForTheMoveAndPaysTheAgentsFee() {
        openOffer(5000, 2);
        int startYear = realm.where(GameState.class).findFirst().getStartYear();

        ask(SquadStatus.REGULAR, 2, 2);

        assertEquals(club, player.getClubJoining());
        assertEquals(1100, player.getClubJoiningWages());
        assertEquals(startYear + 3, player.getClubJoiningLength());
        assertEquals(5000, player.getClubJoiningValue());
        assertEquals(SquadStatus.REGULAR.toString(), player.getClubJoiningSquadStatus());
        assertTrue(player.getOffers().isEmpty());
        Manager agent = realm.where(Manager.class).findFirst();
        assertEquals(10440, agent.getMoney());
        assertEquals(440, agent.getTransferFeeEarnings());
        assertEquals(55, club.getRelationship());
    }

    @Test
    public void anAgreedRenewalChangesTheContractAtOnce() {
        int startYear = realm.where(GameState.class).findFirst().getStartYear();
        club = player.getClub();
        realm.beginTransaction();
        club.setReputation(60);
        player.setWages(800);
        player.setClubContractLength(startYear);
        realm.commitTransaction();
        openOffer(SentinelValues.UNKNOWN_VALUE, 2);

        ask(SquadStatus.REGULAR, 0, 0);

        assertNull(player.getClubJoining());
        assertEquals(1000, player.getWages());
        assertEquals(startYear + 3, player.getClubContractLength());
        assertEquals(SquadStatus.REGULAR.toString(), player.getSquadStatus());
        assertTrue(player.getOffers().isEmpty());
        assertEquals(10400, realm.where(Manager.class).findFirst().getMoney());
    }
}
