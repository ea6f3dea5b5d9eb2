/*
 * Drives the saved games screen in Robolectric with two games, created as the new-game screen
 * does, with the second one active. AsyncTask work goes to a paused executor, so nothing runs in
 * the background until settle() alternates it with the main looper. Every open, click or dialog
 * press that starts work is followed by settle before the asserts. The tests load a save into a
 * restarted app, delete one after confirming, export and import a file, and try the cloud actions
 * with the sign-in cancelled.
 */
package saves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.GameSaveManager;
import com.sellatec.MainActivity;
import com.sellatec.NewWorld;
import gamestate.GameState;
import io.realm.Realm;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The saved games screen, which no button of the free version opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedGamesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Queues AsyncTask work instead of running it, so the tests decide when each background step
     * happens.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    /** Starts a new game as the new-game screen does: listed, made active, then generated. */
    private void newGame(String name, Nation nation) {
        SavedGameInfo info = new SavedGameInfo(name);
        info.setNation(nation);
        GameSaveManager.recordNewGame(context, info);
        // Because each game is made active before it is generated, the second call leaves "second"
        // as the active game shown at the top of the screen.
        GameSaveManager.setActiveGame(context, info);
        NewWorld.generate(context, nation);
    }

    @Before
    public void twoGames() {
        // The executor is swapped in before any AsyncTask can start, including during the games'
        // creation.
        ShadowPausedAsyncTask.overrideExecutor(background);
        newGame("first", Nation.GERMANY);
        newGame("second", Nation.ENGLAND);
    }

    @After
    public void shutdown() {
        // shutdownNow drops any task still queued, so none of them runs after the test.
        background.shutdownNow();
    }

    /** Runs the background work and what it posts until none is left. */
    private void settle() {
        do {
            // Main-thread messages can start background tasks, and background tasks can post back.
            // The loop therefore stops only after a pass in which runAll runs no task.
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    private SavedGamesActivity open() {
        SavedGamesActivity screen = Robolectric.buildActivity(SavedGamesActivity.class).setup().get();
        settle();
        return screen;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(SavedGamesActivity screen, int position) {
        ListView list = screen.findViewById(R.id.savedgames_savedgames_list);
        // The row is built straight from the adapter rather than from laid-out children, so any
        // position can be read.
        return list.getAdapter().getView(position, null, list);
    }

    private static int listed(SavedGamesActivity screen) {
        return ((ListView) screen.findViewById(R.id.savedgames_savedgames_list)).getAdapter().getCount();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    @Test
    public void theSavesAreListedAndOneLoadsIntoANewStart() {
        SavedGamesActivity screen = open();

        // The active game sits in its own layout with no delete control, and the list holds only
        // the other game.
        View current = screen.findViewById(R.id.savedgames_currentgame_layout);
        assertEquals(View.VISIBLE, current.getVisibility());
        assertEquals("File: second", text(current, R.id.savedgame_filename_textview));
        // A freshly generated world shows 10K money.
        assertEquals("Money: £10K", text(current, R.id.savedgame_money_textview));
        assertEquals(View.INVISIBLE, current.findViewById(R.id.savedgame_delete_image).getVisibility());
        assertEquals(1, listed(screen));
        View first = row(screen, 0);
        assertEquals("File: first", text(first, R.id.savedgame_filename_textview));
        assertEquals(View.VISIBLE, first.findViewById(R.id.savedgame_delete_image).getVisibility());

        first.findViewById(R.id.savedgame_load_button).performClick();
        settle();

        // Loading starts MainActivity as a new task that clears the old one. It also makes "first"
        // the active game, whose world then holds Germany.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals("first", GameSaveManager.getActiveGameName(context));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(Nation.GERMANY, realm.where(GameState.class).findFirst().getCountry());
        realm.close();
    }

    @Test
    public void aSaveIsDeletedOnlyOnceConfirmed() {
        SavedGamesActivity screen = open();

        // The first delete is declined, and the negative button leaves the save listed.
        row(screen, 0).findViewById(R.id.savedgame_delete_image).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this saved game for good?", shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, listed(screen));

        row(screen, 0).findViewById(R.id.savedgame_delete_image).performClick();
        // Confirming removes the row, the save's file in the app's files directory and its record,
        // leaving only the active game.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);

        assertEquals(0, listed(screen));
        assertFalse(new File(context.getFilesDir(), "first").exists());
        assertEquals(1, GameSaveManager.getSavedGames(context).size());
    }

    @Test
    public void anExportedSaveImportsAsAnotherSave() {
        // Export needs mounted external storage and the write permission, both set up before the
        // screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SavedGamesActivity screen = open();

        screen.findViewById(R.id.savedgames_currentgame_layout).findViewById(R.id.savedgame_export_button).performClick();
        AlertDialog naming = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(naming).getView()).setText("backup");
        // The name typed into the dialog becomes the file name in a folder under the public
        // downloads directory.
        press(naming, AlertDialog.BUTTON_POSITIVE);

        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SellaTec/backup");
        assertTrue(exported.isFile());
        assertEquals("Game exported to " + exported, ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.savedgames_importgame_button).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // Import asks for a file through a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker's result is fed back with the exported file's URI, and settle runs the
        // import.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        settle();

        assertEquals("Saved game imported", ShadowToast.getTextOfLatestToast());
        // The imported save appears as a second row with the same money as the game it was
        // exported from.
        assertEquals(2, listed(screen));
        View imported = row(screen, 1);
        assertEquals("Money: £10K", text(imported, R.id.savedgame_money_textview));
    }

    @Test
    public void withNobodySignedInTheCloudReportsTheFailedConnection() {
        SavedGamesActivity screen = open();

        screen.findViewById(R.id.savedgames_importgamecloud_button).performClick();
        // The cloud import first shows a progress dialog while it connects.
        ProgressDialog connecting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());
        assertEquals("Connecting…", shadowOf(connecting).getMessage().toString());
        signInIsCancelled(screen);
        assertFalse(connecting.isShowing());
        // A cancelled sign-in closes the progress dialog and shows the failure toast with nothing
        // after the colon.
        assertEquals("Connection failed: ", ShadowToast.getTextOfLatestToast());

        // Toasts are reset so the count shows that the upload attempt reports its failure exactly
        // once.
        ShadowToast.reset();
        screen.findViewById(R.id.savedgames_currentgame_layout).findViewById(R.id.savedgame_cloudupload_button).performClick();
        signInIsCancelled(screen);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Connection failed: ", ShadowToast.getTextOfLatestToast());
    }

    /** The silent sign-in fails, so the sign-in screen opens; the user leaves it. */
    private void signInIsCancelled(SavedGamesActivity screen) {
        // settle lets the silent sign-in fail and start the sign-in screen. The cancelled result
        // is then delivered, and a second settle runs its handling.
        settle();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.SIGN_IN", signIn.getAction());
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        settle();
    }
}
