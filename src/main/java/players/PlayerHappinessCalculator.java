/*
 * Scores a player's satisfaction and transfer attitude from club, squad, wage, appearance and
 * reputation data, plus an icon helper and a random rating roll. Club, wage and game-time scores
 * each start from a fixed base, add stacked modifiers, are forced to 5 for free agents, and pass
 * through AppUtils.clampPercent. calculateAgentHappiness does not call those three methods; it
 * reads the club, money and game-time happiness already stored on the player, so those values must
 * be set first. It returns a change rather than a level. Every method is static and the class
 * keeps no state.
 */
package players;

import android.content.Context;
import android.widget.ImageView;

import app.logging.Logger;

import clubs.ClubLeagueUtils;

import com.b.b.t;
import com.footballagentfree.R;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.al;

import app.locale.Division;

import game.model.Club;
import game.model.Player;

import players.squad.SquadStatus;

import utilities.AppUtils;

public class PlayerHappinessCalculator {
    /**
     * Adds form, top-division, division-reputation, squad-status and league-position modifiers to
     * a base of 40. A pending move takes priority: the joining club and joining squad status are
     * used whenever they are set, otherwise the current club and status.
     */
    public static int calculateClubHappiness(Player player, al realm, GameState gameState) {
        int clubHappiness = 0;
        Club currentClub = (player.getClubJoining() != null) ? player.getClubJoining() : player.getClub();
        SquadStatus squadStatusType = (player.getClubJoiningSquadStatus() != null) ? SquadStatus.String2SquadStatus(player.getClubJoiningSquadStatus()) : SquadStatus.String2SquadStatus(player.getSquadStatus());

        // First lets modify based on the player's form
        int teamFormModifier = 0;
        Division division = Division.divisionFromString(currentClub.getDivision());
        // Only form strictly above 75 earns +10; poor form carries no penalty.
        if (player.getForm() > 75) {
            teamFormModifier += 10;
        }

        // Minor boost for playing in top division
        int topDivisionModifier = division.isTopDivision() ? 10 : 0;

        int divisionReputationModifier = 0;
        // A positive gap means the player outranks the league. Positive bands are tested first,
        // then negative bands from the most negative upward. So 20 gives -20, 8 gives -10, -12
        // gives 10, and anything from -5 to 5 leaves 0.
        int playerToLeagueRepDiff = player.getAbility() - ClubLeagueUtils.divisionReputation(currentClub.getDivision(), gameState);
        if (playerToLeagueRepDiff > 15) {
            divisionReputationModifier = -20;
        } else if (playerToLeagueRepDiff > 5) {
            divisionReputationModifier = -10;
        } else if (playerToLeagueRepDiff < -20) {
            divisionReputationModifier = 20;
        } else if (playerToLeagueRepDiff < -15) {
            divisionReputationModifier = 15;
        } else if (playerToLeagueRepDiff < -10) {
            divisionReputationModifier = 10;
        } else if (playerToLeagueRepDiff < -5) {
            divisionReputationModifier = 5;
        }

        // Youth and Hot Prospects get a bonus when on loan
        if (player.isOnLoan() && (squadStatusType == SquadStatus.YOUTH || squadStatusType == SquadStatus.HOT_PROSPECT)) {
            divisionReputationModifier += 10;
        }

        int squadStatusModifier = 0;
        // This gap runs the other way from the league gap: positive means the club outranks the
        // player. A loanee is measured against the parent club's reputation, not against the club
        // they play for.
        int squadRepDiff = (player.isOnLoan() ? player.getParentClub() : currentClub).getReputation() - player.getAbility();
        // Any status not matched by a case leaves the modifier at 0.
        switch (squadStatusType) {
            case STAR_PLAYER:
                squadStatusModifier = 15;
                break;
            case REGULAR:
                // REGULAR: a gap above 10 gives 10 and 1 to 10 gives 5. Zero or below passes the
                // gap straight through, so a player 8 points better than the club gets -8.
                squadStatusModifier = (squadRepDiff > 10 ? 10 : (squadRepDiff > 0 ? 5 : squadRepDiff));
                break;
            case SUBSTITUTE:
                // SUBSTITUTE: a gap below 5 gives 10 and 5 to 9 gives -20. From 10 upward the gap
                // itself is returned, e.g. 14 gives 14.
                squadStatusModifier = (squadRepDiff < 5 ? 10 : (squadRepDiff < 10 ? -20 : squadRepDiff));
                break;
            case RESERVE:
                // RESERVE: a negative gap gives -10 and 0 to 4 gives -20. From 5 upward it is half
                // the gap by integer division, e.g. 9 gives 4.
                squadStatusModifier = (squadRepDiff < 0 ? -10 : (squadRepDiff < 5 ? -20 : squadRepDiff/2));
                break;
            case YOUTH:
                squadStatusModifier = (squadRepDiff > 15 ? 15 : (squadRepDiff > 10 ? 10 : (squadRepDiff < -20 ? -10 : 5)));
                break;
            case HOT_PROSPECT:
                squadStatusModifier = (squadRepDiff > 0 ? 20 : (squadRepDiff < -15 ? -10 : 10));
                break;
        }

        // Finally, depend if the player is at a club that has been doing well
        int leaguePositionModifier = 0;
        // Weeks 2 to 46 inclusive use the current table. Outside that window the position is read
        // from the club's league history instead.
        if (gameState.getWeek() > 1 && gameState.getWeek() <= 46) {
            int leaguePosition = 0;
            if (ClubLeagueUtils.isAutomaticallyPromoted(realm, currentClub, gameState.getVersion())) {
                leaguePosition += 8;
            } else if (ClubLeagueUtils.isInPlayoffs(realm, currentClub, gameState.getVersion())) {
                leaguePosition += 3;
            } else if (ClubLeagueUtils.isRelegated(realm, currentClub, gameState.getVersion())) {
                leaguePosition-= 12;
            }

            // The position is inverted around 13 and then the outcome bonus is added. First place
            // while automatically promoted gives 13 - 1 + 8 = 20, and 22nd while relegated gives
            // 13 - 22 - 12 = -21. The outcome checks are exclusive, with promotion tested before
            // playoffs and relegation.
            leaguePositionModifier = 13 - ClubLeagueUtils.getLeaguePosition(realm, currentClub) + leaguePosition;
        } else {
            // An empty league history leaves the position modifier at 0.
            if (currentClub.getLeagueHistory().size() > 0) {
                int lastPosition = currentClub.getLeagueHistory().b(0).getPosition();
                leaguePositionModifier = 13 - lastPosition + 0;
                Logger.logDebug("%s Adjusting position modifier by last seasons position of %s", player.getName(), lastPosition);
            }
        }

        clubHappiness += 40;
        clubHappiness += teamFormModifier;
        clubHappiness += topDivisionModifier;
        clubHappiness += divisionReputationModifier;
        clubHappiness += squadStatusModifier;
        clubHappiness += leaguePositionModifier;

        Logger.logDebug("Form modifier = %s, Top div modifier = %s, Div rep modifier = %s, Squad Status modifier = %s, Position modifier = %s",
                teamFormModifier, topDivisionModifier, divisionReputationModifier, squadStatusModifier, leaguePositionModifier);

        // This override discards every modifier. It runs after the modifier log, so that log still
        // shows the computed parts.
        if (player.isFreeAgent()) {
            clubHappiness = 5;
        }

        Logger.logDebug("%s Club happiness = %s", player.getName(), clubHappiness);
        return AppUtils.clampPercent(clubHappiness);
    }

    /**
     * Adds a wage-change modifier, a form-expectation modifier and a sponsor bonus to a base of
     * 70, then applies high-wage overrides. The baseline is the current wage, unless the wage
     * change list has more than one entry; then the value of the entry returned by b(1) is used.
     */
    public static int calculateWageHappiness(Player player) {
        int wageHappiness;

        int currentWages = player.getWages();
        float lastSeasonWages = currentWages;

        if (player.getWagesChangeList().size() > 1) {
            lastSeasonWages = player.getWagesChangeList().b(1).getValue();
        }
        Logger.logDebug("Last years wages = %s, Current wages = %s", lastSeasonWages, currentWages);

        int percentageModifier = 0;
        int goodFormModifier = 0;

        // Percent change from the baseline: 1000 to 800 gives -20, and 1000 to 1200 gives 20. With
        // no older entry the baseline equals the current wage, the difference is 0, and the
        // equal-wages branch runs.
        float percentageDiff = ((currentWages * 100) / lastSeasonWages) - 100;
        if (lastSeasonWages > currentWages) {
            // Cuts are weighted by 1.10 and raises by 1.25, so -20 becomes -22 and 20 becomes 25
            // after the int cast truncates toward zero.
            percentageModifier = (int)(percentageDiff * 1.10);

        } else if (lastSeasonWages == currentWages) {
            // Unchanged pay costs 10 for players with form above 75 or star status; everyone else
            // gains 5.
            if (player.getForm() > 75 || player.getSquadStatusType() == SquadStatus.STAR_PLAYER) {
                goodFormModifier = -10;
            } else {
                goodFormModifier = 5;
            }
        } else if (lastSeasonWages < currentWages) {
            percentageModifier = (int)(percentageDiff * 1.25);
        }

        // Bonus for receiving sponsor money
        int sponsorModifier = 0;
        if (player.getSponsor() != null) {
            // The sponsor value as a percentage of the baseline wage, e.g. 200 against 1000 adds
            // 20.
            sponsorModifier = (int) ((player.getSponsorValue() * 100) / lastSeasonWages);
        }

        int initialWageHappiness = 70;
        Logger.logDebug("%s MoneyHappiness: Initial modifier = %s, Percentage Modifier = %s, GoodForm Modifier = %s, Sponsor Modifier = %s",
                player.getName(), initialWageHappiness, percentageModifier, goodFormModifier, sponsorModifier);

        wageHappiness = initialWageHappiness + percentageModifier + goodFormModifier + sponsorModifier;

        // Wages equal to GameConstants.maxBalance force 100. Otherwise very high wages lift a
        // score below 90 to a floor: 95 from 230000 and 90 from 200000. Scores already at 90 or
        // above are kept.
        if (currentWages == GameConstants.maxBalance) {
            wageHappiness = 100;
        } else if (wageHappiness < 90) {
            if (currentWages >= 230000) {
                wageHappiness = 95;
            } else if (currentWages >= 200000) {
                wageHappiness = 90;
            }
        }

        Logger.logDebug("%s Wage happiness = %s", player.getName(), wageHappiness);

        // This override comes after the wage log, so the logged value can differ from the 5
        // returned.
        if (player.isFreeAgent()) {
            wageHappiness = 5;
        }

        return AppUtils.clampPercent(wageHappiness);
    }

    /**
     * Maps appearance percentage to happiness through a table for each squad status, then applies
     * overrides for few games and for free agents. Unlike calculateClubHappiness, it uses the
     * player's own squad status and ignores any joining status.
     */
    public static int calculateGameTimeHappiness(Player player) {
        int gameTimeHappiness;
        // The combined first-team and reserve count is used only for the few-games check below.
        // The tables use getAppearancePercentage instead.
        int gamesPlayed = player.getGamesPlayed() + player.getReserveGamesPlayed();
        int percentageGamesPlayed = player.getAppearancePercentage();
        Logger.logDebug("Game percent = %s", percentageGamesPlayed);

        switch (SquadStatus.String2SquadStatus(player.getSquadStatus())) {
            case STAR_PLAYER:
                // STAR_PLAYER: above 90 the percentage itself is returned. The bands step down to
                // 15 at 31 to 40, and at 30 or below the percentage is halved, so 25 gives 12.
                // Bounds are strict, so exactly 90 gives 75.
                gameTimeHappiness = (percentageGamesPlayed > 90 ? percentageGamesPlayed : (percentageGamesPlayed > 80 ? 75 : percentageGamesPlayed > 70 ? 60 :
                        (percentageGamesPlayed > 60 ? 50 : (percentageGamesPlayed > 50 ? 35 : (percentageGamesPlayed > 40 ? 20 : (percentageGamesPlayed > 30 ? 15 : percentageGamesPlayed / 2))))));
                break;
            case REGULAR:
                // REGULAR: above 60 the percentage passes through. At 30 or below it is three
                // quarters by integer division, so 20 gives 15.
                gameTimeHappiness = (percentageGamesPlayed > 60 ? percentageGamesPlayed : (percentageGamesPlayed > 50 ? 50 : (percentageGamesPlayed > 40 ? 30 : (percentageGamesPlayed > 30 ? 25 : percentageGamesPlayed * 3 / 4))));
                break;
            case SUBSTITUTE:
                // SUBSTITUTE, RESERVE, YOUTH and HOT_PROSPECT use fixed ten-point bands. At 10
                // percent or below they give 15, 20, 60 and 60 respectively.
                gameTimeHappiness = (percentageGamesPlayed > 90 ? 100 : (percentageGamesPlayed > 80 ? 95 : (percentageGamesPlayed > 70 ? 85 :
                        (percentageGamesPlayed > 60 ? 80 : (percentageGamesPlayed > 50 ? 70 : (percentageGamesPlayed > 40 ? 60 : (percentageGamesPlayed > 30 ? 55 : (percentageGamesPlayed > 20 ? 40 :
                                (percentageGamesPlayed > 10 ? 25 : 15)))))))));
                break;
            case RESERVE:
                gameTimeHappiness = (percentageGamesPlayed > 90 ? 100 : (percentageGamesPlayed > 80 ? 100 : (percentageGamesPlayed > 70 ? 95 : (percentageGamesPlayed > 60 ? 80 :
                        (percentageGamesPlayed > 50 ? 75 : (percentageGamesPlayed > 40 ? 60 : (percentageGamesPlayed > 30 ? 50 : (percentageGamesPlayed > 20 ? 40 : (percentageGamesPlayed > 10 ? 30 : 20)))))))));
                break;
            case YOUTH:
                gameTimeHappiness = (percentageGamesPlayed > 90 ? 100 : (percentageGamesPlayed > 80 ? 100 : (percentageGamesPlayed > 70 ? 100 : (percentageGamesPlayed > 60 ? 94 :
                        (percentageGamesPlayed > 50 ? 92 : (percentageGamesPlayed > 40 ? 90 : (percentageGamesPlayed > 30 ? 85 : (percentageGamesPlayed > 20 ? 80 : (percentageGamesPlayed > 10 ? 75 : 60)))))))));
                break;
            case HOT_PROSPECT:
                gameTimeHappiness = (percentageGamesPlayed > 90 ? 100 : (percentageGamesPlayed > 80 ? 100 : (percentageGamesPlayed > 70 ? 96 : (percentageGamesPlayed > 60 ? 93 :
                        (percentageGamesPlayed > 50 ? 88 : (percentageGamesPlayed > 40 ? 85 : (percentageGamesPlayed > 30 ? 80 : (percentageGamesPlayed > 20 ? 75 : (percentageGamesPlayed > 10 ? 70 : 60)))))))));
                break;
            default:
                gameTimeHappiness = 60;
                break;
        }

        // Neutralise if not many games played.
        if (gamesPlayed < 5 || gameTimeHappiness < 0) {
            gameTimeHappiness = 50;
        }

        // Fixed low value for free agents.
        if (player.isFreeAgent()) {
            gameTimeHappiness = 5;
        }

        Logger.logDebug("%s Gametime happiness = %s", player.getName(), gameTimeHappiness);
        return AppUtils.clampPercent(gameTimeHappiness);
    }


    /**
     * Returns a change to apply to agent happiness, not a new level. The integer average of club,
     * money and game-time happiness picks a base step, then random adjustments follow, so the
     * result ranges from -8 to 3.
     */
    public static int calculateAgentHappiness(Player player) {
        int agentHappinessChange;
        int currentAgentHappiness = player.getAgentHappiness();
        int playerHappiness = (player.getClubHappiness() + player.getMoneyHappiness() + player.getGameTimeHappiness()) / 3;

        Logger.logDebug("Average player happiness = %s, Current agent happiness = %s", playerHappiness, currentAgentHappiness);

        // Bands are tested from the top down. Above 80 gives 2, 71 to 80 gives 1, 61 to 70 gives 1
        // only when rollPercent(30) succeeds, and below 20 gives -2. From 20 to 60, -1 applies
        // when the average is below 40 or the current agent happiness is above 50; otherwise the
        // step is 0. For example, an average of 50 with agent happiness 70 gives -1.
        if (playerHappiness > 80) {
            agentHappinessChange = 2;
        } else if (playerHappiness > 70) {
            agentHappinessChange = 1;
        } else if (playerHappiness > 60) {
            agentHappinessChange = AppUtils.rollPercent(30) ? 1 : +0;
        } else if (playerHappiness < 20) {
            agentHappinessChange = -2;
        } else if (playerHappiness < 40 || currentAgentHappiness > 50) {
            agentHappinessChange = -1;
        } else {
            agentHappinessChange = 0;
        }

        // Chance of improving if the player has a sponsor
        if (player.getSponsor() != null && AppUtils.rollPercent(50)) {
            agentHappinessChange++;
        }

        // Further chance of being miffed
        if  (player.isTransferListed() && AppUtils.rollPercent(50)) {
            agentHappinessChange--;
        }

        if  (player.isFreeAgent() && AppUtils.rollPercent(60)) {
            agentHappinessChange -= 3;
        }

        // Any debt-concern value other than GameConstants.unlimitedValue counts as an active
        // concern.
        if  (player.getDebtConcernWeeks() != GameConstants.unlimitedValue && AppUtils.rollPercent(80)) {
            agentHappinessChange -= 2;
        }

        Logger.logDebug("%s Agent happiness change = %s", player.getName(), agentHappinessChange);
        return agentHappinessChange;
    }

    /**
     * Scores how willing the player is to move to club at the offered wages; higher means more
     * willing, and the result is not clamped. The comparison club is the joining club when one is
     * set, else the current club. The division checked belongs to the target club.
     */
    public static int calculateTransferScore(Player player, Club club, int wages) {
        int transferScore = 0;

        Division playerDivision = Division.divisionFromString(club.getDivision());
        Club currentClub = (player.getClubJoining() != null) ? player.getClubJoining() : player.getClub();

        // Listed players start at 25 and others at 10. An offer equal to current wages is not
        // lower, so it earns +10 rather than -40.
        transferScore += player.isTransferListed() ? 25 : 10;

        // Is money an issue of course
        transferScore += (wages < player.getWages()) ? -40 : 10;

        // Desperate for a club.
        if (player.isFreeAgent()) {
            transferScore += 10;
        }

        // A positive value means the target club outranks the comparison club.
        int reputationDifference = club.getReputation() - currentClub.getReputation();

        // Always good to play in the top division
        if (playerDivision.isTopDivision()) {
            transferScore += 20;
        }

        // Happiness at club is a big factor
        if (reputationDifference == 0 ) {
            // An equal reputation adds 10 and skips both happiness checks. A free agent below 40
            // happiness does not get the +25.
            transferScore += 10;
        } else if (player.getClubHappiness() > 80) {
            transferScore += -15;
        } else if (player.getClubHappiness() < 40 && !player.isFreeAgent()) {
            transferScore += 25;
        }

        // Better clubs also have a better desire
        if (reputationDifference > 10) {
            // Worked example: a listed player offered higher wages by a top-division club 15
            // reputation above, with happiness 50, scores 25 + 10 + 20 + 0 + 20 = 75.
            transferScore += 20;
        } else if (reputationDifference > 5) {
            transferScore += 10;
        } else if (reputationDifference < -10) {
            transferScore -= 15;
        } else if (reputationDifference < -5) {
            transferScore -= 8;
        }

        return transferScore;
    }

    /**
     * A distance score between club reputation and player ability; it grows with the gap in either
     * direction and is never negative. Under-23s get a base of 15 plus double weight for a
     * positive gap, or 2 * |gap| + 15 otherwise. For example, club 60 against ability 70 at age 20
     * gives 15 + 20 + 15 = 50. Older players count a positive gap once and a non-positive gap
     * twice.
     */
    public static int calculateReputationGap(Player player, Club club) {
        int repGap = club.getReputation() - player.getAbility();

        int repGapScore = 0;
        if (player.getAge() < 23) {
            repGapScore += 15;
            if (repGap > 0) {
                repGapScore += repGap * 2;
            } else {
                repGapScore += repGap * -2 + 15;
            }
        } else {
            if (repGap > 0) {
                repGapScore += repGap;
            } else {
                repGapScore += repGap * -2;
            }
        }

        return repGapScore;
    }

    /**
     * Picks one of five drawables using strict thresholds at 80, 60, 40 and 20, so exactly 80
     * shows ic_happy. The chosen drawable is handed to iconView through the t call chain.
     */
    public static void showHappinessIcon(Context context, int happiness, ImageView iconView) {
        if (happiness > 80) {
            t.a(context).a(R.drawable.ic_veryhappy).a(iconView);
        } else if (happiness > 60) {
            t.a(context).a(R.drawable.ic_happy).a(iconView);
        } else if (happiness > 40) {
            t.a(context).a(R.drawable.ic_okhappy).a(iconView);
        } else if (happiness > 20) {
            t.a(context).a(R.drawable.ic_unhappy).a(iconView);
        } else {
            t.a(context).a(R.drawable.ic_veryunhappy).a(iconView);
        }
    }

    /**
     * The draw's range depends on ability minus the division reputation. A gap above 15 gives 50
     * plus nextInt(30), 1 to 15 gives 50 plus nextInt(10), and below -5 gives 30 plus nextInt(30).
     * From -5 to 0 the spread is widest, at 20 plus nextInt(60).
     */
    public static int rollRandomRating(Club club, int playerAbility, GameState gameState) {
        int randomRating;

        int repGap = playerAbility - ClubLeagueUtils.divisionReputation(club.getDivision(), gameState);
        if (repGap > 15) {
            // Too good for league
            randomRating = AppUtils.random.nextInt(30) + 50;
        } else if (repGap > 0) {
            // Good for league
            randomRating = AppUtils.random.nextInt(10) + 50;
        } else if (repGap < -5) {
            // Poor for league
            randomRating = AppUtils.random.nextInt(30) + 30;
        } else {
            // Matches, lets do a range.
            randomRating = AppUtils.random.nextInt(60) + 20;
        }

        return randomRating;
    }
}
