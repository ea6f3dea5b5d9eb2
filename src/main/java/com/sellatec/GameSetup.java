/*
 * Builds the ordered list of generation steps for a new game from a bag of setup values. The
 * caller fills GameSetupParams field by field, then runs the returned MessageAction array in array
 * order.
 */
package com.sellatec;

import android.content.Context;

import app.agency.CreateAgentTask;

import clubs.ClubCreationTask;

import gamestate.CreateGameStateTask;

import headquarters.ExtensionsLoadTask;

import java.util.ArrayList;

import app.locale.Nation;
import misc.MessageAction;

import players.PlayerCreationTask;
import players.gifts.GiftsCreator;

import scouting.regions.RegionCreationTask;
import scouting.scouts.ScoutGenerator;

import upgrades.UpgradesLoadTask;

public class GameSetup {

  /**
   * Fields are package-private with no initialisers, so an unset int stays 0 and an unset
   * reference stays null.
   */
  public static class GameSetupParams {
    Nation nation;
    ArrayList<Nation> nations;
    String playerName;
    int startYear;
    int numClubs;
    int numPlayers;
    int numScouts;
    int startingMoney;
  }

  public static MessageAction[] createGenerators(GameSetupParams params, Context context) {
    ArrayList<MessageAction> generators = new ArrayList<>();
    generators.add(new RegionCreationTask(params.nation, params.nations));
    generators.add(new ClubCreationTask(context, params.nation, params.nations));
    generators.add(new CreateGameStateTask(params.numClubs, params.numPlayers, params.nation));
    // The player count here comes from the main nation's getNumToGen(), not params.numPlayers,
    // which goes only to CreateGameStateTask.
    generators.add(new PlayerCreationTask(context, params.nation.getNumToGen(), params.startYear, true));
    generators.add(new CreateAgentTask(params.playerName, params.startingMoney));
    generators.add(new ScoutGenerator(params.numScouts, params.nation));
    generators.add(new UpgradesLoadTask(context));
    generators.add(new GiftsCreator(context));
    generators.add(new ExtensionsLoadTask(context));
    return generators.toArray(new MessageAction[generators.size()]);
  }
}
