/*
 * Restores one saved game file from a backup file on the calling thread and reports the outcome to
 * a handler. restoreFromFile gets the backup as the source, origFile as the target, and true for
 * the default flag. An IOException counts as failure. The result goes out with sendToTarget, which
 * queues the message on the handler's looper instead of handling it at once.
 */
package saves;

import android.content.Context;
import android.os.Handler;

import com.sellatec.GameSaveManager;

import java.io.File;
import java.io.IOException;

public class RestoreSavedGameTask implements Runnable {

    public static final int SUCCESSFUL_RESTORE = 0;
    public static final int FAILED_RESTORE = 1;

    private File backupFile; // the backup file
    private File origFile; // the file the backup is restoring

    private Context context;
    private Handler mHandler;

    public RestoreSavedGameTask(File origFile, File backupFile, Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
        this.backupFile = backupFile;
        this.origFile = origFile;
    }

    @Override
    public void run() {
        boolean restoreSucceeded = false;
        try {
            restoreSucceeded = GameSaveManager.restoreFromFile(this.backupFile, this.origFile, null, true, this.context);
        } catch (IOException e) {
            // do nothing
        }
        mHandler.obtainMessage(restoreSucceeded ? SUCCESSFUL_RESTORE : FAILED_RESTORE).sendToTarget();
    }
}
