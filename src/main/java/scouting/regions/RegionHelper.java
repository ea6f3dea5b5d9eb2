/*
 * Static scouting-region helpers: one prices a course after the vehicle discount, one randomly
 * reveals a region's players, one tests a player against the candidates' search criteria, and one
 * turns a stored region name into display text. revealPlayers uses one of two reveal rules,
 * depending on whether the course has an assigned rep. In the no-rep case it relies on
 * isPlayerFitForAnyRep to filter by the supplied candidates. A revealed player is marked both
 * revealed and new, and only players that were not already revealed add to the count it returns.
 */
package scouting.regions;

import android.content.Context;

import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;
import game.model.Player;

import io.realm.Realm;
import io.realm.RealmResults;

import upgrades.UpgradeUtils;
import utilities.AppUtils;

public class RegionHelper {


  /**
   * Treats the vehicle modifier as a whole percentage and subtracts it from the course cost using
   * integer arithmetic. The product is divided before the subtraction, so the discount rounds
   * down: cost 999 at 15 gives 999*15/100 = 149, and the result is 850. A modifier of 0 leaves the
   * cost unchanged. The product cost*vehicleDiscount must fit in an int.
   */
  public static int getDiscountedCost(io.realm.al realm, Course course) {
    final int vehicleDiscount = UpgradeUtils.getVehicleModifier(realm);
    int cost = course.getCost();
    return cost - cost * vehicleDiscount / 100;
  }

  /**
   * Randomly reveals players of the region, inside a single realm transaction.
   *
   * @return number of players revealed
   */
  public static int revealPlayers ( Realm realm, Course scout, int ability, RealmResults<Candidate> clubs ) {
    RealmResults<Player> players = realm.b(Player.class).a("Region.Name",scout.getName()).b();
    int revealedCounter = 0;
    realm.d();
    Candidate assignedRep = scout.getAssignedRep();
    // With a rep assigned, the rep's own search criteria and the course knowledge decide who can
    // be found. Without one, the scout ability and the candidate list decide instead.
    if (assignedRep != null) {
      double requiredFamiliarity = scout.getKnowledge();
      int repAbility = scout.getAssignedRep().getAbility();
      for (Player player : players) {
        int playerAbility = player.getAbility();
        // nextInt(2) adds 0 or 1, so the ability cap wobbles by one point. With knowledge 3.0, a
        // player of ability 4 passes only when the roll gives 1, while ability 3 always passes
        // this test.
        if (assignedRep.doesPlayerFitSearchCritera(player) && playerAbility <= requiredFamiliarity + AppUtils.random.nextInt(2) ) {
          int rarity = 200; // one chance in 200 for each matching player
          // Only reps above 95 improve the odds, by 10 per point: repAbility 99 gives 200 - 4*10 =
          // 160, so the chance becomes 1 in 160.
          if (repAbility > 95) {
            rarity -= (repAbility - 95) * 10; // reps above 95 ability get better odds
          }
          if (AppUtils.rollChance(1, rarity)) {
            // Already revealed players still consume a roll but are left untouched and are not
            // counted, so the return value counts only new discoveries.
            if (!player.isRevealed()) {
              revealedCounter++;
              player.setRevealed(true);
              player.setNew(true);
            }
          }
        }
      }
    }else{
      //auto find some players using the scout ability knowledge
      // random revealing if no rep is assigned
      if (ability < 26) ability = 26;
      // The floor of 26 means the ability cap ability/2 is never below 13. For example, ability 40
      // admits players of ability 20 or less, while ability 10 is raised to 26 and admits players
      // up to 13.
      for (Player p : players) {
        // Because && short-circuits, the per-candidate criteria scan runs only for players that
        // pass the ability cap and win the 1-in-200 roll.
        if (p.getAbility() <= ability/2 && AppUtils.rollChance(1,200) && isPlayerFitForAnyRep(clubs, p)){
          if (!p.isRevealed()) {
            revealedCounter++;
            p.setRevealed(true);
            p.setNew(true);
          }
        }
      }
    }
    realm.e();
    return revealedCounter;
  }

  public static boolean isPlayerFitForAnyRep(RealmResults<Candidate> clubs,Player player) {
    // An empty candidate list accepts every player. A non-empty list leaves fit false, so the
    // method returns true only when some candidate's criteria match.
    boolean fit = clubs.size() == 0; // means yes , if there are no clubs
    for (Candidate club : clubs) {
        if ( club.doesPlayerFitSearchCritera(player)) {
          return true;
        }
    }
    return fit;
  }

  public static String getLocalizedRegionName(Context context, String regionName) {
    int resId = 0;
    // A switch on a String throws NullPointerException for a null regionName, so callers must pass
    // a non-null name.
    switch (regionName){
      case "France": resId = R.string.nation_france; break;
      case "Netherlands": resId = R.string.nation_netherlands; break;
      case "Italy": resId = R.string.nation_italy; break;
      case "Germany": resId = R.string.nation_germany; break;
      case "Spain": resId = R.string.nation_spain; break;
      case "England": resId = R.string.nation_england; break;
      case "Brazil": resId = R.string.nation_brazil; break;
      // Year-suffixed region names share the plain country's string resource, so these variants
      // display the same text.
      case "Italy 2017": resId = R.string.nation_italy; break;
      case "Portugal 2018" : resId = R.string.nation_portugal; break;
      case "Portugal 2016" : resId = R.string.nation_portugal; break;
      case "Portugal" : resId = R.string.nation_portugal; break;
      case "France 2017" : resId = R.string.nation_france; break;
      case "Russia" : resId = R.string.nation_russia; break;
      case "Czech Republic" : resId = R.string.nation_czech; break;
      case "Turkey" : resId = R.string.nation_turkey; break;
      case  "Far East" : resId = R.string.region_rus_fareast; break;
      case  "Ural" : resId = R.string.region_rus_ural; break;
      case  "North West" : resId = R.string.region_rus_northwest; break;
      case  "Siberia" : resId = R.string.region_rus_siberia; break;
      case "Moscow" : resId = R.string.region_rus_moscow; break;
      case "Central" : resId = R.string.region_rus_central; break;
      case "South" : resId = R.string.region_rus_south; break;
      case "Northern Caucasus" : resId = R.string.region_rus_nor_caucasus; break;
      case "Volga" : resId = R.string.region_rus_volga; break;
      case "Prague" : resId = R.string.region_cz_prague;  break;
      case "South Moravia" : resId = R.string.region_cz_southmoravia;  break;
      case "South Bohemia" : resId = R.string.region_cz_southbohemia;  break;
      case "Vyso\u010Dina" : resId = R.string.region_cz_vysocina;  break;
      case "Hradec Kr\u00E1lov\u00E9" : resId = R.string.region_cz_hradec_kralove;  break;
      case "Liberec" : resId = R.string.region_cz_liberec;  break;
      case "Moravia-Silesia" : resId = R.string.region_cz_moraviasilesia;  break;
      case "Olomouc" : resId = R.string.region_cz_olumouc;  break;
      case "Pardubice" : resId = R.string.region_cz_paradubice;  break;
      case "Plze\u0148 & Karlovy Vary" : resId = R.string.region_cz_plzen_karlovy;  break;
      case "Central Bohemia" : resId = R.string.region_cz_centralbohemia;  break;
      case "Zl\u00EDn" : resId = R.string.region_cz_zlin;  break;
      case "\u00DAst\u00ED nad Labem" : resId = R.string.region_cz_ustinadlabem;  break;
      case "South Bohemia & Vyso\u010Dina" : resId = R.string.region_cz_southbohemia_vysocina;  break;
      case "Liberec & Hradec Kr\u00E1lov\u00E9" : resId = R.string.region_cz_liberec_hradec_kralove;  break;
      case "Istanbul" : resId = R.string.region_tur_istanbul;  break;
      case "West Marmara" : resId = R.string.region_tur_westmamara;  break;
      case "Aegean" : resId = R.string.region_tur_aegean;  break;
      case "East Marmara" : resId = R.string.region_tur_eastmamara;  break;
      case "West Anatolia" : resId = R.string.region_tur_westanatolia;  break;
      case "Mediterranean" : resId = R.string.region_tur_mediterranean;  break;
      case "Central Anatolia" : resId = R.string.region_tur_centralanatolia;  break;
      case "West Black Sea" : resId = R.string.region_tur_westblacksea;  break;
      case "East Black Sea" : resId = R.string.region_tur_eastblacksea;  break;
      case "Central East & Northeast Anatolia" : resId = R.string.region_tur_centnoreastanatolia;  break;
      case "Southeastern Anatolia" : resId = R.string.region_tur_southeasternanatolia;  break;
      case "Greater Poland" : resId = R.string.region_pol_greaterpoland;  break;
      case "West & Kuyavia Pomerania" : resId = R.string.region_pol_west_kuyavia_pomerania;  break;
      case "Lesser Poland" : resId = R.string.region_pol_lesser_poland;  break;
      case "\u0141\u00F3d\u017A" : resId = R.string.region_pol_lodz;  break;
      case "Lower Silesia & Opole" : resId = R.string.region_pol_lower_silesia;  break;
      case "Lublin & \u015Awi\u0119tokrzyskie" : resId = R.string.region_pol_lublin;  break;
      case "Masovia" : resId = R.string.region_pol_masovia;  break;
      case "Pomerania" : resId = R.string.region_pol_pomerania;  break;
      case "Silesia" : resId = R.string.region_pol_silesia;  break;
      case "Subcarpathia" : resId = R.string.region_pol_subcarpathia;  break;
      case "Podlaskie & Warmia-Masuria" : resId = R.string.region_pol_podlaskie;  break;
    }
    // Android resource ids are never 0, so 0 means no case matched, and the raw name is returned
    // unchanged instead of being looked up.
    return resId == 0 ? regionName : context.getString(resId);
  }

}
