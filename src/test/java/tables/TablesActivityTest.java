/*
 * Drives the league tables screen under Robolectric against a freshly generated game held in
 * Realm. Each test opens the screen from the home button, picks a division through the spinner and
 * reads rows straight from the list adapter. The first test writes points inside a Realm
 * transaction before opening the screen, so the table is built from them. It then taps a row and
 * finds the club dialog by its tag. The second test reads row backgrounds by position. Spinner
 * selections and clicks are followed by idling the main looper, so their handlers have run before
 * any assertion.
 */
package tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.locale.Division;
import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.HomeButton;
import com.sellatec.NewWorld;
import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The league tables screen: a division picked in the spinner, its clubs by points with the
 * agency's clients at each, and a club's details on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opened after the world is generated and closed after each test; the division list, club
     * queries and points writes all go through it.
     */
    private Realm realm;
    private List<Division> divisions;

    @Before
    public void newGame() {
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        // Spinner positions are used as indexes into this list, so the test relies on the screen
        // listing divisions in the same order.
        divisions = realm.where(GameState.class).findFirst().getCountry().getDivisions();
    }

    @After
    public void close() {
        realm.close();
    }

    private List<Club> clubsOf(Division division) {
        // Clubs are matched on the division's string form, as stored in the Division field, and
        // copied into a new list.
        return new ArrayList<>(realm.where(Club.class).equalTo("Division", division.toString()).findAll());
    }

    /**
     * Setting the selection only queues the change; idling the main looper runs the selection
     * handler, so the list is filled before it is returned.
     */
    private static ListView showDivision(Activity tables, int index) {
        ((Spinner) tables.findViewById(R.id.tables_filter_spinner)).setSelection(index);
        shadowOf(Looper.getMainLooper()).idle();
        return tables.findViewById(R.id.tables_table_listview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDivisionsTableRunsByPointsCountsTheClientsAndOpensAClub() {
        // Three clients are hired and the first one's club is the one checked; the count covers
        // only clients at that club, so clients at clubs A, A and B give 2.
        List<Player> clients = NewWorld.hire(realm, 3);
        Club club = clients.get(0).getClub();
        int clientsThere = 0;
        for (Player client : clients) {
            clientsThere += client.getClub() == club ? 1 : 0;
        }
        Division division = Division.divisionFromString(club.getDivision());
        Club leader = null;
        realm.beginTransaction();
        // Only the first club other than the checked one gets 12 points; the rest keep their
        // generated points, so the expected order of 12 then 10 holds only while no other club has
        // 10 or more.
        for (Club other : clubsOf(division)) {
            if (other != club && leader == null) {
                leader = other;
                other.setPoints(12);
            }
        }
        club.setPoints(10);
        realm.commitTransaction();

        // The points are committed before the screen opens, so its table is sorted on them.
        Activity tables = HomeButton.open(R.id.homescreen_tables_button);
        ListView table = showDivision(tables, divisions.indexOf(division));

        // There is one row per club in the division.
        assertEquals(clubsOf(division).size(), table.getAdapter().getCount());
        View first = table.getAdapter().getView(0, null, table);
        assertEquals("1", text(first, R.id.tablerecord_position_text));
        assertEquals(leader.getName(), text(first, R.id.tablerecord_clubname_text));
        assertEquals("12", text(first, R.id.tablerecord_points_text));
        View second = table.getAdapter().getView(1, null, table);
        assertEquals(club.getName(), text(second, R.id.tablerecord_clubname_text));
        assertEquals("10", text(second, R.id.tablerecord_points_text));
        // The client column is shown for a club that has clients; the second test sees it hidden
        // where there are none.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tablerecord_clientnum_text).getVisibility());
        assertEquals(Integer.toString(clientsThere), text(second, R.id.tablerecord_clientnum_text));

        // Position and id 1 pick the second row; idling lets the dialog fragment be added before
        // it is looked up by its tag.
        table.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tables.getFragmentManager().findFragmentByTag("clubdialog");
        assertNotNull(dialog);
        assertEquals(club.getName(), text(dialog.getDialog().getWindow().getDecorView(), R.id.clubinfodialog_clubname_text));
    }

    /**
     * Each row is built afresh from the adapter, and its background is taken to be a plain colour.
     */
    private static int background(ListView table, int position) {
        return ((ColorDrawable) table.getAdapter().getView(position, null, table).getBackground()).getColor();
    }

    @Test
    public void rowsAreColouredForTheTitlePromotionPlayOffsAndRelegation() {
        // The second division: two go up, the next four play off, three go down.
        Activity tables = HomeButton.open(R.id.homescreen_tables_button);
        ListView table = showDivision(tables, 1);
        // This is the zero-based index of the bottom row. With 24 clubs it is 23, so rows 6 to 20
        // are plain and rows 21 to 23 are relegated.
        int last = table.getAdapter().getCount() - 1;

        assertEquals(context.getColor(R.color.table_winner), background(table, 0));
        assertEquals(context.getColor(R.color.table_promotion), background(table, 1));
        assertEquals(context.getColor(R.color.table_playoffs), background(table, 2));
        assertEquals(context.getColor(R.color.table_playoffs), background(table, 5));
        assertEquals(context.getColor(R.color.primary_light), background(table, 6));
        assertEquals(context.getColor(R.color.primary_light), background(table, last - 3));
        assertEquals(context.getColor(R.color.table_relegation), background(table, last - 2));
        assertEquals(context.getColor(R.color.table_relegation), background(table, last));
        // No client plays in the division.
        assertEquals(View.INVISIBLE, table.getAdapter().getView(0, null, table)
                .findViewById(R.id.tablerecord_clientnum_text).getVisibility());
    }
}
