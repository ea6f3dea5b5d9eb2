/*
 * Hosts the scouting screens as fragments swapped in a single content container, and reacts to
 * each fragment's listener callback by choosing the next fragment. The path starts at a region
 * list, goes on to region detail, then players or assigned reps, then a negotiation, and can leave
 * for PlayerActivity when a contract is accepted. Named back-stack entries let later callbacks pop
 * back to a known point. The realm field, opened in onCreate and closed in onDestroy, serves the
 * two callbacks that change scouts and regions. References to the players and region fragments are
 * kept so callbacks can show them again, and their arguments survive recreation through the
 * saved-instance Bundle.
 */
package scouting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;

import gamestate.BannerFragment;
import gamestate.HomeScreenActivity;

import io.realm.al;

import misc.ReleaseFragment;

import players.PlayerActivity;
import players.available.ViewPlayersFragment;
import players.negotiations.PlayerNegotiationFragment;

import scouting.regions.RegionListFragment;
import scouting.regions.SelectedRegionDetailFragment;
import scouting.scouts.AssignRepsFragment;
import scouting.scouts.AvailableRepsFragment;
import scouting.scouts.HiredRepFragment;
import scouting.scouts.ScoutCriteriaDialogFragment;
import scouting.scouts.ScoutListener;

/**
 * ScoutingActivity
 *
 * Scouting menu
 */
public class ScoutingActivity extends LocaleActivity implements
        BannerFragment.BannerListener,
        ReleaseFragment.ReleaseListener,
        ViewPlayersFragment.PlayerSelectListener,
        PlayerNegotiationFragment.NegotiationListener,
        RegionListFragment.RegionListListener,
        SelectedRegionDetailFragment.RegionDetailListener,
        ScoutListener
{
    /**
     * Used for the Course query and for the edits placed between d() and e() in onScoutAssigned
     * and onScoutPositionSelected.
     */
    private al realm;

    /* Subscreen Fragments */
    private ViewPlayersFragment playersFragment;
    /**
     * Reused by onScoutAssigned to return to the region screen, and rebuilt from its saved
     * arguments after recreation.
     */
    private SelectedRegionDetailFragment selectedRegionFragment;
    private BannerFragment bannerFragment;

    public static Intent createIntent(Context context)
    {
        // Targets the ScoutingActivityFree subclass, not this class.
        return new Intent(context, ScoutingActivityFree.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_scouting);

        // Binding must follow setContentView so the views exist. The subclass's adLayout is set
        // here.
        ButterKnife.bind(this);

        realm = al.p();

        // On a first launch only the region list is added. After recreation the FragmentManager
        // restores the attached fragments itself, so this branch only rebuilds fresh, unattached
        // instances from saved arguments for later replace calls.
        if(savedInstanceState == null)
        {
            /* Start with list of regions */
            RegionListFragment regionsFragment = new RegionListFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.scouting_contents_container, regionsFragment).commit();
        }
        else
        {
            Bundle playersArgs = savedInstanceState.getBundle("players_args");
            if(playersArgs != null)
            {
                playersFragment = new ViewPlayersFragment();
                playersFragment.setArguments(playersArgs);
            }
            Bundle regionArgs = savedInstanceState.getBundle("region_args");
            if(regionArgs != null)
            {
                selectedRegionFragment = new SelectedRegionDetailFragment();
                selectedRegionFragment.setArguments(regionArgs);
            }
        }

        // The banner is replaced on every creation, recreation included.
        bannerFragment = new BannerFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_banner_layout, bannerFragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate: "players_args" and "region_args".
        if(playersFragment != null)
        {
            outState.putBundle("players_args", playersFragment.getArguments());
        }
        if(selectedRegionFragment != null)
        {
            outState.putBundle("region_args", selectedRegionFragment.getArguments());
        }
    }

    @Override
    protected void onResume()
    {
        // Does nothing beyond the superclass. onScoutPositionSelected calls it directly.
        super.onResume();
    }

    /*
    Scouting Callbacks
     */

    @Override
    public void onRegionSelected(String regionName)
    {
        // An empty region name is ignored and nothing changes.
        if(regionName.length() > 0)
        {
            selectedRegionFragment = new SelectedRegionDetailFragment();

            Bundle regionBundle = new Bundle();
            regionBundle.putString("region_name", regionName);
            selectedRegionFragment.setArguments(regionBundle);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The four animators are, in order, enter, exit, pop-enter and pop-exit.
            transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left);
            transaction.replace(R.id.scouting_contents_container, selectedRegionFragment)
                    .addToBackStack("regiondetail")
                    .commit();
        }
    }

    @Override
    public void onViewScoutsRequested()
    {
        // Removes the top entry before pushing "hiredreps". The release callbacks pop once
        // themselves first, so together they remove two entries before pushing.
        getFragmentManager().popBackStack();
        HiredRepFragment scoutsFragment = new HiredRepFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, scoutsFragment)
                .addToBackStack("hiredreps")
                .commit();
    }

    @Override
    public void onViewPlayersRequested(String regionName)
    {
        // Kept so that a rejected negotiation can show the same player list again.
        playersFragment = new ViewPlayersFragment();
        Bundle playersBundle = new Bundle();
        playersBundle.putString("region_name", regionName);
        playersFragment.setArguments(playersBundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, playersFragment)
                .addToBackStack("players")
                .commit();
    }

    @Override
    public void onPlayerSelected(String playerId)
    {
        Bundle selectedPlayerId = new Bundle();
        selectedPlayerId.putString("playerid", playerId);
        PlayerNegotiationFragment playerNegotiationFragment = new PlayerNegotiationFragment();
        playerNegotiationFragment.setArguments(selectedPlayerId);

        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, playerNegotiationFragment)
                .addToBackStack("negotiations")
                .commit();
    }

    @Override
    public void onNegotiationResult(String playerId, boolean contractAccepted)
    {
        // An accepted contract clears the task down to PlayerActivity and finishes this screen. A
        // rejection pops the negotiation entry and puts playersFragment back without adding a new
        // back-stack entry.
        if(contractAccepted)
        {
            Intent playerMenuIntent = new Intent(this, PlayerActivity.class);
            playerMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            playerMenuIntent.putExtra("playerid", playerId);
            playerMenuIntent.putExtra("LAUNCHED_BY_SCOUTING", true);
            startActivity(playerMenuIntent);
            finish();
        }
        else
        {
            getFragmentManager().popBackStack();
            getFragmentManager().beginTransaction()
                    .replace(R.id.scouting_contents_container, playersFragment)
                    .commit();
        }
    }

    @Override
    public void onAssignScoutRequested(Course region)
    {        Bundle regionExtras = new Bundle();
        regionExtras.putString("region_name", region.getName());
        AssignRepsFragment assignRepsFragment = new AssignRepsFragment();
        assignRepsFragment.setArguments(regionExtras);
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, assignRepsFragment)
                .addToBackStack("reps")
                .commit();
    }

    @Override
    public void onScoutAssigned(Course scoutingRegion, Candidate candidate)
    {
        /* Check if this scout was assigned elsewhere and remove assignment if so */
        Course previousRegion = realm.b(Course.class)
                .a("AssignedRep.id", candidate.getId())
                .c();

        /* Assign region to Rep */
        realm.d();
        // For example, moving a rep of ability 65 from region A to region B leaves A with no rep
        // and knowledge 10.0, and gives B the rep with knowledge 65.
        if(previousRegion != null)
        {
            previousRegion.setAssignedRep(null);
            previousRegion.setKnowledge(10.0);
        }
        scoutingRegion.setAssignedRep(candidate);
        scoutingRegion.setKnowledge(candidate.getAbility());

        realm.e();

        // The inclusive pop removes "reps" and every entry above it. The region detail is then
        // shown with no new entry.
        getFragmentManager().popBackStack("reps", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, selectedRegionFragment)
                .commit();
    }

    /*
    Banner Callbacks
     */

    @Override
    public void onBannerClick()
    {
        Intent homeIntent = HomeScreenActivity.createIntent(ScoutingActivity.this);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    @Override
    public void onBackPressed()
    {
        // Only an intent extra LAUNCHED_BY_PLAYER set to true changes behaviour. A missing extra
        // counts as false.
        Bundle extras = getIntent().getExtras();
        boolean launchedByPlayerActivity = false;
        if(extras != null && extras.containsKey("LAUNCHED_BY_PLAYER"))
        {
            launchedByPlayerActivity = extras.getBoolean("LAUNCHED_BY_PLAYER");
        }
        int myBackStackCount = getFragmentManager().getBackStackEntryCount();
        // With that flag set and an empty back stack, Back goes to the home screen instead of
        // returning to the caller. In every other case the default handling applies.
        if(launchedByPlayerActivity && myBackStackCount == 0)
        {
            Intent homeScreenIntent = HomeScreenActivity.createIntent(ScoutingActivity.this);
            startActivity(homeScreenIntent);
            finish();
        }
        else
        {
            super.onBackPressed();
        }
    }

    /*
    Release Callbacks
     */

    @Override
    public void onFilterChanged(String position)
    {
        // The selected position travels to ReleaseFragment as its "id" argument.
        Bundle bundle = new Bundle();
        bundle.putString("id", position);
        ReleaseFragment fragment = new ReleaseFragment();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.scouting_contents_container, fragment, "Staff_Release")
                .addToBackStack("release")
                .commit();
    }

    @Override
    public void onScoutSelected(Candidate scout)
    {
        ScoutCriteriaDialogFragment.showForScout(scout, getFragmentManager(), "scout_criteria");
    }

    @Override
    public void onReleaseConfirmed()
    {
        // Confirm and cancel behave alike: the release entry is popped, the hired-reps list is
        // shown again, and the banner is redrawn.
        getFragmentManager().popBackStack();
        onViewScoutsRequested();
        bannerFragment.refreshBanner();
    }

    @Override
    public void onReleaseCancelled()
    {
        getFragmentManager().popBackStack();
        onViewScoutsRequested();
        bannerFragment.refreshBanner();
    }

    /*
    Scout Reqs Callbacks
     */

    @Override
    public void onDismiss()
    {
        // Pushed with an empty back-stack name, so no named pop targets it.
        AvailableRepsFragment fragment = new AvailableRepsFragment();
        getFragmentManager().beginTransaction().replace(R.id.scouting_contents_container, fragment)
                .addToBackStack("")
                .commit();
    }

    @Override
    public void onScoutPositionSelected(Candidate scout, int wages)
    {
        // The hire and wages are written between d() and e(). The banner is then refreshed so it
        // shows the change.
        realm.d();
        scout.setHired(true);
        scout.setWages(wages);
        realm.e();

        getFragmentManager().popBackStack();
        bannerFragment.refreshBanner();

        onResume();
    }


    @Override
    protected void onDestroy()
    {
        // The realm is closed before the superclass teardown, matching the al.p() call in
        // onCreate.
        realm.close();
        super.onDestroy();
    }
}
