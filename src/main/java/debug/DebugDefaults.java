/*
 * Holds mutable public static integer settings in one class; none is final, so any code can
 * reassign them at runtime and every later reader sees the new value.
 */
package debug;

public class DebugDefaults {

    public static int defaultKnowledge = 20;
    public static int defaultMoney = 15;
    public static int defaultReputation = 1;
    public static int defaultLength = 200;
    public static int defaultScouts = 10;
    public static int defaultPlayers = 33;
    public static int defaultClubs = 2;
    public static int defaultDifficulty = 1;
    public static int defaultAgents = 5;
    public static int defaultStaff = 5;

}
