/*
 * Lists the hired candidates so one can be assigned to a region. onCreate opens a Realm that the
 * fragment keeps until onDestroy closes it. Each onResume uses that Realm to get the Course
 * matching the "region_name" argument and the hired Candidate results ordered by "Ability"
 * descending, then sets a new AssignRepViewAdapter with both and the host listener.
 */
package scouting.scouts;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;

import io.realm.Realm;
import io.realm.Sort;
import io.realm.aw;

import scouting.regions.SelectedRegionDetailFragment;

public class AssignRepsFragment extends Fragment
{

    private Realm realm ;

    private ListView hiredListView;

    /**
     * Taken from the host activity in onAttach and cleared in onDetach, so it is only non-null
     * while the fragment is attached.
     */
    private SelectedRegionDetailFragment.RegionDetailListener listener ;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Opened once per fragment instance; every later step in this class reads through this
        // instance, and it is closed in onDestroy.
        realm = Realm.getDefaultInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_assign_reps, container, false);

        hiredListView = (ListView) v.findViewById(R.id.asignreps_hired_listview);

        return v;

    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so the region and the candidate list are fetched again and the
        // adapter is rebuilt each time the fragment returns to the foreground.
        Course region = realm.b(Course.class).a("Name", getArguments().getString("region_name")).c() ;

        aw hiredScouts = realm.b(Candidate.class)
                .a("Hired", true)
                .a("Ability", Sort.DESCENDING);

        AssignRepViewAdapter adapter = new AssignRepViewAdapter(getActivity(), hiredScouts, listener, region);

        hiredListView.setAdapter(adapter);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RegionDetailListener; any other host makes this cast
        // throw ClassCastException at attach time.
        listener = (SelectedRegionDetailFragment.RegionDetailListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null ;
    }

    @Override
    public void onDestroy() {

        // Closed before the superclass call, after which the adapter's results must no longer be
        // read.
        realm.close();

        super.onDestroy();
    }

}
