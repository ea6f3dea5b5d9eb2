package gamestate.infoevents;

/**
 * An event found during the weekly advance, before it is stored as a game.model.InfoEvent.
 * title holds a player id, description a region (Course) name, extra a division name and link
 * the text shown.
 */
public class InfoEvent {

    public InfoEventMainType type;
    public InfoEventType category;
    public String title;
    public String description;
    public String extra;
    public String link;
}
