package players.squad;

/**
 *  Possible player positions
 */
public enum Position {
    // Goalkeeper
    GK,

    // Defender
    DF,

    // Midfielder
    MF,

    // Attacker
    AT;

    /**
     *  Given a position string, works out if this is Goalkeeper
     */
    public static boolean isGK(String position) {
        // Names other than the four constants throw IllegalArgumentException; null throws
        // NullPointerException.
        return Position.valueOf(position) == GK;
    }

}
