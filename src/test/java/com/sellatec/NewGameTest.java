/*
 * Drives the new-game flow as a user would: the main menu's New Game button, the form, generation,
 * then the home screen. openForm keeps the form's controller in a field so one test can move that
 * activity through lifecycle steps. waitForHome polls the main looper until generation starts the
 * home screen, and choose picks a spinner row by its shown text. Before each test, first-start
 * consent is marked done and storage writes are granted, so the menu behaves as it does on a later
 * start.
 */
package com.sellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import game.model.InfoEvent;
import game.model.Manager;
import game.model.Player;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import saves.SavedGameInfo;
import utilities.AdUtils;

/**
 * A new game from the main menu: the form, the world's generation and the home screen it opens;
 * over an existing game, the confirmation and the wipe.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * Controller of the form most recently opened by openForm, kept so the lifecycle test can
     * pause, restart and recreate that same activity.
     */
    private ActivityController<NewGameActivity> form;

    /**
     * Stores the ad consent text and the completed ad form, and grants external storage writes,
     * before each test.
     */
    @Before
    public void pastFirstStart() {
        AppPreferences.setAdConsentText(app, AdUtils.createSupportedByText(app).toString());
        AppPreferences.setAdPrefsFormCompleted(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Main menu, then New Game: the form as the menu opens it. */
    private NewGameActivity openForm() {
        // The menu is fully set up before the click. The intent it starts must carry
        // FLAG_ACTIVITY_NO_HISTORY, and the form is then built from that exact intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newGame).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        form = Robolectric.buildActivity(NewGameActivity.class, intent).setup();
        return form.get();
    }

    /** Waits for the generation to end, and opens the screen it starts. */
    private static HomeScreenActivityFree waitForHome(NewGameActivity newGame) throws Exception {
        // Generation ends off the main thread, so the main looper is idled in a loop until the
        // form has started an activity; peek leaves the intent queued for the get on the next
        // line.
        Screens.idleUntil(() -> shadowOf(newGame).peekNextStartedActivity() != null);
        Intent home = shadowOf(newGame).getNextStartedActivity();
        assertEquals(HomeScreenActivityFree.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreenActivityFree.class, home).setup().get();
    }

    /**
     * Renders each spinner row's view and reads its texts, then selects the first row that shows
     * the given text; if no row shows it, fails with that text in the message.
     */
    private static void choose(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (Screens.texts(spinner.getAdapter().getView(i, null, spinner)).contains(shown)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(shown + " is not offered");
    }

    @Test
    public void newGameFromTheMainMenu() throws Exception {
        // The client-limit warning is visible, and the country spinner offers 12 nations, as many
        // as NewWorld's list holds.
        NewGameActivity newGame = openForm();
        View warning = newGame.findViewById(R.id.newgame_clientlimit_warning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(12, ((Spinner) newGame.findViewById(R.id.newgame_selectcountry_spinner)).getCount());
        choose(newGame.findViewById(R.id.newgame_selectcountry_spinner), "Spain");

        // Idling the main looper after the click lets the form swap the form fragment for the
        // generation fragment before the check.
        newGame.findViewById(R.id.newgame_go_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is gone; Back does not leave while the world is made.
        assertTrue(newGame.getFragmentManager().findFragmentById(R.id.newgame_main_container)
                instanceof NewGameGenerationFragment);
        // Back is pressed during generation, and the activity must not be finishing.
        newGame.onBackPressed();
        assertFalse(newGame.isFinishing());
        HomeScreenActivityFree home = waitForHome(newGame);

        // After generation the status text still shows its last step, the newgame preference flag
        // is set, and the one listed save is the active one.
        assertEquals("Creating HQ...", ((TextView) newGame.findViewById(R.id.loadStatusText)).getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.sellatec.newgame", false));
        List<SavedGameInfo> saves = GameSaveManager.getSavedGames(app);
        assertEquals(1, saves.size());
        assertEquals(GameSaveManager.getActiveGameName(app), saves.get(0).getName());
        Realm realm = Realm.getDefaultInstance();
        GameState gameState = realm.where(GameState.class).findFirst();
        assertEquals(Nation.SPAIN.getCode(), gameState.getCountryCode());
        // The world is made in the season the game starts: no contract has ended before it.
        for (Player player : realm.where(Player.class).findAll()) {
            // The player's name is the failure message; a free agent passes, and any other player
            // needs a contract length greater than the start year.
            assertTrue(player.getName(), player.isFreeAgent() || player.getClubContractLength() > gameState.getStartYear());
        }
        assertEquals(gameState.getStartYear(), realm.where(InfoEvent.class).findFirst().getYear());
        // The manager has the default name "Agent" and 10000 money, and the home screen shows that
        // name, the first week of 19/20 and £10,000.
        Manager manager = realm.where(Manager.class).findFirst();
        assertEquals("Agent", manager.getName());
        assertEquals(10000, manager.getMoney());
        realm.close();
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Agent", "Week 1, 19/20", "£10,000")));
    }

    @Test
    public void aNewGameOverAnotherAsksThenWipesIt() throws Exception {
        // A first game is made and its save name kept, so the second game can be checked against
        // it.
        NewGameActivity first = openForm();
        first.findViewById(R.id.newgame_go_button).performClick();
        waitForHome(first);
        String oldSave = GameSaveManager.getActiveGameName(app);

        NewGameActivity newGame = openForm();
        ((EditText) newGame.findViewById(R.id.newgame_entername_edit)).setText("Mia Tester");
        newGame.findViewById(R.id.newgame_go_button).performClick();
        // With a game already present, Go opens a confirmation dialog. Its negative button keeps
        // the form fragment and leaves the old save listed first.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Start a new game?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newGame.getFragmentManager().findFragmentById(R.id.newgame_main_container) instanceof NewGameFragment);
        assertEquals(oldSave, GameSaveManager.getSavedGames(app).get(0).getName());

        // The second Go asks again; the positive button runs generation with the typed name.
        // Afterwards the old save file is gone and the single listed save has a new name.
        newGame.findViewById(R.id.newgame_go_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForHome(newGame);

        assertFalse(new File(app.getFilesDir(), oldSave).exists());
        List<SavedGameInfo> saves = GameSaveManager.getSavedGames(app);
        assertEquals(1, saves.size());
        assertNotEquals(oldSave, saves.get(0).getName());
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Mia Tester", realm.where(Manager.class).findFirst().getName());
        realm.close();
    }

    @Test
    public void leavingAndTurningTheScreenWhileTheWorldIsMadeMakesItOnce() {
        // A paused executor holds the AsyncTask background work, so generation can't finish until
        // runAll; meanwhile the form is paused, stopped, restarted and recreated.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        openForm().findViewById(R.id.newgame_go_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.pause().stop().restart().start().resume();
        form.recreate();
        // Once the held work runs and the looper drains, one save and one Manager show that
        // generation ran just once despite the lifecycle steps and the recreation.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, GameSaveManager.getSavedGames(app).size());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(Manager.class).findAll().size());
        realm.close();
    }
}
