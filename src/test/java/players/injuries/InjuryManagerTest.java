/*
 * Calls InjuryManager directly on a bare Realm holding only a GameState and one Player, then
 * checks the player's current injury and injury history. The first test follows one injury from
 * the game's week and year through two treatments to recovery. The second applies runs of injuries
 * of one kind to find when the player is marked as having injury problems.
 */
package players.injuries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.model.Injury;
import game.model.Player;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An injury, its treatment and what repeated injuries say about a player.
 */
@RunWith(RobolectricTestRunner.class)
public class InjuryManagerTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own value here, and
     * close() ends it.
     */
    private final Realm realm = Realm.p();

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void treatmentCutsTheWeeksOutUntilThePlayerIsHealed() {
        realm.d();
        GameState state = realm.a(GameState.class);
        // The injury history records the week and year set here for any injury applied now.
        state.setWeek(12);
        state.setStartYear(2021);
        Player player = realm.a(Player.class);
        realm.e();

        InjuryManager.applyInjury(InjuryType.Knee, 6, InjuryLocation.Training, player, realm);
        assertTrue(player.isInjured());
        assertEquals(12, player.getInjuryHistory().b(0).getGameweek());
        assertEquals(2021, player.getInjuryHistory().b(0).getYear());

        // Light treatment of 2 leaves 6 − 2 = 4 weeks, and the call returns false because the
        // player is still injured.
        assertFalse(InjuryManager.applyTreatment(player, realm, TreatmentType.Light, 2));
        assertEquals(4, player.getCurrentInjury().getTimeToRecovery());
        assertEquals(TreatmentType.Light, player.getCurrentInjury().getTreatmentStyle());

        // Heavy treatment of 4 brings 4 to 0. The call returns true, the player is fit, and the
        // history keeps the full six weeks out.
        assertTrue(InjuryManager.applyTreatment(player, realm, TreatmentType.Heavy, 4));
        assertFalse(player.isInjured());
        assertEquals(0, realm.b(Injury.class).b().size());
        assertEquals(6, player.getInjuryHistory().b(0).getTimeOutInjured());
        // Treating a fit player does nothing.
        assertFalse(InjuryManager.applyTreatment(player, realm, TreatmentType.Light, 2));
    }

    @Test
    public void aThirdInjuryOfARecurringKindMeansInjuryProblems() {
        realm.d();
        realm.a(GameState.class);
        Player player = realm.a(Player.class);
        realm.e();

        for (int i = 0; i < 3; i++) {
            InjuryManager.applyInjury(InjuryType.LowerLeg, 2, InjuryLocation.InGame, player, realm);
        }
        InjuryManager.applyInjury(InjuryType.Knee, 3, InjuryLocation.InGame, player, realm);
        InjuryManager.applyInjury(InjuryType.Knee, 3, InjuryLocation.InGame, player, realm);
        // Lower-leg injuries never recur, and two knee injuries are not yet a pattern.
        assertFalse(player.hasInjuryProblems());

        // The third knee injury marks the problems even though it happened in training rather than
        // in a game.
        InjuryManager.applyInjury(InjuryType.Knee, 3, InjuryLocation.Training, player, realm);
        assertTrue(player.hasInjuryProblems());
    }
}
