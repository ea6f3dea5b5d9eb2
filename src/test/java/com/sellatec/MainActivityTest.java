/*
 * Starts the main menu activity under Robolectric in different prepared states and checks what it
 * shows and what it starts. Small helpers set up that state: consentGiven stores what the consent
 * form itself would store, storageAllowed grants the storage permission, and NewWorld.generate
 * puts a game in the default Realm. Each start() builds a fresh activity against the same
 * preferences and save, so several tests start the menu twice to show that something asked once is
 * not asked again. The last test runs the tutorial activity on its own.
 */
package com.sellatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import game.model.Player;
import game.model.Sponsorship;
import gamestate.GameState;
import gamestate.HomeScreenActivityFree;
import io.realm.Realm;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import tutorial.TutorialActivity;
import utilities.AdUtils;
import utilities.AppUtils;
import views.BuyFullVersionDialogFragment;

/**
 * The main menu: the ad consent asked at first start, the menu's buttons, sign-in, the start-up
 * maintenance of the save, the storage permission and the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences are read directly to check the keys that the consent form and
     * sign-in write.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** What the consent form stores when the user accepts non-personalised ads. */
    private void consentGiven() {
        // The stored text must equal the current supported-by wording, because consent given to
        // any other text is treated as missing.
        AppPreferences.setAdConsentText(app, AdUtils.createSupportedByText(app).toString());
        AppPreferences.setAdPrefsFormCompleted(app, true);
    }

    private void storageAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View dialogView(DialogFragment fragment, int id) {
        return fragment.getDialog().findViewById(id);
    }

    private static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void consentIsAskedUntilTheShownTextIsAccepted() {
        MainActivity main = start();
        // The consent form is a non-cancelable dialog fragment, and the sign-in area stays
        // invisible until the form is answered.
        DialogFragment consent = (DialogFragment) main.getFragmentManager().findFragmentByTag("data_collection_form");
        assertFalse(consent.isCancelable());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.sign_in_layout).getVisibility());

        dialogView(consent, R.id.adprefs_buyfull_button).performClick();
        assertEquals("market://details?id=com.sellatec", shadowOf(main).getNextStartedActivity().getDataString());

        String shown = ((TextView) dialogView(consent, R.id.adprefs_info_text)).getText().toString();
        // Choosing non-personalised ads dismisses the form and stores the shown text, a date and
        // the completed flag.
        dialogView(consent, R.id.adprefs_nonpersonalised_button).performClick();
        assertNull(consent.getDialog());
        assertEquals(shown, prefs.getString("com.sellatec.adpref_consenttext", ""));
        assertFalse(prefs.getString("com.sellatec.adpref_consentdate", "").isEmpty());
        assertTrue(prefs.getBoolean("com.sellatec.adprefs_form_completed", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_layout).getVisibility());

        // A second start with the same stored text shows no form.
        assertNull(start().getFragmentManager().findFragmentByTag("data_collection_form"));

        // A consent given to other wording no longer counts.
        AppPreferences.setAdConsentText(app, "This game shows ads.");
        assertNotNull(start().getFragmentManager().findFragmentByTag("data_collection_form"));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void aKoreanPhoneBuysFromTheKoreanStorePage() {
        MainActivity main = start();
        DialogFragment consent = (DialogFragment) main.getFragmentManager().findFragmentByTag("data_collection_form");
        dialogView(consent, R.id.adprefs_buyfull_button).performClick();
        // With the Korean locale, the buy link points at a separate store listing.
        assertEquals("market://details?id=com.sellatec.ko", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuWithoutAndWithAGame() {
        consentGiven();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowActivity shadow = shadowOf(main);
        // Without a saved game, Continue is disabled.
        assertFalse(main.findViewById(R.id.continueGame).isEnabled());

        // Load game offers the full version instead of opening a save.
        main.findViewById(R.id.loadGame).performClick();
        idle();
        DialogFragment buy = (DialogFragment) main.getFragmentManager().findFragmentByTag("buy_full_version");
        assertTrue(buy instanceof BuyFullVersionDialogFragment);
        assertTrue(Screens.texts(buy.getDialog().getWindow().getDecorView()).contains("Buy full version"));
        dialogView(buy, R.id.buyfullversion_buy_button).performClick();
        assertEquals("market://details?id=com.sellatec", shadow.getNextStartedActivity().getDataString());
        dialogView(buy, R.id.buyfullversion_close_image).performClick();
        assertNull(buy.getDialog());

        main.findViewById(R.id.newGameHelp).performClick();
        assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Generating a world and then pausing and resuming the same activity is enough for the
        // menu to enable Continue.
        NewWorld.generate(app, Nation.ENGLAND);
        controller.pause().resume();
        main.findViewById(R.id.continueGame).performClick();
        assertEquals(HomeScreenActivityFree.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyFullVersionOpensTheWebStoreWithoutAStoreApp() {
        consentGiven();
        storageAllowed();
        // checkActivities(true) makes startActivity fail for intents that nothing resolves. Only
        // the web store intent is given a handler, so the button has to fall back to it.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app.getPackageManager())
                .addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Browser"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(AppUtils.createWebStoreIntent(), browser);
        MainActivity main = start();

        main.findViewById(R.id.mainactivity_buyfullversion_button).performClick();

        assertEquals("http://play.google.com/store/apps/details?id=com.sellatec",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void signInWithNobodySignedIn() throws Exception {
        consentGiven();
        storageAllowed();
        MainActivity main = start();
        ShadowActivity shadow = shadowOf(main);

        main.findViewById(R.id.sign_in_button).performClick();
        // Sign-in completes later on the looper, so the test idles until the sign-in activity has
        // been requested.
        Screens.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A cancelled result stands for a sign-in with nobody signed in.
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Sign-in failed. Please try again later.", dialogMessage(alert));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.leaderboardsButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_layout).getVisibility());
        // A failed sign-in clears the auto sign-in flag.
        assertFalse(prefs.getBoolean("com.sellatec.auto_sign_in", false));

        // Signed in on an earlier run: the silent sign-in fails and only the button shows again.
        prefs.edit().putBoolean("com.sellatec.auto_sign_in", true).commit();
        MainActivity again = start();
        Screens.idleUntil(() -> again.findViewById(R.id.sign_in_layout).getVisibility() == View.VISIBLE);
        // The silent attempt starts no sign-in screen.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.leaderboardsButton).getVisibility());
    }

    @Test
    public void aSaveNeedingMaintenanceIsCleanedOnceWithProgressShown() throws Exception {
        // External storage is mounted so that maintenance can write its copy of the save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        consentGiven();
        NewWorld.generate(app, Nation.ENGLAND);
        Realm realm = Realm.getDefaultInstance();
        Player client = NewWorld.hire(realm, 1).get(0);
        realm.beginTransaction();
        // Finished is set to false so that start-up runs maintenance, which is expected to set it
        // back to true; the wait below relies on that.
        realm.where(GameState.class).findFirst().setFinished(false);
        Sponsorship kept = realm.createObject(Sponsorship.class);
        kept.setId("kept");
        client.setSponsor(kept);
        // One sponsorship is referenced by the client and one by nothing, and maintenance is
        // expected to delete only the unreferenced one.
        realm.createObject(Sponsorship.class).setId("orphan");
        realm.commitTransaction();
        String saveName = realm.getConfiguration().getRealmFileName();
        realm.close();

        start();
        // The test waits until the state is finished and the progress dialog has closed. A new
        // Realm is opened on each check so that it reads the latest committed state.
        Screens.idleUntil(() -> {
            Realm check = Realm.getDefaultInstance();
            boolean done = check.where(GameState.class).findFirst().isFinished();
            check.close();
            Dialog shown = ShadowDialog.getLatestDialog();
            return done && shown != null && !shown.isShowing();
        });

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Database Maintenance", shadowOf(progress).getTitle().toString());
        realm = Realm.getDefaultInstance();
        List<Sponsorship> sponsors = realm.where(Sponsorship.class).findAll();
        assertEquals(1, sponsors.size());
        assertEquals("kept", sponsors.get(0).getId());
        realm.close();
        // A copy of the save, named like the save file, is expected under the Maintenance folder.
        assertTrue(new File(app.getFilesDir(), "Maintenance/" + saveName).isFile());

        start();
        idle();
        // The second start shows no new dialog, so the only dialog shown in total is the first
        // run's progress dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void storageIsAskedForAnEmptySaveUntilRefused() {
        consentGiven();
        MainActivity main = start();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // With no save and no permission, the menu asks for storage at once, with request code
        // 101.
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage access", shadowOf(rationale).getTitle().toString());
        // Accepting the rationale asks again, which shows up as a new request object.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());

        main.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(AppPreferences.isStoragePermissionDenied(app));
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void grantingStorageTakesBackTheFreeBackup() throws Exception {
        consentGiven();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NewWorld.generate(app, Nation.ENGLAND);
        Realm realm = Realm.getDefaultInstance();
        // The backup is written before the permission is granted. With the save then altered as
        // below, Continue starts disabled.
        GameSaveManager.backupGame(realm, app);
        realm.beginTransaction();
        realm.o();
        realm.commitTransaction();
        realm.close();
        MainActivity main = start();
        assertFalse(main.findViewById(R.id.continueGame).isEnabled());

        storageAllowed();
        main.onRequestPermissionsResult(101, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // Once storage is granted, the backup is taken back as a game: Continue becomes enabled
        // and exactly one saved game is listed.
        assertTrue(main.findViewById(R.id.continueGame).isEnabled());
        assertEquals(1, GameSaveManager.getSavedGames(app).size());
    }

    @Test
    public void tutorialShowsFourPagesThenCloses() {
        Intent intent = new Intent(app, TutorialActivity.class);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        View screen = tutorial.getWindow().getDecorView();
        // Page titles in the order the tutorial is expected to show them.
        String[] titles = {"Players", "Happiness", "Scouts", "Clubs"};

        for (int page = 0; page < titles.length; page++) {
            idle();
            List<String> texts = Screens.texts(screen);
            assertEquals(texts.toString(), titles[page], texts.get(0));
            assertFalse(texts.contains("Skip"));
            // Next shows on the first three pages, Done only on the last, and Skip on none.
            assertEquals(page < 3, texts.contains("Next"));
            assertEquals(page == 3, texts.contains("Done"));
            if (page < 3) {
                clickText(screen, "Next");
            }
        }
        // Done on the last page finishes the tutorial activity.
        clickText(screen, "Done");
        assertTrue(tutorial.isFinishing());
    }

    private static void clickText(View screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text matches, and throws if none does.
        found.get(0).performClick();
    }
}
