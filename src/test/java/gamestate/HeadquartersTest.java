/*
 * Checks the weekly balance and the level of generated sponsors against the office level, which is
 * kept as the GameState period. Each test builds its records through offices and writes them to
 * the Realm in the field, which close releases after every test. The balance is computed from the
 * whole Realm, and a sponsor level from one generated player at a time, so changing the period
 * between calls is what moves the expected figures.
 */
package gamestate;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.agency.AgentFinance;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.Player;
import game.model.Sponsorship;
import game.model.Upgrade;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sponsors.SponsorGenerator;

/**
 * What the agency's offices cost each week and which sponsors they bring in.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadquartersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    /**
     * Creates the game state with the given office level as its period and week 10, and writes it
     * before returning, so a test can change its period later.
     */
    private GameState offices(int level) {
        realm.d();
        GameState state = realm.a(GameState.class);
        state.setPeriod(level);
        state.setWeek(10);
        realm.e();
        return state;
    }

    @Test
    public void aWeeksBalanceIsClientIncomeLessStaffRegionsAndTheOffices() {
        GameState state = offices(3);
        realm.d();
        Player client = realm.a(Player.class);
        client.setHired(true);
        client.setWages(2500);
        client.setWagesPercent(40);
        client.setSponsorValue(1000);
        client.setSponsorPercent(15);
        Candidate scout = realm.a(Candidate.class);
        scout.setHired(true);
        scout.setWages(300);
        Course region = realm.a(Course.class);
        region.setName("North");
        region.setCost(200);
        region.setAssignedRep(scout);
        // The purchased upgrade with modifier 40 takes the level-3 offices from 1200 down to 720,
        // and the -70 below relies on that.
        Upgrade realEstate = realm.a(Upgrade.class);
        realEstate.setType("Real Estate");
        realEstate.setModifier(40);
        realEstate.setPurchased(true);
        realm.e();

        // 1000 wage cut + 150 sponsor cut - 300 scout - 200 region - offices at level 3
        // (1200 a week, 40% less with the real estate).
        assertEquals(-70, AgentFinance.computeBalance(realm));

        // Raising the offices to level 4 keeps the 1150 of income and the 500 of scout and region
        // costs, while the expected offices cost becomes 1500, for a balance of -850.
        realm.d();
        state.setPeriod(4);
        realm.e();
        assertEquals(1150 - 300 - 200 - 1500, AgentFinance.computeBalance(realm));
    }

    /**
     * Makes a player of the given ability at a new club, generates its sponsors under the given
     * state and returns their level, failing if the generated sponsors differ in level.
     */
    private String sponsorLevelFor(GameState state, int ability) {
        realm.d();
        Club club = realm.a(Club.class);
        club.setName("Club " + ability);
        Player player = realm.a(Player.class);
        player.setClub(club);
        player.setAbility(ability);
        realm.e();
        SponsorGenerator.generateSponsors(realm, player, state, context);
        String level = player.getInterestedSponsors().b(0).getLevel();
        for (Sponsorship sponsor : player.getInterestedSponsors()) {
            assertEquals(level, sponsor.getLevel());
        }
        return level;
    }

    @Test
    public void sponsorsComeFromThePlayersClassCappedByTheOffices() {
        // At level 1 even an ability of 95 is held to local sponsors; at level 12 the same ability
        // reaches international, and lower abilities fall to national and regional.
        GameState state = offices(1);
        assertEquals("Local", sponsorLevelFor(state, 95));
        realm.d();
        state.setPeriod(12);
        realm.e();
        assertEquals("International", sponsorLevelFor(state, 95));
        assertEquals("National", sponsorLevelFor(state, 72));
        assertEquals("Regional", sponsorLevelFor(state, 45));
    }
}
