/*
 * Runs the saved-games screen as the view side of SavedGamesPresenter: taps on its own buttons and
 * on SavedGameViewAdapter rows go to the presenter, and the presenter reports back through the
 * SavedGamesView callbacks, which update dialogs, toasts and the list. Export runs through a
 * storage-permission check and a file-name prompt, and import starts a system file picker whose
 * result arrives in onActivityResult. Cloud upload and the cloud saves browser need a Google
 * account: when none is held, currentAction records the pending step, connectApiClient signs in,
 * and onConnected runs that step. One shared progressDialog covers connecting, uploading and
 * downloading, and deletion has a dialog of its own.
 */
package saves;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.sellatec.LocaleActivity;
import com.sellatec.GameSaveManager;
import com.sellatec.MainActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.io.File;
import java.util.List;
import java.util.Map;

import utilities.AppUtils;
import views.FontTextView;
import com.squareup.phrase.Phrase;
import timber.log.Timber;

/**
 * Saved Games manager activity. Implements SavedGamesView
 * to match MVP architecture.
 */
public class SavedGamesActivity extends LocaleActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, SavedGameViewAdapter.SavedGameActionListener, SavedGamesView {

    @BindView(R.id.savedgames_currentgame_layout) RelativeLayout currentGameLayout;
    @BindView(R.id.savedgames_games_layout) RelativeLayout gamesLayout;
    @BindView(R.id.savedgames_loading_layout) RelativeLayout loadingLayout;
    /**
     * Shares its id with the load button in each list row; onSavedGamesListAvailable hides it, so
     * the current game shown above the list offers no load action.
     */
    @BindView(R.id.savedgame_load_button) ImageView loadGameButton;
    @BindView(R.id.savedgames_importgame_button) ImageView importGameButton;
    @BindView(R.id.savedgames_importgamecloud_button) RelativeLayout importGameFromCloudButton;
    @BindView(R.id.savedgames_savedgames_list) ListView savedGameList;
    @BindView(R.id.savedgames_nocurrentgame_text) FontTextView noCurrentGameText;

    /**
     * These ids are the same ones each list row uses, but they are bound in onCreate before the
     * list has an adapter or rows, so they resolve to the current-game views outside the list.
     */
    @BindView(R.id.savedgame_filename_textview) FontTextView currentGameFileName;
    @BindView(R.id.savedgame_filesize_textview) FontTextView currentGameFileSize;
    @BindView(R.id.savedgame_players_textview) FontTextView currentGamePlayers;
    @BindView(R.id.savedgame_money_textview) FontTextView currentGameMoney;
    @BindView(R.id.savedgame_gamedate_textview) FontTextView currentGameDateText;
    @BindView(R.id.savedgame_nation_flag) ImageView currentGameNationFlag;
    @BindView(R.id.savedgame_delete_image) ImageView deleteGameImage;
    @BindView(R.id.savedgame_export_button) ImageView currentGameExportButton;
    @BindView(R.id.savedgame_cloudupload_button) ImageView currentGameUploadButton;

    /**
     * Request codes for startActivityForResult are matched again in the switch of
     * onActivityResult.
     */
    private static final int PICKFILE_INTENT_REQUEST = 201; // Request code for file picking intent
    /**
     * RC_NO_ACTION, RC_SHOW_CLOUD_SAVES and RC_UPLOAD_GAME are used only as currentAction values;
     * RC_SIGN_IN and RC_LOAD_CLOUD_GAME are passed to startActivityForResult.
     */
    private static final int RC_NO_ACTION = 0;
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LOAD_CLOUD_GAME = 9002;
    private static final int RC_SHOW_CLOUD_SAVES = 9003;
    private static final int RC_UPLOAD_GAME = 9004;


    private GoogleSignInOptions mSignInOptions;
    private SavedGamesPresenter mSavedGameManager; // Saved game manager for MVP
    private SavedGameViewAdapter savedGamesAdapter; // List adapter for saved games
    /**
     * Set by exportSavedGame and uploadToCloud and read after the permission prompt, the name
     * dialog or the sign-in finishes, so a newer selection replaces one still pending.
     */
    private SavedGameInfo currentExportedGame; // Game selected for export or upload
    /**
     * Shared by connecting, uploading and downloading; it is null whenever no dialog is shown, and
     * both showProgressDialog and dismissProgressBar depend on that.
     */
    ProgressDialog progressDialog; // Progress dialog for cloud operations
    private ProgressDialog deleteGameProgressDialog; // Progress dialog shown while deleting games
    /**
     * Set on each list callback from whether a current game was reported; loadGameFromCloud gets
     * its negation.
     */
    private boolean hasCurrentGame;
    /**
     * Null until a sign-in succeeds; the cloud buttons check it to choose between acting at once
     * and signing in first.
     */
    private GoogleSignInAccount mGoogleAccount;
    private com.google.android.gms.auth.api.signin.c_2 mGoogleApiClient;
    /**
     * The step onConnected runs after sign-in; each branch there resets it to RC_NO_ACTION before
     * running the step, so the step runs once.
     */
    private int  currentAction;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // No title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set the window to be fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set layout view to match XML
        setContentView(R.layout.activity_saved_games);
        // Must follow setContentView, because the fields are looked up in that layout, and must
        // come before the listener setup below, which uses them.
        ButterKnife.bind(this);

        // Create saved game manager for MVP
        mSavedGameManager = new SavedGamesPresenter(this, getApplicationContext());
        // Set null vars
        savedGamesAdapter = null;
        currentExportedGame = null;
        hasCurrentGame = false;
        currentAction = RC_NO_ACTION; // Action to run once sign-in completes

        // The picked file comes back to onActivityResult under PICKFILE_INTENT_REQUEST.
        importGameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilePicker();
            }
        });

        // These options are kept: the client below is built from them, and connectApiClient checks
        // the last account against them.
        mSignInOptions = new GoogleSignInOptions.a_2(GoogleSignInOptions.g)
                .a(com.google.android.gms.drive.a_2.c)
                .c();

        mGoogleApiClient = com.google.android.gms.auth.api.signin.a_2.a(this,mSignInOptions);

        importGameFromCloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an account already held, the browser opens at once; otherwise the request
                // is saved in currentAction and run by onConnected once sign-in succeeds.
                if(mGoogleAccount != null) {
                    // Show existing games
                    showCloudSavesActivity();
                    return;
                }
                currentAction = RC_SHOW_CLOUD_SAVES;
                connectApiClient();
            }
        });
    }

    @Override
    public void loadSavedGame(SavedGameInfo savedGameInfo) {
        // Call saved game manager
        mSavedGameManager.loadSavedGame(savedGameInfo);
    }

    /**
     * Called by the presenter when loadSavedGame succeeds.
     */
    @Override
    public void onSavedGameLoaded() {
        // Switch to game intent
        Intent intent =  new Intent(SavedGamesActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and everything under it, so Back
        // from the game does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSavedGameLoadError() {
    }

    @Override
    public void deleteSavedGame(SavedGameInfo savedGameInfo) {
        // Call manager
        mSavedGameManager.deleteSavedGame(savedGameInfo);
    }

    /**
     * Each call creates a new dialog that the user cannot cancel by Back or by touching outside
     * it, so onSavedGameDeleted is the only way it closes.
     */
    @Override
    public void onDeletingSavedGame() {
        // Initialize progress dialog
        deleteGameProgressDialog = new ProgressDialog(this);
        // configure it
        deleteGameProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        deleteGameProgressDialog.setMessage(getString(R.string.deleting_saved_game));
        deleteGameProgressDialog.setCancelable(false);
        deleteGameProgressDialog.setCanceledOnTouchOutside(false);
        // show it
        deleteGameProgressDialog.show();
    }

    /**
     * Closes the dialog made by onDeletingSavedGame, which has to run first because this field is
     * null until then.
     */
    @Override
    public void onSavedGameDeleted() {
        // Hide the progress dialog
        deleteGameProgressDialog.dismiss();
    }


    /**
     * Export goes ahead here only when the permission is already held; otherwise the answer comes
     * to onRequestPermissionsResult, which either continues with doExportSavedGame or reports an
     * export error.
     */
    private void checkWriteStoragePermission() {
        // Check for permission to write to external storage
        if(!AppUtils.hasWriteStoragePermission(this)) {
            AppUtils.requestWriteStoragePermission(this);
        } else {
            doExportSavedGame();
        }
    }

    @Override
    public void exportSavedGame(SavedGameInfo savedGameInfo) {
        // Stored before the permission check because doExportSavedGame may run later, from the
        // permission callback, and reads this field.
        currentExportedGame = savedGameInfo;
        checkWriteStoragePermission();
    }

    private void doExportSavedGame() {
        // Get user input for file name
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // The hint shows GameSaveManager's description of the game; only the text the user types
        // becomes exportFileName.
        input.setHint(GameSaveManager.describeGame(currentExportedGame, this));
        // Show input alert dialog
        new AlertDialog.Builder(this).setView(input)
                .setTitle(R.string.export_game)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Get user input
                SavedGamesPresenter.ExportRequest request =
                        new SavedGamesPresenter.ExportRequest();
                // currentExportedGame is read when OK is pressed, not when the dialog opened; if
                // it is null nothing reaches the presenter, but the dialog still closes.
                request.exportFileName = input.getText().toString();
                request.savedGame = currentExportedGame;
                // Call exporter
                if(currentExportedGame != null) {
                    mSavedGameManager.exportSavedGame(request);
                }
                // Hide dialog
                dialogInterface.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }

    @Override
    public void onSavedGameExported(File file) {
        // Show toast with file location
        Toast.makeText(this,"Game exported to " + file.toString(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSavedGameExportError() {
        Toast.makeText(this,"Failed to export saved game",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the shared progress dialog; each download callback below closes it before showing its
     * own toast.
     */
    @Override
    public void onGameDownloadingFromCloud() {
        showProgressDialog(getString(R.string.savedgame_downloading));
    }

    @Override
    public void onGameDownloadedFromCloudSucceeded() {
        // After a successful download, the saved games are requested again from the presenter so
        // the list can include the downloaded game.
        dismissProgressBar();
        // Report success
        Toast.makeText(this,R.string.savedgame_cloud_download_succeeded,Toast.LENGTH_SHORT).show();
        // Reload saved games
        mSavedGameManager.loadSavedGames();
    }

    @Override
    public void onGameDownloadedFromCloudFailed() {
        dismissProgressBar();
        // Show report
        Toast.makeText(this,R.string.savedgame_downloaded_failed,Toast.LENGTH_SHORT).show();
    }

    /**
     * Each failure variant closes the dialog the same way and differs only in the message shown.
     */
    @Override
    public void onGameDownloadedFromCloudFailedLocalNewer() {
        dismissProgressBar();
        Toast.makeText(this,R.string.savedgame_download_failed_localversionnewer,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGameDownloadedFromCloudFailedNoConnection() {
        dismissProgressBar();
        Toast.makeText(this,R.string.savedgame_download_failed_noconnection,Toast.LENGTH_SHORT).show();
    }


    /**
     * The result comes back to onActivityResult under PICKFILE_INTENT_REQUEST, which passes the
     * Uri on to attemptGameImport.
     */
    public void showFilePicker() {
        // Show file picker intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("*/*");
        startActivityForResult(intent, PICKFILE_INTENT_REQUEST);
    }

    /**
     * Guarded on the presenter, which onCreate creates; the Uri is passed on unchanged.
     */
    public void attemptGameImport(Uri uri) {
        if(mSavedGameManager != null) {
            mSavedGameManager.attemptImportSavedGame(uri);
        }
    }

    @Override
    public void onSavedGameImported() {
        // Show toast with success and recreate list
        Toast.makeText(this,"Saved game imported",Toast.LENGTH_SHORT).show();
        // Reloads the list so the imported game shows.
        mSavedGameManager.loadSavedGames();
    }

    @Override
    public void onSavedGameImportError() {
        Toast.makeText(this,"Saved game import error",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGameUploadingToCloud() {
        showProgressDialog(getString(R.string.savegame_uploading));
    }

    @Override
    public void onGameUploadedToCloud() {
        dismissProgressBar();
        Toast.makeText(this,R.string.successfully_uploaded,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGameFailedToUploadToCloud() {
        dismissProgressBar();
        Toast.makeText(this, Phrase.from(getBaseContext(), R.string.upload_failed_with_code)
                .format().toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards presenter analytics to MyApplication.trackEvent, always with the last argument
     * true.
     */
    @Override
    public void logAnalyticsEvent(String event, Map<String, String> attributes) {
        ((MyApplication)getApplication()).trackEvent(event, attributes, true);
    }

    @Override
    public void uploadToCloud(SavedGameInfo savedGameInfo) {
        currentExportedGame = savedGameInfo;
        // Same pattern as the cloud import button: with an account, upload now; without one,
        // record RC_UPLOAD_GAME so onConnected uploads currentExportedGame once sign-in succeeds.
        if(mGoogleAccount != null) {
            // Already signed in
            mSavedGameManager.uploadGameToCloud(mGoogleAccount, this, currentExportedGame);
        } else {
            currentAction = RC_UPLOAD_GAME;
            connectApiClient();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled; results for any other code fall out of the switch with
        // nothing done.
        switch (requestCode) {
            case 101: {
                // Storage permission request.
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The export resumes with the game saved in currentExportedGame before the
                    // request.
                    doExportSavedGame();
                } else {
                    onSavedGameExportError();
                }
                return;
            }
        }
    }

    /**
     * If the check of the last signed-in account against the options passes, onConnected runs with
     * no dialog. Otherwise the connecting dialog opens and an asynchronous attempt starts, and its
     * completion either passes an account to onConnected or starts the sign-in activity. The
     * dialog stays open while that activity runs, and onConnected or the failure branch in
     * onActivityResult closes it.
     */
    private void connectApiClient() {
        GoogleSignInAccount signInAccount = com.google.android.gms.auth.api.signin.a_2.a(SavedGamesActivity.this);
        if (com.google.android.gms.auth.api.signin.a_2.a(signInAccount, mSignInOptions.b())) {
            onConnected(signInAccount);
        } else {
            // Initiate sign-in flow
            showProgressDialog(getString(R.string.savedgame_connecting));
            mGoogleApiClient.b().a(this,
                new com.google.android.gms.d.b_2<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(com.google.android.gms.d.f_2<GoogleSignInAccount>  task) {
                            if (task.b()) {
                                onConnected(task.d());
                            } else {
                                startSignInIntent();
                            }
                        }
                    });
        }
    }

    /**
     * The result returns to onActivityResult under RC_SIGN_IN.
     */
    private void startSignInIntent() {
        Intent intent = mGoogleApiClient.a();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Reached from connectApiClient after any successful sign-in; when currentAction is
     * RC_NO_ACTION it only stores the account and closes the dialog.
     */
    public void onConnected(GoogleSignInAccount googleSignInAccount) {
        // Set used account
        mGoogleAccount = googleSignInAccount;
        // Hide progress bar
        dismissProgressBar();
        // Run the action that was waiting for sign-in
        if(currentAction == RC_SHOW_CLOUD_SAVES) {
            currentAction = RC_NO_ACTION;
            showCloudSavesActivity();
        } else if(currentAction == RC_UPLOAD_GAME) {
            currentAction = RC_NO_ACTION;
            mSavedGameManager.uploadGameToCloud(mGoogleAccount, this, currentExportedGame);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // PICKFILE returns directly; RC_SIGN_IN and RC_LOAD_CLOUD_GAME break to the snapshot check
        // after the switch; any other code returns.
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("On activity result!");
        switch (requestCode) {
            case PICKFILE_INTENT_REQUEST:
                // A cancelled picker gives null data or no Uri, and nothing is imported then.
                if (data != null && data.getData() != null) {
                    Timber.d("Picked file with URI %s", data.getData());
                    Uri myUri = data.getData();
                    Timber.d("Picked file with path %s", myUri);
                    attemptGameImport(myUri);
                }
                return;
            case RC_SIGN_IN:
                com.google.android.gms.auth.api.signin.d_2 result = com.google.android.gms.auth.api.a_2.h.a(data);
                if (result.c()) {
                    // The account is stored, then connectApiClient checks again and from there
                    // reaches onConnected, which runs the pending currentAction, or starts the
                    // sign-in activity again.
                    mGoogleAccount = result.a();
                   connectApiClient();
                } else {
                    // Sign-in failed: report the reason
                    dismissProgressBar();
                    // The reason is passed on as is; showConnectionFailedToast turns a null reason
                    // into the text "null".
                    showConnectionFailedToast(result.b().a());
                }
                break;
            case RC_LOAD_CLOUD_GAME:
                break;
            default:
                return;
        }
        // Load selected game
        if(data != null && data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
            SnapshotMetadata metadata = data.getParcelableExtra(
                    "com.google.android.gms.games.SNAPSHOT_METADATA");
            String gamepath = metadata.g();
            Timber.d("Loading game %s", gamepath);
            // A null or empty string from the metadata is only logged; otherwise the presenter
            // gets it with the held account, and the third argument is true when no current game
            // exists.
            if(gamepath != null && gamepath.length() > 0) {
                // Call game manager to load save
                mSavedGameManager.loadGameFromCloud(mGoogleAccount, gamepath,
                        !hasCurrentGame, getApplicationContext());
            } else {
                Timber.d("Failed to load snapshot");
            }
        }
    }

    @Override
    public void onSavedGamesListAvailable(SavedGameInfo currentInfo,
                                          List<SavedGameInfo> savedGameInfoList) {
        // With a null currentInfo, the current-game views keep their old content and listeners,
        // and only the visibility switch below changes.
        if(currentInfo != null) {
            // Current game info
            deleteGameImage.setVisibility(View.INVISIBLE);
            Phrase.from(this, R.string.loadgame_filesize)
                    .put("file_size", AppUtils.formatAbbreviated(currentInfo.getSize()))
                    .into(currentGameFileSize);
            Phrase.from(this, R.string.loadgame_filename)
                    .put("file_name",currentInfo.getName())
                    .into(currentGameFileName);
            Phrase.from(this, R.string.loadgame_money)
                    .put("game_money", AppUtils.abbreviateScaled(currentInfo.getMoney()))
                    .into(currentGameMoney);
            Phrase.fromPlural(this, R.plurals.clubinfo_clients,currentInfo.getPlayerNum())
                    .put("client_num", AppUtils.intToString(currentInfo.getPlayerNum()))
                    .into(currentGamePlayers);
            Phrase.from(this, R.string.banner_gameweek)
                    .put("game_week", currentInfo.getGameweek())
                    .put("game_year", AppUtils.formatSeasonYears(currentInfo.getYear()))
                    .into(currentGameDateText);
            t.a(this)
                    .a(currentInfo.getNation().getFlagDrawable())
                    .a(currentGameNationFlag);

            /* Set export button click listener */
            currentGameExportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SavedGameInfo exportInfo = currentInfo;
                    exportInfo.setName(currentInfo.getName());
                    exportSavedGame(exportInfo);
                }
            });

            /* Set cloud upload button click listener */
            currentGameUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SavedGameInfo uploadInfo = currentInfo;
                    uploadToCloud(uploadInfo);
                }
            });
        }
        // Hide/show layouts based on on current game status
        hasCurrentGame = currentInfo != null;
        // INVISIBLE rather than GONE keeps the space of the hidden view in the layout.
        currentGameLayout.setVisibility(hasCurrentGame ? View.VISIBLE : View.INVISIBLE);
        noCurrentGameText.setVisibility(hasCurrentGame ? View.INVISIBLE : View.VISIBLE);

        // The adapter is created on the first list result and kept; later lists go through
        // updateData, so the ListView keeps the same adapter.
        if(savedGamesAdapter == null) {
            // If it's not created -> create
            savedGamesAdapter = new SavedGameViewAdapter(savedGameInfoList,this);
            savedGameList.setAdapter(savedGamesAdapter);
        } else {
            savedGamesAdapter.updateData(savedGameInfoList);
        }

        // Hide loading indicator... we've actually loaded all
        gamesLayout.setVisibility(View.VISIBLE);
        // Runs on every callback, so the first list result replaces the loading indicator with the
        // games layout.
        loadingLayout.setVisibility(View.GONE);
        loadGameButton.setVisibility(View.GONE);
    }


    public void showProgressDialog(String message) {
        // A dialog is created only when none exists, so a call while one is open keeps the old
        // text; for example, if uploading starts while the connecting dialog is still open, the
        // connecting message stays.
        if (progressDialog == null) {
            // Initialize progress dialog
            progressDialog = new ProgressDialog(this);
            // configure it
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // show it
            progressDialog.show();
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Setting the field to null lets the next showProgressDialog build a new dialog; with
        // nothing shown, a call only leaves the field null.
        progressDialog = null;
    }

    public void showConnectionFailedToast(String errorCode) {
        String errorString = errorCode;
        // Phrase gets the literal text "null" when no reason is given.
        if(errorCode == null) {
            errorString = "null";
        }
        Toast.makeText(this,Phrase.from(getBaseContext(),
                R.string.api_client_connection_failed_message).put("reason", errorString).format()
                .toString(),Toast.LENGTH_SHORT).show();
    }

    // Private helpers

    private void showCloudSavesActivity() {
        // Closes any connecting dialog before the saves browser is requested.
        dismissProgressBar();
        com.google.android.gms.games.a_2
                .b(this,mGoogleAccount)
                .a(getResources().getString(R.string.app_name),
                        /* display title of the Snapshots UI */
                        false, /* allow create snapshot */
                        true, /* allow delete snapshot */
                        /* max snapshots to display: no limit */
                        -1)
                .a(new com.google.android.gms.d.d_2<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        // The chosen snapshot comes back to onActivityResult under
                        // RC_LOAD_CLOUD_GAME, which passes it to the cloud load.
                        startActivityForResult(intent, RC_LOAD_CLOUD_GAME);
                    }
                })
                .a(new com.google.android.gms.d.c_2() {
                    @Override
                    public void onFailure(Exception e) {
                        // Any failure to get the browser intent starts the sign-in activity, whose
                        // result returns under RC_SIGN_IN.
                        startSignInIntent();
                    }
                });
    }
}
