/*
 * Creates a batch of unhired scout candidates inside one Realm transaction and supplies the
 * portrait images they use. execute opens the default Realm, builds a query for unhired candidates
 * and then starts a transaction. For each of scoutCount iterations it creates a Candidate with a
 * random initial, a surname from the nationality provider, a random ability, a wage from
 * ScoutingHelper.calculateWage and three random image names. The static name lists feed the random
 * pickers, and the matching ResId switches map those stored names back to drawable ids.
 */
package scouting.scouts;

import com.footballagentfree.R;

import app.locale.Nation;

import game.model.Candidate;

import gamestate.GameConstants;

import misc.MessageAction;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.UUID;

import utilities.AppUtils;

public class ScoutGenerator extends MessageAction {
  /**
   * Number of candidates created per execute; zero or a negative value means the loop never runs,
   * but the transaction still begins and commits.
   */
  private final int scoutCount;
  /**
   * Only its default nationality is consulted, so every scout in a batch draws from the same
   * surname pool.
   */
  private Nation nationalityProvider;

  public ScoutGenerator(int scoutCount, Nation nationality) {
    this.scoutCount = scoutCount;
    this.nationalityProvider = nationality;
  }

  /**
   * nextInt(20) yields 0 to 19, so adding 97 gives the characters 'a' to 't', uppercased to a
   * single letter; for example 5 gives 'f' and then "F".
   */
  private String randomInitial() {
    return Character.toString(((char) (AppUtils.random.nextInt(20) + 97)))
        .toUpperCase();
  }

  private String randomSurname() {
    return nationalityProvider.getDefaultNationality().getRandomSurname();
  }

  @Override
  public void execute() {
    // Closed in the finally block, so the instance is released whether the loop completes or
    // throws.
    Realm realm = Realm.getDefaultInstance();

    try {
      // Clear out the scouts that were never hired
      RealmResults possibleScouts = realm.where(Candidate.class).a("Hired", false).b();
      // Every candidate in the batch is created within this one transaction and is committed with
      // the others at the end.
      realm.beginTransaction();
      possibleScouts.d();

      for (int i = 0; i < scoutCount; i++) {
        // Create Scout
        String initialOfName = randomInitial();
        String surname = randomSurname();

        // Realm only permits createObject while a write transaction is open, which is why this
        // call sits after beginTransaction.
        Candidate someCandidate = realm.createObject(Candidate.class);

        String scoutId = UUID.randomUUID().toString();
        // nextInt(84) yields 0 to 83, so ability ranges from 15 to 98, and 99 is never produced
        // here.
        int ability = AppUtils.random.nextInt(84) + 15;

        // Half the time, lower an ability of 95 or more by a small random amount
        if (ability >= 95 && AppUtils.rollPercent(50)) {
          // nextInt(4) removes 0 to 3, so 97 becomes a value from 94 to 97, and a draw of 0 leaves
          // it unchanged.
          ability -= AppUtils.random.nextInt(4);
        }

        someCandidate.setId(scoutId);
        // The initial is a single character, so the substring keeps it whole and the name reads
        // like "F. " followed by the surname.
        someCandidate.setName(initialOfName.substring(0, 1) + ". " + surname);
        someCandidate.setHired(false);
        someCandidate.setAbility(ability);
        someCandidate.setBodyImage(ScoutGenerator.randomBodyImage());
        someCandidate.setFeaturesImage(ScoutGenerator.randomFeaturesImage());
        someCandidate.setHairImage(ScoutGenerator.randomHairImage());

        someCandidate.setSearchCriteriaMinAbility(GameConstants.noValue);
        someCandidate.setSearchCriteriaMinWage(GameConstants.noValue);
        someCandidate.setSearchCriteriaMaxAge(GameConstants.noValue);

        // calculateWage draws its own random base, so equal abilities can get different wages.
        // Below 1000 the wage goes through AppUtils.roundUp with a step of 50, otherwise with a
        // step of 100; for example 720 uses 50 and 1080 uses 100.
        int wages = ScoutingHelper.calculateWage(ability);
        someCandidate.setWages(wages < 1000 ? AppUtils.roundUp(wages, 50) : AppUtils.roundUp(wages, 100));
        // Each new candidate starts with a term of 52 weeks, which
        // ScoutingHelper.paySalariesAndDecrementWeeks counts down once the scout is hired.
        someCandidate.setWeeksHired(52);
      }

      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override
  public String getLabel() {
    return "Creating Scouts...";
  }

  /**
   * A fresh list of 18 names is built on every call and one index is drawn uniformly from its
   * size.
   */
  public static String randomBodyImage() {
    ArrayList<String> picNames = ScoutGenerator.bodyImageNames();
    return picNames.get(AppUtils.random.nextInt(picNames.size()));
  }

  /**
   * Each string must match a case in bodyImageResId; a name added here without a case would fall
   * to the default and show the first body drawable.
   */
  public static ArrayList<String> bodyImageNames() {
    ArrayList<String> bodyImageNames = new ArrayList<>();
    bodyImageNames.add("ic_scout_body_1");
    bodyImageNames.add("ic_scout_body_2");
    bodyImageNames.add("ic_scout_body_3");
    bodyImageNames.add("ic_scout_body_4");
    bodyImageNames.add("ic_scout_body_5");
    bodyImageNames.add("ic_scout_body_6");
    bodyImageNames.add("ic_scout_body_7");
    bodyImageNames.add("ic_scout_body_8");
    bodyImageNames.add("ic_scout_body_9");
    bodyImageNames.add("ic_scout_body_10");
    bodyImageNames.add("ic_scout_body_11");
    bodyImageNames.add("ic_scout_body_12");
    bodyImageNames.add("ic_scout_body_13");
    bodyImageNames.add("ic_scout_body_14");
    bodyImageNames.add("ic_scout_body_15");
    bodyImageNames.add("ic_scout_body_16");
    bodyImageNames.add("ic_scout_body_17");
    bodyImageNames.add("ic_scout_body_18");
    return bodyImageNames;
  }

  /**
   * Any unlisted name falls through to the default and gets body 1, the same as "ic_scout_body_1"
   * itself; a null name makes the String switch throw NullPointerException.
   */
  public static int bodyImageResId(String imageName) {
    switch (imageName) {
      case "ic_scout_body_1":
      default:
        return R.drawable.ic_scout_body_1;
      case "ic_scout_body_2":
        return R.drawable.ic_scout_body_2;
      case "ic_scout_body_3":
        return R.drawable.ic_scout_body_3;
      case "ic_scout_body_4":
        return R.drawable.ic_scout_body_4;
      case "ic_scout_body_5":
        return R.drawable.ic_scout_body_5;
      case "ic_scout_body_6":
        return R.drawable.ic_scout_body_6;
      case "ic_scout_body_7":
        return R.drawable.ic_scout_body_7;
      case "ic_scout_body_8":
        return R.drawable.ic_scout_body_8;
      case "ic_scout_body_9":
        return R.drawable.ic_scout_body_9;
      case "ic_scout_body_10":
        return R.drawable.ic_scout_body_10;
      case "ic_scout_body_11":
        return R.drawable.ic_scout_body_11;
      case "ic_scout_body_12":
        return R.drawable.ic_scout_body_12;
      case "ic_scout_body_13":
        return R.drawable.ic_scout_body_13;
      case "ic_scout_body_14":
        return R.drawable.ic_scout_body_14;
      case "ic_scout_body_15":
        return R.drawable.ic_scout_body_15;
      case "ic_scout_body_16":
        return R.drawable.ic_scout_body_16;
      case "ic_scout_body_17":
        return R.drawable.ic_scout_body_17;
      case "ic_scout_body_18":
        return R.drawable.ic_scout_body_18;
    }
  }

  /**
   * Picks uniformly among the 9 hair names, rebuilding the list on each call.
   */
  public static String randomHairImage() {
    ArrayList<String> picNames = ScoutGenerator.hairImageNames();
    return picNames.get(AppUtils.random.nextInt(picNames.size()));
  }

  /**
   * Names here must match the cases in hairImageResId, or they map to the first hair drawable.
   */
  public static ArrayList<String> hairImageNames() {
    ArrayList<String> hairImageNames = new ArrayList<>();
    hairImageNames.add("ic_scout_hair_1");
    hairImageNames.add("ic_scout_hair_2");
    hairImageNames.add("ic_scout_hair_3");
    hairImageNames.add("ic_scout_hair_4");
    hairImageNames.add("ic_scout_hair_5");
    hairImageNames.add("ic_scout_hair_6");
    hairImageNames.add("ic_scout_hair_7");
    hairImageNames.add("ic_scout_hair_8");
    hairImageNames.add("ic_scout_hair_9");
    return hairImageNames;
  }

  /**
   * Unknown names default to hair 1, and null throws NullPointerException, the same as in
   * bodyImageResId.
   */
  public static int hairImageResId(String imageName) {
    switch (imageName) {
      case "ic_scout_hair_1":
      default:
        return R.drawable.ic_scout_hair_1;
      case "ic_scout_hair_2":
        return R.drawable.ic_scout_hair_2;
      case "ic_scout_hair_3":
        return R.drawable.ic_scout_hair_3;
      case "ic_scout_hair_4":
        return R.drawable.ic_scout_hair_4;
      case "ic_scout_hair_5":
        return R.drawable.ic_scout_hair_5;
      case "ic_scout_hair_6":
        return R.drawable.ic_scout_hair_6;
      case "ic_scout_hair_7":
        return R.drawable.ic_scout_hair_7;
      case "ic_scout_hair_8":
        return R.drawable.ic_scout_hair_8;
      case "ic_scout_hair_9":
        return R.drawable.ic_scout_hair_9;
    }
  }

  /**
   * Picks uniformly among the 8 feature names, rebuilding the list on each call.
   */
  public static String randomFeaturesImage() {
    ArrayList<String> picNames = ScoutGenerator.featuresImageNames();
    return picNames.get(AppUtils.random.nextInt(picNames.size()));
  }

  /**
   * Names here must match the cases in featuresImageResId, or they map to the first features
   * drawable.
   */
  public static ArrayList<String> featuresImageNames() {
    ArrayList<String> featuresImageNames = new ArrayList<>();
    featuresImageNames.add("ic_scout_features_1");
    featuresImageNames.add("ic_scout_features_2");
    featuresImageNames.add("ic_scout_features_3");
    featuresImageNames.add("ic_scout_features_4");
    featuresImageNames.add("ic_scout_features_5");
    featuresImageNames.add("ic_scout_features_6");
    featuresImageNames.add("ic_scout_features_7");
    featuresImageNames.add("ic_scout_features_8");
    return featuresImageNames;
  }

  /**
   * Unknown names default to features 1, and null throws NullPointerException.
   */
  public static int featuresImageResId(String imageName) {
    switch (imageName) {
      case "ic_scout_features_1":
      default:
        return R.drawable.ic_scout_features_1;
      case "ic_scout_features_2":
        return R.drawable.ic_scout_features_2;
      case "ic_scout_features_3":
        return R.drawable.ic_scout_features_3;
      case "ic_scout_features_4":
        return R.drawable.ic_scout_features_4;
      case "ic_scout_features_5":
        return R.drawable.ic_scout_features_5;
      case "ic_scout_features_6":
        return R.drawable.ic_scout_features_6;
      case "ic_scout_features_7":
        return R.drawable.ic_scout_features_7;
      case "ic_scout_features_8":
        return R.drawable.ic_scout_features_8;
    }
  }
}
