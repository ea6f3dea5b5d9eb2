/*
 * Decides, through percentage rolls, whether clubs bid to buy or loan a player, and writes each
 * bid as a TransferOffer in the player's offer list. It also scores whether the player's current
 * club accepts a bid or agrees a contract renewal. The make* methods query clubs in a reputation
 * window, and the process* methods take a given club list. Both pass each club to
 * shouldMakeTransferOffer or shouldMakeLoanOffer, which skip any club whose name already appears
 * among the player's offers. The process* methods then call changeRelationship on each club that
 * made no bid and clear the player's offered-to list. Wages and fees come from
 * calculateTransferValue: an ability band, times a reputation factor, with random variance.
 */
package clubs;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import app.agency.AgentFinance;
import app.logging.Logger;
import com.squareup.phrase.Phrase;
import com.b.b.t;
import com.footballagentfree.R;
import agent.events.PlayerEventHandler;
import gamestate.GameConstants;
import gamestate.GameState;
import io.realm.al;
import io.realm.aq;
import io.realm.aw;
import app.locale.Division;
import app.locale.Region;
import game.model.Club;
import game.model.InfoEvent;
import game.model.Player;
import game.model.TransferOffer;
import players.PlayerCalculations;
import players.squad.SentinelValues;
import players.squad.SquadStatus;
import utilities.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static methods and no fields. Results depend on the arguments, the realm queries and
 * draws from AppUtils.random.
 */
public class ClubNegotiations {
    /**
     * Adds one offer from the player's effective club (the parent club while on loan), unless an
     * offer from a club of the same name already exists. In that case nothing is written and no
     * event is raised. Retries are one plus a tenth of the relationship, so a relationship of 47
     * gives 5.
     */
    public static void submitTransferOffer(al realm, Player player, GameState game, Context context)
    {
        aq<TransferOffer> offers = player.getOffers();
        Club club = getEffectiveClub(player);

        boolean alreadyExists = false;
        for (TransferOffer existingOffer : offers) {
            // Matches offers by club name rather than by object, so a club counts as already
            // offering even if its offer holds a different Club instance.
            if (existingOffer.getClub().getName().equals(club.getName())) {
                alreadyExists = true;
                break;
            }
        }

        if (!alreadyExists) {
            String id = UUID.randomUUID().toString();

            realm.d();
            TransferOffer offer = realm.a(TransferOffer.class);

            offer.setId(id);
            offer.setClub(club);
            offer.setLoan(false);
            offer.setValue(SentinelValues.UNKNOWN_VALUE);
            // nextInt(3) gives 0, 1 or 2, so this offer can carry an expiry of 0. The bids in
            // shouldMakeTransferOffer start at 1.
            offer.setExpires(AppUtils.random.nextInt(3));
            offer.setRetries((club.getRelationship() / 10) + 1);
            // The wage comes from getRenewalWages, which caps the player's current wage at the
            // computed value for this club and then scales it by form and squad status.
            offer.setInitialWage(getRenewalWages(player, club));

            // The fee is based on a tenth of the player's wage and then cut to 90% with integer
            // division. An agent fee of 1,005 becomes 1005 * 9 / 10 = 904.
            int nTransferValue = PlayerCalculations.getWage(player)/10;
            int nFee = AgentFinance.agentFee(club, nTransferValue);

            offer.setInitialFee(nFee * 9 / 10);

            player.getOffers().a(0, offer);

            // The info event is created and stored before realm.e(), so it sits between the same
            // realm.d() and realm.e() calls as the offer.
            InfoEvent event = InfoEvent.createTransferOffersEvent(player, game, 1, context, realm);
            game.getEvents().a(event);
            realm.e();
        }
    }

    /**
     * Builds a reputation window around the player's ability and excludes the player's club, the
     * "Free Agent" club and any parent club. It returns how many of those clubs wrote a bid. For
     * ability 60 at age 22, the upper bound is 70 to 79 and the lower bound is 46 to 55. A lower
     * bound below 0 becomes 0, and an upper bound above 100 becomes 95.
     */
    public static int makeTransferOffers(al realm, GameState game, Player player, Context context)
    {
        int offersMade = 0;

        // shouldMakeTransferOffer draws its own age bonus for each club, so the window here and
        // the per-club reputation check use separate random draws.
        int maxAbility = player.getAbility() + getAgeRandomBonus(player);

        int minAbility = player.getAbility() - (5 + AppUtils.random.nextInt(10));

        aw query = realm.b(Club.class)
                .a("Reputation", (minAbility < 0 ? 0 : minAbility), (maxAbility > 100 ? 95 : maxAbility))
                .b("Name", player.getClub().getName()).b("Name", "Free Agent")
                .b();

        if (player.getParentClub() != null) // Leave out the parent club too
            query = query.c().b("Name", player.getParentClub().getName()).b();

        // This loop only counts. Each offer is written inside shouldMakeTransferOffer, with that
        // method's own realm.d() and realm.e() calls.
        Iterator<Club> clubIt = query.iterator();
        while (clubIt.hasNext()) {
            Club club = clubIt.next();

            boolean wantsOffer = shouldMakeTransferOffer(context, player, club, game, realm);

            if (wantsOffer)
                offersMade++;
        }

        return offersMade;
    }

    /**
     * Handles an explicit club list. The first pass decides on and writes bids. The second pass
     * calls changeRelationship(GameConstants.unsetIndex) on each club that did not bid and clears
     * the player's clubs-offered-for-transfer list. It returns the number of clubs that bid.
     */
    public static int processTransferOffers(Context context, al realm, Player player, GameState game, aq<Club> clubs)
    {
        List<Club> selectedClubs = new ArrayList<>(); // List of clubs firing off transfer offers
        Iterator<Club> it = clubs.iterator();
        while (it.hasNext()) {
            Club club = it.next();

            // This runs before the realm.d() below, because shouldMakeTransferOffer makes its own
            // realm.d() and realm.e() calls for each bid it writes.
            boolean wantsOffer = shouldMakeTransferOffer(context, player, club, game, realm);

            if (wantsOffer)
                selectedClubs.add(club);
        }

        // Change the relationship for all clubs that don't make offers
        realm.d();
        it = clubs.iterator();
        while (it.hasNext()) {
            Club club = it.next();

            // List.contains compares with the Club's equals method. Both passes walk the same
            // clubs collection, so the selected entries are the objects seen in the first pass.
            if (!selectedClubs.contains(club))
                club.changeRelationship(GameConstants.unsetIndex);
        }

        // Clear the list of clubs the player was offered to
        player.getClubsOfferedForTransfer().clear();
        realm.e();

        return selectedClubs.size();
    }

    /**
     * Returns true only when a bid was actually written. Every earlier exit (reputation ceiling,
     * existing offer, reputation gap, injury, failed roll, over-limit value) returns false before
     * any realm call.
     */
    private static boolean shouldMakeTransferOffer(Context context, Player player, Club club, GameState game, al realm)
    {
        // A club whose reputation is at or above ability plus the age bonus never bids. For a
        // 31-year-old of ability 70 the bonus is 0 or 1, so any club of reputation 71 or more is
        // rejected.
        int maxAbility = player.getAbility() + getAgeRandomBonus(player);

        if (club.getReputation() >= maxAbility)
            return false;

        // Only free-agent status counts as the player wanting a move. A transfer-listed player
        // still has this flag false.
        boolean playerWantsMove = player.isFreeAgent();
        // This is the number of seasons left, as the contract's end year minus the game's start
        // year. A value of 0 means the final year.
        int remaining = player.getClubContractLength() - game.getStartYear();

        boolean offered = false;
        for (TransferOffer offer : player.getOffers()) {
            if (offer.getClub().getName().equals(club.getName())) {
                offered = true;
                break;
            }
        }

        if (offered)
            return false;

        // Clubs well below the player's current club only bid for listed players or free agents
        if (!playerWantsMove) {
            // For example, an unlisted player at a club of reputation 70 gets no bid from a club
            // of reputation 54, because 54 < 70 - 15 = 55.
            if (!player.isTransferListed() && club.getReputation() < (player.getClub().getReputation() - 15))
                return false;
        }

        if (player.hasLongTermInjury())
            return false;

        // The chance is a percentage built up step by step. For example, ability 80 against
        // reputation 65 gives 5, two or more years left while unlisted gives 3, and being a free
        // agent would add 10.
        int chanceToOffer = 3;
        if (player.getAbility() - club.getReputation() > 10)
            chanceToOffer = 5;
        if (remaining >= 2 && !player.isTransferListed())
            chanceToOffer -= 2;
        if (playerWantsMove)
            chanceToOffer += 10;

        // The double is added to an int by compound assignment, so the result is truncated. With
        // chance 5 and form 87, 5 + 3.5 becomes 8. A historical form of exactly 0 gets no penalty.
        double historicalForm = player.getHistoricalAvForm(2);
        if (historicalForm > 80)
            chanceToOffer += ((historicalForm - 80) / 2);
        else if (historicalForm < 60 && historicalForm != 0)
            chanceToOffer -= ((60 - historicalForm) / 2);

        // A listed player adds 5 to 10 points.
        if (player.isTransferListed())
            chanceToOffer += 5 + AppUtils.random.nextInt(6);

        boolean well_outside_range = isOutsideRegion(player, club, game);
        // Integer division by 5 drops any chance below 5 to 0, and turns 13 into 2.
        if (well_outside_range)
            chanceToOffer /= 5;

        boolean offerHappening = false;
        if (AppUtils.rollPercent(chanceToOffer)) {
            // Transfer value is wage plus a percentage based on player performance / age

            int playerWages = PlayerCalculations.getWage(player);
            // A listed player's value is the wage plus 0 to 14%, minus a tenth of the wage. With a
            // wage of 10,000 and a 7% mark-up: 10,000 + 700 - 1,000 = 9,700. An unlisted player
            // gets 25 to 59%, or 50 to 99% with form over 75, replaced by 0 to 9% after age 33. A
            // 40% mark-up on 10,000 gives 14,000.
            int transferValue = playerWages;
            float mark_up = 0.0f;
            if (player.isTransferListed()) {
                mark_up = AppUtils.random.nextInt(15) / 100.0f;
                int newvalue = (int) (mark_up * playerWages);
                transferValue += newvalue;

                transferValue -= playerWages/10;
            } else {
                int perc = 25;
                if (player.getForm() > 75)
                    perc = 50 + AppUtils.random.nextInt(50);
                else
                    perc += AppUtils.random.nextInt(35);
                if (player.getAge() > 33)
                    perc = AppUtils.random.nextInt(10);
                mark_up = perc / 100.0f;

                transferValue += (int) (mark_up * playerWages);
            }

            // This check runs before any realm call, so a rejected value writes nothing and leaves
            // the club counted as not bidding.
            if (!isOfferWithinLimit(player, club, game, transferValue)) {
                return false;
            }

            String id = UUID.randomUUID().toString();

            realm.d();
            TransferOffer offer = realm.a(TransferOffer.class);

            offer.setId(id);
            offer.setClub(club);
            offer.setLoan(false);
            // A free agent's stored value is SentinelValues.INVALID_VALUE, but the computed
            // transferValue was still used for the limit check above and is used for the fee below
            // only when the player is not a free agent.
            if (player.isFreeAgent())
                offer.setValue(SentinelValues.INVALID_VALUE);
            else
                offer.setValue(transferValue);
            // The expiry is 1 to 3. The retries follow the same relationship rule as in
            // submitTransferOffer.
            offer.setExpires(1 + AppUtils.random.nextInt(3));
            offer.setRetries((club.getRelationship() / 10) + 1);

            // The offered wage depends only on ability and the bidding club, not on the player's
            // current wage.
            int rationaliseValue = getRationalisedWage(player.getAbility(), club);
            offer.setInitialWage(rationaliseValue);

            int thresholdPercent = getReputationGapBonus(player.getAbility(), club);
            offer.setThresholdPercentage(thresholdPercent);

            // A non-free agent's fee comes from AgentFinance.agentFee on the transfer value. A
            // free agent's fee is an eighth of the offered wage.
            int fee = 0;
            if (!playerWantsMove) {
                fee = AgentFinance.agentFee(club, transferValue);
            } else {
                fee = rationaliseValue/8;
            }

            // nextInt(20) - 10 gives -10 to 9, so the fee varies by -10% to +9%. A fee of 8,000
            // with a draw of 3 gives 8000 + (-7 * 8000 / 100) = 7,440.
            offer.setInitialFee(fee + (AppUtils.random.nextInt(20) - 10) * fee / 100);

            player.getOffers().a(offer);
            realm.e();
            offerHappening = true;

            // The rumour roll happens after realm.e(). It applies only to unlisted, non-free-agent
            // players, at 5%, and only when GameConstants.billingEnabled is set.
            if (!player.isTransferListed() && AppUtils.rollPercent(5) && !player.isFreeAgent()) {
                if (GameConstants.billingEnabled) {
                    PlayerEventHandler handler = new PlayerEventHandler(realm, context);

                    handler.createTransferRumour(player, club);
                }
            }
        }

        return offerHappening;
    }

    /**
     * The bonus by age is: under 20, 15 to 29; 20 to 24, 10 to 19; 25 to 29, 3 to 7; 30 and over,
     * 0 or 1. It widens the reputation ceiling for younger players.
     */
    private static int getAgeRandomBonus(Player player)
    {
        int maxAbility = 0;
        if (player.getAge() < 20)
            maxAbility += AppUtils.random.nextInt(15) + 15;
        else if (player.getAge() < 25)
            maxAbility += AppUtils.random.nextInt(10) + 10;
        else if (player.getAge() < 30)
            maxAbility += AppUtils.random.nextInt(5) + 3;
        else
            maxAbility += AppUtils.random.nextInt(2);

        return maxAbility;
    }

    /**
     * The randomised value from calculateTransferValue goes to AppUtils.roundUp with a step of 50
     * below 2,000 and a step of 100 from 2,000 up.
     */
    public static int getRationalisedWage(int ability, Club club)
    {
        int transferValue = calculateTransferValue(ability, club);

        if (transferValue < 2000)
            return AppUtils.roundUp(transferValue, 50);
        else
            return AppUtils.roundUp(transferValue, 100);
    }

    /**
     * The gap is ability minus reputation. Over 10 gives 25 to 39; 1 to 10 gives 25 to 34; -9 to 0
     * gives 10 to 19; -19 to -10 gives 10 to 14. At -20 or below, the default of 10 is kept.
     */
    private static int getReputationGapBonus(int ability, Club club) {
        int bonus = 10; // 10% default
        int gap = ability - club.getReputation();
        if (gap > 10)
            bonus = 25 + AppUtils.random.nextInt(15);
        else if (gap > 0)
            bonus = 25 + AppUtils.random.nextInt(10);
        else if (gap > -10)
            bonus = 10 + AppUtils.random.nextInt(10);
        else if (gap > -20)
            bonus = 10 + AppUtils.random.nextInt(5);

        return bonus;
    }

    /**
     * The loan window has no randomness. Ability 40 searches reputations 20 to 45, with the same
     * exclusions and clamping as makeTransferOffers.
     */
    public static int makeLoanOffers(al realm, Player player)
    {
        int offersMade = 0;

        int maxAbility = player.getAbility() + 5;
        int minAbility = player.getAbility() - 20;

        aw query = realm.b(Club.class)
                .a("Reputation", (minAbility < 0 ? 0 : minAbility), (maxAbility > 100 ? 95 : maxAbility))
                .b("Name", player.getClub().getName()).b("Name", "Free Agent")
                .b();

        if (player.getParentClub() != null) // Leave out the parent club too
            query = query.c().b("Name", player.getParentClub().getName()).b();

        Iterator<Club> clubIt = query.iterator();
        while (clubIt.hasNext()) {
            Club club = clubIt.next();

            boolean wantsOffer = shouldMakeLoanOffer(realm, player, club);

            if (wantsOffer)
                offersMade++;
        }

        return offersMade;
    }

    /**
     * Follows the same two-pass pattern as processTransferOffers, but uses the loan decision and
     * clears the clubs-offered-for-loan list.
     */
    public static int processLoanOffers(Context context, al realm, Player player, GameState game, aq<Club> clubs)
    {
        List<Club> selectedClubs = new ArrayList<>();
        Iterator<Club> it = clubs.iterator();
        while (it.hasNext()) {
            Club club = it.next();

            boolean wantsOffer = shouldMakeLoanOffer(realm, player, club);

            if (wantsOffer)
                selectedClubs.add(club);
        }

        realm.d();

        // Change the relationship for all clubs that don't make offers
        it = clubs.iterator();
        while (it.hasNext()) {
            Club club = it.next();

            if (!selectedClubs.contains(club))
                club.changeRelationship(GameConstants.unsetIndex);
        }

        // Clear the list of clubs the player was offered to
        player.getClubsOfferedForLoan().clear();
        realm.e();

        return selectedClubs.size();
    }

    /**
     * Reads the GameState from the realm itself rather than taking it as an argument. The gates
     * are: age 30 or under or a free agent, loan-listed, ability 15 or more, a squad role at this
     * club other than hot prospect, youth or reserve, no existing offer by club name, and no
     * long-term injury.
     */
    private static boolean shouldMakeLoanOffer(al realm, Player player, Club club)
    {
        GameState game = realm.b(GameState.class).c();

        aq<TransferOffer> offers = player.getOffers();

        boolean shouldMake = false;
        if (player.getAge() <= 30 || player.isFreeAgent()) {
            if (player.isLoanListed()){
                if (player.getAbility() >= 15) {
                    SquadStatus status = PlayerCalculations.getSquadRole(player, club);
                    if (status != SquadStatus.HOT_PROSPECT && status != SquadStatus.YOUTH && status != SquadStatus.RESERVE) {
                        boolean alreadyExists = false;
                        for (TransferOffer existingOffer : offers) {
                            if (existingOffer.getClub().getName().equals(club.getName())) {
                                alreadyExists = true;
                                break;
                            }
                        }

                        if (!alreadyExists) {
                            if (player.hasLongTermInjury())
                                return false;

                            // The base weight is 2 for substitutes and any other role that passes
                            // the gate, 12 for a regular and 15 for a star.
                            int squad_weight = 2;
                            if (status == SquadStatus.STAR_PLAYER)
                                squad_weight = 15;
                            else if (status == SquadStatus.REGULAR)
                                squad_weight = 12;

                            // The cast truncates, so a historical form of 80.9 becomes 80 and
                            // falls through to the current-form check.
                            int historicalForm = (int) player.getHistoricalAvForm(2);
                            if (historicalForm > 80)
                                squad_weight += 5;
                            else if (player.getForm() > 70)
                                squad_weight += 2;

                            int clubrel = club.getRelationship();
                            if (clubrel > 75)
                                squad_weight += 2;
                            else if (clubrel < 40)
                                squad_weight -= 2;

                            // If clubs are out of range, take a *very* long shot
                            boolean well_outside_range = isOutsideRegion(player, club, game);
                            if (well_outside_range)
                                squad_weight /= 5;

                            // Divide squad weight down if club is in same division or a stronger one
                            if (player.getClub() != null && !player.isFreeAgent()) {
                                if (player.getClub().getDivision().equals(club.getDivision()))
                                    squad_weight /= 3;

                                Division playerDivision = Division.divisionFromString(player.getClub().getDivision());
                                Division offeredDivision = Division.divisionFromString(club.getDivision());
                                // A division with a higher ability limit divides the weight by 5
                                // again. A weight of 7 drops to 1.
                                if (playerDivision.getAbilityLimit() < offeredDivision.getAbilityLimit())
                                    squad_weight /= 5;
                            }

                            shouldMake = AppUtils.rollPercent(squad_weight);
                            if (shouldMake) {
                                realm.d();
                                String id = UUID.randomUUID().toString();

                                if (!realm.a())
                                    realm.d();
                                TransferOffer offer = realm.a(TransferOffer.class);

                                // A loan offer stores only its id, club, loan flag and a 1-to-3
                                // expiry. No value, wage, fee or retries are set.
                                offer.setId(id);
                                offer.setClub(club);
                                offer.setLoan(true);
                                offer.setExpires(1 + AppUtils.random.nextInt(3));

                                player.getOffers().a(offer);
                                realm.e();
                            }
                        }
                    }
                }
            }
        }

        return shouldMake;
    }

    /**
     * The value must be strictly below the bidding division's maximum offer. After that, listed
     * players and free agents pass. So does any player in the final contract year after week 10.
     * Otherwise the player must be 34 or older with form of 65 or less, or the bid must at least
     * match the last transfer value recorded for the current club.
     */
    private static boolean isOfferWithinLimit(Player player, Club club, GameState game, int transferValue)
    {
        boolean withinLimit = false;
        Division division = Division.divisionFromString(club.getDivision());
        if (transferValue < division.getMaxTransferOffer()) {
            if (player.isTransferListed() || player.isFreeAgent())
                withinLimit = true;
            else {
                if (player.getClubContractLength() == game.getStartYear() && game.getWeek() > 10)
                    withinLimit = true;
                else {
                    if ((player.getAge() >= 34 && player.getForm() <= 65) || player.getLastTransferValueForClub(player.getClub()) <= transferValue)
                        withinLimit = true;
                }
            }
        }

        return withinLimit;
    }

    /**
     * The ability band is multiplied by the reputation factor and then randomised. Ability 65
     * gives 10,500, and reputation 75 gives 1.5, for 15,750. A draw of 80 gives 15750 * 80 / 100 =
     * 12,600. Ability 20 or less uses 900, and reputation 20 or less uses a factor of 0.6.
     */
    private static int calculateTransferValue(int ability, Club club)
    {
        int x = 900;
        if (ability > 95)
            x = 100000;
        else if (ability > 90)
            x = 50000;
        else if (ability > 80)
            x = 30000;
        else if (ability > 70)
            x = 18000;
        else if (ability > 60)
            x = 10500;
        else if (ability > 50)
            x = 7500;
        else if (ability > 40)
            x = 4500;
        else if (ability > 30)
            x = 2000;
        else if (ability > 20)
            x = 1200;

        float club_factor = 0.6f;
        int reputation = club.getReputation();
        if (reputation > 95)
            club_factor = 2.0f;
        else if (reputation > 90)
            club_factor = 1.8f;
        else if (reputation > 80)
            club_factor = 1.6f;
        else if (reputation > 70)
            club_factor = 1.5f;
        else if (reputation > 60)
            club_factor = 1.2f;
        else if (reputation > 50)
            club_factor = 1.0f;
        else if (reputation > 40)
            club_factor = 0.9f;
        else if (reputation > 30)
            club_factor = 0.8f;
        else if (reputation > 20)
            club_factor = 0.7f;

        int baseValue = (int) (x * club_factor);

        // Add a random variance of -20% to +29%
        baseValue = baseValue * (80 + AppUtils.random.nextInt(50)) / 100;

        return baseValue;
    }

    /**
     * Returns only the flag from getRenewalDecision; the formatted message is built and then
     * discarded.
     */
    public static boolean isRenewalAccepted(Player player, GameState game, Context context)
    {
        return getRenewalDecision(player, game, context).accepted;
    }

    /**
     * Pairs the decision with a player-facing message formatted by Phrase with the player's name.
     */
    public static class DecisionResult
    {
        public boolean accepted;
        public String message;
    }

    /**
     * The first matching rule wins. A player with three years left is refused for that reason even
     * if his form is poor. A form of exactly 0 does not count as poor form.
     */
    public static DecisionResult getRenewalDecision(Player player, GameState game, Context context)
    {
        // Determine if we accept the renewal offer or not based on remaining time on contract, form,
        // how good the club is
        int contractLength = player.getClubContractLength();
        int remaining = contractLength - game.getStartYear();

        DecisionResult result = new DecisionResult();
        Club club = getEffectiveClub(player);

        if (remaining > 2) {
            // Don't give a player a new contract if they still have plenty of time left
            result.accepted = false;
            result.message = Phrase.from(context, R.string.renew_rejection_too_much_time_left).put("player_name", player.getName()).format().toString();
        } else if (player.getTimeTillCanMove() > 0 && remaining > 0) {
            // The player has only just signed for the club
            result.accepted = false;
            result.message = Phrase.from(context, R.string.renew_rejection_only_just_signed).put("player_name", player.getName()).format().toString();
        } else if (player.getForm() < 50 && player.getForm() > 0) {
            // The player's form is not good enough to earn a new contract
            result.accepted = false;
            result.message = Phrase.from(context, R.string.renew_rejection_not_playing_well).put("player_name", player.getName()).format().toString();
        } else if (club.getReputation() - player.getAbility() > 30) {
            // The player is not good enough for this club
            result.accepted = false;
            result.message = Phrase.from(context, R.string.renew_rejection_not_good_enough).put("player_name", player.getName()).format().toString();
        } else if (player.isRetiring()) {
            // The player is retiring
            result.accepted = false;
            result.message = Phrase.from(context, R.string.renew_rejection_retiring).put("player_name", player.getName()).format().toString();
        } else {
            result.accepted = true;
            result.message = Phrase.from(context, R.string.renew_accepted).put("player_name", player.getName()).format().toString();
        }

        return result;
    }

    /**
     * The list holds a single string, so nextInt(1) always picks index 0.
     */
    public static String getPissedOffMessage(Context context)
    {
        List<String> pissedOff = new ArrayList<>();
        pissedOff.add(context.getResources().getString(R.string.clubnegotiations_pissed_off));
        return pissedOff.get(AppUtils.random.nextInt(pissedOff.size()));
    }

    /**
     * An average above 80 picks from the good pair and one below 20 from the bad pair. Values from
     * 20 to 80 pick from the normal pair, each entry with equal chance.
     */
    public static String getIntroMessage(int averageOverall, Context context)
    {
        List<String> messages = new ArrayList<>();
        Resources resources = context.getResources();

        if (averageOverall > 80) {
            messages.add(resources.getString(R.string.clubnegotiations_intro_good_1));
            messages.add(resources.getString(R.string.clubnegotiations_intro_good_2));
        } else if (averageOverall < 20) {
            messages.add(resources.getString(R.string.clubnegotiations_intro_bad_1));
            messages.add(resources.getString(R.string.clubnegotiations_intro_bad_2));
        } else {
            messages.add(resources.getString(R.string.clubnegotiations_intro_normal_1));
            messages.add(resources.getString(R.string.clubnegotiations_intro_normal_2));
        }

        return messages.get(AppUtils.random.nextInt(messages.size()));
    }

    /**
     * Builds the club name, then for clubs that are not free agents appends " (" and an optional
     * region name at 0.8 size. The region is added only when showRegion is set and the region
     * belongs to the game's country. The label ends with the division abbreviation for that
     * country and ")".
     */
    public static Spannable buildClubLabel(al realm, Club club, boolean showRegion)
    {
        SpannableStringBuilder label = new SpannableStringBuilder(club.getName());
        if (!club.isFreeAgent()) {
            GameState game = realm.b(GameState.class).c();

            label.append(" (");

            if (showRegion && isRegionInGame(club, game)) {
                Spannable region = new SpannableString(club.getRegion().getName() + " ");
                region.setSpan(new RelativeSizeSpan(0.8f), 0, region.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                label.append(region);
            }

            label.append(new SpannableString(Division.divisionFromString(club.getDivision()).getAbbreviation(game.getCountry())));
            label.append(")");
        }

        return label;
    }

    /**
     * A relationship of 20 or less is red, 21 to 40 orange, 41 to 60 yellow, 61 to 80 light green
     * and above 80 green.
     */
    public static void showHandshakeIcon(Context context, int relationship, ImageView handshakeView)
    {
        int handshakeIcon = R.drawable.ic_handshake_green;
        if (relationship <= 20)
            handshakeIcon = R.drawable.ic_handshake_red;
        else if (relationship <= 40)
            handshakeIcon = R.drawable.ic_handshake_orange;
        else if (relationship <= 60)
            handshakeIcon = R.drawable.ic_handshake_yellow;
        else if (relationship <= 80)
            handshakeIcon = R.drawable.ic_handshake_lightgreen;

        t.a(context).a(handshakeIcon).a(handshakeView);
    }

    /**
     * Contract and offer logic use the parent club for loaned players, so renewals and duplicate
     * checks refer to the club that owns the player.
     */
    public static Club getEffectiveClub(Player player)
    {
        if (!player.isOnLoan())
            return player.getClub();
        else
            return player.getParentClub();
    }

    /**
     * Example: wages of 12,000 against a computed 10,000 are capped to 10,000. Form 75 raises that
     * to 11,000, narrowed back to int. A regular then gets 11000 * 11 / 10 = 12,100.
     */
    public static int getRenewalWages(Player player, Club club)
    {
        int original_wages = player.getWages();
        int transferValue = calculateTransferValue(player.getAbility(), club);

        Logger.logDebug("Calculating renewal wages for %s, current = %s, rationalised = %s", player.getName(), original_wages, transferValue);

        if (original_wages >= transferValue)
            original_wages = transferValue;
        if (player.getForm() > 70)
            original_wages *= 1.1;

        SquadStatus status = SquadStatus.String2SquadStatus(player.getSquadStatus());

        switch (status) {
            case STAR_PLAYER:
                original_wages = original_wages * 13 / 10;
                break;
            case REGULAR:
                original_wages = original_wages * 11 / 10;
                break;
            case SUBSTITUTE:
                original_wages = original_wages * 10 / 10;
                break;
            case RESERVE:
                original_wages = original_wages * 9 / 10;
                break;
            case HOT_PROSPECT:
                original_wages = original_wages * 12 / 10;
                break;
            case YOUTH:
                original_wages = original_wages * 10 / 10;
                break;
            default:
                break;
        }

        return original_wages;
    }

    private static boolean isOutsideRegion(Player player, Club club, GameState game)
    {
        boolean outsideRegion = false;

        // The region is taken from the player's club, or else from the player. When neither has
        // one, the method returns false.
        String region = "";
        if (player.getClub().getRegion() != null)
            region = player.getClub().getRegion().getName();
        else if (player.getRegion() != null)
            region = player.getRegion().getName();
        else
            return outsideRegion;

        // Different regions alone are not enough. The pair is outside only if at least one of the
        // two clubs' regions is missing from the game country's region list.
        if (club.getRegion() == null || !region.equals(club.getRegion().getName())) {
            if (!isRegionInGame(player.getClub(), game) || !isRegionInGame(club, game)) {
                outsideRegion = true;
            }
        }

        return outsideRegion;
    }

    /**
     * Compares the club's region name with each region of the game's country. A club with no
     * region counts as in the game.
     */
    public static boolean isRegionInGame(Club club, GameState game)
    {
        if (club.getRegion() != null) {
            String region = club.getRegion().getName();
            Iterator<Region> regionIterator = game.getCountry().getRegions().iterator();
            while (regionIterator.hasNext()) {
                Region r = regionIterator.next();
                // Matches the club region's name against each region's name.
                if (region.equals(r.getName()))
                    return true;
            }

            return false;
        } else {
            // Club with no region listed always in...
            return true;
        }
    }

    /**
     * Stars and hot prospects weigh 2, regulars and youth 1, and all other statuses 0.
     */
    public static int getSquadStatusWeight(SquadStatus status)
    {
        int weight = 0;
        switch (status) {
            case STAR_PLAYER:
            case HOT_PROSPECT:
                weight = 2;
                break;
            case REGULAR:
            case YOUTH:
                weight = 1;
                break;
            case SUBSTITUTE:
            case RESERVE:
            default:
                weight = 0;
                break;
        }

        return weight;
    }

    /**
     * Free agents are never sold here, and any score of 60 or more refuses. Below 60, a higher
     * offer is accepted outright. Otherwise the chance is 100 minus the score, so a score of 40
     * gives a 60% chance.
     */
    public static boolean isTransferAcceptable(Player player, Club club, GameState game, Context context, boolean offerIsHigher)
    {
        boolean accepted = false;

        if (!player.isFreeAgent()) {
            int score = calculateTransferScore(player, club, game, context, offerIsHigher);
            if (score < 60) {
                if (offerIsHigher)
                    accepted = true;
                else
                    accepted = AppUtils.rollPercent(100 - score);
            }
        }

        return accepted;
    }

    /**
     * Higher scores make a sale less likely. For example, a regular with form 72 (80), 65%
     * appearances (mapped to 60), week 12, no higher offer, two seasons left (10) and no recent
     * move scores 35 + 60 + 80 + 0 + 10 = 185.
     */
    public static int calculateTransferScore(Player player, Club club, GameState game, Context context, boolean offerIsHigher)
    {
        int appScore = 80;
        int formScore = 80;
        int relationshipScore = 0;
        int contractScore = 0;
        int movedScore = 0;

        int relationship = club.getRelationship();
        int appearances = player.getAppearancePercentage();

        switch (SquadStatus.String2SquadStatus(player.getSquadStatus())) {
            case STAR_PLAYER:
                appScore = 150;
                formScore = 0;
                appearances = 0;
                break;
            case REGULAR:
                appScore = 35;
                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 80;
                else if (player.getForm() > 60)
                    formScore = 60;
                else if (player.getForm() > 50)
                    formScore = 30;
                else if (player.getForm() < 50)
                    formScore = 10;
                else
                    formScore = 0;

                // The appearance percentage is replaced by a banded score. Exactly 50 maps to 0,
                // because neither "> 50" nor "< 50" matches.
                if (appearances > 80)
                    appearances = 80;
                else if (appearances > 70)
                    appearances = 70;
                else if (appearances > 60)
                    appearances = 60;
                else if (appearances > 50)
                    appearances = 30;
                else if (appearances < 50)
                    appearances = 10;
                else
                    appearances = 0;

                break;
            case SUBSTITUTE:
                appScore = 15;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 75;
                else if (player.getForm() > 60)
                    formScore = 50;
                else if (player.getForm() > 50)
                    formScore = 30;
                else if (player.getForm() < 50)
                    formScore = 5;
                else
                    formScore = 0;

                if (appearances > 80)
                    appearances = 80;
                else if (appearances > 70)
                    appearances = 70;
                else if (appearances > 60)
                    appearances = 60;
                else if (appearances > 50)
                    appearances = 10;
                else if (appearances > 20)
                    appearances = 0;
                else
                    appearances = -5;
                break;
            case RESERVE:
                appScore = 10;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 75;
                else if (player.getForm() > 60)
                    formScore = 50;
                else if (player.getForm() > 50)
                    formScore = 30;
                else if (player.getForm() < 50)
                    formScore = -10;
                else
                    formScore = 0;

                if (appearances > 80)
                    appearances = 80;
                else if (appearances > 70)
                    appearances = 70;
                else if (appearances > 60)
                    appearances = 60;
                else if (appearances > 50)
                    appearances = 10;
                else if (appearances < 50)
                    appearances = -5;
                else
                    appearances = 0;

                break;
            case HOT_PROSPECT:
                appScore = 45;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 75;
                else if (player.getForm() > 60)
                    formScore = 50;
                else if (player.getForm() > 50)
                    formScore = 30;
                else
                    formScore = 25;


                // Prospects and youth use lower appearance thresholds: over 30% already earns the
                // top band of 80.
                if (appearances > 30)
                    appearances = 80;
                else if (appearances > 20)
                    appearances = 70;
                else if (appearances > 15)
                    appearances = 60;
                else
                    appearances = 30;

                break;
            case YOUTH:
                appScore = 30;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 75;
                else if (player.getForm() > 60)
                    formScore = 40;
                else if (player.getForm() > 50)
                    formScore = 20;
                else
                    formScore = 15;

                if (appearances > 30)
                    appearances = 80;
                else if (appearances > 20)
                    appearances = 70;
                else if (appearances > 15)
                    appearances = 40;
                else
                    appearances = 15;

                break;
            default:
                formScore = 0;
                appScore = 0;
                appearances = 0;
                break;
        }

        // Before week 5 the appearance term is replaced by appScore, so a regular scores 35 + 35
        // before form.
        if (game.getWeek() < 5)
            appearances = appScore;

        // Only a higher offer adds a relationship term: 85 minus the relationship, clamped to -10
        // to 5. A relationship of 60 gives 25, clamped to 5.
        if (offerIsHigher) {
            relationshipScore = 85 - relationship;

            if (relationshipScore > 5)
                relationshipScore = 5;
            else if (relationshipScore < -10)
                relationshipScore = -10;
        }

        // Each season beyond the next adds 10. Three seasons left gives 20, and the final year
        // gives -10. A refused renewal in the final year brings that to -30.
        contractScore = 10 * (player.getClubContractLength() - game.getStartYear() - 1);

        boolean isLastYear = (player.getClubContractLength() == game.getStartYear());
        boolean renewalRejected = (isLastYear && !isRenewalAccepted(player, game, context));

        if (renewalRejected)
            contractScore -= 20;

        // A player who has only just moved adds 50, which pushes most totals toward refusal.
        if (player.getTimeTillCanMove() > 0)
            movedScore = 50;

        int score = appScore + appearances + formScore + relationshipScore + contractScore + movedScore;

        Logger.logDebug("Base score=%s, Form Score=%s, App Score=%s, Rel Score=%s, Cont Score=%s, Moved Score=%s", appScore, formScore, appearances, relationshipScore, contractScore, movedScore);
        Logger.logDebug("TOTAL TRANSFER DECISION SCORE=%s", score);

        return score;
    }

    /**
     * Requires a non-free agent with ability above 18 and a score below 60. A higher offer is then
     * accepted. Otherwise the chance is half of 100 minus the score, so a score of 20 gives 40%.
     */
    public static boolean isLoanAcceptable(Player player, Club club, boolean offerIsHigher)
    {
        boolean accepted = false;

        if (!player.isFreeAgent() && player.getAbility() > 18) {
            int score = calculateLoanScore(player, club, offerIsHigher);
            if (score < 60) {
                if (offerIsHigher)
                    accepted = true;
                else
                    accepted = AppUtils.rollPercent((100 - score)/2);
            }
        }

        return accepted;
    }

    /**
     * Unlike the transfer score, this has no week, contract or recent-move terms. The relationship
     * term is not clamped: a relationship of 30 adds 55, and 95 subtracts 10.
     */
    public static int calculateLoanScore(Player player, Club club, boolean offerIsHigher)
    {
        int appScore = 60;
        int formScore = 80;
        int relationshipScore = 0;

        int relationship = club.getRelationship();
        int appearances = player.getAppearancePercentage();

        switch (SquadStatus.String2SquadStatus(player.getSquadStatus())) {
            case STAR_PLAYER:
                appScore = 150;
                formScore = 0;
                appearances = 0;
                break;
            case REGULAR:
                appScore = 60;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 80;
                else if (player.getForm() > 60)
                    formScore = 60;
                else if (player.getForm() > 50)
                    formScore = 30;
                else if (player.getForm() < 50)
                    formScore = 10;
                else
                    formScore = 0;

                // Regulars keep their raw appearance percentage, so 90% appearances adds 90.
                appearances = appearances;
                break;
            case SUBSTITUTE:
                appScore = 40;

                if (player.getForm() > 80)
                    formScore = 100;
                else if (player.getForm() > 70)
                    formScore = 75;
                else if (player.getForm() > 60)
                    formScore = 50;
                else if (player.getForm() > 50)
                    formScore = 30;
                else if (player.getForm() < 50)
                    formScore = 5;
                else
                    formScore = 0;

                if (appearances > 80)
                    appearances = 80;
                else if (appearances > 70)
                    appearances = 70;
                else if (appearances > 60)
                    appearances = 65;
                else if (appearances > 50)
                    appearances = 40;
                else if (appearances > 20)
                    appearances = 10;
                else
                    appearances = 0;

                break;
            case RESERVE:
                appScore = 25;

                if (player.getForm() > 80)
                    formScore = 80;
                else if (player.getForm() > 70)
                    formScore = 65;
                else if (player.getForm() > 60)
                    formScore = 40;
                else if (player.getForm() > 50)
                    formScore = 20;
                else
                    formScore = 0;

                if (appearances > 80)
                    appearances = 80;
                else if (appearances > 70)
                    appearances = 70;
                else if (appearances > 60)
                    appearances = 60;
                else if (appearances > 50)
                    appearances = 10;
                else
                    appearances = 0;

                break;
            case HOT_PROSPECT:
                appScore = 15;
                formScore = 0;

                // Prospects and youth get no form term. Their appearance bands start above 30%,
                // and anything at 30% or below adds 0.
                if (appearances > 50)
                    appearances = 80;
                else if (appearances > 40)
                    appearances = 70;
                else if (appearances > 30)
                    appearances = 50;
                else
                    appearances = 0;

                break;
            case YOUTH:
                appScore = 20;
                formScore = 0;

                if (appearances > 50)
                    appearances = 75;
                else if (appearances > 40)
                    appearances = 65;
                else if (appearances > 30)
                    appearances = 45;
                else
                    appearances = 0;

                break;
            default:
                formScore = 0;
                appScore = 0;
                appearances = 0;
                break;
        }

        if (offerIsHigher) {
            relationshipScore = 85 - relationship;
        }

        int score = appScore + appearances + formScore + relationshipScore;

        Logger.logDebug("Base score=%s, Form Score=%s, App Score=%s, Rel Score=%s", appScore, formScore, appearances, relationshipScore);
        Logger.logDebug("TOTAL LOAN DECISION SCORE=%s", score);

        return score;
    }
}
