/*
 * Opens ClubInfoDialogFragment from a player screen, from an offer row and from the league tables,
 * and reads the dialog back. Each test builds a world with hired clients through the ClientScreens
 * helpers, taps an info icon or a table row, and fetches the dialog by its "clubdialog" tag. It
 * then checks the texts, the flag and relationship drawables, the list adapters, or which "no
 * info" views are visible. A tap on a client opens that client's PlayerActivity only when the
 * dialog was opened from the tables.
 */
package clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static players.ClientScreens.follow;
import static players.ClientScreens.idle;
import static players.ClientScreens.offer;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.tapOffer;
import static players.ClientScreens.tapRow;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.locale.Division;
import app.locale.Nation;
import com.footballagentfree.R;
import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import players.PlayerActivity;
import tables.TablesActivity;
import utilities.AppUtils;

/**
 * The club information dialog: where the club stands, its nation and relationship, the agent's
 * clients there, and its league and transfer history.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubInfoDialogFragmentTest {

    private Realm realm;

    @After
    public void close() {
        realm.close();
    }

    /**
     * Idles first so the dialog fragment has been added before it is looked up by tag.
     */
    private static View dialogOf(PlayerActivity screen) {
        idle();
        return ((ClubInfoDialogFragment) screen.getFragmentManager().findFragmentByTag("clubdialog")).getView();
    }

    /**
     * Gives the resource id the image's drawable was created from, read through its Robolectric
     * shadow, so drawables are compared by id.
     */
    private static int drawableOf(View root, int imageId) {
        return shadowOf(((ImageView) root.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheClientsClubFromThePlayerHeader() {
        realm = worldWithClients(2);
        List<Player> clients = realm.where(Player.class).equalTo("Hired", true).findAll();
        Player player = clients.get(0);
        Club club = player.getClub();
        Club buyer = realm.where(Club.class).b("Name", club.getName()).b("Name", "Free Agent").findFirst();
        GameState gameState = realm.where(GameState.class).findFirst();
        // The season before the game starts: start year 2020 gives 2019.
        int lastSeason = gameState.getStartYear() - 1;
        realm.beginTransaction();
        // Relationship 90 is expected to show the green handshake below.
        club.setRelationship(90);
        // What the season start and an agreed transfer record.
        ClubPositionHistory finish = realm.createObject(ClubPositionHistory.class);
        finish.setYear(lastSeason);
        finish.setDivision(club.getDivision());
        finish.setPosition(3);
        club.getLeagueHistory().add(finish);
        ClubTransfer sale = realm.createObject(ClubTransfer.class);
        sale.setPlayerName("A. Former");
        sale.setYear(lastSeason);
        sale.setValue(250000);
        sale.setClub(club);
        sale.setOtherClub(buyer);
        club.getTransferHistory().add(sale);
        realm.commitTransaction();
        PlayerActivity screen = openPlayer(player);

        screen.findViewById(R.id.playerinfo_info_image).performClick();
        View dialog = dialogOf(screen);

        assertEquals(club.getName(), text(dialog, R.id.clubinfodialog_clubname_text));
        assertEquals(Division.divisionFromString(club.getDivision()).toLocalisedString(),
                text(dialog, R.id.clubinfodialog_clubleague_text));
        // The position text is the club's computed league position with its ordinal suffix.
        assertEquals(AppUtils.withOrdinalSuffix(ClubLeagueUtils.getLeaguePosition(realm, club)),
                text(dialog, R.id.clubinfodialog_clubposition_text));
        assertEquals(Nation.ENGLAND.getFlagDrawable(), drawableOf(dialog, R.id.clubinfodialog_clubnation_image));
        assertEquals(R.drawable.ic_handshake_green, drawableOf(dialog, R.id.clubinfodialog_clubrelationship_image));
        ListView league = dialog.findViewById(R.id.clubinfodialog_leaguehistory_list);
        View season = league.getAdapter().getView(0, null, league);
        assertEquals(AppUtils.formatSeasonYears(lastSeason), text(season, R.id.clubpositionhistory_year_text));
        // The stored position 3 is shown as "3rd".
        assertEquals("3rd", text(season, R.id.clubpositionhistory_position_text));
        ListView transfers = dialog.findViewById(R.id.clubinfodialog_transferhistory_list);
        View transfer = transfers.getAdapter().getView(0, null, transfers);
        assertEquals(buyer.getName(), text(transfer, R.id.clubtransferhistory_otherclub_text));
        // The 250000 sale value is shown through the same abbreviating formatter the assertion
        // calls.
        assertEquals(AppUtils.abbreviateScaled(250000), text(transfer, R.id.clubtransferhistory_value_text));
        ListView clubClients = dialog.findViewById(R.id.clubinfodialog_clients_list);
        // Two rows, the number of clients this world hires.
        assertEquals(2, clubClients.getAdapter().getCount());
        // Opened from a player screen, the dialog does not open another client.
        tapRow(clubClients, 1);
        // No activity is started, because the dialog was opened from a player screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void fromTheTablesATapOnAClientOpensHim() {
        realm = worldWithClients(2);
        Club club = realm.where(Player.class).equalTo("Hired", true).findFirst().getClub();
        Activity home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        home.findViewById(R.id.homescreen_tables_button).performClick();
        TablesActivity tables = follow(home, TablesActivity.class);
        ListView table = tables.findViewById(R.id.tables_table_listview);
        int row = 0;
        // Scans the table row by row until it reaches the client's club, so that club must be in
        // the table.
        while (!table.getAdapter().getItem(row).equals(club)) {
            row++;
        }

        tapRow(table, row);
        ListView clubClients = ((ClubInfoDialogFragment) tables.getFragmentManager().findFragmentByTag("clubdialog"))
                .getView().findViewById(R.id.clubinfodialog_clients_list);
        tapRow(clubClients, 1);

        // This time a PlayerActivity is started for the client in row 1, and it shows his name.
        PlayerActivity client = follow(tables, PlayerActivity.class);
        assertEquals(((Player) clubClients.getAdapter().getItem(1)).getName(),
                text(client.findViewById(R.id.player_info_container), R.id.playerinfo_name_textview));
    }

    @Test
    public void aClubWithoutClientsOrHistorySaysSo() {
        realm = worldWithClients(1);
        Player player = realm.where(Player.class).equalTo("Hired", true).findFirst();
        // A club in the player's division with no clients and no history.
        Club other = realm.where(Club.class).equalTo("Division", player.getClub().getDivision())
                .b("Name", player.getClub().getName()).findFirst();
        realm.beginTransaction();
        // Relationship 10 is expected to show the red handshake.
        other.setRelationship(10);
        realm.commitTransaction();
        // The offer gives the player screen a row for this club, and that row's info icon opens
        // the dialog.
        offer(realm, player, other, false, 300000);
        PlayerActivity screen = openPlayer(player);

        tapOffer(screen, other).getView().findViewById(R.id.clubinfo_info_image).performClick();
        View dialog = dialogOf(screen);

        assertEquals(other.getName(), text(dialog, R.id.clubinfodialog_clubname_text));
        assertEquals(R.drawable.ic_handshake_red, drawableOf(dialog, R.id.clubinfodialog_clubrelationship_image));
        // With nothing to list, each list is hidden or replaced by its "no info" text.
        assertEquals(View.GONE, dialog.findViewById(R.id.clubinfodialog_clients_list).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clubinfodialog_noclients_text).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clubinfodialog_leaguehistorynoinfo_text).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.clubinfodialog_transferhistorynoinfo_text).getVisibility());
    }
}
