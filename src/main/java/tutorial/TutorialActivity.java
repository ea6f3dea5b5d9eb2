/*
 * Shows a four-page introductory walkthrough with one TutorialFragment per topic: players, player
 * happiness, scouting and clubs. It also applies the stored language to the context before the
 * context is attached. The getString calls in a(Bundle) resolve against the context attached here,
 * so on API 26 and up the page texts follow that language. The p() override leaves the walkthrough
 * through onBackPressed, and the other three overrides do nothing.
 */
package tutorial;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.sellatec.AppPreferences;
import com.footballagentfree.R;

import app.locale.Language;

import java.util.Locale;

public class TutorialActivity extends com.github.paolorotolo.appintro.a_2 {

    /**
     * Custom implementation of a locale activity
     * @param newBase - context to be wrapped
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Below API 26 (O) the base context is passed on unchanged, so the stored language is not
        // applied here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Language lang = AppPreferences.getLanguage2(newBase);
            Locale locale = new Locale(lang.getLocaleCode());
            // Setting the JVM default too keeps Locale-dependent formatting, such as String.format
            // numbers, in step with the resource language.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);

            // Must wrap the context after creating the new configuration
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }
    

    @Override
    public void a(Bundle savedInstanceState) {
        // Pages appear in call order: players, happiness, scouting, clubs. Each pairs a title
        // string, a description string and an icon resource.
        this.c(TutorialFragment.newInstance(getString(R.string.tutorial_players), getString(R.string.tutorial_players_desc), R.drawable.ic_players));
        this.c(TutorialFragment.newInstance(getString(R.string.tutorial_players_happiness), getString(R.string.tutorial_players_happiness_categories_desc), R.drawable.ic_faces));
        this.c(TutorialFragment.newInstance(getString(R.string.tutorial_scout), getString(R.string.tutorial_scout_desc), R.drawable.ic_scouts));
        this.c(TutorialFragment.newInstance(getString(R.string.tutorial_clubs), getString(R.string.tutorial_clubs_desc), R.drawable.ic_handshakes));

        this.c(getResources().getColor(R.color.primary_color));
        this.d(getResources().getColor(R.color.primary_dark));
        this.s();
        this.b(false);
        this.c(true);
    }


    @Override
    public void q() {
    }

    @Override
    public void p() {
        // Ends the walkthrough through the normal back handling rather than any custom finishing
        // logic.
        this.onBackPressed();
    }

    @Override
    public void r() {
    }

    @Override
    public void o() {
    }
}
