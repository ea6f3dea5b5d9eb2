/*
 * Drives the free home screen over a freshly generated England game to check where its buttons
 * lead, when the full-version offer and the rating prompt appear, and what the banner shared by
 * game screens shows. Each test starts from NewWorld.generate and the first GameState in the
 * default Realm, changes the season, money or clients inside transactions, then builds the
 * activity through Robolectric so its setup reads that state. Started activities and dialogs are
 * read back from Robolectric shadows, with the main looper idled first so posted dialogs and
 * queued updates have run.
 */
package gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.AppPreferences;
import com.sellatec.MainActivity;
import com.sellatec.NewWorld;
import com.sellatec.Screens;
import finances.FinancesActivity;
import game.model.Candidate;
import game.model.Manager;
import game.model.Player;
import game.model.Sponsorship;
import game.model.TransferOffer;
import headquarters.HeadquartersActivity;
import io.realm.Realm;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import players.hired.ViewHiredPlayersActivityFree;
import scouting.ScoutingActivityFree;
import tables.TablesActivity;
import upgrades.UpgradesActivity;

/**
 * The home screen of a game: its buttons, the free version's ad weeks, the rating prompt, and the
 * banner that every game screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    /**
     * The generated game's only GameState as read here; season and the banner test edit it in
     * place.
     */
    private GameState gameState;

    /**
     * A new world is generated before every test, so the start year and week begin at the
     * generated values, 2019 and week 1 in these tests.
     */
    @Before
    public void newGame() {
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        gameState = realm.where(GameState.class).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Sets start year and week in one transaction; the home screen reads them when it is built, so
     * this must come before home().
     */
    private void season(int season, int week) {
        realm.beginTransaction();
        gameState.setStartYear(season);
        gameState.setWeek(week);
        realm.commitTransaction();
    }

    /**
     * Builds and runs the free home screen through create, start, resume and visible, so any
     * dialog it posts on showing is waiting on the looper.
     */
    private HomeScreenActivity home() {
        return Robolectric.buildActivity(HomeScreenActivityFree.class, HomeScreenActivity.createIntent(context))
                .setup().get();
    }

    /**
     * Each call consumes the next intent the activity started, so a second call returns null
     * unless something else was started.
     */
    private static String started(HomeScreenActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Idles the main looper first so a dialog posted during setup is shown; a latest dialog that
     * was dismissed or cancelled counts as none.
     */
    private static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Clicks the button and idles, so the dialog that button opens is shown before the next
     * shownDialog call.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message view shared by the rating dialogs, so it fits only the enjoying, rate and
     * feedback dialogs.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.apprating_message_text)).getText().toString();
    }

    @Test
    public void buttonsOpenTheirScreensAndBackGoesToTheMenu() {
        HomeScreenActivity home = home();
        // A new game starts with one event waiting, shown as the count by the events image.
        assertEquals("1", ((TextView) home.findViewById(R.id.homescreen_eventscount_text)).getText().toString());

        int[] buttons = {R.id.homescreen_viewhired_button, R.id.homescreen_scouting_button,
                R.id.homescreen_finances_button, R.id.homescreen_headquarters_button,
                R.id.homescreen_upgrades_button, R.id.homescreen_tables_button,
                R.id.homescreen_eventsimage_layout};
        Class<?>[] screens = {ViewHiredPlayersActivityFree.class, ScoutingActivityFree.class,
                FinancesActivity.class, HeadquartersActivity.class, UpgradesActivity.class,
                TablesActivity.class, EventListActivity.class};
        // For each button, the screen at the same index must be the only one started even though
        // continue is tapped straight after; onResume re-arms the buttons as coming back to the
        // screen would.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // A second tap before coming back opens nothing more.
            home.findViewById(R.id.homescreen_continue_button).performClick();
            assertEquals(screens[i].getName(), started(home));
            assertNull(started(home));
            home.onResume();
        }
        // Continue opens the month advance with exactly FLAG_ACTIVITY_NO_HISTORY as its flags.
        home.findViewById(R.id.homescreen_continue_button).performClick();
        Intent advance = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvanceMonthActivity.class.getName(), advance.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, advance.getFlags());

        // Back starts the main menu as a new task, with the game's screens cleared.
        home.onBackPressed();
        Intent menu = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
    }

    @Test
    public void adWeeksOfLaterSeasonsOfferTheFullVersionWhenNoAdShows() {
        // A new game's first season shows no ad.
        assertEquals(2019, gameState.getStartYear());
        home();
        assertNull(shownDialog());

        // In 2021 week 1 the continue button is hidden after create and visible once the offer
        // dialog shows, so the controller is stepped by hand to see both states.
        season(2021, 1);
        ActivityController<HomeScreenActivityFree> adWeek = Robolectric.buildActivity(HomeScreenActivityFree.class,
                HomeScreenActivity.createIntent(context)).create();
        HomeScreenActivity home = adWeek.get();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.homescreen_continue_button).getVisibility());
        adWeek.start().postCreate(null).resume().visible();
        Dialog buy = shownDialog();
        assertEquals(View.VISIBLE, home.findViewById(R.id.homescreen_continue_button).getVisibility());
        assertTrue(Screens.texts(buy.getWindow().getDecorView()).contains("Buy full version"));
        buy.dismiss();

        // Week 40 of the same season shows no offer, while week 20 below does.
        season(2021, 40);
        home();
        assertNull(shownDialog());

        season(2021, 20);
        // With no active network the offer still shows and continue is visible.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = home();
        assertTrue(Screens.texts(shownDialog().getWindow().getDecorView()).contains("Buy full version"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.homescreen_continue_button).getVisibility());
    }

    /** An agency in week 2 of a late season, with a weekly profit and able clients. */
    private void thriving(int money) {
        // Two hired clients with ability 45 and wages of 50000, then 2026 week 2, are the
        // conditions both rating tests count on.
        List<Player> clients = NewWorld.hire(realm, 2);
        realm.beginTransaction();
        for (Player client : clients) {
            client.setAbility(45);
            client.setWages(50000);
        }
        realm.commitTransaction();
        season(2026, 2);
        setMoney(money);
    }

    private void setMoney(int money) {
        realm.beginTransaction();
        realm.where(Manager.class).findFirst().setMoney(money);
        realm.commitTransaction();
    }

    @Test
    public void aThrivingAgencyIsAskedOnceToRateTheGame() {
        // Money of exactly 200000 brings no prompt and 200001 does, so the threshold is strictly
        // above 200000.
        thriving(200000);
        home();
        assertNull(shownDialog());

        setMoney(200001);
        HomeScreenActivity home = home();
        Dialog enjoying = shownDialog();
        assertEquals("Are you enjoying the game?", message(enjoying));
        // Yes and then yes again opens the store page and records the question as asked, after
        // which a new home screen shows nothing.
        press(enjoying, AlertDialog.BUTTON_POSITIVE);
        Dialog rate = shownDialog();
        assertEquals("Great! Would you rate the game in the store?", message(rate));
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.footballagentfree", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(AppPreferences.hasUserBeenAskedToRate(context));

        home();
        assertNull(shownDialog());
    }

    @Test
    public void anAgencyNotEnjoyingTheGameIsAskedForFeedback() {
        // 250000 is over the threshold, so the question shows on the first build.
        thriving(250000);
        HomeScreenActivity home = home();
        // Closing the question without an answer asks again next time.
        shownDialog().cancel();
        assertFalse(AppPreferences.hasUserBeenAskedToRate(context));
        home = home();

        // Answering no leads to the feedback request; accepting it opens a mail composer and marks
        // the user as asked.
        press(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
        Dialog feedback = shownDialog();
        assertEquals("Sorry to hear that. Would you tell us what to improve?", message(feedback));
        press(feedback, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(AppPreferences.hasUserBeenAskedToRate(context));
    }

    @Test
    public void theBannerShowsTheAgencyAndItsNameGoesHome() {
        // Two clients, one with an offer and one with an interested sponsor, plus one hired
        // candidate, give the banner's 2/3 clients and its counts of 1 scout, 1 offer and 1
        // sponsor.
        List<Player> clients = NewWorld.hire(realm, 2);
        realm.beginTransaction();
        TransferOffer offer = realm.createObject(TransferOffer.class);
        offer.setId("offer");
        clients.get(0).getOffers().add(offer);
        Sponsorship sponsor = realm.createObject(Sponsorship.class);
        sponsor.setId("sponsor");
        clients.get(1).getInterestedSponsors().add(sponsor);
        realm.where(Candidate.class).findFirst().setHired(true);
        realm.commitTransaction();

        HomeScreenActivity home = home();
        // The tables screen is built from the intent the button started, so it gets whatever the
        // home screen put in it.
        home.findViewById(R.id.homescreen_tables_button).performClick();
        TablesActivity tables = Robolectric.buildActivity(TablesActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        List<String> banner = Screens.texts(tables.findViewById(R.id.tables_banner_layout));
        // The manager's name, the week and a 10,000 balance in pounds lead the banner; start year
        // 2019 shows as season 19/20.
        assertEquals(List.of("Tester", "Week 1, 19/20", "£10,000"), banner.subList(0, 3));
        assertTrue(banner.toString(), banner.containsAll(List.of("Clients: 2/3", "Transfer window open")));
        TextView weekly = tables.findViewById(R.id.banner_weeklymoney_text);
        assertTrue(weekly.getText().toString().endsWith("/wk"));
        TextView total = tables.findViewById(R.id.banner_totalmoney_text);
        // A balance of 10,000 uses the colour parsed from this hex string; below zero it turns
        // red.
        assertEquals(Color.parseColor("#007300"), total.getCurrentTextColor());
        assertEquals("1", ((TextView) tables.findViewById(R.id.banner_scouts_text)).getText().toString());
        assertEquals("1", ((TextView) tables.findViewById(R.id.banner_offers_text)).getText().toString());
        assertEquals("1", ((TextView) tables.findViewById(R.id.banner_sponsors_text)).getText().toString());

        // A change to the game shows at once.
        realm.beginTransaction();
        // Money and the started flag change in one commit, and idling the looper lets the open
        // screen update without being rebuilt; clearing started shows the transfer window as
        // closed.
        realm.where(Manager.class).findFirst().setMoney(-500);
        gameState.setStarted(false);
        realm.commitTransaction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-£500", total.getText().toString());
        assertEquals(Color.RED, total.getCurrentTextColor());
        assertTrue(Screens.texts(tables.findViewById(R.id.tables_banner_layout)).contains("Transfer window closed"));

        // The banner name brings the home screen forward with FLAG_ACTIVITY_CLEAR_TOP among its
        // flags; on the home screen itself it starts nothing.
        tables.findViewById(R.id.banner_name_text).performClick();
        Intent back = shadowOf(tables).getNextStartedActivity();
        assertEquals(HomeScreenActivityFree.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        home.findViewById(R.id.banner_name_text).performClick();
        assertNull(started(home));
    }
}
