/*
 * Shows the new-game screen: a name field, a country spinner and a go button that hands the name
 * and the chosen nation to the hosting activity through NewGameListener. The activity is stored as
 * that listener in onAttach and dropped in onDetach. The view fields are bound in onCreateView and
 * released in onDestroyView. When saved games exist, pressing go first asks for confirmation and
 * removes every save before the callback runs.
 */
package com.sellatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.footballagentfree.R;

import gamestate.CountrySelectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.locale.Nation;

import saves.SavedGameInfo;

import views.FontTextView;

public class NewGameFragment extends Fragment {

    /**
     * Implemented by the hosting activity, which is told to start a new game
     * with the entered name and the selected country.
     */
    public interface NewGameListener {
        void startGame(String playerName, Nation country);
    }

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView relies on that having happened.
     */
    private Unbinder unbinder;

    private NewGameListener callback;

    /**
     * Spinner positions index straight into this list, because the adapter is built from it after
     * sorting.
     */
    ArrayList<Nation> countries = new ArrayList<>();

    @BindView(R.id.newgame_entername_edit)
    EditText nameEdit;

    @BindView(R.id.newgame_go_button)
    Button goButton;

    @BindView(R.id.newgame_selectcountry_spinner)
    Spinner selectCountrySpinner;

    @BindView(R.id.newgame_clientlimit_warning)
    FontTextView freeVersionClientWarningText;

    public NewGameFragment() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView, after the superclass has torn down the
        // view.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_new_game, container, false);
        unbinder = ButterKnife.bind(this, v);

        nameEdit.setTypeface(MyApplication.Fonts.regularFont);
        goButton.setTypeface(MyApplication.Fonts.regularFont);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // An empty name field falls back to the hint text, so a player who types nothing
                // still gets a name.
                final String playerName = (nameEdit.length() != 0) ? nameEdit.getText().toString() : nameEdit.getHint().toString();
                // check there isn't a current game. If there is, then prompt if they want to delete it
                List<SavedGameInfo> savedGames = GameSaveManager.getSavedGames(getActivity());
                // With no saves the game starts at once; otherwise a yes/no dialog decides.
                if(savedGames.size() > 0) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.delete_current_game)
                            .setMessage(R.string.delete_current_game_confirm)
                            .setIcon(R.drawable.ic_delete_forever)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    // Every listed save is passed to removeGame before startGame
                                    // runs. The negative button has no listener, so choosing no
                                    // only closes the dialog and no game starts.
                                    for (SavedGameInfo savedGameInfo : savedGames) {
                                        GameSaveManager.removeGame(getActivity(), savedGameInfo);
                                    }

                                    callback.startGame(playerName, countries.get(selectCountrySpinner.getSelectedItemPosition()));
                                }})
                            .setNegativeButton(R.string.no, null).show();
                }
                else {
                    callback.startGame(playerName, countries.get(selectCountrySpinner.getSelectedItemPosition()));
                }
            }
        });

        countries.add(Nation.ENGLAND);
        countries.add(Nation.FRANCE_2017);
        countries.add(Nation.GERMANY);
        countries.add(Nation.SPAIN);
        countries.add(Nation.NETHERLANDS_2);
        countries.add(Nation.ITALY_2017);
        countries.add(Nation.RUSSIA);
        countries.add(Nation.CZECH_2018);
        countries.add(Nation.BRAZIL);
        countries.add(Nation.PORTUGAL_2018);
        countries.add(Nation.TURKEY);
        countries.add(Nation.POLAND);
        // Nations are ordered by their localised names, upper-cased so that case does not affect
        // the order; the order therefore changes with the app's language.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByLocalisedName((Nation) o1, (Nation) o2);
            }

            public int compareByLocalisedName(Nation e1, Nation e2) {
                return e1.toLocalisedString(NewGameFragment.this.getActivity()).toUpperCase().compareTo(e2.toLocalisedString(NewGameFragment.this.getActivity()).toUpperCase());
            }
        });

        CountrySelectAdapter adapter = new CountrySelectAdapter(countries);
        selectCountrySpinner.setAdapter(adapter);
        // Position 0 is the nation whose localised name sorts first.
        selectCountrySpinner.setSelection(0);

        // The client-limit warning is made visible every time the view is created, with no
        // condition.
        freeVersionClientWarningText.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // NewGameListener.
        this.callback = (NewGameListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        this.callback = null;
    }
}
