/*
 * Runs the options screen. After binding its views it fills the currency and language spinners
 * with name-sorted lists, enables an auto-save restore button when a backup file exists, and wires
 * the analytics checkbox, ad preferences, acknowledgements, privacy, translation and email
 * controls. Picking a new language stores it, sets clearStack and recreates the activity, and
 * clearStack is kept across that recreation through the instance state. With clearStack set, Back
 * starts MainActivity in a fresh task instead of returning normally. The auto-save restore runs on
 * a separate thread and reports back through a main-looper Handler.
 */
package gamestate;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatec.AdPrefsDialogFragment;
import com.sellatec.AppPreferences;
import com.sellatec.LocaleActivity;
import com.sellatec.MainActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import app.locale.Currency;
import app.locale.Language;

import io.realm.al;

import misc.AcknowledgementsDialog;

import saves.RestoreSavedGameTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import views.FontTextView;
import com.squareup.phrase.Phrase;

public class OptionsActivity extends LocaleActivity {

    @BindView(R.id.options_loadsave)
    Button optionsLoadsave;
    @BindView(R.id.options_analytics_checkbox)
    CheckBox analyticsCheckbox;
    @BindView(R.id.options_version_text)
    FontTextView versionText;
    @BindView(R.id.options_select_language_spinner)
    Spinner languageSpinner;
    @BindView(R.id.options_selectcurrency_spinner)
    Spinner currencySpinner;
    @BindView(R.id.options_adprefs)
    Button adPrefsButton;
    @BindView(R.id.options_ackowledgements)
    Button ackowledgementButton;
    @BindView(R.id.options_translate_button)
    ImageView translateImage;
    @BindView(R.id.options_email_button)
    Button emailContactButton;
    @BindView(R.id.options_privacypolicy_button)
    Button privacyPolicyButton;

    /**
     * Set once the language has changed; saved under "ClearStack" and read by onBackPressed.
     */
    boolean clearStack;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_options);
        // Binding must follow setContentView, since the views it assigns live in that layout and
        // every field used below relies on them.
        ButterKnife.bind(this);

        // onRestoreInstanceState runs after onCreate and overwrites this default with the saved
        // value after a recreate.
        clearStack = false;

        optionsLoadsave.setTypeface(MyApplication.Fonts.regularFont);

        adPrefsButton.setTypeface(MyApplication.Fonts.regularFont);

        ///////////////////////CurrencySpinner/////////////////////////

        final ArrayList<Currency> currencies = new ArrayList<>();
        Collections.addAll(currencies, Currency.values());
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency left, Currency right) {
                // Names compare by upper-cased toString in the default locale, so "euro" and
                // "Dollar" compare as EURO and DOLLAR, and Dollar sorts first.
                return compareNames(left, right);
            }

            public int compareNames(Currency left, Currency right) {
                return left.toString().toUpperCase().compareTo(right.toString().toUpperCase());
            }
        });

        final CurrencySelectAdapter currencySpinnerAdapter = new CurrencySelectAdapter(currencies);
        currencySpinner.setAdapter(currencySpinnerAdapter);

        // The adapter holds this same sorted list, so list indexes and spinner positions match.
        int currencyIndex = currencies.indexOf(MyApplication.config);
        currencySpinner.setSelection(currencyIndex);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Currency selectedCurrency = currencies.get(position);

                // The spinner may report the initial selection too; this check keeps that from
                // saving an unchanged currency.
                if (selectedCurrency != MyApplication.config) {
                    MyApplication.setConfig(OptionsActivity.this.getApplicationContext(), selectedCurrency);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //////////////LanguageSpinner////////////
        final ArrayList<Language> languages = new ArrayList<>();
        Collections.addAll(languages, Language.values());
        Collections.sort(languages, new Comparator<Language>() {
            @Override
            public int compare(Language left, Language right) {
                return compareNames(left, right);
            }

            public int compareNames(Language left, Language right) {
                // Locale.ENGLISH keeps upper-casing, and so the order, the same whatever the
                // device locale.
                return left.toLocalisedString().toUpperCase(Locale.ENGLISH).compareTo(right.toLocalisedString().toUpperCase(Locale.ENGLISH));
            }
        });

        // Captured once per instance; after recreate the new instance reads the newly saved
        // language, so the check below does not loop.
        final Language currentLanguage = AppPreferences.getLanguage2(this.getApplicationContext());

        LanguageSelectAdapter languageSelectAdapter = new LanguageSelectAdapter(languages);
        languageSpinner.setAdapter(languageSelectAdapter);
        languageSpinner.setSelection(languages.indexOf(currentLanguage));

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Language selectedLanguage = languages.get(position);
                if (selectedLanguage != currentLanguage) {
                    clearStack = true;

                    AppPreferences.setLanguage(OptionsActivity.this.getApplicationContext(), selectedLanguage);

                    // Recreating rebuilds the screen; clearStack survives it through
                    // onSaveInstanceState.
                    OptionsActivity.this.recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        al realm = al.p();
        // Only the two strings outlive the close below; nothing else from realm is used
        // afterwards.
        String autoSaveName = realm.i().b();
        String realmPath = realm.h();
        realm.close();

        // The backup is expected at Backups/ plus autoSaveName inside the app files directory.
        final File autoSaveFile = new File(getFilesDir(), "Backups/" + autoSaveName);

        // The restore button is enabled only when that file exists; otherwise it shows the plain
        // label.
        if (autoSaveFile.exists()) {
            optionsLoadsave.setEnabled(true);
            Date lastModified = new Date(autoSaveFile.lastModified());

            // Year-month-day with 24-hour time, formatted in the default locale.
            SimpleDateFormat timestampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timestampStr = timestampFormatter.format(lastModified);

            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.load_auto_save));
            SpannableString timestampSpan = new SpannableString("\n" + timestampStr);
            // The timestamp sits on its own line at 60 percent of the label's text size.
            timestampSpan.setSpan(new RelativeSizeSpan(.6f), 0, timestampSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(timestampSpan);
            optionsLoadsave.setText(ssb);
        } else {
            optionsLoadsave.setEnabled(false);
            optionsLoadsave.setText(R.string.load_auto_save);
        }

        // Final copy so the anonymous click listener can capture the path.
        final String realmPath2 = realmPath;
        optionsLoadsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bound to the main looper so the Toasts run on the UI thread even though the
                // restore runs on another thread: what 0 shows success, 1 shows failure, and any
                // other value is ignored.
                Handler handler = new Handler(OptionsActivity.this.getMainLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        super.handleMessage(message);

                        switch (message.what) {
                            case 0:
                                Toast.makeText(OptionsActivity.this.getBaseContext(), R.string.successfully_loaded_autosave,
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                Toast.makeText(OptionsActivity.this.getBaseContext(), R.string.failed_to_load_autosave, Toast.LENGTH_SHORT).show();
                            default:
                                break;
                        }
                    }
                };
                // Each click starts its own thread with a new Handler, so the restore work does
                // not block the UI thread.
                Thread t = new Thread(new RestoreSavedGameTask(new File(realmPath2), autoSaveFile, OptionsActivity.this.getApplicationContext(), handler));
                t.start();
            }
        });

        // The checkbox starts from the application's current sync setting.
        boolean isSyncEnabled = ((MyApplication) getApplication()).isSyncEnabled();
        analyticsCheckbox.setChecked(isSyncEnabled);
        analyticsCheckbox.setTypeface(MyApplication.Fonts.regularFont);

        analyticsCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: when disabling, the toggle event is tracked before sync is
                // switched off, and when enabling, reset runs first and the event is tracked after
                // sync is switched on, so trackEvent is only called while sync is enabled.
                boolean newValue = analyticsCheckbox.isChecked();

                if (newValue) {
                    ((MyApplication) getApplication()).reset();
                }

                final Map<String, String> params = new HashMap<String, String>();
                // The value is the string "true" or "false", matching newValue.
                params.put("enabled", Boolean.toString(analyticsCheckbox.isChecked()));

                if (!newValue) {
                    ((MyApplication) getApplication()).trackEvent("event_toggleanalytics", params);
                }

                ((MyApplication) getApplication()).setSyncEnabled(newValue);

                if (newValue) {
                    ((MyApplication) getApplication()).trackEvent("event_toggleanalytics", params);
                }
            }
        });


        adPrefsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the ad preferences dialog under the tag data_collection_form.
                AdPrefsDialogFragment.show(getFragmentManager(), "data_collection_form",
                        true, null);
            }
        });

        // Forced visible whatever the layout sets.
        adPrefsButton.setVisibility(View.VISIBLE);

        ackowledgementButton.setTypeface(MyApplication.Fonts.regularFont);
        ackowledgementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new AcknowledgementsDialog()).show(getFragmentManager(), "acknowledgements");
            }
        });

        privacyPolicyButton.setTypeface(MyApplication.Fonts.regularFont);
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opened through ACTION_VIEW; startActivity throws ActivityNotFoundException if no
                // installed app can handle the URL.
                String url = getResources().getString(R.string.privacy_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        translateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the privacy link, using the translation link resource.
                String url = getResources().getString(R.string.translation_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        emailContactButton.setTypeface(MyApplication.Fonts.regularFont);
        emailContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI built from the contact address resource, so only
                // mail apps should match.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", getString(R.string.email_contact_free), null));
                startActivity(intent);
            }
        });

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Fills the version_num placeholder in the version string with the package's
            // versionName.
            Phrase.from(this, R.string.version_num)
                    .put("version_num", pInfo.versionName)
                    .into(versionText);
        } catch (PackageManager.NameNotFoundException e) {
            // If this package's info cannot be found, the version text is left empty.
            versionText.setText("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onRestoreInstanceState.
        outState.putBoolean("ClearStack", clearStack);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key yields false, the Bundle default.
        clearStack = savedInstanceState.getBoolean("ClearStack");
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (clearStack) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK discards the existing task, this activity included, so
            // MainActivity starts alone.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        } else {
            super.onBackPressed();
        }
    }

}
