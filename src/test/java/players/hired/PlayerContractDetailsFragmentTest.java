/*
 * Drives a hired client's contract page through Robolectric. Each test opens the player screen,
 * switches to the contract page and clicks one of its buttons, then checks the Realm records and
 * the views rebuilt from them. The setup fixes the wage at 2,000 a week, so the gift and release
 * sums are multiples of it, and the tests assert that the agent's money starts at 10,000. The
 * sponsor list, gift list and release form each replace the pager in the player content container,
 * and subScreen reads whichever fragment is there once the main looper has run.
 */
package players.hired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static players.ClientScreens.idle;
import static players.ClientScreens.openPlayer;
import static players.ClientScreens.page;
import static players.ClientScreens.text;
import static players.ClientScreens.worldWithClients;

import android.view.View;
import android.widget.ListView;

import com.footballagentfree.R;
import game.model.Effect;
import game.model.Manager;
import game.model.Player;
import game.model.Sponsorship;
import gamestate.GameState;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import players.PlayerActivity;
import sponsors.SponsorGenerator;
import utilities.AppUtils;

/**
 * The contract page of a client: asking for a new club contract, choosing a sponsor, giving a gift
 * and releasing him.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerContractDetailsFragmentTest {

    /**
     * Each test builds its own world with worldWithClients, and close() releases it. The player
     * and agent read from it are asserted straight after clicks without being queried again.
     */
    private Realm realm;
    private Player player;
    private Manager agent;
    /**
     * contractPage sets this on every call, so subScreen always looks at the most recently opened
     * player screen.
     */
    private PlayerActivity screen;

    @Before
    public void clientOnTwoThousandAWeek() {
        realm = worldWithClients(1);
        player = realm.where(Player.class).equalTo("Hired", true).findFirst();
        agent = realm.where(Manager.class).findFirst();
        realm.beginTransaction();
        // The write sits inside a transaction because Realm refuses changes outside one. A wage of
        // 2,000 a week produces the gift, sponsor and release amounts checked below.
        player.setWages(2000);
        realm.commitTransaction();
    }

    @After
    public void close() {
        realm.close();
    }

    private View contractPage() {
        // A fresh player screen is opened on every call rather than reusing one. This is how
        // requestsARenewal sees the button state rebuilt from the saved flag.
        screen = openPlayer(player);
        return page(screen, R.id.player_contracts_image);
    }

    private View subScreen() {
        // A click's fragment transaction is only applied once the main looper idles. Without
        // idle() the lookup would find the old fragment or none.
        idle();
        return screen.getFragmentManager().findFragmentById(R.id.player_content_container).getView();
    }

    @Test
    public void requestsARenewal() {
        // The click writes the request straight to the player record, so the flag can be read
        // without idling.
        contractPage().findViewById(R.id.playerstatus_requestrenew_button).performClick();

        assertTrue(player.isRenewRequested());
        // A second screen shows the new label and a disabled button, which proves the state comes
        // from the record and not from the clicked view.
        View again = contractPage();
        assertEquals("Renewal requested", text(again, R.id.playerstatus_requestrenew_button));
        assertFalse(again.findViewById(R.id.playerstatus_requestrenew_button).isEnabled());
    }

    @Test
    public void choosesASponsorAndTakesTheAgentsShareOfTheFee() {
        GameState gameState = realm.where(GameState.class).findFirst();
        // Sponsors are generated before the page opens so that the find-sponsor button is shown.
        // The first offer's values are captured now because choosing it empties the interested
        // list.
        SponsorGenerator.generateSponsors(realm, player, gameState, RuntimeEnvironment.getApplication());
        Sponsorship chosen = player.getInterestedSponsors().get(0);
        int upfront = chosen.getUpfrontValue();
        int weekly = chosen.getWeeklyValue();

        View contract = contractPage();
        assertEquals(View.VISIBLE, contract.findViewById(R.id.playerstatus_findsponsor_button).getVisibility());
        contract.findViewById(R.id.playerstatus_findsponsor_button).performClick();
        View sponsors = subScreen();
        // The agent's cut is a tenth, using integer division. For example, an up-front value of
        // 45,005 shows a cut of 4,500.
        assertEquals("Sponsorship: 10%", text(sponsors, R.id.sponsor_sponsorpercent_text));
        ListView offers = sponsors.findViewById(R.id.sponsor_listview);
        assertEquals(player.getInterestedSponsors().size(), offers.getAdapter().getCount());
        View row = offers.getAdapter().getView(0, null, offers);
        assertEquals(AppUtils.formatScaled(upfront) + " up front (your cut " + AppUtils.formatScaled(upfront / 10) + ")",
                text(row, R.id.sponsor_upfrontvalue_text));
        row.findViewById(R.id.sponsor_select_button).performClick();
        idle();

        assertEquals(chosen, player.getSponsor());
        assertEquals(weekly, player.getSponsorValue());
        // A deal of length n runs to the start year plus n minus 1, so a one-year deal expires in
        // the start year itself.
        assertEquals(gameState.getStartYear() + chosen.getLength() - 1, player.getSponsorExpires());
        assertTrue(player.getInterestedSponsors().isEmpty());
        // The same cut, upfront / 10, is added both to the money, which starts at 10,000, and to
        // the career earnings.
        assertEquals(10000 + upfront / 10, agent.getMoney());
        assertEquals(upfront / 10, agent.getCareerEarnings());
        // After the selection the same screen is back on its pager, so the contract page is read
        // from it again.
        View after = page(screen, R.id.player_contracts_image);
        assertEquals(chosen.getName(), text(after, R.id.playercontract_sponsorname_text));
        // The contract page shows the agent's weekly share, which is a tenth of the sponsor's
        // weekly value.
        assertEquals(AppUtils.formatScaledWithAffixes(weekly / 10, "", screen.getString(R.string.per_week)),
                text(after, R.id.playercontract_sponsorearnings_text));
    }

    @Test
    public void aGiftCostsItsShareOfTheWagesAndPleasesTheClient() {
        realm.beginTransaction();
        // Happiness starts at 50 so that the gift's effect shows up as a rise to 60.
        player.setAgentHappiness(50);
        realm.commitTransaction();
        contractPage().findViewById(R.id.playerstatus_givegift_button).performClick();
        ListView gifts = subScreen().findViewById(R.id.givegift_list);
        // Watch, Gold Necklace, Golf Clubs, Jet Ski, Car, Race Horse: wages times 1, 2, 3, 6, 10, 20.
        assertEquals(6, gifts.getAdapter().getCount());
        View golfClubs = gifts.getAdapter().getView(2, null, gifts);
        // Golf Clubs is the third gift, at three times the wage: 3 × 2,000 = 6,000, which is
        // within the agent's 10,000. The Jet Ski, at 6 × 2,000 = 12,000, is not.
        assertEquals(AppUtils.formatScaled(6000), text(golfClubs, R.id.giftview_cost_text));
        assertTrue(golfClubs.findViewById(R.id.giftview_select_button).isEnabled());
        assertFalse(gifts.getAdapter().getView(3, null, gifts).findViewById(R.id.giftview_select_button).isEnabled());

        golfClubs.findViewById(R.id.giftview_select_button).performClick();
        idle();

        // The agent has 10,000 − 6,000 = 4,000 left, and the client's happiness rises by 10.
        assertEquals(4000, agent.getMoney());
        assertEquals(60, player.getAgentHappiness());
        assertEquals("Golf Clubs", ((Effect) player.getGiftsList().get(0)).getName());
        // The purchase closes the gift list and shows the pager again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playercontent_pager).getVisibility());

        page(screen, R.id.player_contracts_image).findViewById(R.id.playerstatus_givegift_button).performClick();
        gifts = subScreen().findViewById(R.id.givegift_list);
        // A gift already given hides its select button rather than disabling it. The Gold
        // Necklace, at 2 × 2,000 = 4,000, now costs exactly the agent's remaining money.
        assertEquals(View.INVISIBLE,
                gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.giftview_select_button).getVisibility());
        // Money equal to the cost is enough.
        assertTrue(gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.giftview_select_button).isEnabled());
    }

    @Test
    public void releasingPaysTheWagesShareForTheWeeksLeft() {
        contractPage().findViewById(R.id.playercontract_release_button).performClick();
        // The compensation is 2,000 × 10% = 200 a week, and 200 × 156 = 31,200.
        View release = subScreen();
        // 10% of 2,000 a week for the 156 weeks of the agency contract.
        assertEquals(AppUtils.formatScaled(31200), text(release, R.id.release_compensation_value));
        // The id is read before the release because the record is deleted, and a deleted Realm
        // object can no longer be read.
        String id = player.getId();

        release.findViewById(R.id.release_release_button).performClick();

        // The release goes ahead even though it leaves the agent at 10,000 − 31,200 = −21,200.
        assertEquals(10000 - 31200, agent.getMoney());
        // The player record itself is removed, and the player screen finishes.
        assertNull(realm.where(Player.class).equalTo("id", id).findFirst());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClientWhoseAgencyTermIsOverGoesForFree() {
        realm.beginTransaction();
        // With zero weeks hired, the form reports that the client can be released for free, with a
        // compensation of 0.
        player.setWeeksHired(0);
        realm.commitTransaction();
        contractPage().findViewById(R.id.playercontract_release_button).performClick();
        View release = subScreen();
        assertEquals(player.getName() + " can be released for free", text(release, R.id.release_compensationfree_text));
        assertEquals(AppUtils.formatScaled(0), text(release, R.id.release_compensation_value));

        // Cancelling only closes the form: the player record stays valid and the pager returns.
        release.findViewById(R.id.release_cancel_button).performClick();
        idle();

        assertTrue(player.isValid());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playercontent_pager).getVisibility());
    }
}
