/*
 * Drives the free version's headquarters screen through its buttons, then checks the text it shows
 * and the saved values it changes. Each test starts from a newly generated English world and
 * writes the headquarters level and the agency's money with setLevelAndMoney. It then opens the
 * screen from the home screen's Headquarters button. Clicks go through click, which runs the main
 * looper so the screen's posted work is done before the assertions read the views, agent and
 * gameState.
 */
package headquarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.HomeButton;
import com.sellatec.NewWorld;
import game.model.Facility;
import game.model.Manager;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The headquarters screen: moving the offices up a level, and buying extensions.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadquartersActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private Manager agent;
    private GameState gameState;

    @Before
    public void newGame() {
        // Each test builds its own world, so money and extensions bought in one test never reach
        // another; agent is the first Manager saved and gameState the first GameState.
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        agent = realm.where(Manager.class).findFirst();
        gameState = realm.where(GameState.class).findFirst();
    }

    @After
    public void close() {
        // Pairs with the getDefaultInstance call in newGame, so each test releases the instance it
        // opened.
        realm.close();
    }

    /**
     * Realm takes writes only inside a transaction, so both values go in one. The level is kept in
     * the game state's period, which the upgrade test reads back.
     */
    private void setLevelAndMoney(int level, int money) {
        realm.beginTransaction();
        gameState.setPeriod(level);
        agent.setMoney(money);
        realm.commitTransaction();
    }

    /**
     * Reads a TextView's text by id from a whole screen; the overload below does the same for one
     * list row.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets whatever the click posted, such as a redraw or a
     * dialog fragment, run before the caller asserts.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUpgradeChargesTheNextLevelsCostAndBringsItsLimits() {
        // 20,000 pays the 15,000 for level 2 and leaves 20,000 - 15,000 = 5,000, which is short of
        // level 3's 40,000.
        setLevelAndMoney(1, 20000);
        Activity hq = HomeButton.open(R.id.homescreen_headquarters_button);

        assertEquals("Level 1", text(hq, R.id.upgradehq_currentlevel_textview));
        assertEquals("£250/wk", text(hq, R.id.upgradehq_curentmonthlycost_textview));
        assertEquals("3", text(hq, R.id.upgradehq_currentclients_textview));
        assertEquals("1", text(hq, R.id.upgradehq_curentreps_textview));
        assertEquals("Local", text(hq, R.id.upgradehq_curentcommercial_textview));
        assertEquals("Upgrade to level 2", text(hq, R.id.upgradehq_newlevel_textview));
        assertEquals("£15,000", text(hq, R.id.upgradehq_cost_textview));
        assertEquals("£600/wk", text(hq, R.id.upgradehq_newmonthlycost_textview));
        assertEquals("5", text(hq, R.id.upgradehq_newclients_textview));
        assertEquals("2", text(hq, R.id.upgradehq_newreps_textview));

        click(hq, R.id.upgradehq_confirm_button);

        // The upgrade writes the new level to the period and takes the cost from the money. The
        // banner and the level text follow at once.
        assertEquals(2, gameState.getPeriod());
        assertEquals(5000, agent.getMoney());
        assertEquals("Level 2", text(hq, R.id.upgradehq_currentlevel_textview));
        assertEquals("£5,000", text(hq, R.id.banner_totalmoney_text));
        // Level 3 costs 40,000: more than is left.
        assertEquals("£40,000", text(hq, R.id.upgradehq_cost_textview));
        assertFalse(hq.findViewById(R.id.upgradehq_confirm_button).isEnabled());
    }

    @Test
    public void theFreeVersionOffersTheFullVersionInsteadOfAFifthLevel() {
        // Level 4 with ample money, so the confirm button is enabled and only the free version's
        // limit stops the move to level 5.
        setLevelAndMoney(4, 1000000);
        Activity hq = HomeButton.open(R.id.homescreen_headquarters_button);
        assertEquals("Upgrade to level 5", text(hq, R.id.upgradehq_newlevel_textview));
        assertEquals("Regional", text(hq, R.id.upgradehq_newcommercial_textview));
        assertTrue(hq.findViewById(R.id.upgradehq_confirm_button).isEnabled());

        click(hq, R.id.upgradehq_confirm_button);

        // The click adds the fragment tagged buy_full_version instead of upgrading, and neither
        // the level nor the money changes.
        assertNotNull(hq.getFragmentManager().findFragmentByTag("buy_full_version"));
        assertEquals(4, gameState.getPeriod());
        assertEquals(1000000, agent.getMoney());
    }

    /**
     * Builds each row anew from the adapter with no view to reuse, so the row returned is not one
     * of the list's children; fails with the name when no row matches.
     */
    private View extensionRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.extension_name_text).equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aBoughtExtensionIsChargedAndAddsItsWeeklyCost() {
        // 60,000 pays for the 50,000 gym and leaves 10,000.
        setLevelAndMoney(1, 60000);
        Activity hq = HomeButton.open(R.id.homescreen_headquarters_button);
        // No clients yet: the offices' 250 a week.
        assertEquals("-£250/wk", text(hq, R.id.banner_weeklymoney_text));
        click(hq, R.id.upgradehq_extensions_button);
        ListView list = hq.findViewById(R.id.extension_listview);

        View gym = extensionRow(list, "Gym");
        assertEquals("£50,000", text(gym, R.id.extension_cost_text));
        assertEquals("£500/wk", text(gym, R.id.extension_weeklycost_text));
        assertEquals("Clients improve 5% faster", text(gym, R.id.extension_desc_text));
        gym.findViewById(R.id.extension_select_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The weekly figure grows from the offices' 250 to 250 + 500 = 750 once the gym is in the
        // game state's facilities.
        assertEquals(10000, agent.getMoney());
        assertEquals(1, gameState.getFacilities().size());
        assertEquals("Gym", gameState.getFacilities().get(0).getName());
        assertEquals("£10,000", text(hq, R.id.banner_totalmoney_text));
        assertEquals("-£750/wk", text(hq, R.id.banner_weeklymoney_text));
        // Bought: the row on screen has no button to buy it again.
        assertEquals("Gym", text(list.getChildAt(0), R.id.extension_name_text));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.extension_select_button).getVisibility());
    }

    @Test
    public void theMedicalCentreAlsoCutsInjuriesAndWhatCostsTooMuchCannotBeBought() {
        // 100,000 is short of the medical centre's price but, as the last check shows, enough for
        // the swimming pool.
        setLevelAndMoney(1, 100000);
        Activity hq = HomeButton.open(R.id.homescreen_headquarters_button);
        click(hq, R.id.upgradehq_extensions_button);
        ListView list = hq.findViewById(R.id.extension_listview);

        View medical = extensionRow(list, "Medical centre");
        assertEquals("Clients improve 5% faster\nInjury chance cut by 20%", text(medical, R.id.extension_desc_text));
        // 120,000 is more than the agency has.
        assertFalse(medical.findViewById(R.id.extension_select_button).isEnabled());
        assertEquals(hq.getResources().getColor(R.color.decline_red),
                ((TextView) medical.findViewById(R.id.extension_cost_text)).getCurrentTextColor());
        assertTrue(extensionRow(list, "Swimming pool").findViewById(R.id.extension_select_button).isEnabled());

        // Cancel returns from the extensions list to the level view without buying, so the money
        // is still 100,000.
        click(hq, R.id.extension_cancel_button);
        assertEquals("Level 1", text(hq, R.id.upgradehq_currentlevel_textview));
        assertEquals(100000, agent.getMoney());
    }
}
