/*
 * Advances a generated England game through weeks 46, 52 and 1 and checks what each step does to
 * clubs, clients, unsigned players and the event list. Each test hires clients with NewWorld.hire,
 * edits them and some clubs in one transaction, then calls Weeks.advanceFrom with the week to
 * leave. The live Realm objects are read afterwards, so deleted ones are detected with isValid,
 * and events are found in the GameState's list by subtype, division or exact text.
 */
package gamestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.locale.Nation;
import com.footballagentfree.R;
import com.sellatec.NewWorld;
import game.model.Club;
import game.model.InfoEvent;
import game.model.Player;
import game.model.Sponsorship;
import game.model.TransferOffer;
import gamestate.infoevents.InfoEventType;
import io.realm.Realm;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The weeks that end the league (week 46) and the season (week 52), and the first week of a season.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonEndTest {

    private Realm realm;
    private GameState state;

    @Before
    public void newWorld() {
        NewWorld.generate(RuntimeEnvironment.getApplication(), Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        state = realm.where(GameState.class).findFirst();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void theLeagueEndsWithPromotionsRelegationsAndLoansComingHome() {
        // The loanee's club at hire becomes its parent club while it plays for a League 2 club,
        // with games and goals that the league's end must reset.
        Player loanee = NewWorld.hire(realm, 1).get(0);
        Club parent = loanee.getClub();
        Club champions = realm.where(Club.class).equalTo("Division", "Championship").findFirst();
        Club last = realm.where(Club.class).equalTo("Division", "Premiership").findFirst();
        realm.beginTransaction();
        loanee.setParentClub(parent);
        loanee.setClub(realm.where(Club.class).equalTo("Division", "League 2").findFirst());
        loanee.setGamesPlayed(30);
        loanee.setGoalsScored(9);
        // Extreme points put these two clubs first in the Championship and last in the
        // Premiership, so one is promoted and the other relegated.
        champions.setPoints(10000);
        last.setPoints(-10000);
        realm.commitTransaction();

        // Leaving week 46 ends the league and moves the game to week 47.
        Weeks.advanceFrom(46);

        assertEquals(47, state.getWeek());
        assertEquals(parent, loanee.getClub());
        assertNull(loanee.getParentClub());
        assertEquals(0, loanee.getGamesPlayed());
        assertEquals(0, loanee.getGoalsScored());
        assertEquals("Premiership", champions.getDivision());
        assertEquals("Championship", last.getDivision());
        // Every club's points are reset once the tables are settled.
        for (Club club : realm.where(Club.class).findAll()) {
            assertEquals(0, club.getPoints());
        }
        // One event per division lists the promoted or relegated clubs by name after a fixed
        // opening.
        InfoEvent promoted = state.getEvents().where().equalTo("SubType", InfoEventType.CLUBS_PROMOTED.toString())
                .equalTo("Division", "Championship").findFirst();
        assertTrue(promoted.getText(), promoted.getText().startsWith("Promoted to the Premiership: "));
        assertTrue(promoted.getText().contains(champions.getName()));
        InfoEvent relegated = state.getEvents().where().equalTo("SubType", InfoEventType.CLUBS_RELEGATED.toString())
                .equalTo("Division", "Premiership").findFirst();
        assertTrue(relegated.getText(), relegated.getText().startsWith("Relegated to the Championship: "));
        assertTrue(relegated.getText().contains(last.getName()));
    }

    @Test
    public void theSeasonEndsWithContractsRunningOutRetirementsAndNewPlayers() {
        List<Player> clients = NewWorld.hire(realm, 4);
        Player expiring = clients.get(0);
        Player sponsored = clients.get(1);
        Player retiring = clients.get(2);
        Player moving = clients.get(3);
        String retiringName = retiring.getName();
        Club buyer = realm.where(Club.class).equalTo("Division", "Bundesliga").findFirst();
        // Ids of every existing player, so the players made at the season's end can be told apart.
        Set<String> oldPlayers = new HashSet<>();
        for (Player player : realm.where(Player.class).findAll()) {
            oldPlayers.add(player.getId());
        }
        // An unsigned player whose contract is then set to end in 2019, the season being left,
        // must be removed.
        Player unsigned = realm.where(Player.class).equalTo("Hired", false).a("ClubContractLength", 2021).findFirst();
        realm.beginTransaction();
        unsigned.setClubContractLength(2019);
        expiring.setClubContractLength(2019);
        TransferOffer offer = realm.createObject(TransferOffer.class);
        offer.setClub(buyer);
        // The pending offer on the expiring client must go along with the contract.
        offer.setExpires(3);
        offer.setRetries(3);
        expiring.getOffers().add(offer);
        // A contract to 2021 keeps this client at the club, so only the sponsorship ending in 2019
        // changes.
        sponsored.setClubContractLength(2021);
        Sponsorship deal = realm.createObject(Sponsorship.class);
        sponsored.setSponsor(deal);
        sponsored.setSponsorValue(500);
        sponsored.setSponsorExpires(2019);
        retiring.setRetiring(true);
        // A move agreed late waits for the end of the season, even for a player on loan.
        moving.setClubContractLength(2021);
        // The move is agreed while the player has a parent club, yet at the season's end the
        // buying club and the agreed wages apply.
        moving.setParentClub(moving.getClub());
        moving.setClubJoining(buyer);
        moving.setClubJoiningWages(2500);
        moving.setClubJoiningLength(2023);
        realm.commitTransaction();

        // Leaving week 52 starts week 1 of 2020 and shows the new-season title on the advance
        // screen.
        AdvanceMonthActivity screen = Weeks.advanceFrom(52);

        assertEquals("Starting the new season…", ((TextView) screen.findViewById(R.id.advancemonth_info_title)).getText().toString());
        assertEquals(1, state.getWeek());
        assertEquals(2020, state.getStartYear());
        // A contract that ran out leaves the client without a club, pay or offers.
        assertEquals("Free Agent", expiring.getClub().getName());
        assertTrue(expiring.isFreeAgent());
        assertEquals(0, expiring.getWages());
        assertEquals(0, expiring.getClubContractLength());
        assertEquals(0, expiring.getOffers().size());
        assertEquals(5, expiring.getClubHappiness());
        assertEquals(5, expiring.getMoneyHappiness());
        // The sponsorship ran out.
        assertNull(sponsored.getSponsor());
        assertFalse(deal.isValid());
        assertEquals(0, sponsored.getSponsorValue());
        assertNotNull(state.getEvents().where().equalTo("Text", "The sponsorship deal of " + sponsored.getName() + " has ended").findFirst());
        // The retiring client is gone.
        assertFalse(retiring.isValid());
        assertNotNull(state.getEvents().where().equalTo("Text", retiringName + " has retired").findFirst());
        // The agreed move takes effect with the buyer as club, the agreed wages, and a new first
        // entry in the club history.
        assertEquals(buyer, moving.getClub());
        assertEquals(2500, moving.getWages());
        assertEquals(2020, moving.getClubHistory().get(0).getReputation());
        // Unsigned players whose contracts ran out are gone, and each club has 3 to 7 new youngsters.
        assertFalse(unsigned.isValid());
        assertEquals(0, realm.where(Player.class).equalTo("Hired", false).a("ClubContractLength", 2019).findAll().size());
        int clubs = realm.where(Club.class).b("Name", "Free Agent").findAll().size();
        int newPlayers = 0;
        for (Player player : realm.where(Player.class).findAll()) {
            if (!oldPlayers.contains(player.getId())) {
                newPlayers++;
                assertTrue(player.getAge() >= 16 && player.getAge() <= 20);
            }
        }
        // For example, 20 clubs counted above would allow 60 to 140 new players, each aged 16 to
        // 20.
        assertTrue(newPlayers >= 3 * clubs && newPlayers <= 7 * clubs);
        for (Club club : realm.where(Club.class).findAll()) {
            assertEquals(0, club.getPoints());
        }
    }

    @Test
    public void aClientOfFortyDecidesToRetireAtTheStartOfTheSeason() {
        Player veteran = NewWorld.hire(realm, 1).get(0);
        realm.beginTransaction();
        veteran.setAge(40);
        realm.commitTransaction();

        // Leaving week 1 marks the 40-year-old client to retire and adds an event naming that
        // player.
        Weeks.advanceFrom(1);

        assertTrue(veteran.isRetiring());
        InfoEvent retiring = state.getEvents().where().equalTo("SubType", InfoEventType.PLAYER_RETIRING.toString()).findFirst();
        assertEquals(veteran, retiring.getPlayer());
        assertEquals(veteran.getName() + " will retire at the end of the season", retiring.getText());
        // Each club's table place is kept for the season just begun.
        for (Club club : realm.where(Club.class).findAll()) {
            assertEquals(2019, club.getLeagueHistory().get(0).getYear());
        }
    }
}
