/*
 * Opens the events inbox against a world with one hired client whose club listed him in week 44,
 * and checks how events are shown, opened and marked done. Rows are read straight from the list's
 * child views, and each row is found by the start of its text. Tapping a row starts the screen the
 * event is about; for the promotion, the test also checks that the event is marked done and drawn
 * in the disabled text color. Hiding done events is kept in the app preferences, so a new inbox
 * keeps the setting, and marking every event done leaves the empty-state layout.
 */
package gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.AppPreferences;
import com.sellatec.NewWorld;
import game.model.Course;
import game.model.InfoEvent;
import game.model.Player;
import gamestate.infoevents.InfoEventMainType;
import gamestate.infoevents.InfoEventType;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.PlayerActivity;
import scouting.ScoutingActivityFree;
import tables.TablesActivity;

/**
 * The events inbox, opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private GameState state;
    private Player client;

    @Before
    public void newWorldWithAListedClient() {
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        state = realm.where(GameState.class).findFirst();
        client = NewWorld.hire(realm, 1).get(0);
        // Week 44: the club agreed to list the client, as answering his request stores it.
        realm.beginTransaction();
        // The listing event is created while the game state is at week 44, so it carries that
        // week.
        state.setWeek(44);
        client.setTransferListed(true);
        state.getEvents().add(InfoEvent.createTransferListedInfoEvent(client, state, context, realm));
        realm.commitTransaction();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void theInboxShowsTheNewestFirstAndATapOpensWhatTheEventIsAbout() {
        // Starting at 46 plays week 47, whose events include a promotion from the Championship.
        Weeks.advanceFrom(46);
        HomeScreenActivityFree home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        // The home screen's badge shows the count of events not yet done.
        int unread = state.getEvents().where().equalTo("Done", false).findAll().size();
        assertEquals(Integer.toString(unread), ((TextView) home.findViewById(R.id.homescreen_eventscount_text)).getText().toString());
        home.findViewById(R.id.homescreen_eventsimage_layout).performClick();
        EventListActivity inbox = Robolectric.buildActivity(EventListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        List<View> rows = rows(inbox);
        assertEquals(unread, rows.size());
        // Rows run newest first: the top row is week 47 and the bottom row is the listing from
        // week 44, both in the 19/20 season.
        assertEquals("Week 47, 19/20", text(rows.get(0), R.id.infoevent_week_text));
        assertEquals("Week 44, 19/20", text(rows.get(rows.size() - 1), R.id.infoevent_week_text));
        assertEquals(client.getName() + " has been transfer listed", text(rows.get(rows.size() - 1), R.id.infoevent_text));

        View promotion = row(inbox, "Promoted to the Premiership");
        promotion.performClick();
        assertEquals(TablesActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        InfoEvent promoted = state.getEvents().where().equalTo("SubType", InfoEventType.CLUBS_PROMOTED.toString())
                .equalTo("Division", "Championship").findFirst();
        assertTrue(promoted.isDone());
        // The row is looked up again after the tap to read the color it is drawn with now.
        assertEquals(context.getResources().getColor(R.color.disabled_text),
                ((TextView) row(inbox, "Promoted to the Premiership").findViewById(R.id.infoevent_text)).getCurrentTextColor());

        row(inbox, client.getName() + " has been transfer listed").performClick();
        Intent player = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player screen receives the client's id as an extra.
        assertEquals(client.getId(), player.getStringExtra(PlayerActivity.PLAYER_ID_EXTRA));
    }

    @Test
    public void doneEventsCanBeHiddenForGoodAndAllMarkedDone() {
        Course london = realm.where(Course.class).equalTo("Name", "London").findFirst();
        realm.beginTransaction();
        InfoEvent found = realm.createObject(InfoEvent.class);
        // A scouting event is built by hand with a random id, in week 44 of 2019.
        found.setID(UUID.randomUUID().toString());
        found.setMainType(InfoEventMainType.SCOUTING.toString());
        found.setSubType(InfoEventType.DISCOVERED_PLAYERS.toString());
        found.setRegion(london);
        found.setText("2 players found in London");
        found.setGameweek(44);
        found.setYear(2019);
        state.getEvents().add(found);
        // The client is off the list again: his listing event is out of date.
        client.setTransferListed(false);
        realm.commitTransaction();

        EventListActivity inbox = Robolectric.buildActivity(EventListActivity.class).setup().get();
        // Opening the inbox with the client no longer listed marks his listing event done.
        InfoEvent listed = state.getEvents().where().equalTo("SubType", InfoEventType.TRANSFER_LISTED.toString()).findFirst();
        assertTrue(listed.isDone());
        row(inbox, "2 players found in London").performClick();
        assertEquals(ScoutingActivityFree.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        // Three rows: the welcome message, the listing event and the scouting event.
        assertEquals(3, rows(inbox).size());

        // The hide-done image filters the rows at once and stores the choice, which is checked
        // through AppPreferences and then through a second inbox.
        inbox.findViewById(R.id.eventlist_hidedone_image).performClick();
        // Only the welcome message is left unread.
        assertEquals(1, rows(inbox).size());
        assertTrue(AppPreferences.getHideReadMessages(context));
        EventListActivity again = Robolectric.buildActivity(EventListActivity.class).setup().get();
        assertEquals(1, rows(again).size());

        again.findViewById(R.id.eventlist_markallasdone_image).performClick();
        View none = again.findViewById(R.id.eventlist_nomessages_layout);
        // The empty layout is waited for, not checked straight after the click.
        Weeks.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.eventlist_events_list).getVisibility());
        for (InfoEvent event : state.getEvents()) {
            assertTrue(event.isDone());
        }
        assertFalse(rows(again).size() > 0);
    }

    /**
     * Collects the list's direct children, so the counts are of rows the list has actually
     * created.
     */
    private static List<View> rows(EventListActivity inbox) {
        ViewGroup list = inbox.findViewById(R.id.eventlist_events_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first row whose text starts with the given prefix; if no row matches, the test
     * fails with that prefix in the message.
     */
    private static View row(EventListActivity inbox, String textStart) {
        for (View row : rows(inbox)) {
            if (text(row, R.id.infoevent_text).startsWith(textStart)) {
                return row;
            }
        }
        throw new AssertionError("no row " + textStart);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
