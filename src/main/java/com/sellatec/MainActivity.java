/*
 * Runs the title screen: menu buttons to continue, start or buy the game, options, help, and
 * Google sign-in with leaderboards. onStart shows the ad-consent dialog until AppPreferences
 * reports valid prefs. Only after consent does refreshSignInState run sign-in, the
 * storage-permission request and a one-time database maintenance pass. Sign-in tries a silent path
 * first and falls back to the interactive intent with request code 9001, whose result returns
 * through onActivityResult. Maintenance runs CompactSavedGameTask on a worker thread, which
 * reports back through a main-looper Handler to updateProgress, and updateProgress drives a
 * progress dialog.
 */
package com.sellatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.footballagentfree.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import gamestate.GameState;
import gamestate.HomeScreenActivity;
import gamestate.OptionsActivity;

import io.realm.Realm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import saves.CompactSavedGameTask;
import tutorial.TutorialActivity;

import utilities.AppUtils;
import views.BuyFullVersionDialogFragment;

public class MainActivity extends LocaleActivity
        implements OnClickListener, AdPrefsDialogFragment.AdPrefsListener {

    private Button loadGameButton, continueButton;
    /**
     * Set true only when the user taps the sign-in button. It decides whether a failed silent
     * sign-in opens the interactive flow and whether errors are shown.
     */
    private boolean signInRequested = false;
    private boolean buyDialogOpening;
    /**
     * Keeps runDatabaseMaintenance to a single run for each activity instance. onCreate resets it.
     */
    private boolean maintenanceStarted;
    /**
     * True while the consent dialog is on screen, so a second onStart does not show another copy.
     * onAdPrefsAccepted clears it.
     */
    boolean consentPending;

    private GoogleSignInOptions signInOptions;
    private GoogleSignInClient signInClient;
    private GoogleSignInAccount signedInAccount;
    private Button leaderboardsButton;
    private LinearLayout signInLayout;
    private SharedPreferences prefs;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        ImageView titleImage = findViewById(R.id.titleText);
        titleImage.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

            }
        });
        Button buyFullVersion = findViewById(R.id.mainactivity_buyfullversion_button);
        buyFullVersion.setTypeface(MyApplication.Fonts.regularFont);
        buyFullVersion.setVisibility(View.VISIBLE);
        buyFullVersion.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    startActivity(AppUtils.createMarketIntent());
                }
                catch(ActivityNotFoundException e) {
                    startActivity(AppUtils.createWebStoreIntent());
                }
            }
        });

        continueButton = findViewById(R.id.continueGame);
        continueButton.setTypeface(MyApplication.Fonts.regularFont);
        continueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                openHomeScreen();
            }
        });

        Button newGameButton = findViewById(R.id.newGame);
        newGameButton.setTypeface(MyApplication.Fonts.regularFont);
        newGameButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                startNewGame();
            }
        });

        loadGameButton = findViewById(R.id.loadGame);
        loadGameButton.setTypeface(MyApplication.Fonts.regularFont);
        loadGameButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The load button opens the buy-full-version dialog instead of loading a game. The
                // flag is set around the show call and is cleared again in onResume.
                if(buyDialogOpening == false) {
                    buyDialogOpening = true;
                    BuyFullVersionDialogFragment dialog = new BuyFullVersionDialogFragment();
                    dialog.show(getFragmentManager(), "buy_full_version");
                    buyDialogOpening = false;
                }
            }
        });

        ImageView optionsImageView = findViewById(R.id.newGameOptions);
        optionsImageView.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), OptionsActivity.class);
                startActivity(intent);

            }
        });

        ImageView helpImageView = findViewById(R.id.newGameHelp);
        helpImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
                startActivity(intent);

            }
        });

        leaderboardsButton = findViewById(R.id.leaderboardsButton);
        leaderboardsButton.setTypeface(MyApplication.Fonts.regularFont);
        leaderboardsButton.setOnClickListener(this);
        // Stays hidden until onSignedIn shows it.
        leaderboardsButton.setVisibility(View.INVISIBLE);

        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_WIDE);
        signInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                signInRequested = true;
                signIn();
            }
        });
        signInLayout = findViewById(R.id.sign_in_layout);
        leaderboardsButton.setVisibility(View.INVISIBLE);
        signInLayout.setVisibility(View.INVISIBLE);

        // signInOptions is kept because signIn passes signInOptions.b(), together with the stored
        // account, to choose between the direct path and the silent task.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.g).a(Games.b).c();
        signInClient = GoogleSignIn.a(this, signInOptions);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ImageView imageView = findViewById(R.id.mainLogoImage);
        // Returning false leaves the long press unconsumed.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        maintenanceStarted = false;
        consentPending = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Until the consent prefs are valid, sign-in, permissions and maintenance wait. They run
        // from onAdPrefsAccepted once the dialog is accepted.
        if(AppPreferences.isAdPrefsValid(getApplicationContext()) == false) {
            if(!consentPending) {
                AdPrefsDialogFragment.show(getFragmentManager(), "data_collection_form", false, this);
                consentPending = true;
            }
        }
        else {
            refreshSignInState();
        }
    }

    private void refreshSignInState() {
        // Auto sign-in is switched on by a successful sign-in and switched off when a result with
        // code 10001 arrives in onActivityResult.
        boolean autologin = prefs.getBoolean("com.sellatec.auto_sign_in", false);
        if(autologin) {
            signIn();
        } else {
            leaderboardsButton.setVisibility(View.INVISIBLE);
            signInLayout.setVisibility(View.VISIBLE);
        }
        Realm realm = Realm.p();
        // The storage permission is requested only when realm.m() is true, the permission is
        // missing and the user has not declined it through the explanation dialog.
        if(realm.m()) {
            if (AppUtils.hasWriteStoragePermission(this) == false &&
                    !AppPreferences.isStoragePermissionDenied(getApplicationContext())) {
                AppUtils.requestWriteStoragePermission(this);
            }
        }
        realm.close();
        // Called after every refresh, but maintenanceStarted limits it to one run per activity
        // instance.
        runDatabaseMaintenance();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // The leaderboards button is the only view registered with this listener.
        if(viewId == R.id.leaderboardsButton) {
            try {
                GoogleSignInAccount account = GoogleSignIn.a(this);
                // With no account, nothing happens. On success the returned intent starts with
                // request code 0, which onActivityResult does not treat as sign-in. On failure the
                // interactive sign-in starts.
                if (account != null) {
                    Games.a(this, account).a().a(
                            new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startLeaderboardActivity(intent);
                                }

                                public void startLeaderboardActivity(Intent intent) {
                                    startActivityForResult(intent, 0);
                                }
                            }

                    ).a(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            startSignInIntent();
                        }
                    });
                }
            } catch (SecurityException ex) {
                // A SecurityException falls back to the signed-out layout so the user can sign in
                // again.
                leaderboardsButton.setVisibility(View.INVISIBLE);
                signInLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onAdPrefsAccepted() {
        // Clearing the flag lets a later onStart show the dialog again should the prefs become
        // invalid.
        consentPending = false;
        refreshSignInState();
    }


    private void signIn() {
        GoogleSignInAccount account = GoogleSignIn.a(this);

        // When GoogleSignIn.a accepts the last account for signInOptions.b(), the UI is updated at
        // once. Otherwise the silent sign-in task runs, and its outcome is handled in the
        // listener.
        if (GoogleSignIn.a(account, signInOptions.b())) {
            onSignedIn(account);
        } else {
            signInClient.b().a(this, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.b()) {
                        onSignedIn(task.d());
                    } else {
                        // A failed silent attempt opens the interactive flow only if the user
                        // asked to sign in. At start-up it just shows the sign-in button.
                        if(signInRequested)
                            startSignInIntent();
                        else
                            showSignInButton();
                    }
                }
            });
        }
    }

    private void startSignInIntent() {
        // 9001 is the request code onActivityResult checks to recognise the sign-in result.
        startActivityForResult(signInClient.a(), 9001);
    }

    public void onSignedIn(GoogleSignInAccount account) {
        signedInAccount = account;
        leaderboardsButton.setVisibility(View.VISIBLE);
        signInLayout.setVisibility(View.INVISIBLE);
        SharedPreferences.Editor editor = prefs.edit();
        // Persisting this makes the next refreshSignInState sign in without asking.
        editor.putBoolean("com.sellatec.auto_sign_in", true);
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            GoogleSignInResult signInResult = Auth.h.a(data);

            if (signInResult.c()) {
                signedInAccount = signInResult.a();
                // Calls signIn again rather than onSignedIn directly, so the account is checked
                // and the UI updated through the same path.
                signIn();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("com.sellatec.auto_sign_in", true);
                editor.apply();
            } else {
                // A failure always restores the sign-in button. The alert appears only for
                // sign-ins the user started.
                showSignInButton();
                if(signInRequested) {
                    // If signInResult.b().a() returns null or an empty message, the
                    // signin_other_error string is shown in the alert instead.
                    String message = signInResult.b().a();

                    if (message == null || message.isEmpty()) {
                        message = getString(R.string.signin_other_error);
                    }

                    new AlertDialog.Builder(this).setMessage(message)
                            .setNeutralButton(android.R.string.ok, null).show();
                }
            }
        }
        else if(resultCode == 10001) {
            // Any other request that returns result code 10001 also goes back to the signed-out
            // layout and turns auto sign-in off.
            showSignInButton();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("com.sellatec.auto_sign_in", false);
            editor.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here lets the buy dialog open again after the user returns to this
        // screen.
        buyDialogOpening = false;
        // Continue is disabled when realm.m() is true and enabled otherwise. The load button is
        // enabled in the else branch only.
        Realm realm = Realm.p();
        if(realm.m()) {
            continueButton.setEnabled(false);
        } else {
            continueButton.setEnabled(true);
            loadGameButton.setEnabled(true);
        }
        realm.close();
    }

    private void showSignInButton() {
        leaderboardsButton.setVisibility(View.INVISIBLE);
        signInLayout.setVisibility(View.VISIBLE);
    }

    private void runDatabaseMaintenance() {
        if(maintenanceStarted == false) {
            maintenanceStarted = true;
            Realm realm = Realm.p();
            boolean maintenanceRequired = false;
            String activeGame = "";
            // Maintenance is needed only when realm.m() is false and the GameState read from the
            // realm is not finished. The name from realm.i().b() is passed to the task.
            if(realm.m() == false) {
                GameState gameState = realm.b(GameState.class).c();
                maintenanceRequired = !gameState.isFinished();

                activeGame = realm.i().b();
            }
            realm.close();

            if(maintenanceRequired) {
                // The handler runs on the main looper and posts each message's work again, so
                // updateProgress always touches the dialog on the UI thread. The codes follow
                // updateProgress: what -1 opens the dialog, what 2 carries progress in arg1 (arg1
                // 40 sets 40), and what 999 closes it and logs arg1 as num_objects.
                Handler progressHandler = new Handler(Looper.getMainLooper()) {
                    public void handleMessage(final Message msg) {
                        super.handleMessage(msg);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                switch (msg.what) {
                                    case -1:
                                        updateProgress(msg.what);
                                        break;
                                    case 2:
                                        updateProgress(msg.arg1);
                                        break;
                                    case 999:
                                        updateProgress(msg.what);
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("num_objects", Integer.toString(msg.arg1));
                                        ((MyApplication)getApplication()).trackEvent("finished_database_clean", params);
                                        break;
                                }
                            }
                        });

                    }

                };

                // The compaction runs on its own thread so the UI stays responsive, and it reports
                // back through progressHandler.
                Thread maintenanceTask = new Thread(new CompactSavedGameTask(activeGame, getApplicationContext(), progressHandler));
                maintenanceTask.start();
            }
        }
    }

    // -1 opens the progress dialog, 999 closes it, any other value is the current progress
    public void updateProgress(int progress) {
        // Example: -1 builds and shows a new non-cancelable horizontal dialog, a later 55 sets its
        // progress to 55, and 999 dismisses it. Progress values that arrive with no dialog are
        // ignored.
        if(progress == -1){
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Database Maintenance");
            progressDialog.setMessage("Performing database maintenance. This could take a few minutes.");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setProgressNumberFormat("");

            progressDialog.show();
        }
        else if(progress == 999){
           if(progressDialog != null)
               progressDialog.dismiss();
        }
        else {

            if(progressDialog != null)
                progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // An empty result array, as after a cancelled request, is ignored.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // With the permission granted, a backup is restored when realm.m() is
                        // true. Restore failures are reported as free_version_restore_failed, and
                        // onResume is then called to refresh the button states.
                        Realm realm = Realm.p();
                        if(realm.m()) {
                            try {
                                GameSaveManager.restoreBackup(this);
                            } catch (IOException e) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("location", "MainActivity");
                                params.put("error", e.getMessage());
                                ((MyApplication)getApplication()).trackEvent("free_version_restore_failed", params);
                            }
                        }
                        realm.close();
                        onResume();

                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // A denial shows the explanation dialog unless the user has already
                        // declined it once.
                        if(!AppPreferences.isStoragePermissionDenied(getApplicationContext())) {
                            showStoragePermissionDialog(this);
                        }
                    }
                }
                return;
            }
        }
    }

    private void openHomeScreen() {
        Intent intent = HomeScreenActivity.createIntent(this);
        startActivity(intent);
    }

    private void startNewGame() {
        Intent intent = new Intent(this, NewGameActivity.class);
        // NO_HISTORY keeps NewGameActivity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void showStoragePermissionDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.storage_permission_title);
        builder.setMessage(R.string.storage_permission_explaination);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes asks for the permission again, using the activity passed in.
                AppUtils.requestWriteStoragePermission(activity);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No records the denial, which stops both this dialog and the request in
                // refreshSignInState from appearing again.
                AppPreferences.setStoragePermissionDenied(getApplicationContext());
            }
        });
        builder.show();
    }
}
