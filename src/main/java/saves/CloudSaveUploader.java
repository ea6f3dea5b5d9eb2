/*
 * Pushes one locally saved game into a cloud snapshot named after it, and reports each outcome to
 * a Handler as a status code with an optional message. run drives the whole sequence: it opens the
 * snapshot, then opens the local realm, then tries to download the cloud copy into a temporary
 * file and compare it with the local game. It then exports the local realm to a second temporary
 * file and writes those bytes, with fresh metadata, to the snapshot. The fields carry state
 * between these steps, and cleanUp deletes both temporary files and closes the realm on every exit
 * after the realm is opened.
 */
package saves;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sellatec.GameSaveManager;
import com.sellatec.MyApplication;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;

import io.realm.al;
import io.realm.ap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import utilities.AppUtils;

/**
 * Uploads a saved game to a cloud snapshot and reports its progress through a Handler.
 */
public class CloudSaveUploader implements Runnable
{
    private GoogleSignInAccount mGoogleAccount;
    private SavedGameInfo mSavedGame;
    private Context mContext;
    private Handler mHandler;

    /**
     * Opened in run and closed by cleanUp. mSnapshotsClient is also set in run, and
     * writeGameToCloud relies on run having set it first.
     */
    private al localRealm;
    private com.google.android.gms.games.h mSnapshotsClient;

    /**
     * Temporary files in the app files directory that stay null until run names them. cleanUp
     * checks for null, so it can run before either file is assigned.
     */
    private File tmpRealmFile;
    private File cloudRealmDstFile;

    /* Status codes sent to the handler */
    public final static int UPLOAD_STARTING = 11;
    /**
     * UPLOAD_NO_ISSUES is only ever a result of compareLocalAndRemote and never reaches the
     * handler, because run reports that result only when it differs.
     */
    public final static int UPLOAD_NO_ISSUES = 12;
    public final static int UPLOAD_SUCCEEDED = 0;
    public final static int UPLOAD_FAILED = 5;
    public final static int UPLOAD_FAILED_UNKNOWN = -1;

    public CloudSaveUploader(GoogleSignInAccount account, SavedGameInfo savedGameInfo, Context context, Handler handler)
    {
        mGoogleAccount = account;
        mSavedGame = savedGameInfo;
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void run()
    {
        // updateStatus uses dispatchMessage, which handles the message on the calling thread
        // instead of queuing it, so handler code runs on the thread that runs run.
        updateStatus(UPLOAD_STARTING);

        mSnapshotsClient = com.google.android.gms.games.a_2.b(mContext, mGoogleAccount);

        com.google.android.gms.games.h.a_2 openSnapshotTask = null;
        try
        {
            // Each failure is reported as UPLOAD_FAILED with the exception text.
            // IllegalStateException is then rethrown, while the other two fall through with the
            // task still null, so the handler next also receives UPLOAD_FAILED_UNKNOWN.
            openSnapshotTask = com.google.android.gms.d.i.a(mSnapshotsClient
                    .a(mSavedGame.getName(), true));
        }
        catch (IllegalStateException e)
        {
            updateStatus(UPLOAD_FAILED, e.getMessage());
            throw e;
        }
        catch (InterruptedException e)
        {
            updateStatus(UPLOAD_FAILED, e.getMessage());
        }
        catch (ExecutionException e)
        {
            updateStatus(UPLOAD_FAILED, e.getMessage());
        }

        if (openSnapshotTask == null)
        {
            updateStatus(UPLOAD_FAILED_UNKNOWN);
            return;
        }

        /* Early escape: is the snapshot null? */
        Snapshot snapshot = (Snapshot) openSnapshotTask.b();
        if (snapshot == null)
        {
            // No realm or temporary file exists yet, so returning without cleanUp leaves nothing
            // open.
            updateStatus(UPLOAD_FAILED_UNKNOWN);
            return;
        }

        ap config = MyApplication.createRealmConfig(mContext, mSavedGame.getName(), null);
        al.g(config);
        localRealm = al.c(config);
        // A null realm, or m() reporting true, counts as failure. From here on, every exit calls
        // cleanUp before reporting.
        if (localRealm == null || localRealm.m())
        {
            cleanUp();
            updateStatus(UPLOAD_FAILED);
            return;
        }

        /* Try to download what is on the cloud and compare it against the local file */
        String tmpName = UUID.randomUUID().toString();
        cloudRealmDstFile = new File(mContext.getFilesDir() + "/" + tmpName);
        // If the download fails, for example because reading the snapshot contents throws
        // IOException, the comparison is skipped and the local game uploads unchanged.
        if (attemptDownloadCurrentGame(cloudRealmDstFile, snapshot))
        {
            // The bare UUID name is passed here, the same name the downloaded file was written
            // under.
            int newResultCode = compareLocalAndRemote(localRealm, tmpName);
            if (newResultCode != UPLOAD_NO_ISSUES)
            {
                cleanUp();
                updateStatus(newResultCode, "RetCode: " + Integer.toString(newResultCode));
                return;
            }
        }

        /* Write local game to cloud */
        String realmFileName = UUID.randomUUID().toString();
        tmpRealmFile = new File(mContext.getFilesDir() + "/" + realmFileName);
        try
        {
            // Only IOException and IllegalArgumentException are caught here. Any other exception
            // leaves run without cleanUp or a status.
            writeGameToCloud(localRealm, tmpRealmFile, snapshot);
        }
        catch (IOException|IllegalArgumentException e)
        {
            cleanUp();
            updateStatus(UPLOAD_FAILED, e.getMessage());
            return;
        }

        cleanUp();
        updateStatus(UPLOAD_SUCCEEDED);
    }

    private void updateStatus(int retCode)
    {
        // An empty message means the Message carries no data Bundle.
        updateStatus(retCode, "");
    }

    private void updateStatus(int retCode, String message)
    {
        Message msg = mHandler.obtainMessage();
        msg.what = retCode;
        // A null or empty text, such as a null e.getMessage(), leaves the Message with no data.
        // Otherwise the text goes under the key "message".
        if (message != null && message.length() > 0)
        {
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
        }

        mHandler.dispatchMessage(msg);
    }

    private void cleanUp()
    {
        if (tmpRealmFile != null)
        {
            tmpRealmFile.delete();
        }
        if (cloudRealmDstFile != null)
        {
            cloudRealmDstFile.delete();
        }
        if (localRealm != null)
        {
            localRealm.close();
        }
    }

    /*
     * Attempts to download the latest cloud version of the game into the given file.
     */
    private boolean attemptDownloadCurrentGame(File file, Snapshot snapshot)
    {

        byte[] data;
        try
        {
            // A NullPointerException from reading the contents is treated like an IOException:
            // nothing is written and false is returned.
            data = snapshot.c().d();
        }
        catch (IOException|NullPointerException e)
        {
            return false;
        }

        // The result is exactly what AppUtils.writeBytesToFile reports.
        if(AppUtils.writeBytesToFile(data, file) == true)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private int compareLocalAndRemote(al localRealm, String cloudRealmFile)
    {
        al newerRealm;
        boolean newerOnline;

        // Builds a config from the UUID name under which attemptDownloadCurrentGame wrote the
        // cloud copy.
        ap newConfig = MyApplication.createRealmConfig(mContext, cloudRealmFile, null);
        newerRealm = al.c(newConfig);

        // The upload may go ahead only when GameSaveManager.isNewerGame(local, cloud) returns
        // true. The cloud realm is closed before returning either way.
        newerOnline = GameSaveManager.isNewerGame(localRealm, newerRealm);
        newerRealm.close();

        return (newerOnline) ? UPLOAD_NO_ISSUES : UPLOAD_FAILED;
    }

    private boolean writeGameToCloud(al realm,
                                     File file,
                                     Snapshot snapshot) throws IOException, IllegalArgumentException
    {
        // Precondition: the realm must be an io.realm.c_2. A ClassCastException is not caught by
        // run.
        io.realm.c_2 config = (io.realm.c_2) realm;
        config.a(file);

        // Reads back the file that a(file) just produced, and uploads its bytes.
        ByteArrayOutputStream stream = AppUtils.readFileBytes(file);

        /* Upload game and change metadata */
        snapshot.c().a(stream.toByteArray());
        // The metadata is built from GameSaveManager.describeGame for the saved game being
        // uploaded.
        com.google.android.gms.games.snapshot.b_2 metadata = new com.google.android.gms.games.snapshot.b_2.a_2()
                .a(GameSaveManager.describeGame(mSavedGame, mContext))
                .a();
        mSnapshotsClient.a(snapshot, metadata);

        // cleanUp deletes this file again later. File.delete then just returns false.
        file.delete();

        // Returns true whenever nothing was thrown. run ignores the value.
        return true;
    }
}
