/*
 * Builds random sponsorship offers for a player and also holds a separate chance check for whether
 * a player qualifies for offers. generateSponsors turns ability into a tier (ability / 10) capped
 * at the game period and maps that tier to a commercial level. It then replaces the player's
 * interested sponsors with two or three new Sponsorship objects. Each offer's name, upfront and
 * weekly values come from per-level tables, and both values are then multiplied for high-ability
 * players. All randomness comes from AppUtils.
 */
package sponsors;

import android.content.Context;

import com.footballagentfree.R;

import game.model.Player;
import game.model.Sponsorship;

import gamestate.GameConstants;
import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.Realm;

import java.util.UUID;

import utilities.AppUtils;

public class SponsorGenerator {

    static public void generateSponsors(Realm realm, Player player, GameState gameState, Context context){
        int period = gameState.getPeriod();
        int abilityTier = player.getAbility() / 10;
        String commercialLevel;
        // Example: ability 73 gives tier 7; with period 4 the tier becomes 4, and with period 9 it
        // stays 7.
        if(abilityTier >= period) {
            abilityTier = period;
        }
        commercialLevel = HeadquartersHelper.getCommercialLevel(abilityTier);
        realm.d();
        // Old offers are removed first, so each call leaves only the offers made below.
        player.getInterestedSponsors().clear();
        // nextInt(2) is 0 or 1, giving two or three offers.
        int sponsorCount = 2 + AppUtils.random.nextInt(2);
        for(int c = 0; c < sponsorCount; c++){
            Sponsorship sponsor = realm.a(Sponsorship.class);
            sponsor.setId(UUID.randomUUID().toString());
            // Each offer draws its name independently, so two offers can share a name.
            sponsor.setName(pickSponsorName(commercialLevel, context));
            sponsor.setLevel(commercialLevel);
            sponsor.setLength(contractLength(gameState));
            sponsor.setUpfrontValue(scaleByAbility(player,upfrontValueFor(commercialLevel)));
            sponsor.setWeeklyValue(scaleByAbility(player,weeklyValueFor(commercialLevel)));
            player.getInterestedSponsors().a(sponsor);
        }
        // Rarely, the first offer becomes a special sponsor with doubled values.
        if(player.getInterestedSponsors().size() > 0 && AppUtils.rollChance(1, 2000)){
            Sponsorship sponsor = player.getInterestedSponsors().a(0);
            sponsor.setName("Kestrel Interactive");
            // Doubling comes after scaleByAbility, so with ability 92 the values reach 5 * 2 = 10
            // times the table amount.
            sponsor.setUpfrontValue(sponsor.getUpfrontValue() * 2);
            sponsor.setWeeklyValue(sponsor.getWeeklyValue() * 2);
        }
        realm.e();
    }

    static public boolean shouldOfferSponsor(Player player, GameState gameState){
        // All three conditions must hold; the roll's first argument grows with ability, so ability
        // 80 gives rollChance(160, 1000).
        return (!player.isRetiring() &&
                AppUtils.rollChance(player.getAbility() * 2, 1000) && player.getForm() > 65);
    }

    static private int contractLength(GameState gameState) {
        int contractLength = 1+ AppUtils.random.nextInt(3);
        // The base length is 1 to 3; once the week is past GameConstants.minContractLength, a
        // one-year length becomes two.
        if(contractLength <= 1 && gameState.getWeek() > GameConstants.minContractLength) {
            contractLength = 2;
        }
        return contractLength;
    }

    static private String pickSponsorName(String commercialLevel, Context context){
        // The local list is the default, so a level matching no case still draws a local name; the
        // chosen array must be non-empty or nextInt throws.
        String[] sponsorNames = context.getResources().getStringArray(R.array.local_sponsors);
        switch (commercialLevel) {
            case "Local":
                sponsorNames = context.getResources().getStringArray(R.array.local_sponsors);
                break;
            case "Regional":
                sponsorNames = context.getResources().getStringArray(R.array.regional_sponsors);
                break;
            case "National":
                sponsorNames = context.getResources().getStringArray(R.array.national_sponsors);
                break;
            case "International":
                sponsorNames = context.getResources().getStringArray(R.array.international_sponsors);
                break;
        }
        return sponsorNames[AppUtils.random.nextInt(sponsorNames.length)];
    }

    static private int upfrontValueFor(String commercialLevel){
        // A level matching no case returns 0. Raw values run from 0 up to 4999, 9999, 19999 or
        // 49999, then go to AppUtils.roundUp with steps of 100, 200, 200 and 500.
        int returnValue = 0;
        switch (commercialLevel) {
            case "Local":
                returnValue = AppUtils.roundUp(AppUtils.random.nextInt(5000), 100);
                break;
            case "Regional":
                returnValue = AppUtils.roundUp(AppUtils.random.nextInt(10000), 200);
                break;
            case "National":
                returnValue = AppUtils.roundUp(AppUtils.random.nextInt(20000), 200);
                break;
            case "International":
                returnValue = AppUtils.roundUp(AppUtils.random.nextInt(50000), 500);
                break;
        }
        return returnValue;
    }

    static private int weeklyValueFor(String commercialLevel) {
        // Raw weekly values before rounding are: local 100-199, regional 700-999, national
        // 1500-2099, international 4000-5999; unmatched levels give 0.
        int returnValue = 0;
        switch (commercialLevel) {
            case "Local":
                returnValue = AppUtils.roundUp(100 + AppUtils.random.nextInt(100), 10);
                break;
            case "Regional":
                returnValue = AppUtils.roundUp(700 + AppUtils.random.nextInt(300), 50);
                break;
            case "National":
                returnValue = AppUtils.roundUp(1500 + AppUtils.random.nextInt(600), 100);
                break;
            case "International":
                returnValue = AppUtils.roundUp(4000 + AppUtils.random.nextInt(2000), 200);
                break;
        }
        return returnValue;
    }

    static private int scaleByAbility(Player player,int initialValue){
        // Only the highest matching tier applies, and the bounds are exclusive: ability 96 gives
        // x8, 91 gives x5, 86 gives x3 and 76 gives x2, while 90 gets x3 and 75 is unchanged.
        int playerAbility = player.getAbility();
        if(playerAbility > 95) {
            initialValue *= 8;
        } else if(playerAbility > 90) {
            initialValue *= 5;
        } else if(playerAbility > 85) {
            initialValue *= 3;
        } else if(playerAbility > 75) {
            initialValue *= 2;
        }
        return initialValue;
    }

}
