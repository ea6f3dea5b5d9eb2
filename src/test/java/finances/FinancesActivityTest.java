/*
 * Runs the finances screen, and the investments screen it opens, against a generated English world
 * under Robolectric. Each test first stores its figures in the shared Realm, then opens the
 * screens through HomeButton and compares the text shown with numbers traced from those figures.
 * Work posted after a click is drained from the main looper before anything is checked. Purchases
 * go through PaidStore, which some tests link with products to sell or already owned, and which is
 * unlinked after every test. The agent's money starts at 10,000 in each new world, and the totals
 * asserted here rely on that.
 */
package finances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.locale.Nation;
import com.anjlab.android.iab.v3.PaidStore;
import com.footballagentfree.R;
import com.sellatec.HomeButton;
import com.sellatec.NewWorld;
import game.model.Candidate;
import game.model.Course;
import game.model.Facility;
import game.model.Manager;
import game.model.Player;
import gamestate.GameState;
import iap.IAPActivityFree;
import io.realm.Realm;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agency's finances screen, and the investments screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesActivityTest {

    /**
     * Robolectric's application context, used to generate the world before each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private Manager agent;

    @Before
    public void newGame() {
        // A fresh world is generated before each test, so money, clients and staff start from the
        // same state; agent is the first stored Manager, whose money the screens show.
        NewWorld.generate(context, Nation.ENGLAND);
        realm = Realm.getDefaultInstance();
        agent = realm.where(Manager.class).findFirst();
    }

    @After
    public void close() {
        // Runs after every test, including tests that never linked a store, before closing the
        // Realm instance opened in newGame.
        PaidStore.unlink();
        realm.close();
    }

    /**
     * Reads a TextView's text as a String so it can be compared with the expected formatted
     * amount.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Managed Realm objects can only be changed inside a write transaction, so the new money is
     * set between begin and commit.
     */
    private void setMoney(int money) {
        realm.beginTransaction();
        agent.setMoney(money);
        realm.commitTransaction();
    }

    @Test
    public void theFinancesShowEachIncomeAndCostAndTheWeeksBalance() {
        // Two clients with wages of 20,000 and 10,000 and sponsorship of 5,000 and 3,000 give the
        // income traced in the assertions below.
        List<Player> clients = NewWorld.hire(realm, 2);
        GameState gameState = realm.where(GameState.class).findFirst();
        realm.beginTransaction();
        clients.get(0).setWages(20000);
        clients.get(0).setSponsorValue(5000);
        clients.get(1).setWages(10000);
        clients.get(1).setSponsorValue(3000);
        // The first candidate becomes a hired scout costing 400 a week and is sent to the first
        // region, which costs 300.
        Candidate scout = realm.where(Candidate.class).findFirst();
        scout.setHired(true);
        scout.setWages(400);
        Course region = realm.where(Course.class).findFirst();
        region.setCost(300);
        region.setAssignedRep(scout);
        // The period and the gym added to the game state's facilities make up the headquarters
        // cost checked below.
        gameState.setPeriod(2);
        gameState.getFacilities().add(realm.where(Facility.class).equalTo("Name", "Gym").findFirst());
        agent.setTransferFeeEarnings(12000);
        agent.setCareerEarnings(45000);
        realm.commitTransaction();

        Activity finances = HomeButton.open(R.id.homescreen_finances_button);

        assertEquals("£10,000", text(finances, R.id.finances_totalmoney_text));
        // Each client pays 10% of wages and of sponsorship.
        assertEquals("£3,000", text(finances, R.id.finances_wages_text));
        // 10% of 5,000 plus 3,000 sponsorship is 800.
        assertEquals("£800", text(finances, R.id.finances_sponsorship_text));
        assertEquals("£400", text(finances, R.id.finances_staff_text));
        // Offices at level 2 (600) and the gym (500).
        assertEquals("£1,100", text(finances, R.id.finances_headquarters_text));
        assertEquals("£300", text(finances, R.id.finances_scouting_text));
        // Income of 3,000 plus 800 is 3,800, and costs of 400, 1,100 and 300 are 1,800, which
        // leaves a balance of 2,000 a week.
        assertEquals("£2,000/wk", text(finances, R.id.finances_diff_text));
        // Transfer fees and career earnings are shown as stored, with thousands separators.
        assertEquals("£12,000", text(finances, R.id.finances_transferfees_text));
        assertEquals("£45,000", text(finances, R.id.finances_totalearnings_text));
    }

    @Test
    public void unpaidBillingListsNoInvestmentAndTheVideoPaysNothing() {
        Activity finances = HomeButton.open(R.id.homescreen_finances_button);
        IAPActivityFree investments = HomeButton.openFrom(finances, R.id.finances_investment_button);

        // With no store linked nothing is for sale, so the empty-state layout shows in place of
        // the list.
        assertEquals(View.VISIBLE, investments.findViewById(R.id.inapppurchases_noinvestments_layout).getVisibility());
        assertEquals(View.GONE, investments.findViewById(R.id.inapppurchases_investments_list).getVisibility());
        // The video never loads, so its button stays hidden; a tap on its label plays nothing.
        assertEquals(View.GONE, investments.findViewById(R.id.inapppurchases_videoreward_layout).getVisibility());
        investments.findViewById(R.id.inapppurchases_videorewardname_textview).performClick();
        // The looper is idled after the refresh so any posted reload finishes before the list
        // state, the money and the investment count are checked again.
        investments.findViewById(R.id.inapppurchases_refresh_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, investments.findViewById(R.id.inapppurchases_noinvestments_layout).getVisibility());
        assertEquals(10000, agent.getMoney());
        assertEquals(0, agent.getNumberOfInvestments());
    }

    @Test
    public void aPurchaseAddsItsMoneyAndCountsAsAnInvestment() {
        // Products are registered out of price order, so the assertions below show that the list
        // sorts them.
        PaidStore.link()
                .sell("footballagentfree_iap_1m", 8.99)
                .sell("footballagentfree_iap_250k", 2.99)
                .sell("footballagentfree_iap_500k", 4.99);
        Activity finances = HomeButton.open(R.id.homescreen_finances_button);
        IAPActivityFree investments = HomeButton.openFrom(finances, R.id.finances_investment_button);

        ListView list = investments.findViewById(R.id.inapppurchases_investments_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, investments.findViewById(R.id.inapppurchases_noinvestments_layout).getVisibility());
        // Cheapest first.
        assertEquals(3, list.getAdapter().getCount());
        // Row 0 is the 2.99 product; row 1, tapped below, is the 4.99 one worth 500,000.
        View cheapest = list.getAdapter().getView(0, null, list);
        assertEquals("Invest £250,000", ((TextView) cheapest.findViewById(R.id.investment_name_textview)).getText().toString());
        assertEquals("£2.99", ((TextView) cheapest.findViewById(R.id.investment_cost_textview)).getText().toString());

        list.getAdapter().getView(1, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The starting 10,000 plus the 500,000 bought gives 510,000, which the banner shows too.
        assertEquals(510000, agent.getMoney());
        assertEquals(500000, agent.getAmountInvested());
        assertEquals(1, agent.getNumberOfInvestments());
        // The purchase confirmation is the latest dialog, and its text names the amount invested.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.purchasedialog_invested_text);
        assertTrue(message.getText().toString(), message.getText().toString().contains("£500,000"));
        assertEquals("£510,000", text(investments, R.id.banner_totalmoney_text));
    }

    @Test
    public void aProductBoughtBeforeIsConsumedAndPaidWhenTheScreenOpens() {
        // The 2m product is marked as owned before the screen opens, as if it had been bought in
        // an earlier session.
        PaidStore store = PaidStore.link().sell("footballagentfree_iap_2m", 14.99).own("footballagentfree_iap_2m");

        Activity finances = HomeButton.open(R.id.homescreen_finances_button);
        HomeButton.openFrom(finances, R.id.finances_investment_button);

        // Opening the screen alone adds 2,000,000 to the starting 10,000 and counts one
        // investment.
        assertEquals(2010000, agent.getMoney());
        assertEquals(1, agent.getNumberOfInvestments());
        // Consuming the purchase removes it from the store's owned products.
        assertFalse(store.ownedProducts().contains("footballagentfree_iap_2m"));
    }

    @Test
    public void theVideoRewardIsATwentyFifthOfTheMoneyRoundedUpWithinFiveToFiftyThousand() {
        // Traced per case: 10,000 / 25 is 400, raised to the 5,000 floor; 300,025 / 25 is 12,001,
        // rounded up to 13,000; 2,000,000 / 25 is 80,000, capped at 50,000.
        int[] money = {10000, 300025, 2000000};
        String[] reward = {"Invest £5,000", "Invest £13,000", "Invest £50,000"};
        for (int i = 0; i < money.length; i++) {
            // Each pass sets the money first and then opens new finance and investment screens, so
            // the reward label is worked out from the new amount.
            setMoney(money[i]);
            Activity finances = HomeButton.open(R.id.homescreen_finances_button);
            IAPActivityFree investments = HomeButton.openFrom(finances, R.id.finances_investment_button);
            assertEquals(reward[i], text(investments, R.id.inapppurchases_videorewardname_textview));
        }
    }
}
