/*
 * Checks the options screen of a freshly generated England game: currency and language choices,
 * loading the weekly auto save, and the remaining buttons and dialogs. Every test regenerates the
 * world, opens the screen through Robolectric and reads the effects from preferences, the Manager
 * in the default Realm, started intents, toasts and dialogs. Spinner choices go through choose,
 * which picks by shown text rather than position. The auto save is written by running the backup
 * task to completion on its own thread.
 */
package gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.locale.Currency;
import app.locale.Language;
import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.AdPrefsDialogFragment;
import com.sellatec.AppPreferences;
import com.sellatec.MainActivity;
import com.sellatec.MyApplication;
import com.sellatec.NewWorld;
import com.sellatec.Screens;
import game.model.Manager;
import io.realm.Realm;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import saves.BackupSavedGameTask;

/** The options screen, opened from the main menu of a game in progress. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newGame() {
        NewWorld.generate(context, Nation.ENGLAND);
    }

    /**
     * Builds the screen with an explicit intent and runs it to resumed; the controller is returned
     * so a test can get the recreated instance after a language change.
     */
    private static ActivityController<OptionsActivity> open() {
        return Robolectric.buildActivity(OptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OptionsActivity.class)).setup();
    }

    /**
     * Renders each adapter item and selects the first whose texts include the label, then idles
     * the looper so the selection listener runs; a label not offered fails the test.
     */
    private static void choose(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (Screens.texts(spinner.getAdapter().getView(i, null, spinner)).contains(shown)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(shown + " is not offered");
    }

    /**
     * Opens and closes its own Realm, since the class keeps none, and reads the first Manager's
     * money.
     */
    private static int money() {
        Realm realm = Realm.getDefaultInstance();
        int money = realm.where(Manager.class).findFirst().getMoney();
        realm.close();
        return money;
    }

    /**
     * Writes money in its own committed transaction, so the value is in place before a screen or
     * the backup task reads it.
     */
    private static void setMoney(int money) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Manager.class).findFirst().setMoney(money);
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void theCurrencyChangesHowMoneyShows() {
        OptionsActivity options = open().get();
        choose(options.findViewById(R.id.options_selectcurrency_spinner), "EUR");

        assertEquals(Currency.EUR, AppPreferences.getCurrency(context));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivityFree.class,
                HomeScreenActivity.createIntent(context)).setup().get();
        String total = ((TextView) home.findViewById(R.id.banner_totalmoney_text)).getText().toString();
        // The new game's 10,000 is compared with every character but digits and € stripped, so a
        // text such as "12.500 €" becomes 12500€; the full text is the failure message.
        assertEquals(total, "12500€", total.replaceAll("[^0-9€]", ""));
    }

    @Test
    public void aNewLanguageRecreatesTheScreenAndBackRestartsTheMenu() {
        OptionsActivity unchanged = open().get();
        // With nothing changed, back only finishes the screen and starts nothing.
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
        assertNull(shadowOf(unchanged).getNextStartedActivity());

        ActivityController<OptionsActivity> controller = open();
        OptionsActivity options = controller.get();
        // A new language recreates the activity, so the controller now holds a different instance
        // whose locale is German and whose spinner still shows the choice.
        choose(options.findViewById(R.id.options_select_language_spinner), "Deutsche");

        assertEquals(Language.GERMAN, AppPreferences.getLanguage2(context));
        OptionsActivity recreated = controller.get();
        assertTrue(recreated != options);
        assertEquals("de", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Spinner languages = recreated.findViewById(R.id.options_select_language_spinner);
        assertTrue(Screens.texts(languages.getSelectedView()).contains("Deutsche"));
        // Back after the change starts the main menu as a new task, with the old screens cleared.
        recreated.onBackPressed();
        Intent menu = shadowOf(recreated).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
    }

    /**
     * Joining the thread makes the backup finish before the test goes on, so each save holds the
     * money of that moment.
     */
    private void autoSave() throws InterruptedException {
        Thread backup = new Thread(new BackupSavedGameTask(context));
        backup.start();
        backup.join();
    }

    @Test
    public void theWeeklyAutoSaveCanBeLoaded() throws Exception {
        // Before any backup exists the load button is disabled.
        Button load = open().get().findViewById(R.id.options_loadsave);
        assertFalse(load.isEnabled());

        // Each week's advance saves the game, which then goes on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Saves at 10,000, then at 5000, then leaves 99 in the live game; loading must bring back
        // 5000, from the later save.
        autoSave();
        setMoney(5000);
        autoSave();
        setMoney(99);

        // A newly opened screen finds the backup and enables loading, with more text after the
        // first line.
        load = open().get().findViewById(R.id.options_loadsave);
        assertTrue(load.isEnabled());
        assertTrue(load.getText().toString().startsWith("Load auto save\n"));
        load.performClick();
        // Loading completes later, so the looper is idled until a toast appears.
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Auto save loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, money());
    }

    @Test
    public void aDamagedAutoSaveIsNotLoaded() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Three bytes are written where the backup of the current Realm file is looked for, under
        // Backups in the files directory.
        File autoSave = new File(context.getFilesDir(), "Backups/" + realm.getConfiguration().getRealmFileName());
        realm.close();
        autoSave.getParentFile().mkdirs();
        Files.write(autoSave.toPath(), new byte[] {1, 2, 3});

        open().get().findViewById(R.id.options_loadsave).performClick();
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Could not load the auto save", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the game's 10,000 unchanged.
        assertEquals(10000, money());
    }

    @Test
    public void theOtherItems() {
        OptionsActivity options = open().get();
        assertTrue(Screens.texts(options.getWindow().getDecorView()).contains("Version 1.0"));

        // Ticking analytics stores the preference and turns on sync in the application.
        options.findViewById(R.id.options_analytics_checkbox).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("com.sellatec.enable_analytics", false));
        assertTrue(((MyApplication) options.getApplication()).isSyncEnabled());

        options.findViewById(R.id.options_adprefs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment adPrefs = (DialogFragment) options.getFragmentManager().findFragmentByTag("data_collection_form");
        assertTrue(adPrefs instanceof AdPrefsDialogFragment);
        // Choosing non-personalised ads closes the dialog, so the fragment no longer holds one.
        adPrefs.getDialog().findViewById(R.id.adprefs_nonpersonalised_button).performClick();
        assertNull(adPrefs.getDialog());

        options.findViewById(R.id.options_ackowledgements).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(thanks.getWindow().getDecorView()).contains("Acknowledgements"));

        // The privacy, translate and email buttons each start an intent: two web pages and a mail
        // composer.
        options.findViewById(R.id.options_privacypolicy_button).performClick();
        assertEquals("https://example.com/privacy", shadowOf(options).getNextStartedActivity().getDataString());
        options.findViewById(R.id.options_translate_button).performClick();
        assertEquals("https://example.com/translate", shadowOf(options).getNextStartedActivity().getDataString());
        options.findViewById(R.id.options_email_button).performClick();
        Intent mail = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
