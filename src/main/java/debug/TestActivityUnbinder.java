/*
 * Binds TestActivity's views for ButterKnife: TestActivity_ViewBinder builds one of these for each
 * bind. The constructor stores two required spinners straight into the activity's fields. It also
 * finds fifteen required buttons and gives each a debouncing click listener that calls one
 * matching method on the activity. Each button is also kept in a field, so unbind can detach its
 * listener, null the spinner fields and the target, and reject a second call.
 */
package debug;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.footballagentfree.R;

/**
 * T is bounded by TestActivity so the listeners can call its test methods and assign its spinner
 * fields without a cast.
 */
public class TestActivityUnbinder<T extends TestActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * The button fields exist only so unbind can reach each view again and remove its listener.
     */
    private View clubNegotiationsButton;
    private View transferDecisionsButton;
    private View loanDecisionButton;
    private View leagueReputationButton;
    private View initialSquadStatusButton;
    private View moneyHappinessButton;
    private View gametimeHappinessButton;
    private View goalsScoredButton;
    private View cleanSheetsButton;
    private View playerNamesButton;
    private View clubNamesButton;
    private View regionCostsButton;
    private View generateRegionCostsButton;
    private View playerPlayedPercentButton;
    private View abilityChangeButton;

    /**
     * Each findRequired call fails with an exception that includes its description string when the
     * id is not found in source, so a layout without any of these ids stops binding here.
     */
    public TestActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The spinners are written into the activity's own fields rather than held here, so
        // TestActivity must expose origStatusSpinner and selectedStatusSpinner to this package.
        target.origStatusSpinner = finder.findRequiredViewAsType(source, R.id.testactivity_origsquadstatus_spinner, "field 'origStatusSpinner'", Spinner.class);
        target.selectedStatusSpinner = finder.findRequiredViewAsType(source, R.id.testactivity_newsquadstatus_spinner, "field 'selectedStatusSpinner'", Spinner.class);
         // The single view variable is reused for every button; each value is copied to its own
         // field before the next lookup overwrites it.
         view = finder.findRequiredView(source, R.id.testactivity_clubnegotiations_button, "method 'testClubNegotiations'");
         clubNegotiationsButton = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap runs the test method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the constructor parameter target, not this.target, so nulling
                // the field in unbind does not stop it; only removing the listener does.
                target.testClubNegotiations();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_transferdecisions_button, "method 'testTransferDecisions'");
        transferDecisionsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testTransferDecisions();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_loandecisions_button, "method 'testLoanDecision'");
        loanDecisionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testLoanDecision();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_leaguereputation_button, "method 'testLeagueReputation'");
        leagueReputationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testLeagueReputation();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_initialsquadstatus_button, "method 'testInitialSquadStatus'");
        initialSquadStatusButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testInitialSquadStatus();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_moneyhappiness_button, "method 'testMoneyHappiness'");
        moneyHappinessButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testMoneyHappiness();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_gametimehappiness_button, "method 'testGametimeHappiness'");
        gametimeHappinessButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testGametimeHappiness();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_goalsscored_button, "method 'testGoalsScored'");
        goalsScoredButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testGoalsScored();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_cleansheets_button, "method 'testCleanSheets'");
        cleanSheetsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testCleanSheets();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_playernames_button, "method 'testPlayerNames'");
        playerNamesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testPlayerNames();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_clubnames_button, "method 'testClubNames'");
        clubNamesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testClubNames();
            }
        });
        view = finder.findRequiredView(source, R.id.testactivity_regioncosts_button, "method 'testRegionCosts'");
        regionCostsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testRegionCosts();
            }
        });
        // This button's handler is generateRegionCosts, the only one here without the test prefix.
        view = finder.findRequiredView(source, R.id.testactivity_generateregioncosts_button, "method 'generateRegionCosts'");
        generateRegionCostsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.generateRegionCosts();
            }
        });
        // The handler is testPlayerPlayedPercentage, a longer name than the field; the description
        // string must match the method name.
        view = finder.findRequiredView(source, R.id.testactivity_playerplayedpercent_button, "method 'testPlayerPlayedPercentage'");
        playerPlayedPercentButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testPlayerPlayedPercentage();
            }
        });
        // The field name abilityChangeButton and the handler testPlayerAbilityChange differ, so
        // search by id when tracing this button.
        view = finder.findRequiredView(source, R.id.testactivity_abilitychange_button, "method 'testPlayerAbilityChange'");
        abilityChangeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testPlayerAbilityChange();
            }
        });

    }

    /**
     * A second call finds target null and throws IllegalStateException; a call before construction
     * finishes cannot happen, because every field is set in the constructor.
     */
    @Override
    public void unbind() {
        T aTarget = this.target;
        if (aTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the spinner references in the activity so it stops holding views after unbinding.
        this.target.origStatusSpinner = null;
        this.target.selectedStatusSpinner = null;

        // Each listener is removed before its field is cleared, because the listener still holds
        // the activity through the captured target.
        clubNegotiationsButton.setOnClickListener(null);
        clubNegotiationsButton = null;
        transferDecisionsButton.setOnClickListener(null);
        transferDecisionsButton = null;
        loanDecisionButton.setOnClickListener(null);
        loanDecisionButton = null;
        leagueReputationButton.setOnClickListener(null);
        leagueReputationButton = null;
        initialSquadStatusButton.setOnClickListener(null);
        initialSquadStatusButton = null;
        moneyHappinessButton.setOnClickListener(null);
        moneyHappinessButton = null;
        gametimeHappinessButton.setOnClickListener(null);
        gametimeHappinessButton = null;
        goalsScoredButton.setOnClickListener(null);
        goalsScoredButton = null;
        cleanSheetsButton.setOnClickListener(null);
        cleanSheetsButton = null;
        playerNamesButton.setOnClickListener(null);
        playerNamesButton = null;
        clubNamesButton.setOnClickListener(null);
        clubNamesButton = null;
        regionCostsButton.setOnClickListener(null);
        regionCostsButton = null;
        generateRegionCostsButton.setOnClickListener(null);
        generateRegionCostsButton = null;
        playerPlayedPercentButton.setOnClickListener(null);
        playerPlayedPercentButton = null;
        abilityChangeButton.setOnClickListener(null);
        abilityChangeButton = null;


        // Set last so the check at the top throws on any later call, after all the views above
        // have been released.
        this.target = null;
    }
}
