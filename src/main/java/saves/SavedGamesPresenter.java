/*
 * Connects a SavedGamesView to the saved-game operations: listing, deleting, loading, exporting,
 * importing, and cloud upload and download. List, delete, export and import run as AsyncTasks
 * whose onPreExecute and onPostExecute report to the view on the main thread. Cloud work runs on
 * new threads that send status codes to mUIHandler, which turns each code into a view callback on
 * the main looper. Constructing the presenter starts a list load at once.
 */
package saves;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatec.GameSaveManager;
import com.sellatec.MyApplication;
import com.sellatec.RealmFileUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.logging.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SavedGamesPresenter {

    /**
     * Folder name under the public Downloads directory that exports are written to.
     */
    public static String EXPORT_FILE_DIR = "SellaTec";

    private SavedGamesView mView;
    private Context mContext;
    private Handler mUIHandler;

    public SavedGamesPresenter(SavedGamesView view, Context context) {

        mView = view;
        mContext = context;
        // The cloud tasks call dispatchMessage from their worker threads, so handleMessage runs on
        // those threads; the post below moves the view calls onto the main looper.
        mUIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 11, 5 and 0 select upload callbacks, and the others come from
                        // DownloadSavedGameTask. A code with no case, such as
                        // DOWNLOAD_FAILED_UNKNOWN, reaches no view method.
                        switch (msg.what) {
                            // HANDLE UPLOADING
                            case 11:
                                mView.onGameUploadingToCloud();
                                break;
                            case 5:
                                mView.onGameFailedToUploadToCloud();
                                // log the analytics message
                                logAnalytics("upload_cloud_game_failed");
                                break;
                            case 0:
                                logAnalytics("upload_succeeded");
                                mView.onGameUploadedToCloud();
                                break;
                            // HANDLE DOWNLOADING
                            case DownloadSavedGameTask.DOWNLOAD_STARTING:
                                mView.onGameDownloadingFromCloud();
                                break;
                            case DownloadSavedGameTask.DOWNLOAD_SUCCEEDED:
                                mView.onGameDownloadedFromCloudSucceeded();
                                break;
                            case DownloadSavedGameTask.DOWNLOAD_FAILED:
                                // log the analytics message
                                logAnalytics("download_cloud_game_failed");
                                mView.onGameDownloadedFromCloudFailed();
                                break;
                            case DownloadSavedGameTask.DOWNLOAD_FAILED_LOCAL_NEWER:
                                mView.onGameDownloadedFromCloudFailedLocalNewer();
                                break;
                            case DownloadSavedGameTask.DOWNLOAD_FAILED_NO_CONNECTION:
                                mView.onGameDownloadedFromCloudFailedNoConnection();
                                break;
                        }
                    }
                    // Logs only when the message carries a "message" entry. For example,
                    // DOWNLOAD_FAILED sent with an exception's text is logged, but the same code
                    // sent with "" is not.
                    private void logAnalytics(String event) {
                        if (msg.getData() != null && msg.getData().containsKey("message")) {
                            Map<String, String> params = new HashMap<>();
                            params.put("message", msg.getData().getString("message"));
                            mView.logAnalyticsEvent(event, params);
                        }
                    }
                });
            }
        };

        // Runs from the constructor, so the view must be ready for onSavedGamesListAvailable as
        // soon as the background load finishes.
        loadSavedGames();
    }

    public void loadSavedGames() {
        AsyncTask<Void, Void, List<SavedGameInfo>> loadGamesTask = new LoadSavedGamesTask();
        loadGamesTask.execute();
    }

    public void deleteSavedGame(SavedGameInfo game) {
        DeleteSavedGameTask task = new DeleteSavedGameTask(mContext);
        task.execute(game);
    }

    /**
     * Runs on the calling thread; the default Realm is opened right after setActiveGame to check
     * whether the switch worked.
     */
    public void loadSavedGame(SavedGameInfo game) {
        GameSaveManager.setActiveGame(mContext, game);

        // test if the load was successful by fetching the realm instance
        Realm testRealm = Realm.getDefaultInstance();
        // An empty default Realm means nothing was loaded, so it is reported as a load error.
        if (!testRealm.isEmpty()) {
            mView.onSavedGameLoaded();
        } else {
            mView.onSavedGameLoadError();
        }
        // Closes the test instance whichever branch ran.
        testRealm.close();
    }

    public void exportSavedGame(ExportRequest request) {
        ExportSavedGameTask task = new ExportSavedGameTask(mContext);
        task.execute(request);
    }

    public void attemptImportSavedGame(Uri uri) {
        Logger.logDebug("Attempting to import file %s", uri);
        ImportSavedGameTask task = new ImportSavedGameTask(mContext);
        task.execute(uri);
    }

    public void uploadGameToCloud(GoogleSignInAccount googleAccount, Context context, SavedGameInfo game) {

        // run the upload in the background
        Thread uploader = new Thread(new CloudSaveUploader(googleAccount, game, context, mUIHandler));
        // Each call starts a new thread, so two quick calls upload at the same time.
        uploader.start();
    }

    public void loadGameFromCloud(GoogleSignInAccount googleAccount, String savedGameId, boolean loadIntoDefault, Context context) {
        // run the download task in the background
        Thread downloader = new Thread(new DownloadSavedGameTask(googleAccount, savedGameId, loadIntoDefault, context, mUIHandler));
        downloader.start();
    }

    private class LoadSavedGamesTask extends AsyncTask<Void, Void, List<SavedGameInfo>> {

        @Override
        protected List<SavedGameInfo> doInBackground(Void... voids) {
            Logger.logDebug("Getting saved game list");
            return GameSaveManager.getSavedGames(mContext);
        }

        @Override
        protected void onPostExecute(List<SavedGameInfo> savedGameInfos) {
            // Takes only the first game flagged as default out of the list. With no such game,
            // defaultGame stays null and the full list goes to the view.
            super.onPostExecute(savedGameInfos);
            // take the default game out of the list, if there is one
            SavedGameInfo defaultGame = null;
            for (Iterator<SavedGameInfo> iterator = savedGameInfos.iterator(); iterator.hasNext();) {
                SavedGameInfo game = iterator.next();
                if (game.isDefault()) {
                    defaultGame = game;
                    iterator.remove();
                    break;
                }
            }
            mView.onSavedGamesListAvailable(defaultGame, savedGameInfos);
        }
    }

    private class DeleteSavedGameTask extends AsyncTask<SavedGameInfo, Void, Void> {

        Context context;

        DeleteSavedGameTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mView.onDeletingSavedGame();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mView.onSavedGameDeleted();
            // Reloading after a delete sends the view a fresh onSavedGamesListAvailable.
            loadSavedGames();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(SavedGameInfo... gameInfos) {
            // Only the first game passed to execute is removed.
            if (gameInfos.length > 0) {
                SavedGameInfo game = gameInfos[0];
                GameSaveManager.removeGame(mContext, game);
            }
            return null;
        }
    }

    public static class ExportRequest {
        SavedGameInfo savedGame;
        String exportFileName;
    }

    private class ExportSavedGameTask extends AsyncTask<ExportRequest, Void, File> {

        Context context;

        ExportSavedGameTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(ExportRequest... requests) {
            if (requests.length > 0) {
                SavedGameInfo game = requests[0].savedGame;
                String filename = requests[0].exportFileName;

                // An empty export name falls back to a name from GameSaveManager.describeGame.
                if (filename.length() == 0) {
                    filename = GameSaveManager.describeGame(game, context);
                }

                // For example, an export named "save1" goes to Downloads/SellaTec/save1.
                File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + EXPORT_FILE_DIR, filename);
                RealmConfiguration config = MyApplication.createRealmConfig(context, game.getName(), null);
                Realm realm = Realm.getInstance(config);

                try {
                    RealmFileUtils.writeEncryptedRealm(realm, newFile, null);
                } catch (IOException e) {
                    // A null result tells onPostExecute to report an export error; the finally
                    // block still closes the Realm.
                    return null;
                } finally {
                    realm.close();
                }
                return newFile;
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file != null) {
                mView.onSavedGameExported(file);
            } else {
                mView.onSavedGameExportError();
            }
        }
    }

    private class ImportSavedGameTask extends AsyncTask<Uri, Void, SavedGameInfo> {

        Context context;

        ImportSavedGameTask(Context context) {
            this.context = context;
        }

        @Override
        protected SavedGameInfo doInBackground(Uri... uris) {
            SavedGameInfo newGame = null;
            if (uris.length > 0) {
                Uri fileURI = uris[0];
                String newRealmFileName = UUID.randomUUID().toString();
                // The random name keeps an import from overwriting an existing saved game file.
                File newRealmFile = new File(context.getFilesDir() + "/" + newRealmFileName);
                try {
                    RealmFileUtils.copyFromUri(fileURI, newRealmFile, context);
                } catch (IOException e) {
                    // A failed copy returns null, which onPostExecute reports as an import error.
                    return newGame;
                }

                Logger.logDebug("New realm file size is %s", Long.toString(newRealmFile.length()));
                // A null result from loadGame keeps the game off the saved-game list and makes the
                // import report an error.
                newGame = GameSaveManager.loadGame(context, newRealmFileName);

                if (newGame != null) {
                    GameSaveManager.addGameToList(context, newGame);
                }
            }
            return newGame;
        }

        @Override
        protected void onPostExecute(SavedGameInfo savedGame) {
            super.onPostExecute(savedGame);
            if (savedGame != null) {
                mView.onSavedGameImported();
            } else {
                mView.onSavedGameImportError();
            }
        }
    }
}
