package saves;

import android.content.Context;
import android.util.Log;

import com.sellatec.RealmFileUtils;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;

/**
 * BackupSavedGameTask writes a copy of the game currently held in the default Realm to the
 * Backups directory within the app's files directory, using the Realm's file name.
 */

public class BackupSavedGameTask implements Runnable {

    /**
     * Static, so every instance shares it and concurrent backups run one after another instead of
     * writing the same file together.
     */
    private static final Object sSavedGameBackupLock = new Object();

    private Context context;

    public BackupSavedGameTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        // wait for any other thread that's backing up to finish before getting started
        synchronized (sSavedGameBackupLock) {

            Realm localRealm = Realm.getDefaultInstance();
            // The backup takes the default Realm's file name, so backups of the same game share
            // one path.
            File backupFile = new File(context.getFilesDir(), "Backups/" + localRealm.getConfiguration().getRealmFileName());
            try {
                RealmFileUtils.writeEncryptedRealm(localRealm, backupFile, null);
            } catch (IOException e) {
                Log.e("BackupSavedGameTask", "Failed to write saved game backup to " + backupFile, e);
            }
            // Closed inside the lock, whether or not the write succeeded.
            localRealm.close();
        }
    }
}
