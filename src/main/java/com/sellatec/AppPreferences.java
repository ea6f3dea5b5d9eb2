/*
 * Wraps the app's default SharedPreferences in static getters and setters, one pair per setting,
 * each under a fixed "com.sellatec." key. Currency and language are stored as their toString()
 * text and read back with valueOf, falling back to a default when the text is missing or unknown.
 * Writers use apply(), so reads in the same process see the new value at once while the disk write
 * finishes in the background. The ad-consent keys work together: isAdPrefsValid needs both the
 * completed flag and a stored consent text that still matches the current text.
 */
package com.sellatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Date;
import java.util.Locale;

import app.locale.Currency;
import app.locale.Language;
import utilities.AdUtils;

public class AppPreferences {

  public static Currency getCurrency(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    Currency currency = null;
    try {
      // The default is GBP's own text, so a missing key parses cleanly; a stored name with no
      // matching constant throws and also ends on GBP.
      currency = Currency.valueOf(sharedPreferences.getString("com.sellatec.currency", Currency.GBP.toString()));
    } catch (IllegalArgumentException e) {
      currency = Currency.GBP;
    }
    return currency;
  }

  public static void setCurrency(Context context, Currency currency) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString("com.sellatec.currency", currency.toString());
    edit.apply();
  }

  public static Language getLanguage2(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    Language language = null;
    try {
      // The empty default makes valueOf throw, so a first run takes the catch path: the device
      // locale's language code is looked up, and ENGLISH is used when no Language matches.
      language = Language.valueOf(sharedPreferences.getString("com.sellatec.language", ""));
    } catch (IllegalArgumentException e) {
      language = Language.getLanguageForCode(Locale.getDefault().getLanguage());
      if (language == null) language = Language.ENGLISH;
    }
    return language;
  }

  public static void setLanguage(Context context, Language language) {
    String code = language.getLocaleCode();
    Locale locale = new Locale(code);
    // KOREAN gets Locale.KOREA, which carries a country as well, instead of a language-only locale
    // built from its code.
    if (language == Language.KOREAN) {
      locale = Locale.KOREA;
    }
    // Changing the JVM default also changes what later Locale.getDefault() calls return, including
    // the fallback in getLanguage2.
    Locale.setDefault(locale);

    // needed for android versions before O
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      Configuration config = new Configuration();
      config.locale = locale;
      context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // Written after the locale switch; getLanguage2 parses this text with valueOf, so it must be
    // the constant's name for the round trip to work.
    edit.putString("com.sellatec.language", language.toString());
    edit.apply();
  }

  public static void setAnalyticsEnabled(boolean enabled, Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putBoolean("com.sellatec.enable_analytics", enabled);
    edit.apply();
  }

  public static void setStoragePermissionDenied(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // Only ever set to true; nothing in this class clears it.
    edit.putBoolean("com.sellatec.storage_permission_detail_request_denied", true);
    edit.apply();
  }

  public static boolean isStoragePermissionDenied(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getBoolean("com.sellatec.storage_permission_detail_request_denied", false);
  }

  public static void setAdPrefsFormCompleted(Context context, boolean completed) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putBoolean("com.sellatec.adprefs_form_completed", completed);
    edit.apply();
  }

  // Determines if the consent is still valid.
  public static boolean isAdPrefsValid(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    boolean complete = sharedPreferences.getBoolean("com.sellatec.adprefs_form_completed", false);
    if (complete) {
      // The current text is rebuilt from AdUtils on every call; when it differs from the text
      // saved by setAdConsentText, for example after the generated wording changes, consent counts
      // as lapsed and false is returned.
      String consentText = AdUtils.createSupportedByText(context).toString();
      String consentPrefs = getAdConsentText(context);

      return consentText.equals(consentPrefs);
    } else {
      return false;
    }
  }

  public static void setAdConsentText(Context context, String consentText) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString("com.sellatec.adpref_consenttext", consentText);
    edit.apply();
  }

  public static String getAdConsentText(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getString("com.sellatec.adpref_consenttext", "");
  }

  public static void setAdConsentDate(Context context, Date consentDate) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // Kept as Date.toString() text rather than a timestamp; nothing here parses it back.
    edit.putString("com.sellatec.adpref_consentdate", consentDate.toString());
    edit.apply();
  }

  public static void setUserAskedToRate(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    // One-way flag: no method here resets it.
    edit.putBoolean("com.sellatec.user_asked_to_rate", true);
    edit.apply();
  }

  public static boolean hasUserBeenAskedToRate(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getBoolean("com.sellatec.user_asked_to_rate", false);
  }

  public static void setHideReadMessages(Context context, boolean hideRead) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putBoolean("com.sellatec.hide_read_messages", hideRead);
    edit.apply();
  }

  public static boolean getHideReadMessages(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getBoolean("com.sellatec.hide_read_messages", false);
  }
}
