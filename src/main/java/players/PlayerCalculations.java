/*
 * Static game rules for players. They cover match availability, form, goals, a goalkeeper bonus
 * roll, ability change, injury rolls, wages and squad roles. They also supply negotiation and
 * rejection text, position display helpers, an agent-debt countdown and deletion of a player's
 * event choices. Most rules compare player ability with club reputation, as getReputationGap does,
 * and draw from AppUtils.random or AppUtils.rollPercent, so repeated calls can differ. Form, read
 * through getForm, drives getPlayingChance, calculateGoalChances, getGoalkeeperBonus and getWage.
 * The class holds no state, and the two Realm methods open and commit their own write
 * transactions.
 */
package players;

import android.content.Context;

import app.agency.AgentFinance;
import app.logging.Logger;
import clubs.ClubLeagueUtils;
import app.locale.Division;

import com.squareup.phrase.Phrase;
import com.footballagentfree.R;

import game.model.Club;
import game.model.EventChoice;
import game.model.Manager;
import game.model.Player;

import gamestate.GameConstants;
import gamestate.GameState;

import io.realm.Realm;
import io.realm.RealmResults;

import players.squad.Position;
import players.squad.SquadStatus;

import utilities.AppUtils;

import java.util.ArrayList;

public class PlayerCalculations {

    /**
     * Gets the chance of a player getting to play in a match
     * Includes form and bonuses/malus for ability relative to reputation of the playing team
     *
     * @param p the player
     * @return value between 0 and 100
     */
    public static int getPlayingChance(Player p) {
        // base factor
        int baseFactor = 100;
        // form bonuses
        if (p.getForm() > 75) {
            baseFactor += 20;
        } else if (p.getForm() < 60) {
            baseFactor -= 20;
        }
        // The squad-relative chance comes from the gap between ability and club reputation, and
        // goalkeepers use stricter bands: a gap of -2 gives a keeper 25 but an outfield player 45,
        // since -2 is above -10.
        int playingChancesRelativeToSquad;
        int abilityVsReputationGap = p.getAbility() - p.getClub().getReputation();
        switch (p.getPosition()) {
            case "GK":
                if (abilityVsReputationGap > 10) {
                    playingChancesRelativeToSquad = 95;
                } else if (abilityVsReputationGap > 5) {
                    playingChancesRelativeToSquad = 80;
                } else if (abilityVsReputationGap > 0) {
                    playingChancesRelativeToSquad = 65;
                } else if (abilityVsReputationGap > -4) {
                    playingChancesRelativeToSquad = 25;
                } else {
                    playingChancesRelativeToSquad = 4;
                }
                break;
            default:
                if (abilityVsReputationGap > 10) {
                    playingChancesRelativeToSquad = 95;
                } else if (abilityVsReputationGap > 5) {
                    playingChancesRelativeToSquad = 85;
                } else if (abilityVsReputationGap > 0) {
                    playingChancesRelativeToSquad = 75;
                } else if (abilityVsReputationGap > -10) {
                    playingChancesRelativeToSquad = 45;
                } else {
                    playingChancesRelativeToSquad = 7;
                }
                break;
        }
        // bonus chance for high ability players
        int playerAbility = p.getAbility();
        // Ability 95 or more forces 95 whatever the gap; ability 90 to 94 lifts anything at or
        // below 85 up to 85, while a 95 from the gap is kept.
        if (playerAbility >= 95) {
            playingChancesRelativeToSquad = 95;
        } else if (playerAbility >= 90 && playingChancesRelativeToSquad <= 85) {
            playingChancesRelativeToSquad = 85;
        }
        // calculate chance
        int chanceToPlay = baseFactor * playingChancesRelativeToSquad / 100;
        // Only the +20 form bonus can reach 100. Form 80 with a squad chance of 85 gives 120 * 85
        // / 100 = 102, which becomes a random 91 to 100, while form 50 with 25 gives 80 * 25 / 100
        // = 20.
        if (chanceToPlay >= 100) {
            // star player is certain to play,
            // leave a small chance for being benched
            chanceToPlay = 100 - AppUtils.random.nextInt(10);
        }
        Logger.logDebug("Player with ability %s has %s chance of playing", AppUtils.intToString(playerAbility), AppUtils.intToString(chanceToPlay));
        return chanceToPlay;
    }

    /**
     * Injured players are never available; otherwise one percentage roll against getPlayingChance
     * decides, so each call re-rolls and logs.
     */
    public static boolean isAvailableToPlay(Player p) {
        return !p.isInjured() && AppUtils.rollPercent(getPlayingChance(p));
    }

    /**
     * Used for calculating the form of a player
     *
     * @param p the player whose form will be calculated
     * @return the form calculation
     */
    public static int calculateForm(Player p) {
        int form = 0;
        int abilityVsReputationGap;
        int playerAbility = p.getAbility();
        int clubReputation = p.getClub().getReputation();
        // A club reputation of 0 returns form 0 without drawing any random numbers.
        if (clubReputation == 0) {
            // club has no reputation, form stays 0
            form = 0;
        } else {
            abilityVsReputationGap = playerAbility - clubReputation;
            int baseFormMin = 60;
            // Gaps from -5 to 5 inclusive leave the base at 60; the further the gap is from zero,
            // the larger the shift and its random spread.
            if (abilityVsReputationGap > 20) {
                baseFormMin += 7 + AppUtils.random.nextInt(20);
            } else if (abilityVsReputationGap > 10) {
                baseFormMin += 5 + AppUtils.random.nextInt(10);
            } else if (abilityVsReputationGap > 5) {
                baseFormMin += 2 + AppUtils.random.nextInt(5);
            } else if (abilityVsReputationGap < -20) {
                baseFormMin += -8 + AppUtils.random.nextInt(10);
            } else if (abilityVsReputationGap < -10) {
                baseFormMin += -3 + AppUtils.random.nextInt(10);
            } else if (abilityVsReputationGap < -5) {
                baseFormMin += -2 + AppUtils.random.nextInt(10);
            }
            // variance
            float variance = (9.f + AppUtils.random.nextInt(3)) / 10.f;
            // abilityModifier = 1 -> 1.1 factor, 0 -> 0.9 etc.
            double abilityModifier = (9.d + p.getAbilityModifier() * 2) / 10.d;
            // The cast truncates, and the compound *= on an int narrows the double product again.
            // Example: gap 15 gives 60 + 5 + nextInt(10), say 68; variance 1.0 keeps 68; an
            // ability modifier of 1 gives 1.1, and 74.8 truncates to 74.
            form = (int) (baseFormMin * variance);
            form *= abilityModifier;
            // players with extreme form are rare
            if (form >= 100) {
                // Out-of-range values are replaced rather than clamped: 100 or more becomes 90 to
                // 99, and under 20 becomes 20 to 29.
                form = 99 - AppUtils.random.nextInt(10);
            } else if (form < 20) {
                form = 20 + AppUtils.random.nextInt(10);
            }
            // calculate happiness factor
            double happinessFactor = ((double) (100 + (p.getAverageHappiness() - 65) / 2)) / 100.d;
            Logger.logDebug("%s form before happiness mod = %s", p.getName(), form);
            Logger.logDebug("Happiness form = %s", happinessFactor);
            // Average happiness 65 is neutral, and 75 adds (75 - 65) / 2 = 5 points for a factor
            // of 1.05, so 74 becomes 77. This runs after the range step, so low happiness can
            // still take form under 20.
            form = (int) (form * happinessFactor);
            Logger.logDebug("%s form after happiness mod = %s", p.getName(), form);
            // This trims 0 to 9 points rather than capping, so a strongly boosted value can stay
            // above 99.
            if (form >= 99) {
                form -= AppUtils.random.nextInt(10);
            }
            Logger.logDebug("%s form = %s", p.getName(), form);
        }
        return form;
    }

    /**
     * Makes up to three independent percentage rolls, B then C then A, and counts one goal per
     * success, so the result is 0 to 3.
     */
    public static int calculateGoalChances(Player player) {
        int goals = 0;
        int form = player.getForm();
        int goalChanceA = 0;
        int goalChanceB = 5;
        int goalChanceC = 20;
        // Position.valueOf throws IllegalArgumentException for a string that is not an enum
        // constant name. Example: an attacker with form 90 rolls 40, 20 and 9 percent; with form
        // 50 only a single 5 percent roll can succeed.
        switch (Position.valueOf(player.getPosition())) {
            case GK:
                return goals;
            case DF:
                goalChanceB = 1;
                goalChanceC = 0;
                if (form > 80) {
                    goalChanceB = 5;
                }
                break;
            case MF:
                goalChanceB = 2;
                goalChanceC = 0;
                if (form > 80) {
                    goalChanceC = 2;
                    goalChanceB = 12;
                }
                break;
            case AT:
                goalChanceB = 10;
                goalChanceC = 0;
                if (form > 85) {
                    goalChanceA = 9;
                    goalChanceB = 40;
                    goalChanceC = 20;
                } else if (form > 75) {
                    goalChanceB = 20;
                    goalChanceC = 8;
                } else if (form > 70) {
                    goalChanceB = 16;
                    goalChanceC = 6;
                } else if (form < 55) {
                    goalChanceB = 5;
                }
                break;
            // Any other enum constant gets no chances and always scores 0.
            default:
                goalChanceB = 0;
                goalChanceC = 0;
                break;
        }
        if (AppUtils.rollPercent(goalChanceB)) {
            goals++;
        }
        if (AppUtils.rollPercent(goalChanceC)) {
            goals++;
        }
        if (AppUtils.rollPercent(goalChanceA)) {
            goals++;
        }
        return goals;
    }

    /**
     * Returns a bonus chance for a goalkeeper, depending on his form.
     * Return 0 if player is not GK
     *
     * @param player a player
     * @return value which represents a percentage
     */
    public static int getGoalkeeperBonus(Player player) {
        int bonus = 0;
        // Example: form 80 gives 24 and form 60 gives 4; a non-goalkeeper keeps 0.
        if (Position.valueOf(player.getPosition()) == Position.GK) {
            int form = player.getForm();
            if (form > 85) {
                bonus = 32;
            } else if (form > 75) {
                bonus = 24;
            } else if (form > 65) {
                bonus = 12;
            } else {
                bonus = 4;
            }
        }
        return bonus;
    }

    /**
     * Turns the bonus percentage into one roll counted as 0 or 1.
     */
    public static int getGoalkeeperBonusRoll(Player player) {
        return AppUtils.rollPercent(getGoalkeeperBonus(player)) ? 1 : 0;
    }

    /**
     * Returns a float which adjusts the player's ability
     * Used when updating a free agent or contracted player
     *
     * @param player the player
     * @param gs     the game state
     * @return a modifier
     */
    public static float getAbilityChange(Player player, GameState gs) {
        float finalFactor = 0.f;
        // A free agent with ability 10 or less skips this branch and goes through the
        // contracted-player calculation below.
        if (player.isFreeAgent() && player.getAbility() > 10) {
            // free agent, player will generally decline unless he's very low ability
            int age = player.getAge();
            if (age < 22) {
                // Results here are already fractions and none is above zero: age 25 gives -(0 to
                // 5)/100 - 0.01, so -0.01 to -0.06.
                finalFactor = -(AppUtils.random.nextInt(4) / 100.f);
            } else if (age < 28) {
                finalFactor = -(AppUtils.random.nextInt(6) / 100.f) - 0.01f;
            } else if (age < 32) {
                finalFactor = -(AppUtils.random.nextInt(7) / 100.f) - 0.03f;
            } else {
                finalFactor = -(AppUtils.random.nextInt(10) / 100.f) - 0.03f;
            }
        } else {
            // base factor depends on player's skills by default
            float baseFactor = player.getAbilityModifier() + 1;
            int playerAbility = player.getAbility();
            Club club = player.getClub();
            // randomly shift the age used for the calculation
            int age = player.getAge();
            // About a third of calls use age - 1, but players aged 16 or less are not shifted
            // down. Another third use age + 1. The shifted age also drives the age decline and the
            // injury-problem check further down.
            int chance = AppUtils.random.nextInt(100);
            if (chance < 33) {
                if (age > 16) {
                    age -= 1;
                }
            } else if (chance > 66) {
                age += 1;
            }
            baseFactor *= getAgeFactor(age, player.getPosition());
            // adjust based on reputation
            int reputationGap = getReputationGap(player, club);
            // A negative gap, where the player is weaker than the club, speeds growth, and a
            // player 10 or more above the club grows at 0.7.
            if (reputationGap < -10) {
                baseFactor *= 1.4;
            } else if (reputationGap < 0) {
                baseFactor *= 1.2;
            } else if (reputationGap < 10) {
                baseFactor *= 0.9;
            } else {
                baseFactor *= 0.7;
            }
            // division factor
            int repToDiv = ClubLeagueUtils.divisionReputation(club.getDivision(), gs);
            // Stronger divisions, as rated by ClubLeagueUtils.divisionReputation, speed growth.
            if (repToDiv >= 80) {
                baseFactor *= 1.25;
            } else if (repToDiv >= 60) {
                baseFactor *= 1.15;
            } else if (repToDiv >= 40) {
                baseFactor *= 1.0;
            } else {
                baseFactor *= 0.8;
            }
            // how many games per season counts more
            int gameCount = player.getGamesPlayed();
            int reserveGameCount = player.getReserveGamesPlayed();
            // This is the share of league games among all games, as a whole percentage. The + 1
            // keeps the divisor positive when both counts are 0, which yields 0 and the 0.7 band.
            int gameChances = gameCount * 100 / ( gameCount + reserveGameCount + 1 );
            float gameFactor = 0;
            if (gameChances >= 80) {
                gameFactor = (float) (baseFactor * 1.5);
            } else if (gameChances >= 60) {
                gameFactor = (float) (baseFactor * 1.3);
            } else if (gameChances >= 40) {
                gameFactor = (float) (baseFactor * 1.2);
            } else if (gameChances >= 20) {
                gameFactor = (float) (baseFactor * 0.9);
            } else {
                gameFactor = (float) (baseFactor * 0.7);
            }
            baseFactor = gameFactor;
            // player's happiness directly influence progress
            baseFactor *= player.getAverageHappiness() / 60.f;
            // variability
            baseFactor += AppUtils.random.nextInt(4);
            // if above abilityLimit, progress will drop
            if (playerAbility > Division.divisionFromString(player.getClub().getDivision()).getAbilityLimit()) {
                // A player above his division's ability limit keeps a fifth of the factor, and
                // this stacks with the cuts for ability above 80 or 90.
                baseFactor *= 0.2;
            }
            // for very high ability, we must significantly reduce progress
            if (playerAbility > 90) {
                baseFactor *= 0.3;
            } else if (playerAbility > 80) {
                baseFactor *= 0.7;
            }
            // injuries are very bad for players
            if (player.isInjured()) {
                // log before modifying
                double beforeFactor = baseFactor;
                // Injury cuts the factor to a tenth. For a total recovery time of 4 or more, a
                // random amount below the remaining recovery time is also subtracted, which can
                // turn it negative.
                baseFactor *= 0.1;
                // degraded recovery
                if (player.getCurrentInjury().getTotalTimeToRecover() >= 4) {
                    baseFactor -= AppUtils.random.nextInt(player.getCurrentInjury().getTimeToRecovery());
                }
                Logger.logDebug("%s ability change before injury=%s , after injury=%s", player.getName(),
                        java.lang.Double.toString(beforeFactor), java.lang.Double.toString(baseFactor));
            }
            // age decline
            baseFactor += getAgeDecline(age, player.getPosition());
            // modifier based on injuries
            if (player.hasInjuryProblems() && age > 32) {
                // Age decline is added after every multiplier, so it is not scaled: an attacker
                // whose shifted age is 34 loses 11 points, and injury problems past 32 take 2
                // more.
                baseFactor -= 2;
            }
            // anti regression factor
            if (baseFactor < 0 && playerAbility < 10) {
                // Negative progress for ability under 10 is halved, for example -8 becomes -4
                // points before the division by 100.
                baseFactor *= 0.5;
            }
            finalFactor = baseFactor / 100.f;
        }
        return finalFactor;
    }

    /**
     * Returns a growth multiplier by age band. MF, AT and any other string use the default bands,
     * which peak earlier: a 24-year-old gets 1.3 as a goalkeeper or defender and 1.2 otherwise.
     */
    private static double getAgeFactor(int age, String position) {
        double factor = 1.0f;
        switch (position) {
            case "GK":
                if (age < 22) {
                    factor = 1.1;
                } else if (age < 26) {
                    factor = 1.3;
                } else if (age < 30) {
                    factor = 0.8;
                } else if (age < 32) {
                    factor = 0.6;
                } else if (age < 34) {
                    factor = 0.4;
                } else if (age <= 36) {
                    factor = 0.3;
                } else {
                    factor = 0.1;
                }
                break;
            case "DF":
                if (age < 22) {
                    factor = 1.2;
                } else if (age < 26) {
                    factor = 1.3;
                } else if (age < 30) {
                    factor = 0.8;
                } else if (age < 32) {
                    factor = 0.6;
                } else if (age < 34) {
                    factor = 0.5;
                } else if (age <= 36) {
                    factor = 0.3;
                } else {
                    factor = 0.1;
                }
                break;
            default:
                if (age < 24) {
                    factor = 1.3;
                } else if (age < 26) {
                    factor = 1.2;
                } else if (age < 30) {
                    factor = 0.8;
                } else if (age < 32) {
                    factor = 0.5;
                } else if (age < 34) {
                    factor = 0.3;
                } else if (age <= 36) {
                    factor = 0.2;
                } else {
                    factor = 0.1;
                }
                break;
        }
        return factor;
    }

    /**
     * Returns whole points subtracted from progress; ages under 31 give 0 for every position.
     */
    private static double getAgeDecline(int age, String position) {
        double factor = 0d;
        switch (position) {
            case "GK":
                if (age >= 38) {
                    factor = -19;
                } else if (age >= 36) {
                    factor = -14;
                } else if (age >= 35) {
                    factor = -10;
                } else if (age >= 34) {
                    factor = -7;
                } else if (age >= 33) {
                    factor = -3;
                }
                // A goalkeeper aged 31 or 32 therefore gets the defender value -1, while from 33
                // his own milder scale applies.
                if (age >= 33) {
                    break;
                }
                // younger goalkeepers fall through to the defender values
            case "DF":
                if (age >= 38) {
                    factor = -20;
                } else if (age >= 36) {
                    factor = -15;
                } else if (age >= 35) {
                    factor = -11;
                } else if (age >= 34) {
                    factor = -7;
                } else if (age >= 33) {
                    factor = -4;
                } else if (age >= 31) {
                    factor = -1;
                }
                break;
            default:
                if (age >= 38) {
                    factor = -20;
                } else if (age >= 36) {
                    factor = -17;
                } else if (age >= 35) {
                    factor = -14;
                } else if (age >= 34) {
                    factor = -11;
                } else if (age >= 33) {
                    factor = -8;
                } else if (age >= 31) {
                    factor = -5;
                }
                break;
        }
        return factor;
    }

    /**
     * Rolls whether a player gets injured, the chance grows with age and injury problems
     *
     * @param p the player
     * @return true if injured, false if not
     */
    public static boolean rollInjury(Player p) {
        // This reduces to (age - 35) * 20: age 36 gives 20, 37 gives 40, 35 gives 0 and younger
        // players get a negative value.
        int playerInjuryChance = (5 - (40 - p.getAge())) * 20;
        if (p.hasInjuryProblems()) {
            playerInjuryChance += GameConstants.defaultRating;
        }
        return AppUtils.rollPercent(playerInjuryChance);
    }

    /**
     * Picks the player's reply depending on the gap between his ability and the agency's total ability
     *
     * @param realm  realm
     * @param player the player asking for contract at agent
     * @param agent  the agent
     * @param c      the context
     * @return a response
     */
    public static String getNegotiationReply(Realm realm, Player player, Manager agent, Context c) {
        int playerAbilityLevel = player.getAbility();
        // The threshold is the agency total from AgentFinance.totalAbility plus 5. Example: with
        // an agency total of 70, a player of 40 gives -35 and the disbelief line; 60 gives -15; 80
        // gives 5; 95 gives 20 and the doubtful reply.
        int agentAbilityLevel = AgentFinance.totalAbility(realm);
        String response = null;
        int abilityGap = playerAbilityLevel - (agentAbilityLevel + 5);
        if (abilityGap <= -20) {
            // Only this reply has a placeholder, which Phrase fills with the agent's name.
            response = Phrase.from(c, R.string.negotiation_cant_believe).put("agent_name", agent.getName()).format().toString();
        } else if (abilityGap <= 0) {
            response = c.getString(R.string.negotiation_heard_good_things);
        } else if (abilityGap <= 15) {
            response = c.getString(R.string.negotiation_interested_to_hear);
        } else {
            response = c.getString(R.string.negotiation_not_sure);
        }
        return response;
    }

    /**
     * Gets the wage of a player, free agents get 0
     *
     * @param p the player
     * @return the wage
     */
    public static int getWage(Player p) {
        int playerAbility = p.getAbility();
        int age = p.getAge();
        int wage;
        if (p.isFreeAgent()) {
            wage = 0;
        } else {
            // The base is 100000 times ability / 30, scaled by band. Example: ability 65 gives
            // 216666, times 9 is 1949994, and at age 34 times 2 then divided by 3 gives 1299996.
            // After AppUtils.roundUp with 1000, form 77 scales that by 1.1.
            int baseWage = (int) (100000 * ((float) playerAbility / 30f));
            // wage values depend on ability
            if (playerAbility < 15) {
                wage = baseWage / 3;
            } else if (playerAbility < 30) {
                wage = baseWage / 2;
            } else if (playerAbility < 40) {
                wage = baseWage * 3 / 2;
            } else if (playerAbility < 50) {
                wage = baseWage * 2;
            } else if (playerAbility < 60) {
                wage = baseWage * 5;
            } else if (playerAbility < 70) {
                wage = baseWage * 9;
            } else if (playerAbility < 80) {
                wage = baseWage * 13;
            } else if (playerAbility < 90) {
                wage = baseWage * 25;
            } else {
                wage = baseWage * 60;
            }
            // older players get a lower salary
            if (age > 37) {
                wage /= 8;
            } else if (age > 35) {
                wage /= 4;
            } else if (age > 32) {
                // Multiplying before dividing means the integer division drops at most one unit.
                wage *= 2;
                wage /= 3;
            }
            // players in better form expect a higher salary
            wage = AppUtils.roundUp(wage, 1000);
            // Form 70 is neutral and lower form cuts the wage; form 0 or below leaves it unscaled.
            // The compound *= truncates back to int.
            if (p.getForm() > 0) {
                wage *= ((double) p.getForm()) / 70.0;
            }
        }
        return wage;
    }

    /**
     * Computes a player squad status
     * @param club the club
     * @param ability the ability
     * @param age the age
     * @return the squad status
     */
    public static SquadStatus getPlayerRole(Club club, int ability, int age) {
        int reputation = club.getReputation();
        int abilityVsReputationGap = ability - reputation;

        // Players aged 20 or under whose gap is 10 or less only ever get HOT_PROSPECT or YOUTH; a
        // young player more than 10 above the club uses the adult bands below.
        if (age <= 20 && abilityVsReputationGap <= 10) {
            return abilityVsReputationGap > -15 ? SquadStatus.HOT_PROSPECT : SquadStatus.YOUTH;
        }

        // A gap of 21 or more is a star, 11 to 20 regular, 1 to 10 substitute and below -10
        // reserve; -10 to 0 falls through to substitute.
        if (abilityVsReputationGap > 20) {
            return SquadStatus.STAR_PLAYER;
        } else if (abilityVsReputationGap > 10) {
            return SquadStatus.REGULAR;
        } else if (abilityVsReputationGap > 0) {
            return SquadStatus.SUBSTITUTE;
        } else if (abilityVsReputationGap < -10) {
            return SquadStatus.RESERVE;
        }
        // by default
        return SquadStatus.SUBSTITUTE;
    }

    public static SquadStatus getSquadRole(Player p, Club currentClub) {
        // maxAbilityGap is the largest gap still ranked inside the squad, regularAboveAbilityGap
        // the lowest gap for REGULAR, and atLeastSubAbilityGap the gap a SUBSTITUTE must exceed.
        // Below ability 80 a player up to 15 above the club is still ranked; at 85 to 89, only up
        // to 3.
        int maxAbilityGap = 0;
        int regularAboveAbilityGap = -8;
        int atLeastSubAbilityGap = -10;
        if (p.getAbility() >= 90) {
            // for stronger players must slightly adjust ability caps
            regularAboveAbilityGap = -10;
        }else if (p.getAbility() >= 85) {
            maxAbilityGap = 3;
            atLeastSubAbilityGap = -15;
        } else if (p.getAbility() >= 80) {
            maxAbilityGap = 7;
            atLeastSubAbilityGap = -15;
        } else {
            regularAboveAbilityGap = -0;
            maxAbilityGap = 15;
        }
        int reputationGap = PlayerCalculations.getReputationGap(p, currentClub);
        // A gap above maxAbilityGap, or ability 93 or more, goes to the final STAR_PLAYER.
        if (reputationGap <= maxAbilityGap && p.getAbility() < 93) {
            // Ability 90 to 92 at a club with reputation 90 or less is STAR_PLAYER. Example:
            // ability 82 at reputation 80 gives gap 2, which is within 7 and at least -8, so
            // REGULAR.
            if (currentClub.getReputation() <= 90 && p.getAbility() >= 90) {
                return SquadStatus.STAR_PLAYER;
            } else if (reputationGap >= regularAboveAbilityGap) {
                return SquadStatus.REGULAR;
            } else if (p.getAge() < GameConstants.maxStaffCount) {
                if (reputationGap > -15) {
                    return SquadStatus.HOT_PROSPECT;
                } else {
                    return SquadStatus.YOUTH;
                }
            }
            // Example: ability 70 at reputation 75 gives gap -5, under the regular threshold 0, so
            // an older player gets SUBSTITUTE since -5 > -10; a gap of -12 would give RESERVE.
            if (reputationGap > atLeastSubAbilityGap) {
                return SquadStatus.SUBSTITUTE;
            }
            return SquadStatus.RESERVE;
        }
        return SquadStatus.STAR_PLAYER;
    }

    public static int getSalaryFromLevel(int level) {
        int startingSalary = 100;
        // The salary is linear in level with level 3 at 100: level 5 gives 120 and level 1 gives
        // 80.
        int salary = startingSalary + (level - 3) * 10;
        return salary;
    }

    public static String getWageRejectionMessage(Context c) {
        ArrayList<String> rejectionMessages = new ArrayList<>();
        rejectionMessages.add(c.getString(R.string.negotiation_wage_rejection_1));
        rejectionMessages.add(c.getString(R.string.negotiation_wage_rejection_2));
        rejectionMessages.add(c.getString(R.string.negotiation_wage_rejection_3));
        rejectionMessages.add(c.getString(R.string.negotiation_wage_rejection_4));
        // The list is rebuilt on every call and one entry is picked uniformly.
        int index = AppUtils.random.nextInt(rejectionMessages.size());
        return rejectionMessages.get(index);
    }

    public static String getSponsorshipRejectionMessage(Context c) {
        ArrayList<String> rejectionMessages = new ArrayList<>();
        rejectionMessages.add(c.getString(R.string.negotiation_sponsorship_rejection_1));
        rejectionMessages.add(c.getString(R.string.negotiation_sponsorship_rejection_2));
        rejectionMessages.add(c.getString(R.string.negotiation_sponsorship_rejection_3));
        rejectionMessages.add(c.getString(R.string.negotiation_sponsorship_rejection_4));
        int index = AppUtils.random.nextInt(rejectionMessages.size());
        return rejectionMessages.get(index);
    }

    public static String getLengthRejectionMessage(Context c) {
        ArrayList<String> rejectionMessages = new ArrayList<>();
        rejectionMessages.add(c.getString(R.string.negotiation_length_rejection_1));
        // With one entry, nextInt(1) returns 0, so the same message comes back every time.
        int index = AppUtils.random.nextInt(rejectionMessages.size());
        return rejectionMessages.get(index);
    }

    /**
     * Used to display player positions with different colors in menus,
     * depending on his position
     * @param managerSquadPosition the position code
     * @param c the context
     * @return the color
     */
    public static int getPositionColor(String managerSquadPosition, Context c) {
        int colorRes;
        switch (managerSquadPosition) {
            case "GK":
                // The value is the resolved color, not a resource id, and unknown codes get black.
                colorRes = c.getResources().getColor(R.color.position_gk);
                break;
            case "DF":
                colorRes = c.getResources().getColor(R.color.position_df);
                break;
            case "MF":
                colorRes = c.getResources().getColor(R.color.position_mf);
                break;
            case "AT":
                colorRes = c.getResources().getColor(R.color.position_at);
                break;
            default:
                colorRes = c.getResources().getColor(R.color.black);
                break;
        }
        return colorRes;
    }

    public static String getPositionName(String position, Context c) {
        // An unknown code is returned unchanged as its own display name.
        String name = position;
        switch (position) {
            case "GK":
                name = c.getString(R.string.position_gk);
                break;
            case "DF":
                name = c.getString(R.string.position_df);
                break;
            case "MF":
                name = c.getString(R.string.position_mf);
                break;
            case "AT":
                name = c.getString(R.string.position_at);
                break;
        }
        return name;
    }

    public static int getReputationGap(Player p, Club c) {
        // A positive result means the player's ability is above the club's reputation; most role
        // and progress rules here use this gap.
        return p.getAbility() - c.getReputation();
    }

    /**
     * Updates the debt concern weeks of a player while the agent is in debt
     * @param p the player
     * @param m the manager
     * @param realm realm
     * @return true if a new debt concern started
     */
    public static boolean updateDebtConcern(Player p, Manager m, Realm realm) {
        boolean playerLeft = false;
        // Every setter and the balance query run inside this one write transaction, so the call
        // must not come while this Realm already has one open.
        realm.beginTransaction();
        if (m.getMoney() < 0) {
            // check if we are still in the red
            int balance = AgentFinance.computeBalance(realm);
            if (balance < 0) {
                // GameConstants.unlimitedValue marks that no concern is running; a running concern
                // counts down by one per call until isDebtConcernOver sees it at 0 or below.
                if (p.getDebtConcernWeeks() != GameConstants.unlimitedValue) {
                    p.setDebtConcernWeeks(p.getDebtConcernWeeks() - 1);
                } else {
                    // With no concern running, a successful rollChance(1, 200) starts one at 40 to
                    // 49 and returns true; otherwise the marker is written back.
                    if (AppUtils.rollChance(1, 200)) {
                        p.setDebtConcernWeeks(40 + AppUtils.random.nextInt(10));
                        playerLeft = true;
                    } else {
                        p.setDebtConcernWeeks(GameConstants.unlimitedValue);
                    }
                }
            } else {
                // A negative money field with a non-negative computed balance, like non-negative
                // money, ends any running concern.
                p.setDebtConcernWeeks(GameConstants.unlimitedValue);
            }
        } else {
            p.setDebtConcernWeeks(GameConstants.unlimitedValue);
        }
        realm.commitTransaction();
        return playerLeft;
    }

    public static boolean isDebtConcernOver(Player p) {
        // True once the countdown set in updateDebtConcern reaches 0 or below.
        return p.getDebtConcernWeeks() <= 0;
    }

    public static void deleteRelatedRecords(Player p, Realm realm) {
        // Choices are matched through their linked player's id. The query runs before the
        // transaction, and its results are copied to a plain list so the loop walks a fixed list
        // while records are deleted.
        RealmResults<EventChoice> choices = realm.where(EventChoice.class).equalTo("Player.id", p.getId()).findAll();
        ArrayList<EventChoice> choicesToDelete = new ArrayList<>(choices);
        // delete related records
        realm.beginTransaction();
        for (EventChoice eventChoice : choicesToDelete) {
            eventChoice.deleteFromRealm();
        }
        realm.commitTransaction();
    }
}
