package players;

import static org.junit.Assert.assertTrue;

import game.model.Club;
import game.model.Player;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The weekly form of a player set against his club's standing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCalculationsTest {

    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void aPlayerFarBelowHisClubGetsTheHarshestFormBand() {
        realm.d();
        Club club = realm.a(Club.class);
        club.setReputation(70);
        Player player = realm.a(Player.class);
        player.setClub(club);
        player.setAbility(40);
        // An average happiness of 65 leaves the form as it is.
        player.setAgentHappiness(65);
        player.setClubHappiness(65);
        player.setGameTimeHappiness(65);
        player.setMoneyHappiness(65);
        realm.e();
        // A gap of -30 draws 52 to 61; times at most 1.1, then 0.9 for no ability modifier, that
        // stays at or below 60. The mild band would reach 65.
        for (int week = 0; week < 200; week++) {
            int form = PlayerCalculations.calculateForm(player);
            assertTrue(Integer.toString(form), form <= 60);
        }
    }
}
