/*
 * Robolectric tests of the weekly backups of a freshly generated English world. The first test
 * checks that each advanced week rewrites Backups/default.realm in the app's files, and that the
 * Options load button restores that copy over later changes. The second test checks that the free
 * version leaves exactly one encrypted default.realm on external storage, and that
 * GameSaveManager.restoreBackup brings it back. Each test calls leaveTheGame before it reads or
 * restores a save, so that no Realm instance still holds the save open.
 */
package saves;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.widget.Button;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.GameSaveManager;
import com.sellatec.MyApplication;
import com.sellatec.NewWorld;
import game.model.Manager;
import gamestate.GameState;
import gamestate.OptionsActivity;
import gamestate.Weeks;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The copies of the game that each week leaves: one in the app's files for Options to restore,
 * and the free version's one on external storage that start-up restores.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyBackupTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The internal backup; the tests watch this file's existence and modification time to know
     * that a week's backup has been written.
     */
    private final File internal = new File(context.getFilesDir(), "Backups/default.realm");
    private final File external = new File(Environment.getExternalStorageDirectory(), "SellaTecFree");

    @Before
    public void newWorldOnADeviceWithStorage() {
        // External storage is mounted for every test, so that the external copy can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewWorld.generate(context, Nation.ENGLAND);
    }

    @Test
    public void everyWeekIsBackedUpAndOptionsRestoresTheLatest() {
        // The backup made after advancing from week 6 holds week 7, which the restore assertion
        // checks below.
        Weeks.advanceFrom(5);
        Weeks.waitFor(internal::isFile);
        // The first backup's time is recorded, so that the next wait ends only once the following
        // week has rewritten the file.
        long first = internal.lastModified();
        Weeks.advanceFrom(6);
        Weeks.waitFor(() -> internal.lastModified() > first);
        // The week after the backup is lost when it is restored.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Week 30 and money 1 are values the backup cannot hold, so reading 7 and money other than
        // 1 afterwards proves that the save was replaced.
        realm.where(GameState.class).findFirst().setWeek(30);
        realm.where(Manager.class).findFirst().setMoney(1);
        realm.commitTransaction();
        realm.close();
        leaveTheGame();

        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        Button load = options.findViewById(R.id.options_loadsave);
        assertTrue(load.isEnabled());
        load.performClick();
        // The restore reports through a toast, so the test waits for the toast before it checks
        // the save.
        Weeks.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Auto save loaded", ShadowToast.getTextOfLatestToast());
        realm = Realm.getDefaultInstance();
        assertEquals(7, realm.where(GameState.class).findFirst().getWeek());
        assertNotEquals(1, realm.where(Manager.class).findFirst().getMoney());
        realm.close();
    }

    @Test
    public void theFreeVersionKeepsOneEncryptedCopyThatStartUpRestores() throws Exception {
        external.mkdirs();
        // A stray older copy; the check below shows that it is removed and only default.realm is
        // kept.
        assertTrue(new File(external, "older.realm").createNewFile());
        Weeks.advanceFrom(5);
        Weeks.waitFor(internal::isFile);
        leaveTheGame();

        assertArrayEquals(new String[] {"default.realm"}, external.list());
        // Encrypted with the device's key: it does not open as a plain save.
        RealmConfiguration plain = MyApplication.createRealmConfig(context, "copy.realm", null);
        new File(plain.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(new File(external, "default.realm").toPath(), new File(plain.getPath()).toPath());
        // readGameSave gives null because the encrypted copy cannot be read with the plain
        // configuration.
        assertEquals(null, GameSaveManager.readGameSave("copy.realm", plain));

        assertTrue(GameSaveManager.restoreBackup(context));
        // After the restore, the active game is no longer default.realm.
        assertNotEquals("default.realm", GameSaveManager.getActiveGameName(context));
        Realm restored = Realm.getDefaultInstance();
        // The external copy was taken after advancing from week 5, so it holds week 6.
        assertEquals(6, restored.where(GameState.class).findFirst().getWeek());
        restored.close();
    }

    /** Leaves the game's screens and waits for the backup under way to let go of the save. */
    private void leaveTheGame() {
        Weeks.leaveScreens();
        RealmConfiguration save = MyApplication.createRealmConfig(context, "default.realm", null);
        // Realm.compactRealm returns true only when no instance has the file open, so this waits
        // until the backup has released the save.
        Weeks.waitFor(() -> Realm.compactRealm(save));
    }
}
