/*
 * Checks what PlayerEventHandler raises for a client and what resolveEvent then does to the
 * client, his club and the agent. The helpers build one game state, a few clubs and hired clients
 * in the shared realm. Each test creates an event through a handler and finds the waiting
 * EventChoice by its type and its player's id. It then resolves that event with a yes or no answer
 * and reads the changed fields back. The realm is closed after every test.
 */
package agent.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import game.model.Club;
import game.model.EventChoice;
import game.model.InfoEvent;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.PlayerCalculations;
import players.squad.SquadStatus;

/**
 * Events raised for a client and what answering them does to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEventHandlerTest {

    /**
     * The handler and the resolveEvent calls both take this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    /**
     * Week 2 and start year 2020 are the values the TRANSFER_LISTED info event is later expected
     * to carry as its gameweek and year, while the current year is 2019.
     */
    private GameState game(int money) {
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setWeek(2);
        state.setStartYear(2020);
        state.setYear(2019);
        state.setPeriod(1);
        state.setTeamId(46);
        state.setLeagueId(52);
        state.setCountryCode("ENG");
        realm.a(Manager.class).setMoney(money);
        realm.e();
        return state;
    }

    /**
     * Every club starts on relationship 50, so each expected relationship below is 50 plus or
     * minus what the answer is worth.
     */
    private Club club(String name) {
        realm.d();
        Club club = realm.a(Club.class);
        club.setName(name);
        club.setReputation(60);
        club.setRelationship(50);
        club.setDivision("Championship");
        realm.e();
        return club;
    }

    /**
     * Every client starts with an open transfer-list request, form 40 and a contract running to
     * 2021, so the same helper serves the transfer tests and the debt test.
     */
    private Player client(String id, Club club, SquadStatus status) {
        realm.d();
        Player player = realm.a(Player.class);
        player.setId(id);
        player.setName("Client " + id);
        player.setHired(true);
        player.setClub(club);
        player.setWages(2000);
        player.setForm(40);
        player.setSquadStatus(status.toString());
        player.setClubContractLength(2021);
        player.setTransferListRequested(true);
        realm.e();
        return player;
    }

    /**
     * The lookup uses the event's Type and its player's id, so a test answers exactly the event it
     * raised even when several are waiting.
     */
    private EventChoice eventOf(Player player, String type) {
        return realm.b(EventChoice.class).a("Type", type).a("Player.id", player.getId()).c();
    }

    @Test
    public void aTransferRequestIsGrantedForASubstituteAndRefusedForAStar() {
        GameState state = game(10000);
        Club bench = club("Bench Town");
        Club stars = club("Star City");
        Player substitute = client("sub", bench, SquadStatus.SUBSTITUTE);
        Player star = client("star", stars, SquadStatus.STAR_PLAYER);
        PlayerEventHandler handler = new PlayerEventHandler(realm, context);

        // Both requests are raised before either is answered, so each answer has to find its own
        // event among two of the same type.
        handler.createTransferRequest(substitute, state);
        handler.createTransferRequest(star, state);
        PlayerEventHandler.resolveEvent(realm, eventOf(substitute, "TRANSFER_REQUEST"), true, context);
        PlayerEventHandler.resolveEvent(realm, eventOf(star, "TRANSFER_REQUEST"), true, context);

        // A substitute out of form scores under 60, so his club lists him and is pleased.
        assertTrue(substitute.isTransferListed());
        assertFalse(substitute.isTransferListRequested());
        // The bench club pleased: 50 + 5 = 55.
        assertEquals(55, bench.getRelationship());
        // Granting the request also adds an info event to the game state's event list, stamped
        // with the week and year.
        InfoEvent listed = state.getEvents().c().a("SubType", "TRANSFER_LISTED").c();
        assertEquals(substitute.getId(), listed.getPlayer().getId());
        assertEquals(2, listed.getGameweek());
        assertEquals(2020, listed.getYear());
        // A star is never let go, and asking costs relationship.
        assertFalse(star.isTransferListed());
        // The star's club: 50 - 10 = 40.
        assertEquals(40, stars.getRelationship());
    }

    @Test
    public void aClientInDebtCountsDownAndFiresTheAgentWhenTheConcernIsOver() {
        game(-5000);
        Club club = club("Debtors");
        Player client = client("c1", club, SquadStatus.REGULAR);
        Player calm = client("c2", club, SquadStatus.REGULAR);
        realm.d();
        // One week left on the concern, so a single update runs it out.
        client.setDebtConcernWeeks(1);
        realm.e();

        // The agent is in the red with no income, so the running concern counts down to its end.
        assertFalse(PlayerCalculations.updateDebtConcern(client, realm.b(Manager.class).c(), realm));
        assertTrue(PlayerCalculations.isDebtConcernOver(client));
        new PlayerEventHandler(realm, context).createFiredDebtConcern(client);
        PlayerEventHandler.resolveEvent(realm, eventOf(client, "FIRED_DEBT_CONCERN"), true, context);

        // Firing removes the client's Player object from the realm, and the resolved event goes
        // with it.
        assertNull(realm.b(Player.class).a("id", "c1").c());
        assertEquals(0, realm.b(EventChoice.class).b().size());

        // Once the agent is out of debt, no concern runs and none is over.
        realm.d();
        realm.b(Manager.class).c().setMoney(100);
        // Three weeks still remain, but with positive money the update neither ends the concern
        // nor reports it as over.
        calm.setDebtConcernWeeks(3);
        realm.e();
        assertFalse(PlayerCalculations.updateDebtConcern(calm, realm.b(Manager.class).c(), realm));
        assertFalse(PlayerCalculations.isDebtConcernOver(calm));
    }

    @Test
    public void snubbingARumouredClubDropsItsOffersAndFavoursTheCurrentClub() {
        game(10000);
        Club current = club("Home");
        Club suitor = club("Suitor");
        Club other = club("Other");
        Player client = client("c1", current, SquadStatus.REGULAR);
        realm.d();
        // Two offers of 5000 each, one from the rumoured club and one from another club, so the
        // test can see that only the rumoured club's offer is dropped.
        for (Club bidder : new Club[] {suitor, other}) {
            TransferOffer offer = realm.a(TransferOffer.class);
            offer.setClub(bidder);
            offer.setValue(5000);
            client.getOffers().a(offer);
        }
        realm.e();

        new PlayerEventHandler(realm, context).createTransferRumour(client, suitor);
        // Answering false snubs the rumoured club.
        PlayerEventHandler.resolveEvent(realm, eventOf(client, "TRANSFER_RUMOUR"), false, context);

        // Only the suitor's offer is removed, and the other club's offer is left as it was.
        assertEquals(1, client.getOffers().size());
        assertEquals("Other", client.getOffers().b(0).getClub().getName());
        // Suitor 50 - 20 = 30, and the current club 50 + 15 = 65.
        assertEquals(30, suitor.getRelationship());
        assertEquals(65, current.getRelationship());
    }
}
