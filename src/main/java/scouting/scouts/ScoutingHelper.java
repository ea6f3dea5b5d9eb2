/*
 * Static helpers for scout economics and display: a randomised wage curve keyed on ability, a
 * region percentile, an ability cap, weekly salary payment and a success-chance label. Methods
 * that take a Realm manage their own write transactions, so callers must not already hold one
 * open.
 */
package scouting.scouts;

import android.content.Context;

import com.footballagentfree.R;

import game.model.Course;
import game.model.Candidate;
import game.model.Manager;
import game.model.Player;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import utilities.AppUtils;

public class ScoutingHelper {
  public static int calculateWage(int ability) {
    // adminBase falls between 300 and 499, and adminAbilityDiff is -2 or -1, so every bracket
    // threshold below shifts down by one or two points.
    int adminBase = AppUtils.random.nextInt(200) + 300;
    int adminAbilityDiff = AppUtils.random.nextInt(2) - 2;
    // Worked example with a base of 400: ability 48 with a diff of -2 fails "< 48" and lands in
    // the 2.7 band for 1080, while with a diff of -1 it passes "< 49" for 720. The double products
    // truncate, so 499 * 0.2 gives 99.
    if (ability < (15 + adminAbilityDiff)) {
      return (int) (adminBase * 0.2);
    } else if (ability < (25 + adminAbilityDiff)) {
      return (int) (adminBase * 0.3);
    } else if (ability < (30 + adminAbilityDiff)) {
      return (int) (adminBase * 0.7);
    } else if (ability < (35 + adminAbilityDiff)) {
      return (int) (adminBase * 0.9);
    } else if (ability < (40 + adminAbilityDiff)) {
      return (int) (adminBase * 1.2);
    } else if (ability < (45 + adminAbilityDiff)) {
      return (int) (adminBase * 1.5);
    } else if (ability < (50 + adminAbilityDiff)) {
      return (int) (adminBase * 1.8);
    } else if (ability < (60 + adminAbilityDiff)) {
      return (int) (adminBase * 2.7);
    } else if (ability < (70 + adminAbilityDiff)) {
      return (int) (adminBase * 4.1);
    } else if (ability < (80 + adminAbilityDiff)) {
      return adminBase * 8;
    } else if (ability < (90 + adminAbilityDiff)) {
      return adminBase * 13;
    } else if (ability < (95 + adminAbilityDiff)) {
      return adminBase * 18;
    } else {
      return adminBase * 25;
    }
  }

  public static int calculateRegionRank(Realm realm, Course course, Candidate candidate) {
    RealmResults playersInRegion = realm.where(Player.class).a("Region.Name", course.getName()).b();
    int totalPlayersInRegion = playersInRegion.size();
    RealmResults playersEqualOrBetter = playersInRegion.where().c("Ability", candidate.getAbility()).b();
    // The percentage is computed with integer division, so 12 of 40 players gives 1200 / 40 = 30.
    // A region with no players makes the divisor zero, which throws ArithmeticException.
    return (100 * playersEqualOrBetter.size()) / totalPlayersInRegion;
  }

  public static void capAbilities(Realm realm) {
    // Cap any scout ability above 99
    realm.beginTransaction();
    RealmResults possibleScouts = realm.where(Candidate.class).a("Ability", 99).b();
    ArrayList<Candidate> realCandidates = new ArrayList<>();
    // The loop walks this plain list copy of the results, so it does not iterate the live query
    // results while editing them.
    realCandidates.addAll(possibleScouts);

    for (Candidate someScout : realCandidates) {
      if (someScout.getAbility() > 99) {
        someScout.setAbility(99);
        // The wage is set straight from calculateWage, without the step rounding that
        // ScoutGenerator.execute applies.
        someScout.setWages(ScoutingHelper.calculateWage(someScout.getAbility()));
      }
    }

    realm.commitTransaction();
  }

  public static void paySalariesAndDecrementWeeks(Realm realm, Manager manager) {
    RealmResults myScouts = realm.where(Candidate.class).a("Hired", true).b();
    ArrayList<Candidate> realScouts = new ArrayList<>();
    realScouts.addAll(myScouts);

    realm.beginTransaction();

    for (Candidate aScout : realScouts) {
      // No lower bound is checked, so money may go below zero; for example, 1000 minus a wage of
      // 600 leaves 400, and a further 600 leaves -200.
      manager.setMoney(manager.getMoney() - aScout.getWages());

      // The weeks count stops at zero and never goes negative, while the wage is still charged
      // every week.
      if (aScout.getWeeksHired() > 0) {
        aScout.setWeeksHired(aScout.getWeeksHired() - 1);
      }
    }

    realm.commitTransaction();
  }

  public static int getHiredAbility(Realm realm) {
    RealmResults myHiredScout = realm.where(Candidate.class).a("Hired", true).b();
    // When no scout is hired, the method falls back to a random ability from 13 to 16.
    return myHiredScout.size() != 0 ? myHiredScout.a("Ability").intValue() : AppUtils.random.nextInt(4) + 13;
  }

  public static String getSuccessChanceText(int successChance, Context c) {
    // Bands: exactly 0 is none, 1 to 15 very low, 16 to 30 low, 31 to 60 average, 61 to 80 high
    // and above 80 very high. Negative values fall into very low, and 45, for example, gives
    // average.
    if (successChance == 0) {
      return c.getResources().getString(R.string.successchance_none);
    } else if (successChance <= 15) {
      return c.getResources().getString(R.string.successchance_verylow);
    } else if (successChance <= 30) {
      return c.getResources().getString(R.string.successchance_low);
    } else if (successChance <= 60) {
      return c.getResources().getString(R.string.successchance_average);
    } else if (successChance <= 80) {
      return c.getResources().getString(R.string.successchance_high);
    } else {
      return c.getResources().getString(R.string.successchance_veryhigh);
    }
  }
}
