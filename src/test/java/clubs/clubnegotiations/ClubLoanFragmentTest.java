/*
 * Drives the loan screen through the player activity. Setup takes the one hired client from a
 * generated world, marks him loan-listed with 12 games and 3 goals, and keeps two other clubs of
 * his division, the first with relationship 50. Each test records its offers first, then opens the
 * player screen, then taps an offer, so the screen lists the offers that exist when it opens. The
 * first test follows an accepted loan into the player's clubs, the transfer history and the
 * history page. The second checks what postpone and leave do to the offers.
 */
package clubs.clubnegotiations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static players.ClientScreens.idle;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.page;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import clubs.ClubInfoDialogFragment;
import clubs.ClubTransfer;
import com.footballagentfree.R;
import game.model.Club;
import game.model.Player;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import players.ClientScreens;
import players.PlayerActivity;

/**
 * Sending a loan-listed client to a club that offered to take him on loan.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubLoanFragmentTest {

    private Realm realm;
    private Player player;
    private Club home;
    private List<Club> others;
    private PlayerActivity activity;

    @Before
    public void loanListedClient() {
        realm = worldWithClients(1);
        player = realm.where(Player.class).equalTo("Hired", true).findFirst();
        home = player.getClub();
        // The query keeps clubs of the home club's division, filtered further by the home club's
        // name, and copies them into a list so that the first two can be taken. subList throws if
        // fewer than two come back.
        others = new ArrayList<>(realm.where(Club.class).equalTo("Division", home.getDivision())
                .b("Name", home.getName()).findAll()).subList(0, 2);
        realm.beginTransaction();
        player.setLoanListed(true);
        player.setGamesPlayed(12);
        player.setGoalsScored(3);
        // Relationship 50 is the base from which an accepted loan is expected to reach 55.
        others.get(0).setRelationship(50);
        realm.commitTransaction();
    }

    @After
    public void close() {
        realm.close();
    }

    private void offer(Club club, boolean loan) {
        // Loan offers carry a value of 0 and transfer offers 300000.
        ClientScreens.offer(realm, player, club, loan, loan ? 0 : 300000);
    }

    private View tapOffer(Club club) {
        Fragment screen = ClientScreens.tapOffer(activity, club);
        // A tapped loan offer must open ClubLoanFragment, not the negotiation screen.
        assertTrue(screen instanceof ClubLoanFragment);
        return screen.getView();
    }

    @Test
    public void acceptingALoanMovesTheClientAndRecordsIt() {
        Club loanClub = others.get(0);
        offer(loanClub, true);
        // A transfer offer from a second club is added so that the test shows accepting the loan
        // clears every offer, not only the loan club's.
        offer(others.get(1), false);
        activity = openPlayer(player);

        View screen = tapOffer(loanClub);
        assertEquals("Which club should " + player.getName() + " join on loan?", text(screen, R.id.clubloan_dialogue_text));
        screen.findViewById(R.id.clubinfo_info_image).performClick();
        // The looper is idled so that the click's fragment transaction runs before the club dialog
        // is looked up by its tag.
        idle();
        ClubInfoDialogFragment clubDialog =
                (ClubInfoDialogFragment) activity.getFragmentManager().findFragmentByTag("clubdialog");
        assertEquals(loanClub.getName(), clubDialog.getArguments().getString("club_name"));
        clubDialog.dismiss();
        screen.findViewById(R.id.clubloan_makeoffer_button).performClick();
        idle();

        // After accepting, the loan club becomes the player's club and the old club becomes his
        // parent. His season games and goals are reset to 0 and the loan-listed flag is cleared.
        assertEquals(loanClub, player.getClub());
        assertEquals(home, player.getParentClub());
        assertFalse(player.isLoanListed());
        assertTrue(player.isHasMovedThisYear());
        assertEquals(0, player.getGamesPlayed());
        assertEquals(0, player.getGoalsScored());
        assertTrue(player.getOffers().isEmpty());
        assertEquals(55, loanClub.getRelationship());
        // The move is recorded on both clubs: the loan club's history names the home club, and the
        // home club's history holds exactly that same entry.
        ClubTransfer move = loanClub.getTransferHistory().get(0);
        assertEquals(player.getName(), move.getPlayerName());
        assertEquals(home, move.getClub());
        assertEquals(List.of(move), new ArrayList<>(home.getTransferHistory()));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("message"));

        // The info panel names the parent club together with its region and a fixed PRM suffix.
        assertEquals("On loan from " + home.getName() + " (" + home.getRegion().getName() + " PRM)",
                text(activity.findViewById(R.id.player_info_container), R.id.playerinfo_parentclub_text));
        ListView history = page(activity, R.id.player_history_image).findViewById(R.id.playerhistory_list);
        // Row 0 of the history list is expected to be the loan, showing the loan string where a
        // fee would go.
        View loanRow = history.getAdapter().getView(0, null, history);
        assertEquals(loanClub.getName(), text(loanRow, R.id.playerhistory_club_text));
        assertEquals(activity.getString(R.string.loan), text(loanRow, R.id.playerhistory_value_text));
    }

    @Test
    public void postponeKeepsTheOfferAndLeaveDropsTheClubsOffers() {
        offer(others.get(0), true);
        offer(others.get(1), true);
        activity = openPlayer(player);

        tapOffer(others.get(0)).findViewById(R.id.clubloan_postpone_button).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playercontent_pager).getVisibility());
        // Postpone returns to the pager and keeps both offers.
        assertEquals(2, player.getOffers().size());

        tapOffer(others.get(0)).findViewById(R.id.clubloan_leave_button).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playercontent_pager).getVisibility());
        // Leave removes only the tapped club's offers, so the second club's offer remains and the
        // player stays at his home club.
        assertEquals(1, player.getOffers().size());
        assertEquals(others.get(1), player.getOffers().get(0).getClub());
        assertEquals(home, player.getClub());
    }
}
