/*
 * Drives two debug activities by tapping their buttons: one makes a new game from typed settings,
 * the other runs balance sweeps that each write a CSV to the public Downloads folder. In the
 * debug-game test, AsyncTask work goes to a paused executor and runs only at runAll. The helpers
 * find a button by its exact text, read a CSV's lines, and tap a sweep button expecting the "Done"
 * toast.
 */
package debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import app.locale.Nation;
import com.footballagentfree.R;
import game.model.Course;
import game.model.Manager;
import game.model.Player;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug screens no button opens: a new game made from typed settings, and the balance test
 * sweeps written to CSV files.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created for each test instance; only the debug-game test installs it, and shutdownNow after
     * every test drops any task still queued.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @After
    public void shutdown() {
        background.shutdownNow();
    }

    /**
     * Depth-first search for the first Button whose text equals the given text exactly; returns
     * null when nothing matches, so a missing button fails at the caller's click.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDebugGameIsMadeFromTheTypedSettingsAndOpensTheHomeScreen() {
        // Installed before the activity is built, so background work the screen starts waits for
        // runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity screen = Robolectric.buildActivity(NewDebugGameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextMoney)).setText("50000");
        ((EditText) screen.findViewById(R.id.editTextKnowledge)).setText("70");
        ((EditText) screen.findViewById(R.id.editTextLength)).setText("40");
        ((Switch) screen.findViewById(R.id.switchRevealPlayers)).setChecked(true);

        // runAll does the queued background work, and idling the looper delivers its results,
        // after which the screen has started the home screen.
        button(screen.getWindow().getDecorView(), "Start game").performClick();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeScreenActivityFree.class.getName(), home.getComponent().getClassName());
        // The newgame flag is set, the stored DebugSettings keep the typed knowledge 70 and length
        // 40, the manager has the typed 50000, and the country is England.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.sellatec.newgame", false));
        Realm realm = Realm.getDefaultInstance();
        DebugSettings settings = realm.where(DebugSettings.class).findFirst();
        assertEquals(70, settings.getKnowledge());
        assertEquals(40, settings.getLength());
        assertEquals(50000, realm.where(Manager.class).findFirst().getMoney());
        GameState gameState = realm.where(GameState.class).findFirst();
        assertEquals(Nation.ENGLAND, gameState.getCountry());
        // The league ends four weeks before the season.
        assertEquals(36, gameState.getTeamId());
        // The league id matches the typed length 40, and the team id is four less, at 36.
        assertEquals(40, gameState.getLeagueId());
        // Every Course keeps the typed knowledge of 70, compared with zero tolerance.
        for (Course region : realm.where(Course.class).findAll()) {
            assertEquals(70, region.getKnowledge(), 0);
        }
        // With the reveal switch on, no Player row may have Revealed false.
        assertEquals(0, realm.where(Player.class).equalTo("Revealed", false).findAll().size());
        realm.close();
    }

    /**
     * Reads every line of name plus ".csv" from the public Downloads directory; a missing file
     * throws an IOException.
     */
    private static List<String> csv(String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name + ".csv");
        return Files.readAllLines(file.toPath());
    }

    /**
     * Taps one button, then drains the looper. Each sweep must end with a "Done" toast, and the
     * reset means the next tap can't pass on the old toast.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The buttons take one tap at a time until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void eachSweepWritesItsCsvToDownloads() throws IOException {
        Activity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The nine sweep buttons are tapped in this order; each file's first line must be its
        // quoted header.
        int[] buttons = {R.id.testactivity_initialsquadstatus_button, R.id.testactivity_moneyhappiness_button,
                R.id.testactivity_gametimehappiness_button, R.id.testactivity_loandecisions_button,
                R.id.testactivity_transferdecisions_button, R.id.testactivity_goalsscored_button,
                R.id.testactivity_cleansheets_button, R.id.testactivity_playerplayedpercent_button,
                R.id.testactivity_regioncosts_button};
        for (int id : buttons) {
            click(screen, id);
        }

        assertEquals("\"Ability\",\"Club Reputation\",\"Status\"", csv("init_squadstatus_decisions").get(0));
        assertEquals("\"CurrentWages\",\"LastWages\",\"Form\",\"SquadStatus\",\"Happiness\"", csv("money_happiness").get(0));
        assertEquals("\"GamesPlayed\",\"ReserveGames\",\"SquadStatus\",\"Happiness\"", csv("gametime_happiness").get(0));
        assertEquals("\"Status\",\"Form\",\"GamesPlayed\",\"Score\"", csv("loan_decisions").get(0));
        assertEquals("\"Status\",\"Form\",\"Contract Length\",\"GamesPlayed\",\"Score\"", csv("transfer_decisions").get(0));
        assertEquals("\"Position\",\"Form\",\"Goals Scored\"", csv("goals_scored").get(0));
        assertEquals("\"Form\",\"Clean Sheets\"", csv("clean_sheets").get(0));
        assertEquals("\"Position\",\"Form\",\"Ability\",\"ClubAbility\",\"RatingDiff\",\"Percent\"", csv("player_played_percent").get(0));
        assertEquals("\"Name\",\"Cost\",\"Rep\",\"Num Clubs\"", csv("region_clubs").get(0));
        // Every status but the star player's and the unknown one, over 5 contract lengths, 15
        // forms and 47 splits of 46 games.
        int statuses = players.squad.SquadStatus.values().length - 2;
        // Each status counted adds 5 × 15 × 47 = 3525 transfer rows after the header; the
        // clean-sheet file holds 1 + 4500 = 4501 lines.
        assertEquals(1 + statuses * 5 * 15 * 47, csv("transfer_decisions").size());
        // 500 seasons at each of 9 forms.
        assertEquals(1 + 9 * 500, csv("clean_sheets").size());
    }

    @Test
    public void theLeagueAndAbilitySweepsWriteTheirCsvs() throws IOException {
        Activity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(screen, R.id.testactivity_leaguereputation_button);
        click(screen, R.id.testactivity_abilitychange_button);

        // These two files are only checked for at least one row after the header.
        assertTrue(csv("league_reputation").size() > 1);
        assertTrue(csv("ability_change").size() > 1);
    }

    @Test
    public void theSquadStatusSweepPairsEachAbilityWithReputationsWithinThirty() throws IOException {
        Activity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(screen, R.id.testactivity_initialsquadstatus_button);

        List<String> rows = csv("init_squadstatus_decisions");
        int expected = 0;
        // Each ability from 10 to 99 pairs with reputations from max(ability−30, 10) up to, but
        // not including, min(ability+30, 99). For ability 10 that is 40 − 10 = 30 rows, for 50 it
        // is 80 − 20 = 60, and for 99 it is 99 − 69 = 30.
        for (int ability = 10; ability < 100; ability++) {
            expected += Math.min(ability + 30, 99) - Math.max(ability - 30, 10);
        }
        assertEquals(1 + expected, rows.size());
        // The first data row starts with ability 10 and reputation 10, and the last with ability
        // 99 and reputation 98.
        assertTrue(rows.get(1), rows.get(1).startsWith("\"10\",\"10\","));
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("\"99\",\"98\","));
    }
}
