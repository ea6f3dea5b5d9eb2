package players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.NewWorld;
import game.model.Club;
import game.model.Player;
import game.model.TransferOffer;
import game.model.ValueSnapshot;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import players.hired.ViewHiredPlayersActivityFree;

/**
 * Test helper: a world made by the new-game generators, and the client screens reached as a user
 * reaches them, from the home screen's Players button.
 */
public final class ClientScreens {

    private ClientScreens() {
    }

    /**
     * Generates an English world, signs {@code count} clients and returns the open save. Each
     * client also gets the wage snapshot that the signing screen records.
     */
    public static Realm worldWithClients(int count) {
        NewWorld.generate(RuntimeEnvironment.getApplication(), Nation.ENGLAND);
        Realm realm = Realm.getDefaultInstance();
        GameState gameState = realm.where(GameState.class).findFirst();
        List<Player> clients = NewWorld.hire(realm, count);
        realm.beginTransaction();
        for (Player client : clients) {
            ValueSnapshot wages = realm.createObject(ValueSnapshot.class);
            wages.setGameWeek(gameState.getWeek());
            wages.setYear(gameState.getStartYear());
            wages.setValue(client.getWages());
            client.getWagesChangeList().add(0, wages);
        }
        realm.commitTransaction();
        return realm;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code from} started last, built and shown. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** What the home screen's Players button starts. */
    public static Intent clientListIntent() {
        Activity home = Robolectric.buildActivity(HomeScreenActivityFree.class).setup().get();
        home.findViewById(R.id.homescreen_viewhired_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewHiredPlayersActivityFree.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Home screen, then its Players button. */
    public static ViewHiredPlayersActivityFree openClientList() {
        ViewHiredPlayersActivityFree list = Robolectric.buildActivity(ViewHiredPlayersActivityFree.class,
                clientListIntent()).setup().get();
        idle();
        return list;
    }

    /** The names on the client list's rows, top to bottom. */
    public static List<String> clientNames(Activity list) {
        RecyclerView rows = list.findViewById(R.id.hiredplayer_playerlist_listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.hiredplayerrecord_name_text)).getText().toString());
        }
        return names;
    }

    /** The client list, then a tap on the player's row. */
    public static PlayerActivity openPlayer(Player player) {
        Activity list = openClientList();
        int row = clientNames(list).indexOf(player.getName());
        assertTrue(player.getName() + " is listed", row >= 0);
        RecyclerView rows = list.findViewById(R.id.hiredplayer_playerlist_listview);
        rows.getChildAt(row).performClick();
        return follow(list, PlayerActivity.class);
    }

    /** A club's offer for the player, with the fields the weekly update stores. */
    public static TransferOffer offer(Realm realm, Player player, Club club, boolean loan, int value) {
        realm.beginTransaction();
        TransferOffer offer = realm.createObject(TransferOffer.class);
        offer.setId(UUID.randomUUID().toString());
        offer.setClub(club);
        offer.setLoan(loan);
        offer.setValue(value);
        offer.setExpires(2);
        offer.setRetries(2);
        player.getOffers().add(offer);
        realm.commitTransaction();
        return offer;
    }

    /** Taps the club's row in the status page's list of offers; returns the screen it opens. */
    public static Fragment tapOffer(PlayerActivity screen, Club club) {
        ListView offers = screen.findViewById(R.id.playerstatus_interestedclubs_listview);
        for (int row = 0; row < offers.getAdapter().getCount(); row++) {
            if (((TransferOffer) offers.getAdapter().getItem(row)).getClub().equals(club)) {
                tapRow(offers, row);
                return screen.getFragmentManager().findFragmentByTag("Club_Negs");
            }
        }
        throw new AssertionError(club.getName() + " made no offer");
    }

    /** Taps a tab icon of the player screen and returns the page it shows. */
    public static View page(PlayerActivity screen, int tabImageId) {
        screen.findViewById(tabImageId).performClick();
        idle();
        ViewPager pager = screen.findViewById(R.id.playercontent_pager);
        return pager.getChildAt(0);
    }

    /** Taps row {@code position} of a list the way a finger does. */
    public static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        idle();
    }

    /** The texts of the visible views under {@code view}, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
