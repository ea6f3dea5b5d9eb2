package players;

import static org.junit.Assert.assertEquals;

import game.model.Club;
import game.model.Player;
import game.model.ValueSnapshot;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import players.squad.SquadStatus;

/**
 * How a client feels about his pay.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerHappinessCalculatorTest {

    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    private Player paid(String clubName, int lastSeason, int now, int form) {
        realm.d();
        Club club = realm.a(Club.class);
        club.setName(clubName);
        Player player = realm.a(Player.class);
        player.setClub(club);
        player.setSquadStatus(SquadStatus.REGULAR.toString());
        player.setForm(form);
        player.setWages(now);
        for (int wages : new int[] {now, lastSeason}) {
            ValueSnapshot snapshot = realm.a(ValueSnapshot.class);
            snapshot.setValue(wages);
            player.getWagesChangeList().a(snapshot);
        }
        realm.e();
        return player;
    }

    @Test
    public void wageHappinessFollowsTheChangeInPay() {
        // A fifth more pay is worth a quarter more: 70 + 25.
        assertEquals(95, PlayerHappinessCalculator.calculateWageHappiness(paid("A", 1000, 1200, 60)));
        // A fifth less costs a little more than that: 70 - 22.
        assertEquals(48, PlayerHappinessCalculator.calculateWageHappiness(paid("B", 1000, 800, 60)));
        // The same pay pleases a player out of form and upsets one in form.
        assertEquals(75, PlayerHappinessCalculator.calculateWageHappiness(paid("C", 1000, 1000, 60)));
        assertEquals(60, PlayerHappinessCalculator.calculateWageHappiness(paid("D", 1000, 1000, 80)));
        // Top earners are content whatever the change.
        assertEquals(95, PlayerHappinessCalculator.calculateWageHappiness(paid("E", 300000, 240000, 60)));
        // Without a club there is no pay to be happy about.
        assertEquals(5, PlayerHappinessCalculator.calculateWageHappiness(paid("Free Agent", 1000, 1200, 60)));
    }
}
