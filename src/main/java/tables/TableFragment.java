/*
 * Shows the tables screen: a spinner of divisions above a list of the chosen division's clubs. It
 * is the TableView a presenter drives. showDivisions fills the spinner and keeps the division
 * list, and showDivision installs a new TableAdapter and keeps its club collection so list clicks
 * can be mapped back to clubs. User choices go out through TableFragmentListener, which is the
 * host activity cast in onAttach. Views are bound in onCreateView and released in onDestroyView.
 */
package tables;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import app.locale.Division;

import clubs.ClubInfoDialogFragment;

import com.footballagentfree.R;

import app.logging.Logger;

import game.model.Club;
import game.model.Player;

import gamestate.GameState;

import io.realm.aw;

import java.util.ArrayList;

import utilities.SimpleSpinnerAdapter;

public class TableFragment extends Fragment implements TableView {
    /**
     * The same collection the current adapter shows, so a clicked position indexes the right club.
     */
    aw<Club> clubs;
    /**
     * Spinner item positions line up with this list because the names are added in the same order.
     */
    ArrayList<Division> divisions;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment has no host.
     */
    TableFragmentListener listener;

    /******************** Life cycle*******************/
    private Unbinder unbinder;

    @BindView(R.id.tables_filter_spinner)
    Spinner divisionFilterSpinner;

    @BindView(R.id.tables_table_listview)
    ListView tableListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_table, container, false);
        // The unbinder is kept for onDestroyView; the bound fields are only valid between these
        // two points.
        unbinder = ButterKnife.bind(this, rootView);

        tableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on showDivision having run first, since clubs starts out null.
                listener.onClubSelected(clubs.a(position));
            }
        });

        return rootView;
    }

    /*************** Observable *************/
    public interface TableFragmentListener{
        void onDivisionSelected(Division division);
        void onClubSelected(Club club);
    }

    /*************** Interface methods ***************/
    @Override
    public void showDivision(Division division, aw<Club> clubs, aw<Player> hirings, GameState gameState) {
        // Replaces the stored collection and the adapter together, so click lookups and the
        // displayed rows stay in step.
        this.clubs = clubs;
        TableAdapter adapter = new TableAdapter(this.clubs, hirings, division, gameState.getVersion());
        tableListView.setAdapter(adapter);
    }

    @Override
    public void showDivisions(ArrayList<Division> divisions) {
        // Kept so onDivisionSelectionChanged can turn a spinner position back into a Division.
        this.divisions = divisions;

        ArrayList<String> divisionNames = new ArrayList<>();
        for (Division division : divisions) {divisionNames.add(division.toLocalisedString());}

        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(divisionNames);
        divisionFilterSpinner.setAdapter(adapter);
    }

    @Override
    public void showClubDialog(Club club){
        // The trailing true is passed through to ClubInfoDialogFragment unchanged, and
        // "clubdialog" is the fragment tag it is shown under.
        ClubInfoDialogFragment.showWithArguments(club, getActivity().getFragmentManager(), "clubdialog", true);
    }

    /************** Listeners ************/
    @OnItemSelected(R.id.tables_filter_spinner)
    public void onDivisionSelectionChanged() {
        // The listener may be null while the fragment has no host, so the selection is not
        // forwarded then, but it is still logged.
        if(listener != null){
            listener.onDivisionSelected(divisions.get(divisionFilterSpinner.getSelectedItemPosition()));
        }
        Logger.logDebug("New divison selected %s", divisions.get(divisionFilterSpinner.getSelectedItemPosition()));
    }

    /********* Over ridden methods ***********/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder exists only if onCreateView ran, and unbinding removes the spinner listener and
        // nulls the view fields.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement TableFragmentListener; any other activity makes this
        // cast throw ClassCastException.
        listener = (TableFragmentListener) activity;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        listener = null;
    }
}
