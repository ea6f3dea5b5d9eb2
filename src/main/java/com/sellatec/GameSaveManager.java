/*
 * Keeps the list of saved games and moves save files in and out of the app's files directory. The
 * list is a Gson JSON array under "com.sellatec.gameslist"; getSavedGames reads it and returns
 * only entries whose file exists, opens and holds a GameState and a Manager, filling size, money,
 * hired-player count, week and year on the way. addGameToList and removeGame rebuild the list from
 * that filtered result, so each write also drops entries that failed the check at that moment.
 * Backups are encrypted copies in one external folder, keyed by the file name and the device's
 * ANDROID_ID, so restoreBackup only works where the same key can be derived.
 */
package com.sellatec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.logging.Logger;

import com.footballagentfree.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gamestate.GameState;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmIOException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.locale.Nation;
import game.model.Manager;
import game.model.Player;
import saves.SavedGameInfo;
import utilities.AppUtils;
import com.squareup.phrase.Phrase;

public class GameSaveManager {

  /**
   * The context is cast to MyApplication, so callers must pass the application context.
   */
  public static void recordNewGame(Context context, SavedGameInfo info) {
    // 1. Get the current game files
    List<SavedGameInfo> savedGames = GameSaveManager.getSavedGames(context);

    // existing_games counts only the valid saves found before this game is added.
    Map<String, String> properties = new HashMap<>();
    properties.put("start_year", Integer.toString(2017));
    properties.put("main_nation", info.getNation().toString());
    properties.put("existing_games", Integer.toString(savedGames.size()));
    ((MyApplication) context).trackEvent("event_newgame", properties);

    addGameToList(context, info);
  }

  /**
   * Names are the identity: an info whose name is already listed is ignored, even if its other
   * fields differ. A new entry is appended without checking its file, so a save whose file is
   * still empty is stored but left out of later reads until it validates.
   */
  public static void addGameToList(Context context, SavedGameInfo info) {
    Gson gson = new Gson();
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    List<SavedGameInfo> savedGames = GameSaveManager.getSavedGames(context);

    // If it doesn't already exist in the list, then lets add it
    boolean contains = false;
    for (SavedGameInfo savedGameInfo : savedGames) {
      if (savedGameInfo.getName().equals(info.getName())) {
        contains = true;
        break;
      }
    }
    // if we're being asked to add games that already exist in the list then ignore those
    if (!contains) {
      savedGames.add(info);
      // The whole list is rewritten, so entries getSavedGames dropped as invalid disappear from
      // storage too.
      String json = gson.toJson(savedGames.toArray());

      SharedPreferences.Editor edit = sharedPreferences.edit();
      edit.putString("com.sellatec.gameslist", json);
      edit.apply();
    }
  }

  public static void removeGame(Context context, SavedGameInfo gameSave) {
    Gson gson = new Gson();
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    List<SavedGameInfo> savedGames = GameSaveManager.getSavedGames(context);
    // Every entry with the matching name is removed and its file deleted; with no match the list
    // is still rewritten, pruning invalid entries as addGameToList does.
    for (Iterator<SavedGameInfo> iterator = savedGames.iterator(); iterator.hasNext(); ) {
      SavedGameInfo info = iterator.next();
      if (info.getName().equals(gameSave.getName())) {
        deleteGameFile(context, gameSave.getName());
        iterator.remove();
      }
    }

    // Now Save the new games list off again
    String json = gson.toJson(savedGames.toArray());

    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString("com.sellatec.gameslist", json);
    edit.apply();
  }

  private static void deleteGameFile(Context context, String name) {
    // If it's saved on file we will delete it, otherwise it will just be deleted
    // from our shared preferences because we won't get it next time we try to read back the list.
    File saveGameFile = new File(context.getFilesDir() + "/" + name);
    if (saveGameFile.exists()) {
      saveGameFile.delete();
    }
  }

  public static List<SavedGameInfo> getSavedGames(Context context) {
    List<SavedGameInfo> validGames = new ArrayList<>();
    Gson gson = new Gson();
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // TypeToken captures the generic ArrayList<SavedGameInfo> type so Gson builds SavedGameInfo
    // objects rather than maps.
    Type type = new TypeToken<ArrayList<SavedGameInfo>>() {
    }.getType();
    String json = sharedPreferences.getString("com.sellatec.gameslist", "");
    List<SavedGameInfo> savedGames = new CopyOnWriteArrayList<SavedGameInfo>();
    // With no stored list the empty CopyOnWriteArrayList is iterated and an empty result returned.
    if (json.length() > 0) {
      savedGames = gson.fromJson(json, type);
    }

    String activeSave = GameSaveManager.getActiveGameName(context);
    // Make sure that each of the files still exists in the file system
    for (SavedGameInfo gameInfo : savedGames) {
      File file = new File(context.getFilesDir() + "/" + gameInfo.getName());
      // A missing or zero-length file is logged and skipped, so it never reaches the result.
      if (!file.exists() || file.length() == 0) {
        Logger.logDebug("Error file does not exist");
      } else {
        gameInfo.setSize(file.length());
        RealmConfiguration gameRealmConfig = MyApplication.createRealmConfig(context, file.getName(), null);

        // Try to open the realm
        try {
          // Marks the entry whose name matches the one stored by setActiveGame, or "default.realm"
          // when none was stored.
          if (!gameInfo.getName().equals(activeSave)) {
            gameInfo.setDefault(false);
          } else {
            gameInfo.setDefault(true);
          }

          Realm saveFile = Realm.c(gameRealmConfig);
          if (saveFile != null) {
            // First Check the realm is setup properly and it does contain some meaningful data
            Manager manager = saveFile.b(Manager.class).c();
            GameState gameState = saveFile.b(GameState.class).c();
            // No GameState or a start year of 0 means the file is discarded; the realm is closed
            // here because continue skips the close further down.
            if (gameState == null || gameState.getStartYear() == 0) {
              Logger.logDebug("Discarding file %s as it does not look like a legit game", gameInfo.getName());
              saveFile.close();
              continue;
            } else {
              RealmResults<Player> players = saveFile.b(Player.class).a("Hired", true).b();
              // With no Manager row the entry is not returned, though the file is still closed at
              // the end of the try.
              if (manager != null) {
                gameInfo.setMoney(manager.getMoney());
                gameInfo.setPlayerNum(players.size());
                gameInfo.setGameweek(gameState.getWeek());
                gameInfo.setYear(gameState.getStartYear());
                validGames.add(gameInfo);
              }
            }
          }
          // This runs after the add, but validGames holds the same object, so a returned entry
          // never has a null nation; describeGame depends on that.
          if (gameInfo.getNation() == null) {
            gameInfo.setNation(Nation.UNKNOWN);
          }
          if (saveFile != null) {
            saveFile.close();
          }
        } catch (IllegalArgumentException  e) {
          Logger.logDebug("Failed to open the realm file %s", e.toString());
        }
      }
    }
    return validGames;
  }

  public static void setActiveGame(Context context, SavedGameInfo gameSave) {
    // Now set the game name as default
    Realm.q();

    RealmConfiguration defaultRealmConfig = MyApplication.createRealmConfig(context, gameSave.getName(), null);
    Realm.g(defaultRealmConfig);

    Realm.d(defaultRealmConfig);

    // The name is saved after the Realm calls so getActiveGameName and the default flag in
    // getSavedGames agree with it.
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putString("com.sellatec.savedgame", gameSave.getName());
    edit.apply();
  }

  public static String getActiveGameName(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    String activeSave = sharedPreferences.getString("com.sellatec.savedgame", "default.realm");

    return activeSave;
  }

  public static void backupGame(Realm realm, Context context) throws IOException {

    Logger.logDebug("Backing up realm file %s", realm.i().b());
    String fileName = realm.i().b();
    // The key is derived from the same string used as the backup's file name, so restore can
    // rebuild it from that name.
    String keyn = getBackupKey(fileName, context);
    byte[] encryptKey = keyn.getBytes();

    // We can only really support backing to one backup folder
    File realmBackupFolder = new File(Environment.getExternalStorageDirectory() + "/SellaTecFree");
    // Every file already in the folder is deleted first, so at most one backup is kept and
    // restoreBackup can take the first entry.
    File[] files = realmBackupFolder.listFiles();
    if (files != null) {
      for (File file : files) {
        if (files.length > 0) {
          file.delete();
        }
      }
    }

    realmBackupFolder.mkdirs();
    File backupFile = new File(realmBackupFolder, fileName);

    RealmFileUtils.writeEncryptedRealm(realm, backupFile, encryptKey);
    Logger.logDebug("Backup file is %s", backupFile.getPath());
    Logger.logDebug("Backup file size is %s", backupFile.length());

  }

  public static boolean restoreBackup(Context context) throws IOException {
    boolean success = false;

    File realmBackupFolder = new File(Environment.getExternalStorageDirectory() + "/SellaTecFree");
    File[] files = realmBackupFolder.listFiles();
    // Nothing is restored when the folder is missing or empty; success stays false.
    if (files != null && files.length >= 1) {

      // Get the first file in the folder - only support one backup file at the moment.
      File backupFile = new File(realmBackupFolder, files[0].getName());
      // The restored save gets a fresh random name, so it cannot overwrite an existing save file.
      String tempName = UUID.randomUUID().toString();
      File saveGameFile = new File(context.getFilesDir() + "/" + tempName);

      // The backup keeps the original realm name given by backupGame, so the same key is derived
      // here on the same device.
      String keyn = getBackupKey(backupFile.getName(), context);
      success = GameSaveManager.restoreFromFile(backupFile, saveGameFile, keyn.getBytes(), true, context);

    }
    return success;
  }

  // Passed in is the encrypted file which we need to decrypt and
  // then restore to the directory in the application.
  public static boolean restoreFromFile(File input, File saveGameFile, byte[] key, boolean setActive, Context context) throws IOException {

    if (!input.exists()) {
      throw new IOException("File " + input.getPath() + " does not exist");
    }

    Logger.logDebug("Backup file is %s", input.getPath());
    Logger.logDebug("Backup file size is %s", input.length());

    // Copy the encrypted file into the application's files directory before opening it.
    String tempFile2 = saveGameFile.getName() + ".tmp";
    File tempFile3 = new File(context.getFilesDir() + "/" + tempFile2);
    RealmFileUtils.copyFile(input, tempFile3);
    Logger.logDebug("Realm backup restore file size is %s", tempFile3.length());

    RealmConfiguration realmConfiguration = MyApplication.createRealmConfig(context, tempFile2, key);
    SavedGameInfo gameInfo = GameSaveManager.readGameSave(tempFile2, realmConfiguration);

    if (gameInfo != null) {

      // save the contents to the new real destination of the saved game
      saveGameFile.delete();
      Realm newRealm = Realm.c(realmConfiguration);
      // No key is passed to writeCopyTo, so the destination copy is unencrypted and opens with the
      // null-key configurations used elsewhere here.
      newRealm.writeCopyTo(saveGameFile);
      newRealm.close();

      Realm.f(realmConfiguration);

      // readGameSave named the info after the temp file; renaming first makes the list entry and
      // the active-game name point at the real save.
      gameInfo.setName(saveGameFile.getName());
      GameSaveManager.addGameToList(context, gameInfo);

      if (setActive) {
        GameSaveManager.setActiveGame(context, gameInfo);
      }

      tempFile3.delete();
      Logger.logDebug("Successfully restored saved game!");
    } else {
      Logger.logDebug("Failed to restore saved game");
      return false;
    }

    return true;
  }

  private static String getBackupKey(String dbName, Context context) {
    // Use the device id as the key material
    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // Falls back to a fixed string from AppUtils.intToString when ANDROID_ID is null or empty.
    if (deviceId == null || deviceId.length() <= 0) {
      // fallback when the device has no id
      deviceId = "" + AppUtils.intToString(21092);
    }
    // repeat the name until it is at least 64 characters long
    if (dbName.length() < 64) {
      // Worked case: a 10-character name gives mult = 64 / 10 = 6, and the loop doubles it 7 times
      // to 1280 characters before the first 64 are kept. Names of 64 or more characters are only
      // cut to 64; an empty name throws ArithmeticException from the division.
      int mult = 64 / dbName.length();
      for (int i = 0; i < mult + 1; i++) {
        dbName += dbName;
      }
    }
    return AppUtils.xorStrings(dbName.substring(0, 64), deviceId);
  }

  public static String describeGame(SavedGameInfo saveGameInfo, Context context) {
    // Fills the banner_gameweek resource's game_week and game_year placeholders, the year
    // formatted as a season by AppUtils, then prefixes the localised nation name.
    final String gameweek = Phrase.from(context, R.string.banner_gameweek)
        .put("game_week", saveGameInfo.getGameweek())
        .put("game_year", AppUtils.formatSeasonYears(saveGameInfo.getYear()))
        .format()
        .toString();
    return saveGameInfo.getNation().toLocalisedString(context) + " " + gameweek;
  }

  public static boolean isNewerGame(io.realm.al db1, io.realm.al db2) {
    // Both arguments must be non-null and return false from m(), otherwise
    // IllegalArgumentException is thrown.
    if (db1 != null && db2 != null && !db1.m() && !db2.m()) {
      GameState gs1 = db1.b(GameState.class).c();
      GameState gs2 = db2.b(GameState.class).c();
      // Start year decides first and week only breaks a tie; equal year and week give false.
      // Example: 2019 week 5 against 2019 week 3 gives true, 2019 week 40 against 2020 week 1
      // gives false.
      if (gs1.getStartYear() == gs2.getStartYear()) {
        return gs1.getWeek() > gs2.getWeek();
      } else {
        return gs1.getStartYear() > gs2.getStartYear();
      }
    } else {
      throw new IllegalArgumentException("Neither realms can be invalid");
    }
  }

  public static SavedGameInfo loadGame(Context context, String fileName) {
    RealmConfiguration realmConfig = MyApplication.createRealmConfig(context, fileName, null);
    return GameSaveManager.readGameSave(fileName, realmConfig);
  }

  /**
   * Returns null when the realm cannot be opened, when m() is true, or when no GameState exists;
   * otherwise a SavedGameInfo named fileName with only the nation set.
   */
  public static SavedGameInfo readGameSave(String fileName, RealmConfiguration realmConfig) {
    SavedGameInfo gameSave = null;

    Realm datetime = null;
    try {
      // Every open failure is logged and turned into a null result rather than thrown, which
      // restoreFromFile treats as a failed restore.
      datetime = Realm.c(realmConfig);
      if (datetime == null) {
        return gameSave;
      }
    } catch (RealmIOException e) {
      Logger.logDebug("Error opening realm: %s", e.getMessage());
      return gameSave;
    } catch (RuntimeException e) {
      Logger.logDebug("Error opening realm: %s", e.getMessage());
      return gameSave;
    }

    if (!datetime.m()) {
      // First Check the realm is setup properly and it does contain some meaningful data
      final GameState gameState = datetime.b(GameState.class).c();
      if (gameState != null) {
        Nation nation = gameState.getCountry();
        gameSave = new SavedGameInfo(fileName);
        gameSave.setNation(nation);
      }
    }

    datetime.close();
    return gameSave;
  }
}
