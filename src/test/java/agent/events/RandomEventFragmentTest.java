/*
 * Plays a generated English world through the week screen and answers the events it leaves, one
 * fragment at a time, by clicking the event's buttons. Before each test a new world is generated
 * and a handler is bound to the default realm. Each test then sets flags on hired clients or
 * raises events directly, and calls playWeek, which advances from week 5 and presses Continue. The
 * helpers shown, next and answer read and click the fragment in advancemonth_container and check
 * the money, happiness, relationship and request flags. Once no event is left, the screen starts
 * HomeScreenActivityFree.
 */
package agent.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.locale.Nation;
import clubs.ClubNegotiations;
import com.footballagentfree.R;
import com.sellatec.NewWorld;
import game.model.Club;
import game.model.EventChoice;
import game.model.Manager;
import game.model.Player;
import game.model.Sponsorship;
import game.model.TransferOffer;
import gamestate.AdvanceMonthActivity;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import gamestate.Weeks;
import io.realm.Realm;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.squad.SentinelValues;
import players.squad.SquadStatus;
import utilities.AppUtils;

/**
 * The events a week leaves, answered one at a time after the week's Continue.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomEventFragmentTest {

    private Realm realm;
    private Manager agent;
    private PlayerEventHandler handler;
    /**
     * Set by playWeek, so playWeek must run before shown, next, answer or text are used.
     */
    private AdvanceMonthActivity screen;

    @Before
    public void newWorld() {
        NewWorld.generate(RuntimeEnvironment.getApplication(), Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        agent = realm.where(Manager.class).findFirst();
        handler = new PlayerEventHandler(realm, RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void eachEventIsShownWithItsPlayerAndClubUntilNoneIsLeft() {
        List<Player> clients = NewWorld.hire(realm, 2);
        Player listed = clients.get(0);
        Player renewing = clients.get(1);
        realm.beginTransaction();
        listed.setSquadStatus(SquadStatus.SUBSTITUTE.toString());
        listed.setForm(40);
        listed.setClubContractLength(2021);
        // Relationship 95, so an agreed request is clamped at 100 while a refusal gives 85.
        listed.getClub().setRelationship(95);
        listed.setTransferListRequested(true);
        renewing.setRenewRequested(true);
        realm.commitTransaction();
        playWeek();

        // Events the week raised at random for these clients may come first and are cleared with
        // their top button.
        EventChoice request = next("TRANSFER_REQUEST");
        assertEquals(request.getText(), text(R.id.randomevent_desc_text));
        assertEquals(listed.getName(), text(R.id.playerinfo_name_textview));
        assertTrue(text(R.id.clubinfo_clubname_textview).startsWith(listed.getClub().getName()));
        assertTrue(text(R.id.randomevent_topbutton_button).startsWith("OK"));
        // Read before answering, because the expected value depends on the stored success roll:
        // with 95, agreed gives min(100, 100) = 100 and refused gives 85.
        int relationship = listed.getClub().getRelationship();
        boolean agreed = request.isSuccess();
        answer(true);
        assertEquals(agreed, listed.isTransferListed());
        assertEquals(AppUtils.clampPercent(relationship + (agreed ? 5 : -10)), listed.getClub().getRelationship());
        assertFalse(listed.isTransferListRequested());

        EventChoice renewal = next("RENEWAL_REQUEST");
        assertEquals(renewing.getName(), text(R.id.playerinfo_name_textview));
        // Read before answering, because the renewal is checked against the club the negotiation
        // counts as the player's.
        Club club = ClubNegotiations.getEffectiveClub(renewing);
        boolean renewed = renewal.isSuccess();
        answer(true);
        assertFalse(renewing.isRenewRequested());
        TransferOffer offer = renewing.getOffers().where().equalTo("Club.Name", club.getName()).findFirst();
        // A granted renewal shows up as an offer from that club carrying UNKNOWN_VALUE, and a
        // refusal leaves no such offer.
        assertEquals(renewed, offer != null && offer.getValue() == SentinelValues.UNKNOWN_VALUE);

        // Everything still waiting is accepted until shown() reports none, at which point the home
        // screen has been started and every EventChoice is gone.
        while (shown() != null) {
            answer(true);
        }
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreenActivityFree.class.getName(), home.getComponent().getClassName());
        assertEquals(0, realm.where(EventChoice.class).findAll().size());
    }

    @Test
    public void goingToThePressAfterARefusalCostsTheClubAndRollsAgain() {
        Player star = NewWorld.hire(realm, 1).get(0);
        Club club = star.getClub();
        realm.beginTransaction();
        // A star is never let go.
        star.setSquadStatus(SquadStatus.STAR_PLAYER.toString());
        star.setTransferListRequested(true);
        club.setRelationship(60);
        realm.commitTransaction();
        playWeek();

        next("TRANSFER_REQUEST");
        // The bottom button is only visible when the event offers a second choice.
        View pressButton = screen.getFragmentManager().findFragmentById(R.id.advancemonth_container).getView()
                .findViewById(R.id.randomevent_bottombutton_button);
        assertEquals(View.VISIBLE, pressButton.getVisibility());
        answer(false);
        // The refusal costs 10 and going to the press costs another 20: 60 - 10 - 20 = 30.
        assertEquals(60 - 10 - 20, club.getRelationship());
        // The request stays open, because the press event that follows decides it.
        assertTrue(star.isTransferListRequested());

        EventChoice press = next("GO_TO_PRESS_TRANSFER");
        // The press event carries its own success roll, read before answering.
        boolean listed = press.isSuccess();
        answer(true);
        assertEquals(listed, star.isTransferListed());
        assertFalse(star.isTransferListRequested());
    }

    @Test
    public void requestsBlackmailAndSponsorsCostOrPayTheAgent() {
        List<Player> clients = NewWorld.hire(realm, 3);
        realm.beginTransaction();
        for (Player client : clients) {
            // Each client gets a sponsor worth 700 running to 2021, so that SPONSOR_REQUEST can be
            // raised for any of them.
            client.setSponsor(realm.createObject(Sponsorship.class));
            client.setSponsorValue(700);
            client.setSponsorExpires(2021);
        }
        realm.commitTransaction();
        // The week's random events, raised until each kind is waiting twice.
        GameState state = realm.where(GameState.class).findFirst();
        // The three clients take turns; the assertion stops the loop with a failure after 200
        // tries instead of letting it spin.
        for (int i = 0; !(count("PLAYER_REQUEST") >= 2 && count("PLAYER_BLACKMAIL") >= 2 && count("SPONSOR_REQUEST") >= 2); i++) {
            assertTrue(i < 200);
            handler.maybeCreateEvent(clients.get(i % 3), state);
        }
        playWeek();

        // The first of each kind is accepted, the others are turned down.
        Map<String, Boolean> seen = new HashMap<>();
        EventChoice event;
        while ((event = shown()) != null) {
            String type = event.getType();
            // put returns null only the first time a type is seen, so only the first event of each
            // type is accepted.
            boolean top = seen.put(type, true) == null;
            Player player = event.getPlayer();
            Club club = event.getClub();
            // Money, happiness, relationship and cost are all read before the click, because the
            // answer changes them.
            int money = agent.getMoney();
            int happiness = player.getAgentHappiness();
            int relationship = club == null ? 0 : club.getRelationship();
            int cost = event.getCost();
            answer(top);
            switch (type) {
                case "PLAYER_REQUEST":
                    assertEquals(top ? money - cost : money, agent.getMoney());
                    // Accepting pays the cost and adds 10 happiness, and refusing takes 10,
                    // clamped to 1..100: happiness 95 accepted gives 100.
                    assertEquals(AppUtils.clampToRange(happiness + (top ? 10 : -10), 1, 100), player.getAgentHappiness());
                    break;
                case "PLAYER_BLACKMAIL":
                    assertEquals(top ? money - cost : money, agent.getMoney());
                    // Paying keeps happiness unchanged, and refusing costs 20: happiness 15
                    // refused gives max(1, -5) = 1.
                    assertEquals(top ? happiness : AppUtils.clampToRange(happiness - 20, 1, 100), player.getAgentHappiness());
                    break;
                case "SPONSOR_REQUEST":
                    // The sponsor's cost is the 700 set above; accepting earns it and costs the
                    // club 20 relationship, and refusing gives the club 10.
                    assertEquals(700, cost);
                    assertEquals(top ? money + cost : money, agent.getMoney());
                    assertEquals(AppUtils.clampPercent(relationship + (top ? -20 : 10)), club.getRelationship());
                    break;
                default:
                    break;
            }
        }
        assertTrue(seen.keySet().containsAll(List.of("PLAYER_REQUEST", "PLAYER_BLACKMAIL", "SPONSOR_REQUEST")));
        assertEquals(HomeScreenActivityFree.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRumouredClubCanBeFavouredAndLeavingClientsAreGone() {
        List<Player> clients = NewWorld.hire(realm, 3);
        Player wanted = clients.get(0);
        Player leaving = clients.get(1);
        Player fired = clients.get(2);
        // The suitor is taken from the Bundesliga.
        Club suitor = realm.where(Club.class).equalTo("Division", "Bundesliga").findFirst();
        Club current = wanted.getClub();
        handler.createTransferRumour(wanted, suitor);
        handler.createPlayerLeaves(leaving);
        handler.createFiredDebtConcern(fired);
        playWeek();

        next("TRANSFER_RUMOUR");
        int suitorRelationship = suitor.getRelationship();
        int currentRelationship = current.getRelationship();
        answer(true);
        // Favouring the rumour: suitor +15 and the current club -20, both clamped to 0..100.
        assertEquals(AppUtils.clampPercent(suitorRelationship + 15), suitor.getRelationship());
        assertEquals(AppUtils.clampPercent(currentRelationship - 20), current.getRelationship());

        next("PLAYER_LEAVES");
        answer(true);
        // isValid turns false once the object has been deleted from the realm.
        assertFalse(leaving.isValid());
        next("FIRED_DEBT_CONCERN");
        answer(true);
        assertFalse(fired.isValid());
        assertNull(realm.where(Player.class).equalTo("id", fired.getId()).findFirst());
    }

    private void playWeek() {
        // Advances to week 5 and keeps the returned activity, then presses Continue, and
        // Weeks.idle() runs before any fragment is read.
        screen = Weeks.advanceFrom(5);
        screen.findViewById(R.id.advancemonth_continue_button).performClick();
        Weeks.idle();
    }

    /** The event on screen, or null when none is. */
    private EventChoice shown() {
        Fragment fragment = screen.getFragmentManager().findFragmentById(R.id.advancemonth_container);
        // peekNextStartedActivity does not use up the started intent, so a later
        // getNextStartedActivity still finds the home screen.
        if (fragment == null || shadowOf(screen).peekNextStartedActivity() != null) {
            return null;
        }
        // The fragment's "event_id" argument is the id of the EventChoice it shows.
        return realm.where(EventChoice.class).equalTo("id", fragment.getArguments().getString("event_id")).findFirst();
    }

    /**
     * The next event of this type; events the week raised at random before it are answered with
     * their top button.
     */
    private EventChoice next(String type) {
        EventChoice event;
        // An event of this type must still be waiting; shown() is not checked for null here.
        while (!type.equals((event = shown()).getType())) {
            answer(true);
        }
        return event;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the top or bottom button of the event on screen and then idles, so the next event
     * fragment or the home screen is in place before the caller looks.
     */
    private void answer(boolean top) {
        screen.getFragmentManager().findFragmentById(R.id.advancemonth_container).getView()
                .findViewById(top ? R.id.randomevent_topbutton_button : R.id.randomevent_bottombutton_button)
                .performClick();
        Weeks.idle();
    }

    /**
     * Counts the waiting EventChoice rows of one type.
     */
    private int count(String type) {
        return realm.where(EventChoice.class).equalTo("Type", type).findAll().size();
    }
}
