/*
 * Gives named negative integers for missing, unknown and invalid values.
 */
package players.squad;

/**
 *  Sentinel integer values
 */
public class SentinelValues {
  public static int NO_VALUE = -1;
  public static int UNKNOWN_VALUE = -2;
  public static int INVALID_VALUE = -3;

}
