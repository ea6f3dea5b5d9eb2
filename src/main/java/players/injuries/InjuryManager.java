package players.injuries;

import app.logging.Logger;

import game.model.Injury;
import game.model.InjuryOccurrence;
import game.model.Player;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;

import java.util.HashMap;
import java.util.LinkedHashMap;

import utilities.AppUtils;

public class InjuryManager {
	
	/**
	 * Worked example: proneness 2 gives 50 - 20 + 350 = 380, so without a medical centre the
	 * chance is 1 in 380.
	 */
	protected static boolean rollForTrainingInjury(Player player, GameState gameState) {
		// Apply a modifier for players prone to injuries.
		int injuryRange = 50 - (player.getInjuryProneness() * 10);
		// The injury is rolled as a 1 in injuryRange chance.
		injuryRange += 350;
		// See if they get a medical centre in the club before adjusting the range.
		if(gameState.hasMedicalCentre()) {
			injuryRange = AppUtils.addPercent(injuryRange, GameConstants.injuryLimit);
		}
		// The first value recomputes the range without the medical centre adjustment, so it must
		// stay in step with the formula above.
		Logger.logDebug("Injury chance range before medical centre = %s, after=%s", 50 - (player.getInjuryProneness() * 10) + 350, injuryRange);
		return AppUtils.rollChance(1, injuryRange);
	}
	
	/**
	 * Same as the training roll, but with a base of 100: proneness 2 gives 50 - 20 + 100 = 130, so
	 * 1 in 130.
	 */
	protected static boolean rollForGameInjury(Player player, GameState gameState) {
    // Apply a modifier for players prone to injuries.
    int injuryRange = 50 - (player.getInjuryProneness() * 10);
    // The injury is rolled as a 1 in injuryRange chance.
    injuryRange += 100;
    // See if they get a medical centre in the club before adjusting the range.
    if(gameState.hasMedicalCentre()) {
      injuryRange = AppUtils.addPercent(injuryRange, GameConstants.injuryLimit);
    }
    Logger.logDebug("Injury chance range before medical centre = %s, after=%s", 50 - (player.getInjuryProneness() * 10) + 100, injuryRange);
    return AppUtils.rollChance(1, injuryRange);
	}
	
	public static boolean tryTrainingInjury(Player player, GameState gameState, Realm realm) {
		boolean isInjured = false;
		// An injured player is never given a second injury.
		if(!player.isInjured() && rollForTrainingInjury(player, gameState)) {
			InjuryType injuryType = pickTrainingArea(player);
			int length = InjuryManager.getRecoveryWeeks(injuryType, gameState); 
			InjuryManager.applyInjury(injuryType, length, InjuryLocation.Training, player, realm);
			isInjured = true;
		}
		return isInjured;
	}
	
	public static boolean tryGameInjury(Player player, GameState gameState, Realm realm) {
    boolean isInjured = false;
    if(!player.isInjured()&&rollForGameInjury(player, gameState)) {
      InjuryType injuryType = pickGameArea(player);
      int length = InjuryManager.getRecoveryWeeks(injuryType, gameState);
      // Unlike training, a game injury is only applied when its length is positive.
      if(length > 0) {
        InjuryManager.applyInjury(injuryType, length, InjuryLocation.InGame, player, realm);
        isInjured = true;
      }
    }
    return isInjured;
	}
	
	/**
	 * The same flag gates the calls before and after the writes, so the closing call only happens
	 * when this method made the opening one.
	 */
	public static void applyInjury(InjuryType injuryType, int occuranceLength, InjuryLocation location, Player player, Realm realm) {
	  GameState gameState = realm.b(GameState.class).c();
		boolean isInTransaction = realm.a();
		if(!isInTransaction) {
			realm.d();
		}
		// Store the injury on the player.
		Injury injury = realm.a(Injury.class);
		injury.setType(injuryType.toString());
		injury.setTotalTimeToRecover(occuranceLength);
		player.setCurrentInjury(injury);
		// Store in the players injury history.
		InjuryOccurrence injuryRecord = realm.a(InjuryOccurrence.class);
		injuryRecord.setType(injuryType.toString());
		injuryRecord.setTimeOutInjured(occuranceLength);
		// Records the game state's start year, not a current season year.
		injuryRecord.setYear(gameState.getStartYear());
		injuryRecord.setGameweek(gameState.getWeek());
		injuryRecord.setOccurenceLocation(location.toString());
		player.getInjuryHistory().a(injuryRecord);
		if(!isInTransaction) {
      realm.e();
    }
	}
	
	public static InjuryType pickTrainingArea(Player player) {
		// Thigh is the most common training injury.
		LinkedHashMap<InjuryType,Integer> areaChances = new LinkedHashMap<>();
		areaChances.put(InjuryType.Thigh, 23);
		areaChances.put(InjuryType.Knee, 17);
		areaChances.put(InjuryType.Ankle, 15);
		areaChances.put(InjuryType.LowerLeg, 14);
		areaChances.put(InjuryType.Groin, 17);
		areaChances.put(InjuryType.Foot, 5);
		areaChances.put(InjuryType.Head, 1);
		return pickWeightedArea(areaChances, player, InjuryType.Thigh);
	}
	
	public static InjuryType pickGameArea(Player player) {
    // Thigh is the most common game injury.
    LinkedHashMap<InjuryType,Integer> areaChances = new LinkedHashMap<>();
    areaChances.put(InjuryType.Thigh, 26);
    areaChances.put(InjuryType.Knee, 19);
    areaChances.put(InjuryType.Ankle, 18);
    areaChances.put(InjuryType.LowerLeg, 13);
    areaChances.put(InjuryType.Groin, 10);
    areaChances.put(InjuryType.Foot, 6);
    areaChances.put(InjuryType.Head, 1);
    return pickWeightedArea(areaChances, player, InjuryType.Thigh);
	}
	
	/**
	 * Areas already in the player's history are tried first, and their repeat chance grows with
	 * how often each one occurred. HashMap order decides which earlier area gets the first roll.
	 */
	protected static InjuryType pickWeightedArea(LinkedHashMap<InjuryType,Integer> areaChances, Player player, InjuryType fallbackArea) {
		HashMap<InjuryType,Integer> injuryHistory = player.getInjuryMap();
		// Previously injured areas may get injured again.
		for(InjuryType entry : injuryHistory.keySet()) {
			int roll = entry.chanceOfReoccuring();
			if(AppUtils.rollPercent(roll * injuryHistory.get(entry))) {
				return entry;
			}
		}
		// Total number of segments over all injury types.
		int totalSegments = 0;
		for(InjuryType injuryType : areaChances.keySet()) {
			totalSegments += areaChances.get(injuryType);
		}
		// Determine how many segments to roll for.
		int segmentToRollFor = AppUtils.random.nextInt(totalSegments);
		// And then determine what injury this corresponds to.
		int accumlatedSegments = 0;
		// Insertion order sets the cumulative bands. For example, training roll 30 passes Thigh at
		// 23 and stops at Knee at 40.
		for(InjuryType injuryType : areaChances.keySet()) {
			accumlatedSegments += areaChances.get(injuryType);
			if(accumlatedSegments > segmentToRollFor) {
				return injuryType;
			}
		}
		// Fallback in case everything falls through.
		return fallbackArea;
	}
	
	public static int getRecoveryWeeks(InjuryType injuryType, GameState gameState) {
		int weeks = InjuryType.getInjuryLength(injuryType);
		return weeks;
	}

  /**
   * Does nothing and returns false for an uninjured player. Example: 6 weeks total, 2 treated, 4
   * more removes the injury.
   */
  public static boolean applyTreatment(Player player, Realm realm, TreatmentType treatmentType, int numberOfWeeks) {
	  boolean healed = false;
    if(player.isInjured()) {
      realm.d();
      int totalWeeksToRecover = player.getCurrentInjury().getTotalTimeToRecover();
      int weeksRecoveredInTotal = player.getCurrentInjury().getWeeksTreated() + numberOfWeeks;
      if(weeksRecoveredInTotal >= totalWeeksToRecover) {
        player.removeInjury();
        healed = true;
      }
      else {
        // Only the latest treatment type is kept.
        player.getCurrentInjury().setTreatmentMethod(treatmentType);
        player.getCurrentInjury().setWeeksTreated(weeksRecoveredInTotal);
      }
      realm.e();
    }
    return healed;
  }

}
