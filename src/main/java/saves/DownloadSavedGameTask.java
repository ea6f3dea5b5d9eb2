/*
 * Downloads a Play Games snapshot by name, writes its bytes to a Realm file with a random UUID
 * name in the app's files directory, and restores the local saved game from that file when the
 * downloaded Realm is non-empty and the local game is empty or older by
 * GameSaveManager.isNewerGame. run blocks, so it is meant for a worker thread. Each outcome goes
 * out as a what code, with an optional "message" bundle entry, through updateStatus. cleanUp
 * deletes the temporary file and closes both Realms.
 */
package saves;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sellatec.GameSaveManager;
import com.sellatec.MyApplication;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Tasks;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmIOException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.logging.Logger;

/**
 * DownloadSavedGameTask downloads a saved game snapshot from Google Play Games and writes its
 * bytes to a new Realm file named with a random UUID. If that game is valid and the local copy of
 * the saved game is not newer, the local saved game file is restored from the downloaded file,
 * optionally making it the default game. Progress is reported through the given handler.
 */

public class DownloadSavedGameTask implements Runnable {

    /**
     * Sent as Message.what; SavedGamesPresenter switches on several of these values, so
     * renumbering one means changing its cases too.
     */
    public static final int DOWNLOAD_FAILED_UNKNOWN = -1;
    public static final int DOWNLOAD_NO_ISSUES = 20;
    public static final int DOWNLOAD_STARTING = 21;
    public static final int DOWNLOAD_SUCCEEDED = 22;
    public static final int DOWNLOAD_FAILED = 23;
    public static final int DOWNLOAD_FAILED_LOCAL_NEWER = 24;
    public static final int DOWNLOAD_FAILED_NO_CONNECTION = 25;

    private String savedGameID;
    private Context mContext;
    private Handler mHandler;
    private GoogleSignInAccount mGoogleAccount;
    private SnapshotsClient mSnapshotsClient;
    private boolean mGameShouldBeDefault;
    /**
     * Kept as fields so cleanUp can reach them; each stays null until its step runs, which cleanUp
     * checks before using it.
     */
    private File cloudRealmDownloadedFile;
    private Realm cloudRealm;
    private Realm localRealm;

    public DownloadSavedGameTask(GoogleSignInAccount googleAccount,
                                 String savedGameId,
                                 boolean gameShouldBeDefault,
                                 Context context,
                                 Handler handler) {
        this.savedGameID = savedGameId;
        this.mContext = context;
        this.mHandler = handler;
        this.mGoogleAccount = googleAccount;
        this.mGameShouldBeDefault = gameShouldBeDefault;
    }

    @Override
    public void run() {

        updateStatus(DOWNLOAD_STARTING, "");
        mSnapshotsClient = Games.getSnapshotsClient(mContext, mGoogleAccount);
        SnapshotsClient.DataOrConflict<Snapshot> result = null;

        try {
            // Blocks until the open finishes; the true argument lets Play Games create the
            // snapshot when none has this name.
            result =
                    Tasks.await(mSnapshotsClient.open(savedGameID, true));
        } catch (IllegalStateException e) {
            updateStatus(DOWNLOAD_FAILED_UNKNOWN, e.getMessage());
            throw e;
        } catch (InterruptedException e) {
            updateStatus(DOWNLOAD_FAILED_UNKNOWN, e.getMessage());
        } catch (ExecutionException e) {
            updateStatus(DOWNLOAD_FAILED_UNKNOWN, e.getMessage());
        }
        // An interrupted or failed open leaves result null, so those cases also come here and
        // report DOWNLOAD_FAILED_UNKNOWN again, this time with no message.
        if (result == null) {
            updateStatus(DOWNLOAD_FAILED_UNKNOWN, "");
        } else {
            // getData is null when the open returned a conflict instead of data; that case ends as
            // DOWNLOAD_FAILED_UNKNOWN.
            Snapshot gameSavedSnapshot = result.getData();

            if (gameSavedSnapshot == null) {
                updateStatus(DOWNLOAD_FAILED_UNKNOWN, "");
            } else {

                try {
                    // Extract the raw data from the snapshot.
                    byte[] snapshotBytes = gameSavedSnapshot.getSnapshotContents().readFully();
                    Logger.logDebug("Loaded snapshot of size %s", snapshotBytes.length);

                    // write the downloaded bytes to a new Realm file
                    String newRealmFileName = UUID.randomUUID().toString();
                    cloudRealmDownloadedFile = new File(mContext.getFilesDir() + "/" + newRealmFileName);
                    FileOutputStream fos = new FileOutputStream(cloudRealmDownloadedFile);
                    try {
                        fos.write(snapshotBytes, 0, snapshotBytes.length);
                    } finally {
                        fos.close();
                    }
                    RealmConfiguration cloudConfig = MyApplication.createRealmConfig(mContext, newRealmFileName, null);
                    cloudRealm = Realm.getInstance(cloudConfig);
                    // A Realm with no objects counts as an invalid game.
                    if (cloudRealm != null && !cloudRealm.isEmpty()) {
                        Logger.logDebug("GAME IS VALID!");

                        // Realm.getInstance creates the local file if it is absent; such a Realm
                        // is empty, so the download goes ahead.
                        RealmConfiguration restoredConfig = MyApplication.createRealmConfig(mContext, savedGameID, null);
                        localRealm = Realm.getInstance(restoredConfig);
                        boolean cloudIsNewer = true;
                        if (localRealm != null) {

                            // an empty local game never blocks the download
                            if (!localRealm.isEmpty()) {
                                cloudIsNewer = GameSaveManager.isNewerGame(cloudRealm, localRealm);
                            }

                            localRealm.close();
                            if (!cloudIsNewer) {
                                updateStatus(DOWNLOAD_FAILED_LOCAL_NEWER, "");
                                cleanUp();
                                // Returning inside the try still runs the finally block, so the
                                // snapshot is discarded on this path too.
                                return;
                            }
                        }

                        File localSavedGameFile = new File(restoredConfig.getPath());
                        // Both Realms are closed before restoreFromFile works on their files.
                        cloudRealm.close();

                        // The downloaded file is the source and the local saved game's path the
                        // target; the boolean result picks the success or failure code.
                        if (GameSaveManager.restoreFromFile(cloudRealmDownloadedFile, localSavedGameFile, null, mGameShouldBeDefault, mContext)) {
                            updateStatus(DOWNLOAD_SUCCEEDED, "");
                        } else {
                            updateStatus(DOWNLOAD_FAILED, "");
                        }
                    } else {
                        Logger.logDebug("GAME IS INVALID!");
                        updateStatus(DOWNLOAD_FAILED, "");
                    }
                } catch (IOException | RealmIOException e) {
                    cleanUp();
                    updateStatus(DOWNLOAD_FAILED, e.getMessage());
                } finally {
                    // Runs on every exit from the try, discarding and closing the snapshot, since
                    // this task only reads it.
                    mSnapshotsClient.discardAndClose(gameSavedSnapshot);
                }
                cleanUp();
            }
        }
    }

    private void cleanUp() {
        if (cloudRealmDownloadedFile != null) {
            cloudRealmDownloadedFile.delete();
        }
        if (localRealm != null) {
            localRealm.close();
        }
        if (cloudRealm != null) {
            cloudRealm.close();
        }
    }

    private void updateStatus(int what, String message) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        // With an empty or null message no bundle is attached, so the presenter's analytics
        // logging, which needs a "message" entry, skips statuses sent with "".
        if (message != null && message.length() > 0) {
            Bundle data = new Bundle();
            data.putString("message", message);
            msg.setData(data);
        }
        // dispatchMessage calls handleMessage at once on this worker thread instead of queueing
        // the message; the presenter's handler moves the work to the main looper itself.
        mHandler.dispatchMessage(msg);
    }
}
