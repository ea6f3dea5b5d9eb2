/*
 * Generates random players for clubs in the Realm. execute opens a Realm and, on initial setup,
 * first deletes the players its first query returns. It then calls createPlayersForClub for each
 * club the second query returns. Each player gets a random initial and a surname from its
 * nationality, an age of 16 to 20, an ability scaled from club reputation and capped by age,
 * happiness ratings, a position, portrait images, wages, a contract and a revealed flag. The
 * static image lists and drawable lookups are public so other code can map stored image names to
 * resources. The constructor copies the general image lists into fields that the instance pickers
 * use.
 */
package players;

import android.content.Context;

import clubs.ClubNegotiations;

import com.footballagentfree.R;

import app.locale.Continent;
import app.locale.Division;
import app.locale.Nationality;
import debug.DebugSettings;
import game.model.Candidate;
import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import misc.MessageAction;
import scouting.regions.RegionHelper;
import utilities.AppUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.UUID;

public class PlayerCreationTask extends MessageAction
{
    /**
     * General-pool image names copied from the static builders at construction; the non-African
     * pickers draw from these, while the African pickers rebuild their lists on every call.
     */
    ArrayList<String> headImages;
    ArrayList<String> hairImages;
    ArrayList<String> featureImages;

    /**
     * Added to the random 1 to 4 year contract length of every created player.
     */
    private final int contractLengthBonus;
    /**
     * When true, execute deletes existing players first and reveal is decided by region knowledge
     * instead of the 10% roll.
     */
    private final boolean initialSetup;
    /**
     * Exclusive upper bound of extra players per club; it must be positive, because Random.nextInt
     * throws on a zero or negative bound.
     */
    private int randomPlayerCount;

    public PlayerCreationTask(Context context, int randomPlayerCount, int contractLengthBonus, boolean initialSetup)
    {
        this.contractLengthBonus = contractLengthBonus;
        this.initialSetup = initialSetup;
        this.randomPlayerCount = randomPlayerCount;
        headImages = getHeadImages();
        hairImages = getHairImages();
        featureImages = getFeaturesImages();
    }

    private String randomInitial()
    {
        // nextInt(20)+97 gives char codes 97 to 116, so initials run from 'A' to 'T' only; a roll
        // of 5 gives 'f', returned as "F".
        String s = Character.toString((char)(AppUtils.random.nextInt(20) + 97));

        return s.toUpperCase();
    }

    private int randomAge()
    {
        // Uniform from 16 to 20 inclusive.
        return AppUtils.random.nextInt(5) + 16;
    }

    private int randomAbility(Club club, int age)
    {
        int maxAbility;

        // Integer arithmetic: reputation 80 gives 60, reputation 3 gives 2.
        int ability = club.getReputation() * 3 / 4;

        // From age 33 the base is reputation minus 6 to 10 instead of three quarters of it.
        if(age >= 33)
            ability = AppUtils.random.nextInt(5) - 10 + club.getReputation();

        // The compound assignment multiplies as a double and truncates back to int: a base of 60
        // times 0.80 to 1.19 gives 48 to 71.
        ability *= (double)(AppUtils.random.nextInt(40) + 80) / 100;

        // 20% of players get a further 1.00 to 1.19 boost; of the rest, 20% (16% overall) are cut
        // by a factor of 0.60 to 0.79.
        if(AppUtils.rollPercent(20))
            ability *= (double)(AppUtils.random.nextInt(20) + 100) / 100;

        else if(AppUtils.rollPercent(20))
            ability *= (double)(AppUtils.random.nextInt(20) + 60) / 100;

        // The ceiling is 75 at 16 or younger and rises by 5 a year to 85 at 18, then 95 for
        // everyone older.
        if(age <= 16)
            maxAbility = 75;
        else if(age == 17)
            maxAbility = 80;
        else if(age == 18)
            maxAbility = 85;
        else
            maxAbility = 95;

        // Over-cap values land just under the cap rather than on it: at age 18, 85 minus 0 to 7
        // gives 78 to 85.
        if(ability > maxAbility)
            ability = maxAbility - AppUtils.random.nextInt(maxAbility / 10);

        // Anything below 5, including negatives from the old-age base, becomes 2 to 11.
        if(ability < 5)
            ability = AppUtils.random.nextInt(10) + 2;

        return ability;
    }

    @Override
    public void execute()
    {
        // Create players
        Realm realm = Realm.p();

        // The finally block closes the Realm even if deletion or creation throws.
        try
        {
            if(initialSetup)
            {
                RealmResults<Player> hiredPlayerList = realm.b(Player.class).a("Hired", false).b();

                // The results are copied into a plain list, so deleting players does not change
                // the collection being looped over.
                ArrayList<Player> players = new ArrayList<>();

                players.addAll(hiredPlayerList);

                for (Player player : players) {
                    realm.d();

                    // The player's own linked objects are removed while the player is still valid,
                    // before the player itself is deleted.
                    player.deletePlayerObjects();
                    player.deleteFromRealm();

                    realm.e();
                }
            }

            RealmResults<Club> clubs = realm.b(Club.class).b("Name", "Free Agent").b();

            realm.d();

            for(Club club : clubs)
            {
                // Each club gets at least 3 players; with randomPlayerCount 4 it gets 3 to 6.
                int numberOfPlayersToCreate = 3 + AppUtils.random.nextInt(randomPlayerCount);
                createPlayersForClub(realm, club, numberOfPlayersToCreate);
            }

            realm.e();
        }
        finally
        {
            realm.close();
        }
    }

    @Override
    public String getLabel()
    {
        return "Creating Players...";
    }

    /**
     * Six head names kept for the African pool; none of them appear in getHeadImages.
     */
    public static ArrayList<String> getAfricanHeadImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_head_9");
        images.add("ic_head_10");
        images.add("ic_head_11");
        images.add("ic_head_12");
        images.add("ic_head_13");
        images.add("ic_head_23");

        return images;
    }

    private static String randomAfricanHeadImage()
    {
        ArrayList<String> images = getAfricanHeadImages();

        // The list is rebuilt on each call, so every African pick allocates a new list.
        return images.get(AppUtils.random.nextInt(images.size()));
    }

    private String randomHeadImage()
    {
        return headImages.get(AppUtils.random.nextInt(headImages.size()));
    }

    /**
     * Holds 25 entries: 22 distinct names plus second copies of ic_head_1, 2 and 4, so each of
     * those three is picked with odds of 2/25 instead of 1/25.
     */
    public static ArrayList<String> getHeadImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_head_1");
        images.add("ic_head_2");
        images.add("ic_head_3");
        images.add("ic_head_4");
        images.add("ic_head_5");
        images.add("ic_head_6");
        images.add("ic_head_7");
        images.add("ic_head_8");
        images.add("ic_head_14");
        images.add("ic_head_15");
        images.add("ic_head_16");
        images.add("ic_head_17");
        images.add("ic_head_18");
        images.add("ic_head_19");
        images.add("ic_head_20");
        images.add("ic_head_21");
        images.add("ic_head_22");
        images.add("ic_head_24");
        images.add("ic_head_25");
        images.add("ic_head_26");
        images.add("ic_head_27");
        images.add("ic_head_28");

        // Double up on some images
        images.add("ic_head_1");
        images.add("ic_head_2");
        images.add("ic_head_4");

        return images;
    }

    /**
     * Maps a stored head name to its drawable id. "ic_head_1" has no case and reaches the default
     * along with any unknown name, and a null name throws NullPointerException from the string
     * switch.
     */
    public static int getHeadDrawable(String image)
    {
        switch (image)
        {
            case "ic_head_2": return R.drawable.ic_head_2;
            case "ic_head_3": return R.drawable.ic_head_3;
            case "ic_head_4": return R.drawable.ic_head_4;
            case "ic_head_5": return R.drawable.ic_head_5;
            case "ic_head_6": return R.drawable.ic_head_6;
            case "ic_head_7": return R.drawable.ic_head_7;
            case "ic_head_8": return R.drawable.ic_head_8;
            case "ic_head_9": return R.drawable.ic_head_9;
            case "ic_head_10": return R.drawable.ic_head_10;
            case "ic_head_11": return R.drawable.ic_head_11;
            case "ic_head_12": return R.drawable.ic_head_12;
            case "ic_head_13": return R.drawable.ic_head_13;
            case "ic_head_14": return R.drawable.ic_head_14;
            case "ic_head_15": return R.drawable.ic_head_15;
            case "ic_head_16": return R.drawable.ic_head_16;
            case "ic_head_17": return R.drawable.ic_head_17;
            case "ic_head_18": return R.drawable.ic_head_18;
            case "ic_head_19": return R.drawable.ic_head_19;
            case "ic_head_20": return R.drawable.ic_head_20;
            case "ic_head_21": return R.drawable.ic_head_21;
            case "ic_head_22": return R.drawable.ic_head_22;
            case "ic_head_23": return R.drawable.ic_head_23;
            case "ic_head_24": return R.drawable.ic_head_24;
            case "ic_head_25": return R.drawable.ic_head_25;
            case "ic_head_26": return R.drawable.ic_head_26;
            case "ic_head_27": return R.drawable.ic_head_27;
            case "ic_head_28": return R.drawable.ic_head_28;
        }

        // Default to head_1
        return R.drawable.ic_head_1;
    }

    private String randomFeaturesImage()
    {
        return featureImages.get(AppUtils.random.nextInt(featureImages.size()));
    }

    /**
     * Holds 15 names; ic_features_14 to 17 and 19 are kept for the African pool instead.
     */
    public static ArrayList<String> getFeaturesImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_features_1");
        images.add("ic_features_2");
        images.add("ic_features_3");
        images.add("ic_features_4");
        images.add("ic_features_5");
        images.add("ic_features_6");
        images.add("ic_features_7");
        images.add("ic_features_8");
        images.add("ic_features_9");
        images.add("ic_features_10");
        images.add("ic_features_11");
        images.add("ic_features_12");
        images.add("ic_features_13");
        images.add("ic_features_18");
        images.add("ic_features_20");

        return images;
    }

    private static String randomAfricanFeaturesImage()
    {
        ArrayList<String> images = getAfricanFeaturesImages();

        return images.get(AppUtils.random.nextInt(images.size()));
    }

    public static ArrayList<String> getAfricanFeaturesImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_features_14");
        images.add("ic_features_15");
        images.add("ic_features_16");
        images.add("ic_features_17");
        images.add("ic_features_19");

        return images;
    }

    /**
     * Same scheme as getHeadDrawable: "ic_features_1" and any unknown name fall through to the
     * default.
     */
    public static int getFeaturesDrawable(String image)
    {
        switch (image)
        {
            case "ic_features_2": return R.drawable.ic_features_2;
            case "ic_features_3": return R.drawable.ic_features_3;
            case "ic_features_4": return R.drawable.ic_features_4;
            case "ic_features_5": return R.drawable.ic_features_5;
            case "ic_features_6": return R.drawable.ic_features_6;
            case "ic_features_7": return R.drawable.ic_features_7;
            case "ic_features_8": return R.drawable.ic_features_8;
            case "ic_features_9": return R.drawable.ic_features_9;
            case "ic_features_10": return R.drawable.ic_features_10;
            case "ic_features_11": return R.drawable.ic_features_11;
            case "ic_features_12": return R.drawable.ic_features_12;
            case "ic_features_13": return R.drawable.ic_features_13;
            case "ic_features_14": return R.drawable.ic_features_14;
            case "ic_features_15": return R.drawable.ic_features_15;
            case "ic_features_16": return R.drawable.ic_features_16;
            case "ic_features_17": return R.drawable.ic_features_17;
            case "ic_features_18": return R.drawable.ic_features_18;
            case "ic_features_19": return R.drawable.ic_features_19;
            case "ic_features_20": return R.drawable.ic_features_20;
        }

        // Default to features_1
        return R.drawable.ic_features_1;
    }

    /**
     * Weighted pick from 12 slots: GK 1/12, DF 4/12, MF 4/12 and AT 3/12.
     */
    public static String randomPosition()
    {
        ArrayList<String> positions = new ArrayList<>();

        positions.add("GK");

        for(int i = 0; i < 4; i++)
            positions.add("DF");

        for(int i = 0; i < 4; i++)
            positions.add("MF");

        for(int i = 0; i < 3; i++)
            positions.add("AT");

        return positions.get(AppUtils.random.nextInt(positions.size()));
    }

    private String randomHairImage()
    {
        return hairImages.get(AppUtils.random.nextInt(hairImages.size()));
    }

    /**
     * Holds 41 entries; ic_hair_6 appears three times, which gives it odds of 3/41, and ic_hair_16
     * is absent.
     */
    public static ArrayList<String> getHairImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_hair_1");
        images.add("ic_hair_2");
        images.add("ic_hair_3");
        images.add("ic_hair_4");
        images.add("ic_hair_5");
        images.add("ic_hair_6");
        images.add("ic_hair_6"); // Default hair image
        images.add("ic_hair_6"); // Default hair image
        images.add("ic_hair_7");
        images.add("ic_hair_8");
        images.add("ic_hair_9");
        images.add("ic_hair_10");
        images.add("ic_hair_11");
        images.add("ic_hair_12");
        images.add("ic_hair_13");
        images.add("ic_hair_14");
        images.add("ic_hair_15");
        images.add("ic_hair_17");
        images.add("ic_hair_18");
        images.add("ic_hair_19");
        images.add("ic_hair_20");
        images.add("ic_hair_21");
        images.add("ic_hair_22");
        images.add("ic_hair_23");
        images.add("ic_hair_24");
        images.add("ic_hair_25");
        images.add("ic_hair_26");
        images.add("ic_hair_27");
        images.add("ic_hair_28");
        images.add("ic_hair_29");
        images.add("ic_hair_30");
        images.add("ic_hair_31");
        images.add("ic_hair_32");
        images.add("ic_hair_33");
        images.add("ic_hair_34");
        images.add("ic_hair_35");
        images.add("ic_hair_36");
        images.add("ic_hair_37");
        images.add("ic_hair_38");
        images.add("ic_hair_39");
        images.add("ic_hair_40");

        return images;
    }

    private static String randomAfricanHairImage()
    {
        ArrayList<String> images = getAfricanHairImages();

        return images.get(AppUtils.random.nextInt(images.size()));
    }

    /**
     * All six names also appear in the general list, so these styles are shared by both pools.
     */
    public static ArrayList<String> getAfricanHairImages()
    {
        ArrayList<String> images = new ArrayList<>();

        images.add("ic_hair_2");
        images.add("ic_hair_5");
        images.add("ic_hair_7");
        images.add("ic_hair_21");
        images.add("ic_hair_37");
        images.add("ic_hair_39");

        return images;
    }

    /**
     * "ic_hair_6" has no case and is returned through the default, as is any unlisted name such as
     * "ic_hair_16".
     */
    public static int getHairDrawable(String image)
    {
        switch (image)
        {
            case "ic_hair_1": return R.drawable.ic_hair_1;
            case "ic_hair_2": return R.drawable.ic_hair_2;
            case "ic_hair_3": return R.drawable.ic_hair_3;
            case "ic_hair_4": return R.drawable.ic_hair_4;
            case "ic_hair_5": return R.drawable.ic_hair_5;
            case "ic_hair_7": return R.drawable.ic_hair_7;
            case "ic_hair_8": return R.drawable.ic_hair_8;
            case "ic_hair_9": return R.drawable.ic_hair_9;
            case "ic_hair_10": return R.drawable.ic_hair_10;
            case "ic_hair_11": return R.drawable.ic_hair_11;
            case "ic_hair_12": return R.drawable.ic_hair_12;
            case "ic_hair_13": return R.drawable.ic_hair_13;
            case "ic_hair_14": return R.drawable.ic_hair_14;
            case "ic_hair_15": return R.drawable.ic_hair_15;
            case "ic_hair_17": return R.drawable.ic_hair_17;
            case "ic_hair_18": return R.drawable.ic_hair_18;
            case "ic_hair_19": return R.drawable.ic_hair_19;
            case "ic_hair_20": return R.drawable.ic_hair_20;
            case "ic_hair_21": return R.drawable.ic_hair_21;
            case "ic_hair_22": return R.drawable.ic_hair_22;
            case "ic_hair_23": return R.drawable.ic_hair_23;
            case "ic_hair_24": return R.drawable.ic_hair_24;
            case "ic_hair_25": return R.drawable.ic_hair_25;
            case "ic_hair_26": return R.drawable.ic_hair_26;
            case "ic_hair_27": return R.drawable.ic_hair_27;
            case "ic_hair_28": return R.drawable.ic_hair_28;
            case "ic_hair_29": return R.drawable.ic_hair_29;
            case "ic_hair_30": return R.drawable.ic_hair_30;
            case "ic_hair_31": return R.drawable.ic_hair_31;
            case "ic_hair_32": return R.drawable.ic_hair_32;
            case "ic_hair_33": return R.drawable.ic_hair_33;
            case "ic_hair_34": return R.drawable.ic_hair_34;
            case "ic_hair_35": return R.drawable.ic_hair_35;
            case "ic_hair_36": return R.drawable.ic_hair_36;
            case "ic_hair_37": return R.drawable.ic_hair_37;
            case "ic_hair_38": return R.drawable.ic_hair_38;
            case "ic_hair_39": return R.drawable.ic_hair_39;
            case "ic_hair_40": return R.drawable.ic_hair_40;
        }

        // Default to hair_6
        return R.drawable.ic_hair_6;
    }

    public void createPlayersForClub(Realm realm, Club club, int numberOfPlayersToCreate)
    {
        // Read once and reused for every player's happiness rolls in this call.
        GameState gameState = realm.b(GameState.class).c();

        for(int i = 0; i < numberOfPlayersToCreate; i++)
        {
            // Nationality is drawn for each player from the club's division, so one club can get
            // mixed nationalities.
            Nationality nationality = Division.getRandomNationalityForDivisionString(club.getDivision());

            String initial = randomInitial();
            String name = nationality.getRandomSurname();
            int age = randomAge();
            int ability = randomAbility(club, age);

            Player newPlayer = realm.a(Player.class);

            newPlayer.setId(UUID.randomUUID().toString());

            // An initial of "F" and surname "Surname" give "F. Surname".
            newPlayer.setName(initial + ". " + name);
            newPlayer.setAge(age);
            // Birth gameweek from 1 to 40.
            newPlayer.setGameweekBorn(AppUtils.random.nextInt(40) + 1);

            // The four ratings are rolled independently from the same inputs, so they can differ
            // from each other.
            newPlayer.setAgentHappiness(PlayerHappinessCalculator.rollRandomRating(club, ability, gameState));
            newPlayer.setMoneyHappiness(PlayerHappinessCalculator.rollRandomRating(club, ability, gameState));
            newPlayer.setGameTimeHappiness(PlayerHappinessCalculator.rollRandomRating(club, ability, gameState));
            newPlayer.setClubHappiness(PlayerHappinessCalculator.rollRandomRating(club, ability, gameState));

            newPlayer.setWeeksUnhappy(0);

            newPlayer.setPosition(PlayerCreationTask.randomPosition());
            newPlayer.setNationality(nationality.toString());

            // African nationalities always use the African image pools; any other player has a 2%
            // chance of using them too.
            if(nationality.getContinent() == Continent.AFRICA || AppUtils.rollPercent(2)) {
                newPlayer.setFeaturesImage(PlayerCreationTask.randomAfricanFeaturesImage());
                newPlayer.setHairImage(PlayerCreationTask.randomAfricanHairImage());
                newPlayer.setHeadImage(PlayerCreationTask.randomAfricanHeadImage());
            }
            else {
                newPlayer.setFeaturesImage(randomFeaturesImage());
                newPlayer.setHairImage(randomHairImage());
                newPlayer.setHeadImage(randomHeadImage());
            }

            newPlayer.setAbility(ability);

            // The wage uses the final ability, after the age cap and the floor.
            int wages = ClubNegotiations.getRationalisedWage(ability, club);

            newPlayer.setSquadStatus(PlayerCalculations.getPlayerRole(club, ability, age).toString());
            newPlayer.setWages(wages);
            // Gives 1 to 4 years plus the bonus; with a bonus of 2 this is 3 to 6.
            newPlayer.setClubContractLength(1 + AppUtils.random.nextInt(4) + contractLengthBonus);
            newPlayer.setClub(club);
            // The region is copied from the club and is read again for the initial-setup reveal
            // check.
            newPlayer.setRegion(club.getRegion());

            // Ability modifier from 0 to 2; injury proneness is rolled from 1 to 9 as a double and
            // cast back to int.
            newPlayer.setAbilityModifier(AppUtils.random.nextInt(3));
            double injuryProneness = AppUtils.random.nextInt(9) + 1;

            newPlayer.setInjuryProneness((int) injuryProneness);

            if(initialSetup)
            {
                // Revealed when ability is below region knowledge plus 4 to 7, so knowledge 10
                // makes the threshold 14 to 17; otherwise the flag is left untouched.
                if(ability < club.getRegion().getKnowledge() + AppUtils.random.nextInt(4) + 4.0)
                    newPlayer.setRevealed(true);
            }
            // Small chance to reveal players
            else
            {
                // Only 10% of later players can be revealed, and only if ability is under 15 or 16
                // and the helper accepts them. A passed roll that fails either test leaves the
                // flag unset, while the other 90% are explicitly unrevealed.
                if(AppUtils.rollPercent(10))
                {
                    if(ability < AppUtils.random.nextInt(2) + 15)
                    {
                        if(RegionHelper.isPlayerFitForAnyRep(realm.b(Candidate.class).a("Hired", true).b(), newPlayer))
                            newPlayer.setRevealed(true);
                    }
                }
                else
                    newPlayer.setRevealed(false);
            }

            // Read on every iteration; when present with reveal enabled, it overrides every
            // earlier reveal decision.
            DebugSettings debugSettings = realm.b(DebugSettings.class).c();

            if(debugSettings != null)
            {
                if(debugSettings.isRevealPlayers())
                    newPlayer.setRevealed(true);
            }
        }
    }

}
