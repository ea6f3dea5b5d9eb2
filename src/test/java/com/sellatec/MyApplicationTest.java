/*
 * Runs the application's start-up over two kinds of saved game and checks the result: a world
 * generated straight into the default save, and a backup left behind after the settings and files
 * were cleared. Each test calls onCreate again on the Robolectric application, then reads the
 * active save name, the saves list and the main menu's Continue button.
 */
package com.sellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.preference.PreferenceManager;

import app.locale.Currency;
import app.locale.Nation;
import com.footballagentfree.R;
import game.model.Manager;
import io.realm.Realm;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import saves.SavedGameInfo;

/**
 * Start-up: the application opens the active save, registering a save made before the saves list
 * existed, or taking back the free version's backup when the save is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The Robolectric application, cast so the tests can call its onCreate directly.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * Builds the main menu through setup and reports whether its Continue button is enabled, so
     * true means start-up left a save the menu accepts.
     */
    private boolean continueEnabled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.findViewById(R.id.continueGame).isEnabled();
    }

    @Test
    public void aSaveNotInTheSavesListIsRegisteredAtStart() {
        // The world goes into the default save with no entry in the saves list; start-up must give
        // it another name, list it with the 10000 starting money and its nation, and leave the
        // chosen currency in config.
        NewWorld.generate(app, Nation.ENGLAND);
        AppPreferences.setCurrency(app, Currency.EUR);

        app.onCreate();

        String active = GameSaveManager.getActiveGameName(app);
        assertNotEquals("default.realm", active);
        assertTrue(new File(app.getFilesDir(), active).isFile());
        List<SavedGameInfo> saves = GameSaveManager.getSavedGames(app);
        assertEquals(1, saves.size());
        assertEquals(active, saves.get(0).getName());
        assertEquals(10000, saves.get(0).getMoney());
        assertEquals(Nation.ENGLAND, saves.get(0).getNation());
        assertEquals(Currency.EUR, MyApplication.config);
        assertTrue(continueEnabled());
    }

    @Test
    public void anEmptySaveTakesBackTheFreeBackup() throws Exception {
        // Reports external storage as mounted, so that backupGame and the later start-up both see
        // it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewWorld.generate(app, Nation.ENGLAND);
        Realm realm = Realm.getDefaultInstance();
        GameSaveManager.backupGame(realm, app);
        realm.close();
        // The app is installed again: its settings and files are gone, the backup stays.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        for (File file : app.getFilesDir().listFiles()) {
            file.delete();
        }

        // Preferences and files are both gone, so the non-empty default Realm and the "Tester"
        // manager from NewWorld can only have come from the backup.
        app.onCreate();

        realm = Realm.getDefaultInstance();
        assertFalse(realm.isEmpty());
        assertEquals("Tester", realm.where(Manager.class).findFirst().getName());
        realm.close();
        assertEquals(1, GameSaveManager.getSavedGames(app).size());
        assertTrue(continueEnabled());
    }
}
