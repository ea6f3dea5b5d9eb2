/*
 * Plays one game week from a generated English world and checks what the week changed in the
 * shared Realm: the agency's money, the clients' matches and happiness, the league, transfers,
 * injuries, training and scouting. Each test stores its setup first and then calls
 * Weeks.advanceFrom with the starting week, which returns the advance screen. The checks read the
 * same managed objects held in the fields, so they see what the week wrote. answerAll then steps
 * through the events the screen shows until the screen starts the next activity. Because the
 * starting week is passed in, each test picks which weekly rules run, such as a match week or the
 * week the transfer window closes or opens.
 */
package gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.agency.AgentFinance;
import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.NewWorld;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.InfoEvent;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.infoevents.InfoEventMainType;
import gamestate.infoevents.InfoEventType;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.PlayerHappinessCalculator;
import players.injuries.InjuryLocation;
import players.injuries.InjuryManager;
import players.injuries.InjuryType;
import players.squad.Position;
import players.squad.SquadStatus;

/**
 * One week of the game, played from the home screen's Continue.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceMonthActivityTest {

    /**
     * Managed objects found before each test, so checks made after the week read the stored
     * values.
     */
    private Realm realm;
    private GameState state;
    private Manager agent;

    @Before
    public void newWorld() {
        // Each test gets a new world, whose first GameState and Manager hold the week, the year
        // and the agency's money.
        NewWorld.generate(RuntimeEnvironment.getApplication(), Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        state = realm.where(GameState.class).findFirst();
        agent = realm.where(Manager.class).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void aWeekPaysTheAgencyPlaysTheClientsAndEndsWithContinue() {
        List<Player> clients = NewWorld.hire(realm, 4);
        // A scout is hired and sent to a region, as the scouting screen stores it.
        Candidate scout = realm.where(Candidate.class).findFirst();
        Course london = realm.where(Course.class).equalTo("Name", "London").findFirst();
        realm.beginTransaction();
        scout.setHired(true);
        london.setAssignedRep(scout);
        london.setKnowledge(scout.getAbility());
        realm.commitTransaction();
        // The money, the weekly balance and the clients' earnings are taken before the week, so
        // each check compares with the state just before it.
        int money = agent.getMoney();
        int weeklyBalance = AgentFinance.computeBalance(realm);
        int earnings = 0;
        for (Player client : clients) {
            // Only the clients' wage and sponsorship earnings are expected to add to career
            // earnings this week.
            earnings += client.getWagesEarnings() + client.getSponsorEarnings();
        }
        long careerEarnings = agent.getCareerEarnings();

        // Starting at week 5 plays week 6, during which the transfer window closes.
        AdvanceMonthActivity screen = Weeks.advanceFrom(5);

        assertEquals("Playing week 6…", ((TextView) screen.findViewById(R.id.advancemonth_info_title)).getText().toString());
        ListView log = screen.findViewById(R.id.advancemonth_info_listview);
        // The window's closing is the first line of the week's log.
        assertEquals("The transfer window is now closed", log.getAdapter().getItem(0));
        assertEquals(6, state.getWeek());
        assertEquals(2019, state.getStartYear());
        // Wages, the scout, his region and the HQ: the weekly balance the finances screen shows.
        assertEquals(money + weeklyBalance, agent.getMoney());
        assertEquals(careerEarnings + earnings, agent.getCareerEarnings());
        for (Player client : clients) {
            // Week 5 is a match week in every division: each client played or sat on the bench.
            assertEquals(1, client.getGamesPlayed() + client.getReserveGamesPlayed());
            // 3 * 52 - 1 is 155, the number of weeks hired each client is expected to show after
            // the week.
            assertEquals(3 * 52 - 1, client.getWeeksHired());
            // Happiness after the week must match what the calculator gives for the client's new
            // figures.
            assertEquals(PlayerHappinessCalculator.calculateGameTimeHappiness(client), client.getGameTimeHappiness());
            assertEquals(PlayerHappinessCalculator.calculateWageHappiness(client), client.getMoneyHappiness());
        }
        // The league table moves on.
        int points = 0;
        // Points are summed over the Premiership clubs so the total shows that points were
        // awarded, and each club's first league history entry is for 2019.
        for (Club club : realm.where(Club.class).equalTo("Division", "Premiership").findAll()) {
            points += club.getPoints();
            assertEquals(2019, club.getLeagueHistory().get(0).getYear());
        }
        assertTrue(points > 0);
        // The closing event is stored with the new week and the start year.
        InfoEvent closed = state.getEvents().where().equalTo("SubType", InfoEventType.TRANSFER_WINDOW_CLOSED.toString()).findFirst();
        assertEquals("The transfer window is now closed", closed.getText());
        assertEquals(6, closed.getGameweek());
        assertEquals(2019, closed.getYear());
        // Leaving the app and coming back does not play another week.
        Weeks.leaveAndReturn();
        assertEquals(6, state.getWeek());

        // After any events are answered, Continue leads to the home screen.
        screen.findViewById(R.id.advancemonth_continue_button).performClick();
        assertEquals(HomeScreenActivityFree.class.getName(), answerAll(screen).getComponent().getClassName());
    }

    /** Answers each event shown with its top button; returns the screen started at the end. */
    static Intent answerAll(AdvanceMonthActivity screen) {
        // Idles first, so the screen has shown its first event, or already started the next
        // activity, before the loop checks.
        Weeks.idle();
        Intent next;
        // Each pass answers the event fragment in the container with its top button and idles, and
        // the loop ends only once the screen has started another activity.
        while ((next = shadowOf(screen).getNextStartedActivity()) == null) {
            Fragment event = screen.getFragmentManager().findFragmentById(R.id.advancemonth_container);
            event.getView().findViewById(R.id.randomevent_topbutton_button).performClick();
            Weeks.idle();
        }
        return next;
    }

    @Test
    public void anOpenWindowCompletesAgreedMovesAndOffersRunOut() {
        List<Player> clients = NewWorld.hire(realm, 3);
        Player mover = clients.get(0);
        Player loanee = clients.get(1);
        Player wanted = clients.get(2);
        // The first clubs found in three divisions serve as the buyer, the loanee's parent club
        // and the club whose relationship is watched.
        Club buyer = realm.where(Club.class).equalTo("Division", "Championship").findFirst();
        Club parent = realm.where(Club.class).equalTo("Division", "League 1").findFirst();
        Club friend = realm.where(Club.class).equalTo("Division", "Bundesliga").findFirst();
        // The window is recorded as shut and the moves are stored before week 21 is played, the
        // week that opens it.
        realm.beginTransaction();
        // Last week's window was shut.
        state.setStarted(false);
        // Moves agreed in the negotiation screen wait for the window; one client is on loan.
        for (Player player : new Player[] {mover, loanee}) {
            // Both players get the same agreed move: wages of 4,321, a contract to 2022 and a
            // regular squad place.
            player.setClubJoining(buyer);
            player.setClubJoiningWages(4321);
            player.setClubJoiningLength(2022);
            player.setClubJoiningSquadStatus(SquadStatus.REGULAR.toString());
        }
        // Only the loanee has a parent club, and that holds his move back.
        loanee.setParentClub(parent);
        // The first offer has no weeks left but has retries, the second has weeks left but no
        // retries, and the third is a loan with two weeks left.
        TransferOffer lapsed = offer(wanted, 0, 3, false);
        TransferOffer noRetries = offer(wanted, 2, 0, false);
        TransferOffer loan = offer(wanted, 2, 0, true);
        // A relationship of 100 is worn down to 99 by the week.
        friend.setRelationship(100);
        realm.commitTransaction();

        Weeks.advanceFrom(20);

        InfoEvent open = state.getEvents().where().equalTo("SubType", InfoEventType.TRANSFER_WINDOW_OPEN.toString()).findFirst();
        assertEquals("The transfer window is now open", open.getText());
        assertEquals(buyer, mover.getClub());
        assertEquals(4321, mover.getWages());
        assertEquals(2022, mover.getClubContractLength());
        assertEquals(SquadStatus.REGULAR.toString(), mover.getSquadStatus());
        // The agreed move is used up, and the new club heads the player's club history.
        assertEquals(null, mover.getClubJoining());
        assertEquals(buyer, mover.getClubHistory().get(0).getClub());
        assertEquals(2019, mover.getClubHistory().get(0).getReputation());
        InfoEvent moved = state.getEvents().where().equalTo("SubType", InfoEventType.MOVED_CLUBS.toString()).findFirst();
        assertEquals(mover, moved.getPlayer());
        assertEquals(mover.getName() + " has joined " + buyer.getName(), moved.getText());
        // A player on loan waits for the end of the season.
        assertEquals(buyer, loanee.getClubJoining());
        // Offers out of time or out of retries lapse; a loan offer only loses a week.
        assertFalse(lapsed.isValid());
        assertFalse(noRetries.isValid());
        // The loan offer's two weeks drop to one.
        assertEquals(1, loan.getExpires());
        // Every fourth week a perfect relationship wears down by one.
        assertEquals(99, friend.getRelationship());
    }

    /**
     * The offer comes from the second Bundesliga club, not the first, which is the watched club in
     * the test above; its value is twice the player's wages.
     */
    private TransferOffer offer(Player player, int expires, int retries, boolean isLoan) {
        TransferOffer offer = realm.createObject(TransferOffer.class);
        offer.setClub(realm.where(Club.class).equalTo("Division", "Bundesliga").findAll().get(1));
        offer.setLoan(isLoan);
        offer.setValue(player.getWages() * 2);
        offer.setExpires(expires);
        offer.setRetries(retries);
        // Added to the player's offers, where the week's offer handling reads it.
        player.getOffers().add(offer);
        return offer;
    }

    @Test
    public void clientsHealImproveAndScoreAndScoutsFindPlayers() {
        // Forty clients, all but the first made 95-rated strikers below, so the week's matches are
        // expected to give some goals.
        List<Player> clients = NewWorld.hire(realm, 40);
        Player injured = clients.get(0);
        Player improving = clients.get(1);
        // A knee injury of length 1, which the week is expected to heal.
        InjuryManager.applyInjury(InjuryType.Knee, 1, InjuryLocation.Training, injured, realm);
        Candidate scout = realm.where(Candidate.class).findFirst();
        Course london = realm.where(Course.class).equalTo("Name", "London").findFirst();
        List<Player> unhired = new ArrayList<>(realm.where(Player.class).equalTo("Hired", false).findAll());
        realm.beginTransaction();
        // An ability change of 5 is expected to become one point of ability, from 50 to 51, and to
        // drop back to 0.
        improving.setAbilityChange(5);
        // Strikers good enough to play every week.
        for (Player client : clients.subList(1, clients.size())) {
            // The sublist starts at 1, so the injured client at index 0 keeps his own position and
            // ability.
            client.setPosition(Position.AT.toString());
            client.setAbility(95);
            client.setForm(95);
        }
        // Set after the loop, which had made it 95, so the gain is measured from 50.
        improving.setAbility(50);
        // A scout who knows London well, where every unsigned player lives.
        scout.setHired(true);
        london.setAssignedRep(scout);
        london.setKnowledge(100);
        // Every unhired player is moved to London and hidden, so the scout there has all of them
        // to discover.
        for (Player player : unhired) {
            player.setRegion(london);
            player.setRevealed(false);
        }
        realm.commitTransaction();

        Weeks.advanceFrom(5);

        assertFalse(injured.isInjured());
        assertNotNull(state.getEvents().where().equalTo("Text", injured.getName() + " is fully fit again").findFirst());
        assertEquals(51, improving.getAbility());
        assertEquals(0, improving.getAbilityChange(), 0);
        assertNotNull(state.getEvents().where().equalTo("Text", improving.getName() + " has improved").findFirst());
        int goals = 0;
        for (Player client : clients) {
            goals += client.getGoalsScored();
        }
        assertTrue(goals > 0);
        InfoEvent found = state.getEvents().where().equalTo("SubType", InfoEventType.DISCOVERED_PLAYERS.toString()).findFirst();
        assertEquals(InfoEventMainType.SCOUTING.toString(), found.getMainType());
        assertEquals(london, found.getRegion());
        // The event's text begins with the number of players marked New, the ones the scout found.
        int revealed = realm.where(Player.class).equalTo("New", true).findAll().size();
        assertTrue(found.getText(), found.getText().startsWith(revealed + " player"));
    }
}
