/*
 * Persisted Realm record for an in-game notification tied to a gameweek and year, with main and
 * sub types stored as enum-constant names. The static factories build player events for received
 * transfer offers, transfer listing and loan listing: each formats localized text with Phrase,
 * tags the types, links the player, stamps the week and year from GameState and assigns a fresh
 * UUID. isAlreadyDone then compares such an event against the player's current state to decide
 * whether it still applies. Done is never set by the factories, so new events start as false and
 * are judged by that live check.
 */
package game.model;

import android.content.Context;

import com.footballagentfree.R;

import gamestate.GameState;
import gamestate.infoevents.InfoEventMainType;
import gamestate.infoevents.InfoEventType;
import io.realm.Realm;
import io.realm.RealmObject;

import java.util.UUID;
import com.squareup.phrase.Phrase;

public class InfoEvent extends RealmObject {
    private String ID;
    public String getID() { return this.ID; }
    public void setID(String newValue) { this.ID = newValue; }

    private String MainType; // name of an InfoEventMainType
    public String getMainType() { return this.MainType; }
    public void setMainType(String newValue) { this.MainType = newValue; }

    private String SubType; // name of an InfoEventType
    public String getSubType() { return this.SubType; }
    public void setSubType(String newValue) { this.SubType = newValue; }

    private Player Player;
    public Player getPlayer() { return this.Player; }
    public void setPlayer(Player newValue) {
        this.Player = newValue;
    }

    private Course Region;
    public Course getRegion() { return this.Region; }
    public void setRegion(Course newValue) { this.Region = newValue; }

    private String Division;
    public String getDivision() { return this.Division; }
    public void setDivision(String newValue) { this.Division = newValue; }

    private String Text;
    public String getText() { return this.Text; }
    public void setText(String newValue) { this.Text = newValue; }

    private int Gameweek;
    public int getGameweek() { return this.Gameweek; }
    public void setGameweek(int newValue) { this.Gameweek = newValue; }

    private int Year;
    public int getYear() { return this.Year; }
    public void setYear(int newValue) { this.Year = newValue; }

    private boolean Done;
    public boolean isDone() { return this.Done; }
    public void setDone(boolean newValue) { this.Done = newValue; }

    public InfoEvent() {

    }

    // This function checks whether an InfoEvent no longer reflects the state of the game world,
    // e.g. the player has no offers left or is no longer listed.
    // Events already marked as Done are always treated as done.
	public boolean isAlreadyDone() {
        // Starts as done, so only the branches below that find the event still relevant clear it;
        // an event already flagged Done skips the whole check.
        boolean alreadyDone = true;
        if (this.isDone() == false) {
            Player player = this.getPlayer();
            // Sub types without a case of their own are treated as still current
            if (player != null && player.isValid()) {
                // valueOf needs SubType to be the exact name of an InfoEventType constant; a null
                // or unknown value throws instead of falling through to the default case.
                InfoEventType type = InfoEventType.valueOf(this.getSubType());
                switch (type) {
                    case INTERESTED_SPONSORS:
                        if (player.getInterestedSponsors().size() != 0)
                            alreadyDone = false;
                        break;
                    case RECEIVED_TRANSFER_OFFERS:
                        // Transfer and loan offers share one offer list and are told apart only by
                        // the "Loan" value passed here, false for this case and true for the next;
                        // any nonzero count keeps the event open.
                        int offersLeft = player.getOffers().c().a("Loan", false).b().size();
                        if (offersLeft != 0)
                            alreadyDone = false;
                        break;
                    case RECEIVED_LOAN_OFFERS:
                        int loanOffersLeft = player.getOffers().c().a("Loan", true).b().size();
                        if (loanOffersLeft != 0)
                            alreadyDone = false;
                        break;
                    case LOAN_LISTED:
                        if (player.isLoanListed())
                            alreadyDone = false;
                        break;
                    case TRANSFER_LISTED:
                        if (player.isTransferListed())
                            alreadyDone = false;
                        break;
                    default:
                        alreadyDone = false;
                        break;
                }
            } else {
                // A player type infoevent without an accompanying valid
                // player object is treated as done
                InfoEventMainType mainType = InfoEventMainType.valueOf(this.getMainType());
                // Reached when the player link is null or no longer valid; only PLAYER events are
                // then done, so an event of any other main type without a player stays open.
                // MainType must also name a constant or valueOf throws.
                if (mainType != InfoEventMainType.PLAYER)
                    alreadyDone = false;
            }
        }
        return alreadyDone;
    }

    /**
     * num both selects the plural form and fills the {num} placeholder, for example 1 and 3 can
     * pick different resource wordings; Phrase rejects keys the pattern lacks and patterns with
     * keys left unset, so the resource must use both names.
     */
    public static InfoEvent createTransferOffersEvent(Player player, GameState state, int num, Context context, io.realm.al realm) {
        InfoEvent infoEvent = realm.a(InfoEvent.class);
        String infoText = Phrase.fromPlural(context, R.plurals.player_transferoffers, num)
                .put("num", num)
                .put("player_name", player.getName())
                .format().toString();
        infoEvent.setMainType(InfoEventMainType.PLAYER.toString());
        infoEvent.setSubType(InfoEventType.RECEIVED_TRANSFER_OFFERS.toString());
        infoEvent.setPlayer(player);
        infoEvent.setText(infoText);
        infoEvent.setGameweek(state.getWeek());
        infoEvent.setYear(state.getStartYear());
        // A new random ID is made per call, so calling this twice for the same player and week
        // creates two separate events; nothing here removes duplicates.
        infoEvent.setID(UUID.randomUUID().toString());
        return infoEvent;
    }

    /**
     * Same steps as the transfer-offers factory but with a fixed, non-plural string that only
     * takes {player_name}; isAlreadyDone later keeps it open while the player is transfer listed.
     */
    public static InfoEvent createTransferListedInfoEvent(Player player, GameState state, Context context, Realm realm) {
        InfoEvent infoEvent = realm.a(InfoEvent.class);
        String infoText = Phrase.from(context, R.string.player_transferlisted)
                .put("player_name", player.getName()).format().toString();
        infoEvent.setMainType(InfoEventMainType.PLAYER.toString());
        infoEvent.setSubType(InfoEventType.TRANSFER_LISTED.toString());
        infoEvent.setPlayer(player);
        infoEvent.setText(infoText);
        infoEvent.setGameweek(state.getWeek());
        infoEvent.setYear(state.getStartYear());
        infoEvent.setID(UUID.randomUUID().toString());
        return infoEvent;
    }
    /**
     * Mirrors the transfer-listed factory with the loan-listed string and subtype, so
     * isAlreadyDone ties it to isLoanListed instead.
     */
    public static InfoEvent createLoanListedInfoEvent(Player player, GameState state, Context context, Realm realm) {
        InfoEvent infoEvent = realm.a(InfoEvent.class);
        String infoText = Phrase.from(context, R.string.player_loanlisted)
                .put("player_name", player.getName()).format().toString();
        infoEvent.setMainType(InfoEventMainType.PLAYER.toString());
        infoEvent.setSubType(InfoEventType.LOAN_LISTED.toString());
        infoEvent.setPlayer(player);
        infoEvent.setText(infoText);
        infoEvent.setGameweek(state.getWeek());
        infoEvent.setYear(state.getStartYear());
        infoEvent.setID(UUID.randomUUID().toString());
        return infoEvent;
    }
}
