/*
 * Shows one region's details and lets the user view its players, assign or remove a scout, and
 * open club info. The region is looked up by the region_name argument in onCreateView and kept in
 * a field. onResume, which runs after onCreateView, reads that field to show either the assigned
 * scout or the assign controls. The fragment owns a Realm instance from onCreate to onDestroy. It
 * writes to the Realm directly only when removing a scout and sends other actions to the host
 * activity through RegionDetailListener.
 */
package scouting.regions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import clubs.ClubInfoAdapter;
import clubs.ClubInfoDialogFragment;

import com.b.b.t;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Club;
import game.model.Course;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import scouting.scouts.ScoutCriteriaDialogFragment;
import scouting.scouts.ScoutGenerator;

import utilities.AppUtils;

import views.AttributeProgressBar;
import views.CustomRatingBar;
import views.FontBoldTextView;
import views.FontTextView;

public class SelectedRegionDetailFragment extends Fragment implements ClubInfoAdapter.OnClubClickListener {

    /**
     * Implemented by the host activity, which onAttach casts to this type. The callbacks receive
     * the managed Course or its name.
     */
    public interface RegionDetailListener
    {
        public void onAssignScoutRequested(Course region);
        public void onScoutAssigned(Course region, Candidate rep);
        public void onViewPlayersRequested(String regionName);
    }

    @BindView(R.id.regiondetail_title_textview)
    FontBoldTextView regionNameText;
    @BindView(R.id.regiondetail_cost_textview)
    FontTextView regionCostText;
    @BindView(R.id.regiondetail_assignscout_button)
    Button assignScoutButton;
    @BindView(R.id.regiondetail_knowledgerating_ratingbar)
    CustomRatingBar regionKnowledge;
    @BindView(R.id.regiondetail_assignedreps_layout)
    RelativeLayout assignedRepLayout;
    @BindView(R.id.regiondetail_assignedrepname_text)
    TextView assingedRepName;
    @BindView(R.id.regiondetail_assignedrepability_progressbar)
    AttributeProgressBar assingedRepAbility;
    @BindView(R.id.regiondetail_assignedrepability_value)
    FontTextView assignedRepAbilityText;
    @BindView(R.id.regiondetail_removerep_image)
    ImageView removeRepImage;
    @BindView(R.id.regiondetail_repbody_image)
    ImageView assingedRepBodyImage;
    @BindView(R.id.regiondetail_repfeatures_image)
    ImageView assingedRepFeaturesImage;
    @BindView(R.id.regiondetail_rephair_image)
    ImageView assingedRepHarImage;
    @BindView(R.id.regiondetail_viewplayers_button)
    Button viewPlayersButton;
    @BindView(R.id.regiondetail_clubs_listview)
    ListView clubList;
    @BindView(R.id.regiondetail_scoutcriteria_image)
    ImageView scoutCriteriaImage;
    @BindView(R.id.regiondetail_noscoutshired_text)
    FontTextView noScoutsHiredText;
    @BindView(R.id.headquarters_assignedreps_textview)
    TextView assignedRepTitle;

    private Realm realm;
    private Unbinder unbinder;
    private RegionDetailListener listener;

    /**
     * Managed Course found by name in onCreateView. onResume and the click handlers all read this
     * same object.
     */
    private Course region;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // final so the criteria click listener below can capture the scout shown at this resume.
        final Candidate assignedRep = this.region.getAssignedRep();
        // Refreshed here rather than once in onCreateView, so the rating reflects the reset made
        // when a scout is removed.
        this.regionKnowledge.setRating((int)this.region.getKnowledge());

        if (assignedRep != null)
        {
            this.assignScoutButton.setVisibility(View.GONE);
            this.noScoutsHiredText.setVisibility(View.GONE);
            this.assignedRepLayout.setVisibility(View.VISIBLE);
            this.assingedRepName.setText(assignedRep.getName());
            this.assingedRepAbility.setProgress(assignedRep.getAbility());
            this.assignedRepAbilityText.setText(AppUtils.intToString(assignedRep.getAbility()));
            t.a(getActivity()).a(ScoutGenerator.bodyImageResId(assignedRep.getBodyImage())).a(this.assingedRepBodyImage);
            t.a(getActivity()).a(ScoutGenerator.featuresImageResId(assignedRep.getFeaturesImage())).a(this.assingedRepFeaturesImage);
            t.a(getActivity()).a(ScoutGenerator.hairImageResId(assignedRep.getHairImage())).a(this.assingedRepHarImage);
            this.scoutCriteriaImage.setVisibility(View.VISIBLE);
            this.scoutCriteriaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScoutCriteriaDialogFragment.showForScout(assignedRep, getFragmentManager(), "scout_criteria");
                }
            });
        }
        else
        {
            // With no scout assigned, exactly one of the assign button and the no-scouts text is
            // visible. The button shows when at least one candidate is hired, the text when none
            // are. INVISIBLE keeps the empty card's space in the layout, unlike GONE.
            RealmResults<Candidate> hiredReps = this.realm.where(Candidate.class).equalTo("Hired", true).findAll();
            this.assignedRepLayout.setVisibility(View.INVISIBLE);
            this.assignScoutButton.setVisibility(hiredReps.size() != 0 ? View.VISIBLE : View.GONE);
            this.noScoutsHiredText.setVisibility(hiredReps.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_selected_region_detail, parent, false);
        this.unbinder = ButterKnife.bind(this, v);

        // The caller must supply a region_name naming an existing Course, because the cost, title,
        // player button and club list all depend on it.
        final String regionName = getArguments().getString("region_name");
        this.region = this.realm.where(Course.class).equalTo("Name", regionName).findFirst();

        // The cost shown is RegionHelper's discounted figure, not the Course's stored cost, with
        // the per-week suffix.
        this.regionCostText.setText(AppUtils.formatScaledWithAffixes(RegionHelper.getDiscountedCost(this.realm, this.region), "", getString(R.string.per_week)));
        this.regionNameText.setText(RegionHelper.getLocalizedRegionName(getActivity(), regionName));

        this.viewPlayersButton.setTypeface(MyApplication.Fonts.regularFont);
        this.viewPlayersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewPlayersRequested(regionName);
            }
        });

        // Removing a scout clears the link and sets knowledge back to 10, the same default
        // RegionCreationTask uses without debug settings. Both writes sit in one transaction
        // because Realm objects may only change inside one.
        this.removeRepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realm.beginTransaction();
                region.setAssignedRep(null);
                region.setKnowledge(10);
                realm.commitTransaction();

                // Calls onResume directly to redraw the scout section with the cleared state.
                onResume();
            }
        });

        this.assignScoutButton.setTypeface(MyApplication.Fonts.regularFont);
        this.assignScoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAssignScoutRequested(region);
            }
        });

        // Clubs are listed highest reputation first. This fragment is the adapter's click
        // listener, so taps reach onClubClick.
        RealmResults<Club> clubs = this.realm.where(Club.class).equalTo("Region.Name", regionName).findAllSorted("Reputation", Sort.DESCENDING);
        ClubInfoAdapter clubAdapter = new ClubInfoAdapter(realm, clubs, getActivity(), this);
        this.clubList.setAdapter(clubAdapter);

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // listener is set only between onAttach and onDetach, and the click handlers built in
        // onCreateView rely on it.
        this.listener = (RegionDetailListener)activity;
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Pairs with the getDefaultInstance call in onCreate.
        this.realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void onClubClick(Club club) {
        // Opens the club dialog under the tag clubdialog through the activity's fragment manager.
        ClubInfoDialogFragment.showWithArguments(club, getActivity().getFragmentManager(), "clubdialog", true);
    }
}
