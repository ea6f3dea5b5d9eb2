/*
 * Static helpers for a league season: table position, choosing and applying promotion and
 * relegation, simulated match points, reputation drift, and deciding which week numbers are
 * special rounds. Reputation moves through a fractional ReputationAdjustment that builds up until
 * it passes +/-1, then steps the integer reputation by one and resets. Methods that change data
 * make their changes between realm.d() and realm.e(). Where they loop over query results, they
 * first copy them into a plain ArrayList, so the loop runs over a fixed list of clubs.
 */
package clubs;

import app.logging.Logger;
import app.locale.Division;
import game.model.Club;
import game.model.Player;
import gamestate.GameState;
import gamestate.GameVersion;
import io.realm.al;
import io.realm.aw;
import io.realm.bc;
import players.PlayerHappinessCalculator;
import utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClubLeagueUtils {

    /**
     * Reputation the division carries in the current game country.
     */
    public static int divisionReputation(String division, GameState gameState) {
        return Division.divisionFromString(division).getReputation(gameState.getCountry());
    }


    public static int divisionNumGames(String division, GameState gameState) {
        return Division.divisionFromString(division).getNumGames(gameState.getVersion());
    }


    /**
     * The sort is the exact reverse of getLeaguePosition's table order, so the first
     * getRelegationNum(version) entries are the bottom clubs, lowest first.
     */
    public static List<Club> getRelegatedClubs(al realm, Division division, GameVersion version) {
        return realm.b(Club.class).a("Division", division.toString())
                .a("Points", bc.ASCENDING, "Name", bc.DESCENDING)
                .subList(0, division.getRelegationNum(version));
    }


    public static List<Club> getPromotedClubs(al realm, Division division, GameVersion version) {
        aw<Club> clubs = realm.b(Club.class).a("Division", division.toString())
                .b("NameAbrv", "***")
                .a("Points", bc.DESCENDING, "Name", bc.ASCENDING);

        List<Club> promotedClubs = new ArrayList<>();

        // With 2 automatic places and 4 play-off places, indices 0 and 1 are promoted, and
        // nextInt(4) picks one of indices 2 to 5, the 3rd to 6th in the table.
        int automaticPromotionNum = division.getAutomaticPromotionNum(version);
        int playOffNum = division.getPlayOffNum(version);
        promotedClubs.addAll(clubs.subList(0, automaticPromotionNum));
        if (playOffNum > 0)
            promotedClubs.add(clubs.a(automaticPromotionNum + AppUtils.random.nextInt(playOffNum)));
        return promotedClubs;
    }


    /***
     * Updates the reputation adjustment of every club in the division, using its points compared
     * to the division's average points. When the previous adjustment is beyond +/-1 the reputation
     * moves by one and the adjustment is reset.
     */
    public static void updateClubReputations(al realm, Division division) {

        aw<Club> divisionClubs = realm.b(Club.class).a("Division", division.toString()).b();
        double averagePoints = divisionClubs.c("Points");

        List<Club> clubs = new ArrayList<>();
        clubs.addAll(divisionClubs);

        realm.d();
        for (Club club : clubs) {
            int points = club.getPoints();
            // The cast truncates the average: with an average of 41.7, a club on 42 points has
            // diff 1.
            int diff = points - (int) averagePoints;
            // diff above 10 gives 1.1, 0 to 10 gives 0.8, -1 to -5 gives 1.0, and below -5 gives
            // 0.6.
            double reputationChange = diff > 10 ? 1.1 : diff >= 0 ? 0.8 : diff < -5 ? 0.6 : 1.0;

            // nextInt(16) / 10.0 subtracts a random amount from 0.0 to 1.5 in steps of 0.1.
            reputationChange -= AppUtils.random.nextInt(16) / 10.0;

            // Example: diff 12 gives 1.1, minus a random 0.4, leaving 0.7; at reputation 92 this
            // halves to 0.35, and 0.175 is added to the adjustment.
            if (reputationChange > 0) {
                // Reduce gains for clubs that already have a high reputation
                if (club.getReputation() > 95)
                    reputationChange *= 0.2;
                else if (club.getReputation() > 90)
                    reputationChange *= 0.5;
                else if (club.getReputation() > 85)
                    reputationChange *= 0.7;
            }

            double adjustment = club.getReputationAdjustment();
            club.setReputationAdjustment(adjustment + reputationChange/2);

            // The test uses the adjustment read before this call's change. With 0.9 plus 0.3, 1.2
            // is stored, and only the next call raises reputation by one and resets the adjustment
            // to 0, discarding that call's change.
            if (adjustment > 1) {
                club.setReputation(AppUtils.clampPercent(club.getReputation() + 1));
                club.setReputationAdjustment(0);
            }
            else if (adjustment < -1) {
                club.setReputation(AppUtils.clampPercent(club.getReputation() - 1));
                club.setReputationAdjustment(0);
            }

            Logger.logDebug("Reputation change for %s is %s. Current reputation adjustment is %s",
                    club.getName(), Double.toString(reputationChange/2), Double.toString(club.getReputationAdjustment()));
        }
        realm.e();
    }


    /**
     * Moves every secondary club of the game's country by the division's ReputationAdjustment
     * value, with positive moves scaled down by club reputation. Example: 0.4 at reputation 92
     * becomes 0.2, then 0.1 after halving.
     */
    public static void applyReputationAdjustments(al realm, Division division) {
        aw<Club> secondaryClubs = realm.b(GameState.class).c().getCountry().getSecondaryClubs(realm);
        double reputationAdjustment = realm.b(Club.class).a("Division", division.toString())
                .b().c("ReputationAdjustment");
        Logger.logDebug("Average reputation adjustment for %s is %s", division.toString(), Double.toString(reputationAdjustment));

        realm.d();
        for (Club club : secondaryClubs) {

            // Use the division's average adjustment, scaled down for high-reputation clubs when it is positive
            double adjustmentChange = reputationAdjustment > 0 ? (club.getReputation() > 95 ? reputationAdjustment * 0.3 :
                    club.getReputation() > 90 ? reputationAdjustment * 0.5 :
                            club.getReputation() > 85 ? reputationAdjustment * 0.7 : reputationAdjustment) : reputationAdjustment;

            // Only half of the change is applied
            adjustmentChange *= 0.5;

            double currentAdjustment = club.getReputationAdjustment();
            Logger.logDebug("Reputation adjustments for %s, current=%s, current adjustment=%s, change=%s",
                    club.getName(), Integer.toString(club.getReputation()), Double.toString(currentAdjustment), Double.toString(adjustmentChange));
            club.setReputationAdjustment(currentAdjustment + adjustmentChange);

            // As in updateClubReputations, the threshold is checked on the value from before this
            // change, so it acts one call later.
            if (currentAdjustment > 1) {
                club.setReputation(AppUtils.clampPercent(club.getReputation() + 1));
                club.setReputationAdjustment(0);
            }
            else if (currentAdjustment < -1) {
                club.setReputation(AppUtils.clampPercent(club.getReputation() - 1));
                club.setReputationAdjustment(0);
            }
        }
        realm.e();
    }


    /**
     * Keys are the clubs and values their new divisions. Reputation rises by 2 or 3, since
     * nextInt(2) is 0 or 1. Hired players' happiness is recalculated only after the division and
     * reputation are set, so the calculator sees the promoted club.
     */
    public static void promoteClubs(al realm, Map<Club, Division> promotedClubs, GameState gameState) {

        // Promote winners to higher division & give a boost in reputation
        realm.d();
        for (Club club : promotedClubs.keySet()) {
            aw<Player> players = realm.b(Player.class).a("Hired", true)
                    .a("Club.Name", club.getName()).b();
            List<Player> clubPlayers = new ArrayList<>();
            clubPlayers.addAll(players);

            club.setDivision(promotedClubs.get(club).toString());
            club.setReputation(AppUtils.clampPercent(club.getReputation() + AppUtils.random.nextInt(2) + 2));

            for (Player player : clubPlayers)
                player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, realm, gameState));
        }
        realm.e();
    }


    /**
     * Mirror of promoteClubs: each club moves to its mapped division, loses 2 or 3 reputation, and
     * then its hired players' happiness is recalculated.
     */
    public static void relegateClubs(al realm, Map<Club, Division> relegatedClubs, GameState gameState) {

        // Demote losers to lower division & impact reputation
        realm.d();
        for (Club club : relegatedClubs.keySet()) {
            aw<Player> players = realm.b(Player.class).a("Hired", true)
                    .a("Club.Name", club.getName()).b();
            List<Player> clubPlayers = new ArrayList<>();
            clubPlayers.addAll(players);

            club.setDivision(relegatedClubs.get(club).toString());
            club.setReputation(AppUtils.clampPercent(club.getReputation() - AppUtils.random.nextInt(2) - 2));

            for (Player player : clubPlayers)
                player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, realm, gameState));
        }
        realm.e();
    }


    /**
     * Sets every club's points to 0, in all divisions.
     */
    public static void resetPoints(al realm) {
        aw<Club> clubs = realm.b(Club.class).b();
        realm.d();
        for (Club club : clubs)
            club.setPoints(0);
        realm.e();
    }


    /**
     * Counts rounds 1 to rounds inclusive that are not special. With 38 games and 12 rounds, weeks
     * 6 and 12 are special, giving 10.
     */
    public static int countNonSpecialRounds(int rounds, String division, GameState gameState) {
        int numGames = divisionNumGames(division, gameState);
        int count = 0;
        for (int round = 1; round <= rounds; round++) {
            if (!isSpecialRound(round, numGames))
                count++;
        }
        return count;
    }


    public static boolean isSpecialRoundForDivision(int weekNumber, String division, GameState gameState) {
        return isSpecialRound(weekNumber, divisionNumGames(division, gameState));
    }


    /**
     * With 42 games, weeks 11, 22, 33 and 44 are special. With 46 games, only weeks after 46 are
     * special. Any unlisted count uses the 42-game rule plus every week from 46 on.
     */
    public static boolean isSpecialRound(int weekNumber, int numGames) {
        boolean special = false;
        switch (numGames) {
            case 46:
                special = weekNumber > 46;
                break;
            case 42:
                special = weekNumber % 11 == 0;
                break;
            case 38:
                special = weekNumber % 6 == 0 || weekNumber >= 46;
                break;
            case 34:
                special = weekNumber % 4 == 0 || weekNumber >= 46;
                break;
            case 30:
                special = weekNumber % 3 == 0 || weekNumber >= 46;
                break;
            case 28:
                special = weekNumber % 3 == 0 || weekNumber >= 43;
                break;
            default:
                special = weekNumber % 11 == 0 || weekNumber >= 46;
        }
        return special;
    }


    /***
     * Update a club's points based on (re)calculated reputation vs that of the other team
     * (with a large element of pure chance)
     */
    public static void updateClubPoints(Club club, int points, al realm) {
        // originalReputation is used only for the log line.
        int originalReputation = club.getReputation();
        int updatedReputation = calculateTeamRating(realm, club);

        Logger.logDebug("Club %s, original rep=%s, modified rep=%s", club.getName(), originalReputation, updatedReputation);

        // The win chance is 40 plus twice the margin; the draw chance is used only if the win roll
        // fails. With rating 70 against points 65, rollPercent gets 50 for the win and 25 for the
        // draw; a loss adds nothing.
        int drawChance = 30 - (updatedReputation - points);
        if (AppUtils.rollPercent(40 + (updatedReputation - points) * 2))
            // Club is beating the team they're playing
            club.setPoints(club.getPoints() + 3);
        else if (AppUtils.rollPercent(drawChance))
            club.setPoints(club.getPoints() + 1);
    }


    /***
     * The rating of a team is the average ability of its best (up to 11) hired players,
     * with the club's reputation standing in for any missing places.
     */
    public static int calculateTeamRating(al realm, Club club) {

        // Hired players of the club, filtered on ability against (reputation - 1), strongest first
        int reputation = club.getReputation();
        aw<Player> clubPlayers = realm.b(Player.class).a("Club.Name", club.getName()).a("Hired", true).
                b("Ability", reputation - 1).
                a("Ability", bc.DESCENDING);

        // Caps the count at 11 even when more players pass the filter.
        int maxPlayers = clubPlayers.size() > 11 ? 11 : clubPlayers.size();
        int clubRep = 0;
        for (int i=0; i<maxPlayers; i++)
            clubRep += clubPlayers.a(i).getAbility();

        // Pad out the squad so that any starting eleven of less than 11 players is largely 'reputation'
        return (clubRep + reputation * (11 - maxPlayers)) / 11;
    }


    /**
     * Table order is Points, then Name as the tie-break. The scan runs from the bottom and returns
     * a 1-based position, so the top club is 1.
     */
    public static int getLeaguePosition(al realm, Club club) {
        aw<Club> clubs = realm.b(Club.class).a("Division", club.getDivision())
                .a("Points", bc.DESCENDING, "Name", bc.ASCENDING);
        int pos = clubs.size() - 1;
        for (int i=pos; i>=0; i--) {
            if (club.getName().equals(clubs.a(i).getName())) {
                pos = i + 1;
                break;
            }
        }
        return pos;
    }


    public static boolean isRelegated(al realm, Club club, GameVersion version) {
        int position = getLeaguePosition(realm, club);
        Division division = Division.divisionFromString(club.getDivision());
        // A double round robin plays each other team twice, so 46 games means 24 teams. With 3
        // relegation places, positions 22 to 24 are relegated.
        int numTeams = division.getNumGames(version) / 2 + 1;
        return position > (numTeams - division.getRelegationNum(version));
    }


    public static boolean isAutomaticallyPromoted(al realm, Club club, GameVersion version) {
        int position = getLeaguePosition(realm, club);
        Division division = Division.divisionFromString(club.getDivision());
        return position <= division.getAutomaticPromotionNum(version);
    }


    /***
     * The team is in the play-offs: the play-off number of places right below the automatic
     * promotion places
     */
    public static boolean isInPlayoffs(al realm, Club club, GameVersion version) {
        // With 2 automatic places and 4 play-off places, positions 3 to 6 qualify.
        int position = getLeaguePosition(realm, club);
        Division division = Division.divisionFromString(club.getDivision());
        return position > division.getAutomaticPromotionNum(version) &&
                position <= division.getAutomaticPromotionNum(version) + division.getPlayOffNum(version);
    }


    public static String getLeaguePositionString(al realm, Club club) {
        return AppUtils.withOrdinalSuffix(getLeaguePosition(realm, club));
    }
}
