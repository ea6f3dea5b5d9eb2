package gamestate;

/**
 * Fixed values of the game's rules. The names do not tell their use; each comment does.
 */
public class GameConstants {

    /** Random player events and transfer rumours take place. */
    public static final boolean billingEnabled = true;

    /** A scout search criterion that is not set (Candidate treats 0 and above as set). */
    public static final int noValue = -1;
    /** Player.DebtConcernWeeks when no debt concern runs. */
    public static final int unlimitedValue = Integer.MAX_VALUE;

    /** Club relationship gained when a transfer or loan request is granted. */
    public static final int smallBonus = 5;
    /** Club relationship lost when a transfer or loan request is refused. */
    public static final int mediumBonus = 10;
    /** Club relationship gained by the club favoured in a transfer rumour. */
    public static final int largeBonus = 15;
    /** Club relationship lost by the club snubbed in a transfer rumour. */
    public static final int extraBonus = 20;
    /** Club relationship lost when the player goes to the press. */
    public static final int moraleCap = 20;

    /** Chance in percent each week that a player's interested sponsors lose interest. */
    public static final int sponsorInterestExpiryChance = 10;
    /** Chance in percent each week that a club lists a player, inside a transfer window. */
    public static final int startingSkill = 10;
    /** Chance in percent each week that a club lists a player, outside the transfer windows. */
    public static final int skillStep = 2;
    /** Relationship change of the player's club when he is offered to other clubs. */
    public static final int minFormPenalty = -5;
    /** Agent happiness lost when the player's contract runs out and he becomes a free agent. */
    public static final int youthAgeLimit = 20;

    /** Weeks between two passes that wear down perfect club relationships. */
    public static final int maxRetries = 4;
    /** The relationship that the pass wears down. */
    public static final int fullPercent = 100;
    /** Relationship change in that pass. */
    public static final int invalidId = -1;
    /** Relationship change of each club that made no offer for a player offered to it. */
    public static final int unsetIndex = -1;
    /** Relationship change of the club that takes a player on loan. */
    public static final int maxPlayerAge = 5;
    /** Relationship change of the player's club when he signs with the agency. */
    public static final int minMoraleStep = 3;
    /** Lowest club relationship at which a player can be offered to that club. */
    public static final int maxSquadSize = 25;

    /** Players younger than this can have the youth squad statuses. */
    public static final int maxStaffCount = 21;
    /** Percent added to the injury range (1 in range) with a medical centre: fewer injuries. */
    public static final int injuryLimit = 20;
    /** A recurring injury type seen more often than this means injury problems. */
    public static final int yearsPerSeason = 2;
    /** Extra injury chance in percent for a player with injury problems. */
    public static final int defaultRating = 10;
    /** The wage that always gives full wage happiness: the highest an int holds. */
    public static final int maxBalance = Integer.MAX_VALUE;
    /** Week after which a one-year sponsor deal is made two years. */
    public static final int minContractLength = 26;
}
