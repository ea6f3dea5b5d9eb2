/*
 * Edits one scout's search filters (maximum age, minimum ability, minimum wage) in a full-screen
 * dialog. showForScout passes only the scout id; onCreateView binds the views, opens a Realm,
 * fetches the Candidate, fills three spinners from fixed value lists and calls updateFilterViews
 * to copy the stored criteria into checkboxes and spinner positions. Apply runs applyCriteria,
 * which maps each spinner position back to its number and writes the three values inside a
 * Realm.Transaction, then dismisses. onDestroyView closes the Realm and releases the bindings.
 */
package scouting.scouts;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Candidate;

import gamestate.GameConstants;

import app.logging.Logger;

import io.realm.Realm;

import java.util.ArrayList;

import utilities.AppUtils;

import views.FontBoldTextView;
import views.FontTextView;
import com.squareup.phrase.Phrase;

public class ScoutCriteriaDialogFragment extends DialogFragment
{
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder ;

    /**
     * Opened in onCreateView and closed in onDestroyView; scout belongs to it, so scout is
     * unusable once it is closed.
     */
    Realm realm ;

    /**
     * The Candidate being edited; if it cannot be found or is invalid, the dialog dismisses itself
     * before any spinner is set up.
     */
    private Candidate scout ;

    /**
     * Only the id travels in the Bundle, so the dialog fetches its own copy of the scout from its
     * own Realm; scout must be non-null since getId is called on it.
     */
    public static void showForScout(Candidate scout, FragmentManager fragmentManager, String fragmentTag) {

        ScoutCriteriaDialogFragment fragment = new ScoutCriteriaDialogFragment() ;
        Bundle fragmentArgs = new Bundle() ;

        fragmentArgs.putString("scout_id", scout.getId()) ;

        fragment.setArguments(fragmentArgs);

        fragment.show(fragmentManager, fragmentTag);

    }


    /**
     * Kept as fields so the checkbox listeners and updateFilterViews can enable or disable each
     * adapter together with its spinner.
     */
    ScoutCriteriaSpinnerAdapter ageAdapter;

    ScoutCriteriaSpinnerAdapter abilityAdapter;

    ScoutCriteriaSpinnerAdapter wagesAdapter;

    /**
     * Spinner position i stands for element i of the matching list, both when showing stored
     * criteria and when saving them, so the lists and the string lists built from them must stay
     * in the same order.
     */
    private ArrayList<Integer> ageValues;
    private ArrayList<Integer> abilityValues;
    private ArrayList<Integer> wageValues;


    /**
     * These field names must match the assignments in ScoutCriteriaDialogFragment_Unbinder.
     */
    @BindView(R.id.scoutcriteria_scoutname_text) FontBoldTextView scoutNameText ;

    @BindView(R.id.scoutcriteria_cancel_button) Button cancelButton ;
    @BindView(R.id.scoutcriteria_apply_button) Button applyButton ;


    @BindView(R.id.scoutcriteria_agefilterenabled_checkbox) CheckBox ageFilterEnabledCheckbox ;
    @BindView(R.id.scoutcriteria_agefiltervalue_spinner) Spinner ageFilterValueSpinner ;
    @BindView(R.id.scoutcriteria_agefiltertitle_text) FontTextView ageFilterTitleText ;

    @BindView(R.id.scoutcriteria_abilityfilterenabled_checkbox) CheckBox abilityFilterEnabledCheckbox ;
    @BindView(R.id.scoutcriteria_abilityfiltervalue_spinner) Spinner abilityFilterValueSpinner ;
    @BindView(R.id.scoutcriteria_abilityfiltertitle_text) FontTextView abilityFilterTitleText ;

    @BindView(R.id.scoutcriteria_wagesfilterenabled_checkbox) CheckBox wagesFilterCheckbox ;
    @BindView(R.id.scoutcriteria_wagesfiltervalue_spinner) Spinner wagesFilterValueSpinner ;
    @BindView(R.id.scoutcriteria_wagesfiltertitle_text) FontTextView wagesFilterTitleText ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scout_criteria_dialog, container, false);

        // Must run before any @BindView field is touched; every later step in this method uses
        // them.
        unbinder = ButterKnife.bind(this, view);

        setCancelable(true);

        realm = Realm.getDefaultInstance();

        scout = realm.b(Candidate.class).a("id", getArguments().getString("scout_id")).c() ;

        // realm and unbinder are already set at this point, so onDestroyView can still close and
        // unbind after this early dismiss.
        if ((scout == null) || !scout.isValid()) {
            dismiss();
            return view;
        }

        applyButton.setTypeface(MyApplication.Fonts.regularFont);
        cancelButton.setTypeface(MyApplication.Fonts.regularFont);


        // Listed from 21 down to 16, so position 0 is 21; unchecking the age filter resets to that
        // position.
        ageValues = new ArrayList<>();
        ageValues.add(21) ;
        ageValues.add(20) ;
        ageValues.add(19) ;
        ageValues.add(18) ;
        ageValues.add(17) ;
        ageValues.add(16) ;

        // Twelve wage steps from 0 to 75000; position 3, for example, stands for 10000.
        wageValues = new ArrayList<>();
        wageValues.add(0) ;
        wageValues.add(1000) ;
        wageValues.add(5000) ;
        wageValues.add(10000) ;
        wageValues.add(15000) ;
        wageValues.add(20000) ;
        wageValues.add(25000) ;
        wageValues.add(30000) ;
        wageValues.add(40000) ;
        wageValues.add(50000) ;
        wageValues.add(60000) ;
        wageValues.add(75000) ;

        // Nine ability steps of 10 from 0 to 80, so position p stands for p times 10.
        abilityValues = new ArrayList<>();
        abilityValues.add(0) ;
        abilityValues.add(10) ;
        abilityValues.add(20) ;
        abilityValues.add(30) ;
        abilityValues.add(40) ;
        abilityValues.add(50) ;
        abilityValues.add(60) ;
        abilityValues.add(70) ;
        abilityValues.add(80) ;

        ArrayList<String> ageStringValues = new ArrayList<>() ;
        for (Integer ageValue : ageValues) {
            ageStringValues.add(Integer.toString(ageValue)) ;
        }
        ageAdapter = new ScoutCriteriaSpinnerAdapter(ageStringValues);
        ageFilterValueSpinner.setAdapter(ageAdapter);

        ArrayList<String> abilityStringValues = new ArrayList<>() ;
        for (Integer abilityValue : abilityValues) {
            abilityStringValues.add(Integer.toString(abilityValue)) ;
        }
        abilityAdapter = new ScoutCriteriaSpinnerAdapter(abilityStringValues);
        abilityFilterValueSpinner.setAdapter(abilityAdapter);

        ArrayList<String> wageStringValues = new ArrayList<>() ;
        for (Integer wagesValue : wageValues) {
            // Wages are shown through AppUtils.formatScaled, but the stored number always comes
            // from wageValues by position, so the label format does not affect what is saved.
            wageStringValues.add(AppUtils.formatScaled(wagesValue)) ;
        }
        wagesAdapter = new ScoutCriteriaSpinnerAdapter(wageStringValues);
        wagesFilterValueSpinner.setAdapter(wagesAdapter);

        // Keeps the spinner and its adapter in step with the checkbox; unchecking also resets the
        // selection to position 0 (age 21, ability 0, wage 0 in the three listeners).
        ageFilterEnabledCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ageFilterValueSpinner.setEnabled(ageFilterEnabledCheckbox.isChecked());
                ageAdapter.setEnabled(ageFilterEnabledCheckbox.isChecked());

                if (!ageFilterEnabledCheckbox.isChecked()) {
                    ageFilterValueSpinner.setSelection(0);
                }

            }
        });

        wagesFilterCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wagesFilterValueSpinner.setEnabled(wagesFilterCheckbox.isChecked());
                wagesAdapter.setEnabled(wagesFilterCheckbox.isChecked());

                if (!wagesFilterCheckbox.isChecked()) {
                    wagesFilterValueSpinner.setSelection(0);
                }

            }
        });

        abilityFilterEnabledCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                abilityFilterValueSpinner.setEnabled(abilityFilterEnabledCheckbox.isChecked());
                abilityAdapter.setEnabled(abilityFilterEnabledCheckbox.isChecked());

                if (!abilityFilterEnabledCheckbox.isChecked()) {
                    abilityFilterValueSpinner.setSelection(0);
                }
            }
        });

        // The title acts as a larger tap target: performClick toggles the checkbox and runs its
        // OnClickListener, so the spinner's enabled state follows.
        ageFilterTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageFilterEnabledCheckbox.performClick();
            }
        });

        wagesFilterTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wagesFilterCheckbox.performClick();
            }
        });

        abilityFilterTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abilityFilterEnabledCheckbox.performClick();
            }
        });


        // applyCriteria runs before dismiss so the checkboxes and spinners are read while the
        // views and the Realm are still open.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCriteria();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });




        // The string resource must contain a scout_name key for Phrase to fill with the scout's
        // name.
        Phrase.from(getActivity(), R.string.scout_name_search_criteria)
                .put("scout_name", scout.getName())
                .into(scoutNameText);

        // Called only after all three adapters are set, because it selects spinner positions and
        // toggles the adapters.
        updateFilterViews();


        return view ;

    }


    @Override
    public void onDestroyView() {

        // Closed first, then the views are unbound after the superclass call.
        realm.close();

        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Window features are requested here, before the dialog's content view is set, which
     * requestFeature requires.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // No title bar
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Full-screen flag hides the status bar while the dialog is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return dialog ;

    }


    /**
     * For each filter, the checkbox is checked and the spinner moved only when the scout reports
     * valid criteria and the stored number is one of the list values. Example: a stored max age of
     * 18 is index 3 in ageValues, so the age spinner goes to position 3; a stored 22 is not in the
     * list, so the age checkbox is unchecked and the spinner keeps its position.
     */
    public void updateFilterViews() {

        if (scout.hasValidAgeSearchCriteria()) {

            int maxAge = scout.getSearchCriteriaMaxAge();

            if (ageValues.contains(maxAge)) {
                ageFilterEnabledCheckbox.setChecked(true);
                ageFilterValueSpinner.setSelection(ageValues.indexOf(maxAge));
            }
            else {
                ageFilterEnabledCheckbox.setChecked(false);
            }

        }
        else {
            ageFilterEnabledCheckbox.setChecked(false);
        }

        if (scout.hasValidAbilitySearchCriteria()) {

            int minAbility = scout.getSearchCriteriaMinAbility();

            if (abilityValues.contains(minAbility)) {
                abilityFilterEnabledCheckbox.setChecked(true);
                abilityFilterValueSpinner.setSelection(abilityValues.indexOf(minAbility));
            }
            else {
                abilityFilterEnabledCheckbox.setChecked(false);
            }

        }
        else {
            abilityFilterEnabledCheckbox.setChecked(false);
        }


        if (scout.hasValidWageSearchCriteria()) {

            int minWage = scout.getSearchCriteriaMinWage();

            if (wageValues.contains(minWage)) {
                wagesFilterCheckbox.setChecked(true);
                wagesFilterValueSpinner.setSelection(wageValues.indexOf(minWage));
            }
            else {
                wagesFilterCheckbox.setChecked(false);
            }

        }
        else {
            wagesFilterCheckbox.setChecked(false);
        }

        // setChecked does not fire the checkboxes' OnClickListeners, so the enabled state of
        // spinners and adapters is synced here by hand.
        ageFilterValueSpinner.setEnabled(ageFilterEnabledCheckbox.isChecked());
        ageAdapter.setEnabled(ageFilterEnabledCheckbox.isChecked());

        wagesFilterValueSpinner.setEnabled(wagesFilterCheckbox.isChecked());
        wagesAdapter.setEnabled(wagesFilterCheckbox.isChecked());

        abilityFilterValueSpinner.setEnabled(abilityFilterEnabledCheckbox.isChecked());
        abilityAdapter.setEnabled(abilityFilterEnabledCheckbox.isChecked());

    }


    /**
     * Reads each checkbox and, when checked, turns the spinner position into a stored number
     * through the matching list, e.g. ability position 5 gives 50. The three setters run in order
     * ability, wage, age within one transaction, so they are written together.
     */
    public void applyCriteria() {

        // The transaction's realm parameter shadows the field; scout belongs to the field's Realm,
        // which this transaction is run on.
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // A disabled filter is stored as GameConstants.noValue
                int minAbilityValue ;
                if (abilityFilterEnabledCheckbox.isChecked()) {
                    minAbilityValue = abilityValues.get(abilityFilterValueSpinner.getSelectedItemPosition());
                }
                else {
                    minAbilityValue = GameConstants.noValue ;
                }
                Logger.logDebug("Selected ability filter with value: %s", minAbilityValue);
                scout.setSearchCriteriaMinAbility(minAbilityValue);

                int minWageValue ;
                if (wagesFilterCheckbox.isChecked()) {
                    minWageValue = wageValues.get(wagesFilterValueSpinner.getSelectedItemPosition());
                }
                else {
                    minWageValue = GameConstants.noValue ;
                }
                Logger.logDebug("Selected wage filter with value: %s", minWageValue);
                scout.setSearchCriteriaMinWage(minWageValue);

                int maxAgeValue ;
                if (ageFilterEnabledCheckbox.isChecked()) {
                    maxAgeValue = ageValues.get(ageFilterValueSpinner.getSelectedItemPosition());
                }
                else {
                    maxAgeValue = GameConstants.noValue ;
                }
                Logger.logDebug("Selected age filter with value: %s", maxAgeValue);
                scout.setSearchCriteriaMaxAge(maxAgeValue);


            }
        });

    }



}
