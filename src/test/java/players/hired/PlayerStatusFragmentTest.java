/*
 * Exercises a hired client's status page with Robolectric, clicking its controls and checking both
 * the Player record and the views. Listing requests set flags that a newly opened screen shows as
 * requested. Offers made with ClientScreens.offer are rejected together. The offer-to-clubs
 * buttons swap a PlayerOfferToClubsFragment into the player content container, and its selections
 * end up in the player's lists of clubs offered for transfer or for loan. Each test builds a
 * one-client world, and the Realm is closed after it.
 */
package players.hired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static players.ClientScreens.idle;
import static players.ClientScreens.offer;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import app.locale.Division;
import com.footballagentfree.R;
import game.model.Club;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.GameConstants;
import gamestate.GameState;
import io.realm.Realm;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import players.PlayerActivity;
import players.offer.PlayerOfferToClubsFragment;

/**
 * The status page of a client: asking the club to list him, rejecting every offer, and offering
 * him to chosen clubs for a transfer or a loan.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatusFragmentTest {

    private Realm realm;
    private Player player;

    @Before
    public void client() {
        // A world with a single hired client, read back by the hired flag.
        realm = worldWithClients(1);
        player = realm.where(Player.class).equalTo("Hired", true).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    private View statusPage(PlayerActivity screen) {
        // findViewById searches the pager's descendants, so it finds controls on whichever pages
        // the pager has created.
        return screen.findViewById(R.id.playercontent_pager);
    }

    private List<Club> clubsOf(String division) {
        // The query result is copied into a plain list so that subList and index access work on a
        // fixed snapshot. Clubs are matched by their stored division string.
        return new ArrayList<>(realm.where(Club.class).equalTo("Division", division).findAll());
    }

    @Test
    public void requestsTransferAndLoanListing() {
        PlayerActivity screen = openPlayer(player);
        View status = statusPage(screen);

        // Both requests are clicked on the same screen. Only the request flags change; the player
        // is not listed yet.
        status.findViewById(R.id.playerstatus_requesttransfer_text).performClick();
        status.findViewById(R.id.playerstatus_requestloan_text).performClick();

        assertTrue(player.isTransferListRequested());
        assertTrue(player.isLoanListRequested());
        assertFalse(player.isTransferListed());
        // A newly opened screen reads the flags back and disables both request controls.
        View again = statusPage(openPlayer(player));
        assertEquals(screen.getString(R.string.requested), text(again, R.id.playerstatus_transferstatus_textview));
        assertEquals(screen.getString(R.string.requested), text(again, R.id.playerstatus_loanstatus_textview));
        assertFalse(again.findViewById(R.id.playerstatus_requesttransfer_text).isEnabled());
        assertFalse(again.findViewById(R.id.playerstatus_requestloan_text).isEnabled());
    }

    @Test
    public void rejectsAllOffers() {
        // subList(1, 3) takes the division's second and third clubs, and each makes a transfer
        // offer of 200,000.
        for (Club club : clubsOf(player.getClub().getDivision()).subList(1, 3)) {
            offer(realm, player, club, false, 200000);
        }
        View status = statusPage(openPlayer(player));
        ListView offers = status.findViewById(R.id.playerstatus_interestedclubs_listview);
        assertEquals(2, offers.getAdapter().getCount());

        // Rejecting clears the player's offers and also deletes the TransferOffer objects from
        // Realm.
        status.findViewById(R.id.playerstatus_rejectall_image).performClick();

        assertTrue(player.getOffers().isEmpty());
        assertEquals(0, realm.where(TransferOffer.class).findAll().size());
        // The adapter still reports one row after every offer is gone, and the reject-all control
        // is hidden.
        assertEquals(1, offers.getAdapter().getCount());
        assertEquals(View.INVISIBLE, status.findViewById(R.id.playerstatus_rejectall_image).getVisibility());
    }

    /** Sets the relationships of the player's division: every other club below the threshold. */
    private List<Club> relationshipsInOwnDivision() {
        // These are the clubs the offer is expected to reach, filled in as the relationships are
        // written.
        List<Club> welcoming = new ArrayList<>();
        realm.beginTransaction();
        List<Club> clubs = clubsOf(player.getClub().getDivision());
        for (int i = 0; i < clubs.size(); i++) {
            Club club = clubs.get(i);
            // With six clubs, for example, indexes 0, 2 and 4 get maxSquadSize and 1, 3 and 5 get
            // one less. Only the higher value receives the offer.
            club.setRelationship(i % 2 == 0 ? GameConstants.maxSquadSize : GameConstants.maxSquadSize - 1);
            // The player's own club gets a value like the others but is left out of the expected
            // list, because the test expects the offer never to include it.
            if (i % 2 == 0 && club != player.getClub()) {
                welcoming.add(club);
            }
        }
        realm.commitTransaction();
        return welcoming;
    }

    @Test
    public void offersTheClientForATransferToTheClubsSelectedByRelationship() {
        List<Club> welcoming = relationshipsInOwnDivision();
        // The screen is opened only after the relationships are written, so the offer page reads
        // them.
        PlayerActivity screen = openPlayer(player);

        statusPage(screen).findViewById(R.id.playerstatus_offertoclubstransfer_button).performClick();
        idle();

        PlayerOfferToClubsFragment offering = (PlayerOfferToClubsFragment)
                screen.getFragmentManager().findFragmentById(R.id.player_content_container);
        View view = offering.getView();
        // The relationship warning names the current club by replacing {club_name} in the string
        // resource.
        assertEquals(screen.getString(R.string.offertoclubs_relationshipeffect).replace("{club_name}", player.getClub().getName()),
                text(view, R.id.offertoclubs_relationship_text));
        // The division filter starts on the player's own division.
        assertEquals(Division.divisionFromString(player.getClub().getDivision()).toLocalisedString(),
                ((Spinner) view.findViewById(R.id.offertoclubs_filter_spinner)).getSelectedItem());
        RecyclerView rows = view.findViewById(R.id.offertoclubs_clublist_listview);
        // Every club of the division is listed, his own included.
        assertEquals(clubsOf(player.getClub().getDivision()).size(), rows.getChildCount());
        // Select-all ticks every row, yet the assertions expect only the higher-relationship clubs
        // to be recorded.
        view.findViewById(R.id.offertoclubs_selectall_checkbox).performClick();
        view.findViewById(R.id.offertoclubs_offer_button).performClick();
        idle();

        assertEquals(welcoming.size(), player.getClubsOfferedForTransfer().size());
        assertTrue(player.getClubsOfferedForTransfer().containsAll(welcoming));
        // A transfer offer leaves the loan list untouched, and the pager returns afterwards.
        assertTrue(player.getClubsOfferedForLoan().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playercontent_pager).getVisibility());
    }

    @Test
    public void offersALoanListedClientToAClubOfAnotherDivision() {
        realm.beginTransaction();
        // The test checks that the loan offer button is enabled once the player is loan listed.
        player.setLoanListed(true);
        realm.commitTransaction();
        PlayerActivity screen = openPlayer(player);

        View loanButton = statusPage(screen).findViewById(R.id.playerstatus_offertoclubsloan_button);
        assertTrue(loanButton.isEnabled());
        loanButton.performClick();
        idle();

        View view = screen.getFragmentManager().findFragmentById(R.id.player_content_container).getView();
        // For a loan, the relationship warning is empty.
        assertEquals("", text(view, R.id.offertoclubs_relationship_text));
        Spinner divisions = view.findViewById(R.id.offertoclubs_filter_spinner);
        // The filter moves one position on, and idle lets the list reload for that division.
        divisions.setSelection(divisions.getSelectedItemPosition() + 1);
        idle();
        // The test treats the spinner position as an index into the country's division list, which
        // gives the stored division string.
        String lower = realm.where(GameState.class).findFirst().getCountry().getDivisions()
                .get(divisions.getSelectedItemPosition()).toString();
        // This is the club the test expects in the first row for that division.
        Club chosen = realm.where(Club.class).equalTo("Division", lower)
                .a("Points", Sort.DESCENDING, "Name", Sort.ASCENDING).get(0);
        realm.beginTransaction();
        // A relationship of 50 is written before the refresh. notifyDataSetChanged followed by
        // idle rebinds the rows.
        chosen.setRelationship(50);
        realm.commitTransaction();
        RecyclerView rows = view.findViewById(R.id.offertoclubs_clublist_listview);
        rows.getAdapter().notifyDataSetChanged();
        idle();
        // Only the first row is ticked, so only that club is offered.
        CheckBox first = rows.getChildAt(0).findViewById(R.id.offertoclubsrecord_selected_checkbox);
        first.performClick();
        view.findViewById(R.id.offertoclubs_offer_button).performClick();
        idle();

        // The loan list holds exactly the chosen club, and the transfer list stays empty.
        assertEquals(List.of(chosen), new ArrayList<>(player.getClubsOfferedForLoan()));
        assertTrue(player.getClubsOfferedForTransfer().isEmpty());
    }
}
