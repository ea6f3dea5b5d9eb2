/*
 * Checks the free version's client list against worlds built with zero, three or four hired
 * clients. Expected rows come from Realm sorted by name and are compared with the names the list
 * shows. The filter and sort spinners are driven through their displayed labels. To test that
 * choices are kept, one screen is paused and stopped before another is opened, which must show the
 * same selection and order. Taps are followed with ClientScreens.follow into the activity they
 * start.
 */
package players.hired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static players.ClientScreens.clientListIntent;
import static players.ClientScreens.clientNames;
import static players.ClientScreens.follow;
import static players.ClientScreens.idle;
import static players.ClientScreens.offer;
import static players.ClientScreens.openClientList;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.footballagentfree.R;
import com.google.android.gms.ads.AdView;
import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import players.PlayerActivity;
import players.injuries.InjuryLocation;
import players.injuries.InjuryManager;
import players.injuries.InjuryType;
import scouting.ScoutingActivityFree;
import sponsors.SponsorGenerator;

/**
 * The client list: its rows, the free banner, a tap opening the player, the filter and sort kept
 * for the save, and the way to scouting when there are no clients.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHiredPlayersActivityTest {

    /**
     * Each test builds its own world because the tests need different client counts, and close()
     * then releases it.
     */
    private Realm realm;

    @After
    public void close() {
        realm.close();
    }

    private List<Player> clients() {
        // This is the expected order: hired players sorted by name, the order the list is asserted
        // to show.
        List<Player> clients = new ArrayList<>(realm.where(Player.class).equalTo("Hired", true).findAll());
        clients.sort(Comparator.comparing(Player::getName));
        return clients;
    }

    private static List<String> names(List<Player> players) {
        List<String> names = new ArrayList<>();
        for (Player player : players) {
            names.add(player.getName());
        }
        return names;
    }

    private static void choose(ViewHiredPlayersActivity list, int spinnerId, int labelId) {
        // Selects the spinner item whose text equals the string resource and idles so the list is
        // filtered again. The test fails if no item has that label.
        String label = list.getString(labelId);
        Spinner spinner = list.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    private void addOffer(Player player, boolean loan) {
        // The offering club is looked up through the player's club name. A loan offer carries 0
        // and a transfer offer 100,000.
        offer(realm, player, realm.where(Club.class).b("Name", player.getClub().getName()).findFirst(), loan, loan ? 0 : 100000);
    }

    @Test
    public void listsTheClientsWithTheFreeBannerAndATapOpensThePlayer() {
        realm = worldWithClients(3);
        List<Player> clients = clients();

        ViewHiredPlayersActivity list = openClientList();

        assertEquals(names(clients), clientNames(list));
        // The first row belongs to the first client by name, and its club column carries a suffix
        // after the club name.
        View firstRow = ((ViewGroup) list.findViewById(R.id.hiredplayer_playerlist_listview)).getChildAt(0);
        assertEquals(clients.get(0).getClub().getName() + " (PRM)", text(firstRow, R.id.hiredplayerrecord_club_text));
        ViewGroup banner = list.findViewById(R.id.hiredplayerview_banner_ad);
        // The free version shows a banner whose first child is an AdView.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ((ViewGroup) list.findViewById(R.id.hiredplayer_playerlist_listview)).getChildAt(1).performClick();
        // Tapping the second row opens the player screen for the second client by name.
        PlayerActivity player = follow(list, PlayerActivity.class);
        assertEquals(clients.get(1).getName(), text(player.getWindow().getDecorView(), R.id.playerinfo_name_textview));
    }

    @Test
    public void filterAndSortChoicesAreKeptForTheSave() {
        realm = worldWithClients(4);
        List<Player> clients = clients();
        // Each of the four clients gets its own trait. Client 0 has a loan offer and client 1 a
        // transfer offer. Client 2 is transfer listed and gets sponsors, and client 3 is loan
        // listed and injured.
        addOffer(clients.get(0), true);
        addOffer(clients.get(1), false);
        realm.beginTransaction();
        clients.get(2).setTransferListed(true);
        clients.get(3).setLoanListed(true);
        // Abilities 50 and 70 go to the two clients with offers, which the sort later orders.
        clients.get(0).setAbility(50);
        clients.get(1).setAbility(70);
        realm.commitTransaction();
        InjuryManager.applyInjury(InjuryType.Knee, 4, InjuryLocation.Training, clients.get(3), realm);
        SponsorGenerator.generateSponsors(realm, clients.get(2), realm.where(GameState.class).findFirst(),
                RuntimeEnvironment.getApplication());

        // The controller is kept so that the screen can be paused and stopped before the list is
        // reopened.
        ActivityController<ViewHiredPlayersActivityFree> screen = Robolectric.buildActivity(
                ViewHiredPlayersActivityFree.class, clientListIntent()).setup();
        ViewHiredPlayersActivity list = screen.get();
        idle();
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.loan_offers);
        assertEquals(names(clients.subList(0, 1)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.transfer_offers);
        assertEquals(names(clients.subList(1, 2)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.filter_offers);
        // The general offers filter covers both loan and transfer offers: clients 0 and 1.
        assertEquals(names(clients.subList(0, 2)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.transfer_listed);
        assertEquals(names(clients.subList(2, 3)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.loan_listed);
        assertEquals(names(clients.subList(3, 4)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.injury);
        // The injury filter picks out client 3 only.
        assertEquals(names(clients.subList(3, 4)), clientNames(list));
        choose(list, R.id.hiredplayerview_filter_spinner, R.string.filter_sponsors);
        assertEquals(names(clients.subList(2, 3)), clientNames(list));

        choose(list, R.id.hiredplayerview_filter_spinner, R.string.filter_offers);
        // Sorting by ability and then clicking the order image puts 70 before 50.
        choose(list, R.id.hiredplayerview_sort_spinner, R.string.ability);
        list.findViewById(R.id.hiredplayerview_sortorder_image).performClick();
        List<String> byAbilityDescending = List.of(clients.get(1).getName(), clients.get(0).getName());
        assertEquals(byAbilityDescending, clientNames(list));
        // The screen is paused and stopped first. The next screen must then show the same filter,
        // sort and order.
        screen.pause().stop();

        ViewHiredPlayersActivity again = openClientList();
        assertEquals(again.getString(R.string.filter_offers),
                ((Spinner) again.findViewById(R.id.hiredplayerview_filter_spinner)).getSelectedItem());
        assertEquals(again.getString(R.string.ability),
                ((Spinner) again.findViewById(R.id.hiredplayerview_sort_spinner)).getSelectedItem());
        assertEquals(byAbilityDescending, clientNames(again));
    }

    @Test
    public void withNoClientsItLeadsToScouting() {
        realm = worldWithClients(0);

        ViewHiredPlayersActivity list = openClientList();

        // With no clients, the list is gone and the no-players layout replaces it.
        assertEquals(View.GONE, list.findViewById(R.id.hiredplayer_playerlist_listview).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.hiredplayerview_noplayers_layout).getVisibility());
        list.findViewById(R.id.hiredplayerview_gotoscouting_button).performClick();
        // The scouting intent is peeked rather than consumed, so follow can still start it. It
        // carries LAUNCHED_BY_PLAYER set to true.
        Intent scouting = shadowOf(list).peekNextStartedActivity();
        assertTrue(scouting.getBooleanExtra("LAUNCHED_BY_PLAYER", false));
        follow(list, ScoutingActivityFree.class);
        // The list finishes itself after sending the user to scouting.
        assertTrue(list.isFinishing());
    }
}
