package gamestate.infoevents;

/**
 * Which screen an event opens. Stored by name, so toString must stay the constant name.
 */
public enum InfoEventMainType {
    PLAYER,
    INFO,
    SCOUTING,
    CLUBS
}
