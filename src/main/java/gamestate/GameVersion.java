/*
 * Versions are listed newest first, so laterThan is true for equal or newer ones.
 */
package gamestate;

public enum GameVersion {
    v2019, v2017, v2016;

    public boolean laterThan(GameVersion other) {
        return compareTo(other) <= 0;
    }
}
