/*
 * Sets up process-wide state before any screen runs: a version tag, shared fonts, the currency
 * setting, the language and player names. It builds a Realm configuration named after the active
 * saved game and opens a Realm with it. Depending on realm.m(), it either restores a backup or,
 * when no saved-game preference exists, seeds a new game in England, writes it to a file named by
 * a random UUID and records it as the active game. Other classes read the static Fonts and config
 * directly, so they are filled here first.
 */
package com.sellatec;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import app.locale.Currency;
import app.locale.Nation;
import app.logging.Logger;
import game.model.Manager;
import game.model.Player;
import gamestate.GameState;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import players.squad.PlayerNames;
import saves.SavedGameInfo;
import utilities.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MyApplication extends Application {

    public static class Fonts {
        /**
         * loadFonts fills these during onCreate, and activities such as MainActivity read them
         * directly.
         */
        public static Typeface regularFont;
        public static Typeface boldFont;
    }

    /**
     * Process-wide currency, loaded from AppPreferences in onCreate and changed through setConfig,
     * which also persists it.
     */
    public static Currency config;

    boolean syncEnabled;
    public String versionTag;

    private boolean initialised;

    public MyApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        buildVersionTag();
        reset();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The configuration uses the active game's name and no encryption key.
        RealmConfiguration config = (MyApplication.createRealmConfig(getApplicationContext(), GameSaveManager.getActiveGameName(getApplicationContext()), null));
        Realm.g(config);

        Realm.d(config);
        Realm realm = Realm.p();
        if(realm.m()) {
            try {
                GameSaveManager.restoreBackup(this);
            } catch (IOException e) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("location", "MyApplication");
                params.put("error", e.getMessage());
                trackEvent("free_version_restore_failed", params);
            }
        } else {
            String savedGame = prefs.getString("com.sellatec.savedgame", "");
            // Seeding happens only when realm.m() is false and the saved-game preference is
            // missing or has zero length.
            if (savedGame.length() == 0) {
                Logger.logDebug("No saved game found");
                GameState gameState = realm.b(GameState.class).c();
                realm.d();
                gameState.setCountryCode(Nation.ENGLAND.getCode());
                realm.e();
                String fileName = UUID.randomUUID().toString();
                SavedGameInfo savedGameInfo = new SavedGameInfo(fileName);
                savedGameInfo.setName(fileName);
                savedGameInfo.setNation(Nation.ENGLAND);
                Manager manager = realm.b(Manager.class).c();
                RealmResults<Player> players = realm.b(Player.class).a("Hired", true).b();
                // Money and player count are copied only if a Manager exists. Otherwise the info
                // is recorded without them.
                if (manager != null) {
                    savedGameInfo.setMoney(manager.getMoney());
                    savedGameInfo.setPlayerNum(players.size());
                }

                try {
                    ((BaseRealm) realm).a(new File(getFilesDir(), fileName));
                } catch (IOException e) {
                    // A failed file write is only printed. The game is still recorded and made
                    // active.
                    e.printStackTrace();
                }
                GameSaveManager.recordNewGame(getApplicationContext(), savedGameInfo);
                GameSaveManager.setActiveGame(getApplicationContext(), savedGameInfo);
            }
        }
        loadFonts();
        this.config = AppPreferences.getCurrency(getApplicationContext());
        realm.close();
        AppPreferences.setLanguage(getApplicationContext(), AppPreferences.getLanguage2(getApplicationContext()));
        PlayerNames.load(getApplicationContext());

        initialised = false;
    }

    public static RealmConfiguration createRealmConfig(Context context, String name, byte[] encryptionKey) {
        // Each game gets its own named configuration with GameDataMigration attached. A null
        // encryptionKey skips builder.a(key).
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(context).a(name).a(new GameDataMigration(context)).a(20L);
        RealmConfiguration config;
        if(encryptionKey == null) {
            config = builder.b();
        }
        else  {
            config = builder.a(encryptionKey).b();
        }
        return config;
    }


    private void loadFonts() {
        Fonts.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Amble-Regular.ttf");
        Fonts.boldFont = Typeface.createFromAsset(getAssets(), "fonts/Amble-Bold.ttf");
    }

    public static void setConfig(Context context, Currency newConfig) {
        MyApplication.config = newConfig;
        AppPreferences.setCurrency(context, newConfig);
    }

    public void reset() {
    }

    public void setSyncEnabled(boolean enable) {
        syncEnabled = enable;
        AppPreferences.setAnalyticsEnabled(enable, getApplicationContext());
        // Enabling also calls reset. Either way, the choice is persisted as the analytics
        // preference.
        if (syncEnabled)
            reset();
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void trackEvent(String event, Map<String, String> parameters) {
        // The short form delegates with topLevelEvent set to false.
        trackEvent(event, parameters, false);
    }
    public void trackEvent(String event, Map<String, String> parameters, boolean topLevelEvent) {
    }

    public void buildVersionTag() {
        String part1 = "";
        part1 = AppUtils.swapCase(part1);
        String part2 = "";
        part2 = AppUtils.shiftChars(part2, -2);
        String part3 = "";
        part3 += Integer.toString(2);
        String part4 = "";
        part4 += Integer.toString(2);
        part4 += "";
        versionTag = part1 + part2 + "" + part3 + part4;
    }


    public boolean isPremium() {
        // Reports false in every case.
        return false;
    }
}
