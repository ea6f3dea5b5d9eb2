/*
 * Shows every stored Course as a scrollable region list and passes the user's choices to the host
 * activity. A Realm instance lives from onCreate to onDestroy. onCreateView binds the views and
 * builds the list from a live query, and onResume refreshes the hired-scouts line. Clicks on a row
 * or on the view-scouts button go to the RegionListListener that the activity must implement.
 */
package scouting.regions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;

import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import utilities.ItemClickSupport;

import views.FontTextView;

public class RegionListFragment extends Fragment {

    /**
     * Callbacks the host activity provides. onAttach casts the activity to this type, so an
     * activity that does not implement it fails there with a ClassCastException.
     */
    public interface RegionListListener
    {
        public void onRegionSelected(String regionName);
        public void onViewScoutsRequested();
    }

    @BindView(R.id.scouting_scoutinfo_layout)
    AppBarLayout scoutInfoLayout;
    @BindView(R.id.region_listview)
    RecyclerView regionList;
    @BindView(R.id.scouting_repshired_text)
    FontTextView scoutsHiredText;
    @BindView(R.id.scouting_viewscouts_button)
    Button viewScoutsButton;

    private Realm realm;
    private Unbinder unbinder;
    private RegionListListener listener;

    /**
     * Live results for all Course objects. The row click handler indexes into the same object the
     * adapter displays, so a clicked position maps to the region shown in that row.
     */
    private RealmResults<Course> regions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on each resume, so changes made while the fragment was paused appear. Expects
        // a GameState row to exist, since its period is read.
        GameState gameState = this.realm.where(GameState.class).findFirst();
        int numHired = this.realm.where(Candidate.class).equalTo("Hired", true).findAll().size();
        // The second number in the text is HeadquartersHelper.getNextLevel for the current period,
        // shown as the available scout count.
        int level = HeadquartersHelper.getNextLevel(gameState.getPeriod());

        Phrase.from(getActivity(), R.string.scouts_hired).put("hired_scouts", Integer.toString(numHired))
                .put("available_scouts", Integer.toString(level)).into(scoutsHiredText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_region_list, parent, false);
        this.unbinder = ButterKnife.bind(this, v);

        // Set up the list of regions
        this.regions = this.realm.where(Course.class).findAll();
        RegionViewAdapter adapter = new RegionViewAdapter(this.realm, getActivity(), this.regions);
        this.regionList.setHasFixedSize(true);
        this.regionList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.regionList.setLayoutManager(layoutManager);

        this.viewScoutsButton.setTypeface(MyApplication.Fonts.regularFont);

        // Row clicks report the region's stored name, not the localized text a row may display.
        ItemClickSupport.getOrCreate(this.regionList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int i, View view) {
                listener.onRegionSelected(regions.get(i).getName());
            }
        });

        return v;
    }

    @OnClick(R.id.scouting_viewscouts_button)
    public void viewScouts()
    {
        this.listener.onViewScoutsRequested();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // listener is set only between onAttach and onDetach, which is when the click handlers may
        // call it.
        this.listener = (RegionListListener)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onDestroy() {
        this.realm.close();
        super.onDestroy();
    }
}
