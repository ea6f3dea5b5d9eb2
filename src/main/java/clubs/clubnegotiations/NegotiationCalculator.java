package clubs.clubnegotiations;

import clubs.ClubNegotiations;

import game.model.Club;
import game.model.Player;

import players.squad.SquadStatus;

/**
 * Scores a club's offer of a squad status the way ClubNegotiations scores a move: the lower the
 * score, the readier the player is to agree, with a chance of 100 - score.
 */
public class NegotiationCalculator {

    /**
     * Form counts as for a regular in ClubNegotiations.calculateTransferScore. Each step of squad
     * status weight below the current status adds 20 and each step above takes 20 off. Each
     * point of ability above the club's reputation adds 1, or 2 under the age of 23, and a club
     * of higher reputation takes as much off.
     */
    public static int calculateScore(SquadStatus currentStatus, SquadStatus offeredStatus, Player player, Club club) {
        int formScore = 10;
        if (player.getForm() > 80)
            formScore = 100;
        else if (player.getForm() > 70)
            formScore = 80;
        else if (player.getForm() > 60)
            formScore = 60;
        else if (player.getForm() > 50)
            formScore = 30;

        int statusScore = 20 * (ClubNegotiations.getSquadStatusWeight(currentStatus)
                - ClubNegotiations.getSquadStatusWeight(offeredStatus));

        int reputationScore = (player.getAbility() - club.getReputation()) * (player.getAge() < 23 ? 2 : 1);

        return formScore + statusScore + reputationScore;
    }
}
