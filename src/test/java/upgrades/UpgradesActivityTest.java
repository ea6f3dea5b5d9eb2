/*
 * Exercises the upgrades screen against a freshly generated Realm game. Tests tap an upgrade's row
 * on the page the pager shows and answer the confirm dialog found by its tag. They then check the
 * Upgrade's purchased flag, the manager's money and the reduced costs on the headquarters and
 * finances screens. Each tap and button press idles the main looper, so dialogs, toasts and writes
 * from the click handlers exist before the assertions. The last test checks that cancelling,
 * lacking money or already owning the item leaves money and flags unchanged.
 */
package upgrades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.HomeButton;
import com.sellatec.NewWorld;
import game.model.Candidate;
import game.model.Course;
import game.model.Manager;
import game.model.Upgrade;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The lifestyle upgrades screen: property and vehicles, bought after confirming, and what they
 * take off the agency's costs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private Manager agent;

    @Before
    public void newGame() {
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        // The first Manager is the agent whose money the tests check after each purchase.
        agent = realm.where(Manager.class).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Found by its Name field; findFirst gives null when no upgrade has that name.
     */
    private Upgrade upgrade(String name) {
        return realm.where(Upgrade.class).equalTo("Name", name).findFirst();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row of the upgrade on the page shown. */
    private static void tap(Activity screen, String name) {
        // Only the page the pager shows has a visible UpgradePageFragment; get throws when none is
        // visible.
        ListView list = (ListView) screen.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpgradePageFragment && f.isVisible())
                .map(f -> f.getView().findViewById(R.id.upgrades_list)).findFirst().get();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched on the Upgrade item's name rather than on their text; idling after
            // the click lets the dialog or toast appear.
            if (((Upgrade) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(list, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An upgrade missing from the shown page fails the test with its name.
        throw new AssertionError(name);
    }

    private static DialogFragment confirmDialog(Activity screen) {
        // This is null when no confirm dialog is showing, which the last test uses to show that a
        // tap did nothing.
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag("ConfirmBuy");
    }

    private static void press(Activity screen, int buttonId) {
        // The button is looked up among the dialog's own views; idling runs its click handler and
        // the purchase.
        confirmDialog(screen).getDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void boughtPropertyIsChargedAndCutsTheOfficesWeeklyCost() {
        Activity upgrades = HomeButton.open(R.id.homescreen_upgrades_button);

        tap(upgrades, "Trailer");
        TextView message = confirmDialog(upgrades).getDialog().findViewById(R.id.confirmaction_message_text);
        assertEquals("Buy Trailer for £5,000?", message.getText().toString());
        press(upgrades, R.id.confirmaction_confirm_button);

        assertTrue(upgrade("Trailer").isPurchased());
        // A price of 5,000 leaves 5,000, so a new game gives the agent 10,000.
        assertEquals(5000, agent.getMoney());
        // The trailer takes 5% off the offices' 250 a week.
        Activity hq = HomeButton.open(R.id.homescreen_headquarters_button);
        // 250 less 5% is 237.5, which is shown rounded as £238.
        assertEquals("£238/wk", text(hq, R.id.upgradehq_curentmonthlycost_textview));
    }

    @Test
    public void aBoughtVehicleCutsTheScoutedRegionsCost() {
        // A hired scout is assigned to the first region at a cost of 1000, so the finances screen
        // has a known scouting figure to cut.
        realm.beginTransaction();
        Candidate scout = realm.where(Candidate.class).findFirst();
        scout.setHired(true);
        Course region = realm.where(Course.class).findFirst();
        region.setCost(1000);
        region.setAssignedRep(scout);
        realm.commitTransaction();
        Activity upgrades = HomeButton.open(R.id.homescreen_upgrades_button);

        // Tapping the vehicles title moves the pager to that page; idling commits the fragment
        // swap before the row is searched.
        upgrades.findViewById(R.id.upgrades_titlevehicles_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(upgrades, "Sports Car");
        press(upgrades, R.id.confirmaction_confirm_button);

        assertTrue(upgrade("Sports Car").isPurchased());
        // The car uses up all of the agent's 10,000.
        assertEquals(0, agent.getMoney());
        Activity finances = HomeButton.open(R.id.homescreen_finances_button);
        // 1000 less 5% is 950.
        assertEquals("£950", text(finances, R.id.finances_scouting_text));
    }

    @Test
    public void nothingIsBoughtWhenCancelledUnaffordableOrAlreadyOwned() {
        Activity upgrades = HomeButton.open(R.id.homescreen_upgrades_button);

        tap(upgrades, "Trailer");
        press(upgrades, R.id.confirmaction_cancel_button);
        assertFalse(upgrade("Trailer").isPurchased());

        tap(upgrades, "House");
        // An unaffordable upgrade shows a toast and opens no dialog.
        assertNull(confirmDialog(upgrades));
        assertEquals("Not enough money", ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade("House").isPurchased());

        tap(upgrades, "Trailer");
        press(upgrades, R.id.confirmaction_confirm_button);
        // The earlier toast is cleared, so the next null check sees only what the tap on the owned
        // Trailer produced.
        ShadowToast.reset();
        tap(upgrades, "Trailer");
        assertNull(confirmDialog(upgrades));
        assertNull(ShadowToast.getLatestToast());
        // The money reflects a single charge of 5,000.
        assertEquals(5000, agent.getMoney());
    }
}
