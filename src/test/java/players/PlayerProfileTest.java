/*
 * Opens a client's player screen the way a user does, from the client list, and checks the header
 * and what each tab icon brings up. worldWithClients creates the world and its one client and
 * leaves the save open in realm, which the @After method closes. The charts test adds past ability
 * snapshots and a club move before opening the screen. It also holds AsyncTask work on a paused
 * executor, so the charts fill only when the test runs that work. The last test checks that a
 * screen built for a deleted player finishes while it is being created.
 */
package players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static players.ClientScreens.idle;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.page;
import static players.ClientScreens.text;
import static players.ClientScreens.texts;
import static players.ClientScreens.worldWithClients;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import clubs.ClubRecord;
import com.footballagentfree.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import game.model.Club;
import game.model.Player;
import game.model.ValueSnapshot;
import gamestate.GameState;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import utilities.AppUtils;

/**
 * The player screen of a client: its header and the six pages, with the free version's
 * buy-full-version page in place of happiness; the charts and the club history.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

    /**
     * Set by each test from worldWithClients and closed after it.
     */
    private Realm realm;

    @After
    public void close() {
        realm.close();
    }

    private Player client() {
        // The first player flagged Hired; worldWithClients(1) hires one client.
        return realm.where(Player.class).equalTo("Hired", true).findFirst();
    }

    @Test
    public void showsTheHeaderAndTheSixPages() {
        realm = worldWithClients(1);
        Player player = client();

        PlayerActivity screen = openPlayer(player);

        View header = screen.findViewById(R.id.player_info_container);
        assertEquals(player.getName(), text(header, R.id.playerinfo_name_textview));
        assertEquals(Integer.toString(player.getAbility()), text(header, R.id.playerinfo_ability_value));
        // The club line is the club's name, then its region's name and PRM in brackets.
        assertEquals(player.getClub().getName() + " (" + player.getClub().getRegion().getName() + " PRM)",
                text(header, R.id.playerinfo_club_text));
        // page taps a tab icon and returns the pager's first child, so each page is read right
        // after its own tab is tapped.
        assertTrue(texts(page(screen, R.id.player_status_image)).contains(screen.getString(R.string.label_request_transfer_listing)));

        // In the free version the happiness tab shows the buy-full-version page. Its button starts
        // an intent whose data matches AppUtils' market intent.
        View buyFullVersion = page(screen, R.id.player_happiness_image);
        buyFullVersion.findViewById(R.id.buyfullversion_buy_button).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppUtils.createMarketIntent().getData(), store.getData());

        assertEquals(screen.getString(R.string.no_treatment_required),
                text(page(screen, R.id.player_injuries_image), R.id.injuries_treatmentstatus_text));
        assertEquals(View.VISIBLE,
                page(screen, R.id.player_contracts_image).findViewById(R.id.playercontract_release_button).getVisibility());
        assertTrue(page(screen, R.id.player_charts_image).findViewById(R.id.wage_chart) instanceof LineChart);
        // With no moves recorded, the history has just the current club's row.
        ListView history = page(screen, R.id.player_history_image).findViewById(R.id.playerhistory_list);
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void chartsAndClubHistoryFollowTheClientsPast() {
        realm = worldWithClients(1);
        Player player = client();
        GameState gameState = realm.where(GameState.class).findFirst();
        int season = gameState.getStartYear();
        Club formerClub = realm.where(Club.class).b("Name", player.getClub().getName()).b("Name", "Free Agent").findFirst();
        realm.beginTransaction();
        // What the weekly update records: an ability snapshot in an even week, and on a move the
        // club joined with the fee paid.
        ValueSnapshot ability = realm.createObject(ValueSnapshot.class);
        ability.setGameWeek(2);
        ability.setYear(season);
        ability.setValue(player.getAbility() + 0.5f);
        player.getAbilityChangeList().add(0, ability);
        // Appended last, so the list runs newest first: the week-2 snapshot of this season, then
        // week 40 of the one before.
        ValueSnapshot before = realm.createObject(ValueSnapshot.class);
        before.setGameWeek(40);
        before.setYear(season - 1);
        before.setValue(player.getAbility() - 1);
        player.getAbilityChangeList().add(before);
        // The move's relationship carries the 450,000 fee and its reputation the season it is
        // listed under, as the value chart and the history row read them.
        ClubRecord move = realm.createObject(ClubRecord.class);
        move.setClub(formerClub);
        move.setRelationship(450000);
        move.setClubName(formerClub.getDivision());
        move.setReputation(season - 1);
        player.getClubHistory().add(move);
        realm.commitTransaction();

        // Holds AsyncTask work until runAll, so the charts page is opened before its data is
        // worked out, and the test decides when the data arrives.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        PlayerActivity screen = openPlayer(player);

        View charts = page(screen, R.id.player_charts_image);
        // Runs the queued chart work, then idles so the results posted back to the main thread
        // reach the charts.
        background.runAll();
        idle();
        LineData abilityData = ((LineChart) charts.findViewById(R.id.ability_chart)).getData();
        // The chart runs oldest first, the reverse of the list. Each label is the week, then the
        // two season years modulo 100, e.g. week 40 of season s - 1 reads 40 ((s - 1) % 100/s %
        // 100).
        assertEquals(List.of("40 (" + (season - 1) % 100 + "/" + season % 100 + ")",
                "2 (" + season % 100 + "/" + (season + 1) % 100 + ")"), abilityData.getXVals());
        assertEquals(List.of((float) player.getAbility() - 1, player.getAbility() + 0.5f), values(abilityData));
        // The value chart has one point, the move's fee, and the wage chart one, the snapshot
        // worldWithClients recorded.
        assertEquals(List.of(450000f), values(((LineChart) charts.findViewById(R.id.value_chart)).getData()));
        assertEquals(List.of((float) player.getWages()), values(((LineChart) charts.findViewById(R.id.wage_chart)).getData()));

        ListView history = page(screen, R.id.player_history_image).findViewById(R.id.playerhistory_list);
        // Two rows: the current club first with an empty value, then the move with its season, the
        // former club's name and the abbreviated fee.
        assertEquals(2, history.getAdapter().getCount());
        View current = history.getAdapter().getView(0, null, history);
        assertEquals(player.getClub().getName(), text(current, R.id.playerhistory_club_text));
        assertEquals("", text(current, R.id.playerhistory_value_text));
        View former = history.getAdapter().getView(1, null, history);
        assertEquals(AppUtils.formatSeasonYears(season - 1), text(former, R.id.playerhistory_year_text));
        assertEquals(formerClub.getName(), text(former, R.id.playerhistory_club_text));
        assertEquals(AppUtils.abbreviateScaled(450000), text(former, R.id.playerhistory_value_text));
    }

    @Test
    public void aScreenOpenedForAPlayerNoLongerSavedCloses() {
        realm = worldWithClients(1);
        Player player = client();
        // The intent is made while the player is still saved, and deleting him afterwards leaves
        // it naming a player the save no longer has.
        Intent intent = PlayerActivity.createIntent(RuntimeEnvironment.getApplication(), player);
        realm.beginTransaction();
        player.deleteFromRealm();
        realm.commitTransaction();

        // Only create is run, and the activity is already finishing after it. destroy then ends
        // it, so the controller is not left half built.
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    private static List<Float> values(LineData data) {
        // Collects the y values of the chart's data set in entry order, so whole series can be
        // compared with a list.
        List<Float> values = new ArrayList<>();
        for (Entry entry : data.getDataSet().getYVals()) {
            values.add(entry.getVal());
        }
        return values;
    }
}
