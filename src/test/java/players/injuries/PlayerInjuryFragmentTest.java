/*
 * Opens an injured client's injuries page and buys treatment from it, checking the weeks out, the
 * agent's money and the page's labels. Setup gives the player an eight-week knee injury in
 * training. The page therefore offers a physio who cuts 2 weeks and a specialist who cuts 4.
 */
package players.injuries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.page;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.footballagentfree.R;
import game.model.Manager;
import game.model.Player;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying treatment for an injured client on his injuries page.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerInjuryFragmentTest {

    private Realm realm;
    private Player player;
    private Manager agent;

    @Before
    public void kneeInjury() {
        realm = worldWithClients(1);
        player = realm.where(Player.class).equalTo("Hired", true).findFirst();
        agent = realm.where(Manager.class).findFirst();
        // The injury is applied before any screen opens, so the page shows it on its first build.
        InjuryManager.applyInjury(InjuryType.Knee, 8, InjuryLocation.Training, player, realm);
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void aPhysioCutsTheInjuryForItsFeeAndASpecialistCostsAllTheMoney() {
        View injuries = page(openPlayer(player), R.id.player_injuries_image);
        assertEquals("Injured: Knee", text(injuries, R.id.injuries_injuryarea_text));
        assertEquals("8 weeks", text(injuries, R.id.injuries_weeksout_text));
        assertEquals("2 weeks", text(injuries, R.id.injuries_lightreduction_text));
        assertEquals("4 weeks", text(injuries, R.id.injuries_heavyreduction_text));
        // The specialist costs 10,000, exactly all the agent's money, so it can be bought.
        assertTrue(injuries.findViewById(R.id.injuries_heavybuy_button).isEnabled());
        assertTrue(injuries.findViewById(R.id.injuries_lightbuy_button).isEnabled());
        // The history already lists the injury just applied.
        assertEquals(1, ((RecyclerView) injuries.findViewById(R.id.injuries_history_list)).getAdapter().getItemCount());

        // Buying the physio leaves 8 − 2 = 6 weeks and 10,000 − 2,500 = 7,500 money. The same view
        // shows the result without the page being reopened.
        injuries.findViewById(R.id.injuries_lightbuy_button).performClick();

        assertEquals(6, player.getCurrentInjury().getTimeToRecovery());
        assertEquals(TreatmentType.Light, player.getCurrentInjury().getTreatmentStyle());
        assertEquals(7500, agent.getMoney());
        assertEquals("6 weeks", text(injuries, R.id.injuries_weeksout_text));
        assertEquals("Treated by a physio", text(injuries, R.id.injuries_treatmentstatus_text));
        // Once the injury is treated, the buy options are hidden.
        assertEquals(View.INVISIBLE, injuries.findViewById(R.id.injuries_treatment_layout).getVisibility());
    }

    @Test
    public void aSpecialistHalvesTheKneeInjury() {
        realm.beginTransaction();
        // With 25,000, the specialist's 10,000 fee leaves 15,000, and the 8 weeks halve to 4.
        agent.setMoney(25000);
        realm.commitTransaction();
        View injuries = page(openPlayer(player), R.id.player_injuries_image);
        assertTrue(injuries.findViewById(R.id.injuries_heavybuy_button).isEnabled());

        injuries.findViewById(R.id.injuries_heavybuy_button).performClick();

        assertEquals(4, player.getCurrentInjury().getTimeToRecovery());
        assertEquals(15000, agent.getMoney());
        assertEquals("Treated by a specialist", text(injuries, R.id.injuries_treatmentstatus_text));
    }
}
