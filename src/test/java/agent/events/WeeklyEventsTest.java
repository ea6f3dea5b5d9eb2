/*
 * Runs one generated week and checks which events it raises. Five hired clients are each given one
 * condition: open requests, long unhappiness at the free-agent club, or a debt concern with one
 * week left. An agency loss comes from negative money and a scout on high wages. After
 * Weeks.advanceFrom(5), each expected EventChoice is found by type and player id and checked for
 * its club, text and happiness modifier. The unhappiness and debt counters are also checked, and
 * the open requests are still set afterwards.
 */
package agent.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.locale.Nation;
import clubs.ClubNegotiations;
import com.sellatec.NewWorld;
import game.model.Candidate;
import game.model.Club;
import game.model.EventChoice;
import game.model.Manager;
import game.model.Player;
import gamestate.Weeks;
import io.realm.Realm;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.squad.SquadStatus;

/**
 * The events that a week raises for the clients, waiting for the agent's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyEventsTest {

    /**
     * Assigned inside the test and closed after it.
     */
    private Realm realm;

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void aWeekRaisesTheRequestsOfClientsTheUnhappyAndThoseTiredOfDebt() {
        NewWorld.generate(RuntimeEnvironment.getApplication(), Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        List<Player> clients = NewWorld.hire(realm, 5);
        Player renewal = clients.get(0);
        Player transfer = clients.get(1);
        Player loan = clients.get(2);
        Player unhappy = clients.get(3);
        Player indebted = clients.get(4);
        Club realClub = transfer.getClub();
        realm.beginTransaction();
        // The requests as the player screens store them.
        renewal.setRenewRequested(true);
        transfer.setTransferListRequested(true);
        loan.setLoanListRequested(true);
        // Unhappy for twelve weeks, and still: no club, no games, no goodwill.
        unhappy.setClub(realm.where(Club.class).equalTo("Name", "Free Agent").findFirst());
        unhappy.setSquadStatus(SquadStatus.STAR_PLAYER.toString());
        unhappy.setAgentHappiness(1);
        unhappy.setWeeksUnhappy(12);
        // The agency is in debt, its scout costs more than it earns, and a client's patience ends.
        realm.where(Manager.class).findFirst().setMoney(-50000);
        Candidate scout = realm.where(Candidate.class).findFirst();
        scout.setHired(true);
        scout.setWages(1000000);
        // One week left, so this week runs the concern out.
        indebted.setDebtConcernWeeks(1);
        realm.commitTransaction();

        Weeks.advanceFrom(5);

        EventChoice renew = eventOf(renewal, "RENEWAL_REQUEST");
        // A renewal names the effective club from ClubNegotiations, which need not be the stored
        // club.
        assertEquals(ClubNegotiations.getEffectiveClub(renewal), renew.getClub());
        assertFalse(renew.getText().isEmpty());
        EventChoice listing = eventOf(transfer, "TRANSFER_REQUEST");
        assertEquals(realClub, listing.getClub());
        // The modifier lies in 1..90.
        assertTrue(listing.getHappinessModifier() > 0 && listing.getHappinessModifier() <= 90);
        EventChoice loanListing = eventOf(loan, "LOAN_REQUEST");
        assertEquals(loan.getClub(), loanListing.getClub());
        // The week adds one to the count, 12 + 1 = 13, and raises the leaving event.
        assertEquals(13, unhappy.getWeeksUnhappy());
        assertEquals("PLAYER_LEAVES", eventOf(unhappy, "PLAYER_LEAVES").getType());
        // The counter reaches 0, and the firing event is raised in the same week.
        assertEquals(0, indebted.getDebtConcernWeeks());
        assertEquals("FIRED_DEBT_CONCERN", eventOf(indebted, "FIRED_DEBT_CONCERN").getType());
        // The requests stay open until answered.
        assertTrue(renewal.isRenewRequested());
        assertTrue(transfer.isTransferListRequested());
    }

    /**
     * The lookup uses type and player id, so each client's event is told apart from the others.
     */
    private EventChoice eventOf(Player player, String type) {
        return realm.where(EventChoice.class).equalTo("Type", type).equalTo("Player.id", player.getId()).findFirst();
    }
}
