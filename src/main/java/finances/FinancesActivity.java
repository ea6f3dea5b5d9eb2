/*
 * Builds the weekly money breakdown for the manager. onCreate sets up a full-screen layout, binds
 * the views through ButterKnife, places a BannerFragment in the header and stores `al.p()` in
 * `realm`. onResume rereads `Player`, `Candidate`, `GameState`, `Manager` and `Course` records
 * through `realm`, then writes each wage, sponsorship, staff, headquarters, scouting and fee
 * figure through AppUtils formatting. It also writes a signed net figure per week. onDestroy
 * closes `realm` and must run last. Tapping the banner returns to HomeScreenActivity, and the
 * investment button opens IAPActivity.
 */
package finances;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;
import game.model.Facility;
import game.model.Manager;
import game.model.Player;

import gamestate.BannerFragment;
import gamestate.GameState;
import gamestate.HeadquartersHelper;
import gamestate.HomeScreenActivity;

import iap.IAPActivity;

import io.realm.al;
import io.realm.aw;

import scouting.regions.RegionHelper;

import utilities.AppUtils;

import views.FontTextView;

/**
 * Implementing BannerListener is required, because BannerFragment.onAttach casts its host activity
 * to that interface.
 */
public class FinancesActivity extends LocaleActivity implements BannerFragment.BannerListener {

    /**
     * These fields are assigned directly by FinancesActivityUnbinder from the same package, so
     * they must stay non-private.
     */
    @BindView(R.id.finances_totalmoney_text)
    FontTextView totalMoney;
    @BindView(R.id.finances_wages_text)
    FontTextView wagesText;
    @BindView(R.id.finances_sponsorship_text)
    FontTextView sponsorshipText;
    @BindView(R.id.finances_investment_button)
    Button investmentButton;
    @BindView(R.id.finances_headquarters_text)
    FontTextView headquartersText;
    @BindView(R.id.finances_staff_text)
    FontTextView staffText;
    @BindView(R.id.finances_scouting_text)
    FontTextView scoutingText;
    @BindView(R.id.finances_transferfees_text)
    FontTextView feesText;
    @BindView(R.id.finances_totalearnings_text)
    FontTextView totalEarningsText;


    /**
     * Set in onCreate, read on every onResume and closed in onDestroy.
     */
    private al realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finances);

        // Binding must follow setContentView, because the bound ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        BannerFragment headerFragment = new BannerFragment();
        getFragmentManager().beginTransaction().replace(R.id.finances_banner_layout, headerFragment).commit();

        realm = al.p();

    }


    @Override
    protected void onResume() {
        // All totals are rebuilt from the current records on every resume, not only when the
        // activity is first created.
        super.onResume();

        int wages = 0;
        int sponsorEarnings = 0;

        aw<Player> players = realm.b(Player.class).a("Hired", true).b();
        for (Player p : players) {
            wages = wages + p.getWagesEarnings();
            sponsorEarnings = sponsorEarnings + p.getSponsorEarnings();
        }
        wagesText.setText(AppUtils.formatScaled(wages));
        sponsorshipText.setText(AppUtils.formatScaled(sponsorEarnings));

        int staffCost = 0;
        aw<Candidate> staff = realm.b(Candidate.class).a("Hired", true).b();
        for (Candidate c : staff) {
            staffCost = staffCost + c.getWages();
        }

        staffText.setText(AppUtils.formatScaled(staffCost));

        GameState gameState = realm.b(GameState.class).c();

        // Headquarters cost is the discounted level cost for the current period plus each
        // facility's effective weekly cost.
        int headquartersCosts = HeadquartersHelper.getDiscountedLevelCost(realm,gameState.getPeriod());
        for (Facility f : gameState.getFacilities()) {
            headquartersCosts = headquartersCosts + HeadquartersHelper.getEffectiveWeeklyCost(f);
        }
        headquartersText.setText(AppUtils.formatScaled(headquartersCosts));

        Manager manager = realm.b(Manager.class).c();
        totalMoney.setText(AppUtils.formatScaled(manager.getMoney()));
        // A negative balance turns the total red.
        if (manager.getMoney() < 0) {
            totalMoney.setTextColor(Color.RED);
        }

        feesText.setText(AppUtils.formatScaled(manager.getTransferFeeEarnings()));

        int scoutingCosts = 0;
        aw<Course> courses = realm.b(Course.class).b();
        for (Course c : courses) {
            // Only courses with a non-null assigned rep add their discounted cost.
            if ((c.getAssignedRep() != null)) {
                scoutingCosts = scoutingCosts + RegionHelper.getDiscountedCost(realm,c);
            }
        }
        scoutingText.setText(AppUtils.formatScaled(scoutingCosts));

        TextView diffText = (TextView) findViewById(R.id.finances_diff_text);
        // The net is income minus costs. For example, wages 500 plus sponsorship 200, minus
        // scouting 100, staff 150 and headquarters 300, gives 150, shown signed and colored with
        // the per-week suffix.
        CharSequence diff = AppUtils.formatSignedColored(wages + sponsorEarnings - scoutingCosts - staffCost - headquartersCosts, "", getString(R.string.per_week));
        diffText.setText(diff);

        totalEarningsText.setText(AppUtils.formatScaled(manager.getCareerEarnings()));

        // A new listener replaces the old one on each resume.
        investmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iapIntent = IAPActivity.createIntent(FinancesActivity.this.getApplicationContext());
                startActivity(iapIntent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The instance is closed before the superclass teardown.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onBannerClick() {
        Intent intent = HomeScreenActivity.createIntent(this);
        // With CLEAR_TOP, an existing HomeScreenActivity in the task is brought forward and the
        // activities above it are finished, so no duplicate is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
