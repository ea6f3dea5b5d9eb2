/*
 * Shows one player, looked up by the id in the PLAYER_ID_EXTRA intent extra, with an info
 * fragment, a banner and a six-page pager whose tab icons follow the selected page. Sub-screens
 * for release, gifts, club offers, sponsors and club negotiations replace content in
 * player_content_container while the pager and its tab row are hidden. Each opener first saves the
 * pager's page in currentPage and sets showingSubScreen. dismiss undoes this: it removes the
 * tagged sub-screen fragments, resets the pager adapter and returns to currentPage. The al
 * instance from onCreate serves the lookups and the gift purchase and is closed in onDestroy.
 */
package players;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.logging.Logger;
import clubs.clubnegotiations.ClubLoanFragment;
import clubs.clubnegotiations.ClubNegotiationFragment;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.Effect;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;

import gamestate.BannerFragment;
import gamestate.HomeScreenActivity;

import io.realm.al;
import io.realm.aq;

import java.util.ArrayList;

import misc.MessageDialogFragment;
import misc.ReleaseFragment;

import players.gifts.GiftListAdapter;
import players.gifts.GiftsFragment;
import players.hired.PlayerChartFragment;
import players.hired.PlayerClubHistoryFragment;
import players.hired.PlayerContractDetailsFragment;
import players.hired.PlayerStatusFragment;
import players.hired.ViewHiredPlayersActivity;
import players.injuries.PlayerInjuryFragment;
import players.offer.PlayerOfferToClubsFragment;

import sponsors.SponsorFinderFragment;

import utilities.AppUtils;

import views.BuyFullVersionFragment;

public class PlayerActivity extends LocaleActivity implements ClubNegotiationFragment.ClubNegotiationListener, BannerFragment.BannerListener, ReleaseFragment.ReleaseListener, GiftListAdapter.GiftSelectListener, PlayerEventListener {

    @BindView(R.id.player_titleimages_container) RelativeLayout titleImagesContainer;
    @BindView(R.id.playercontent_pager) ViewPager viewPager;
    @BindView(R.id.player_status_image) ImageView statusImage;
    @BindView(R.id.player_happiness_image) ImageView happinessImage;
    @BindView(R.id.player_injuries_image) ImageView injuriesImage;
    @BindView(R.id.player_contracts_image) ImageView contractsImage;
    @BindView(R.id.player_charts_image) ImageView chartsImage;
    @BindView(R.id.player_history_image) ImageView historyImage;

    /**
     * Intent extra key for the player id; createIntent writes it and onCreate reads it.
     */
    public static String PLAYER_ID_EXTRA = "playerid";
    private Player player;
    private al realm;
    private BannerFragment bannerFragment;
    /**
     * True while a sub-screen replaces the pager; it decides whether back dismisses the sub-screen
     * or leaves the activity.
     */
    boolean showingSubScreen;
    private String playerId;
    PlayerInfoFragment infoFragment;
    /**
     * Pager page to restore when a sub-screen is dismissed; each sub-screen opener saves it first.
     */
    private int currentPage;

    private PlayerPagerAdapter pagerAdapter;


    public static Intent createIntent(Context context, Player player)
    {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(PLAYER_ID_EXTRA, player.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because Android throws once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        // getExtras() is read without a null check, so the activity must be started with extras,
        // which createIntent guarantees. The scouting marker shows the message dialog whenever it
        // is present, whatever its boolean value.
        if(this.getIntent().getExtras().containsKey("LAUNCHED_BY_SCOUTING"))
        {
            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            messageDialogFragment.show(getFragmentManager(), "message");
        }
        ButterKnife.bind(this);

        realm = al.p();

        playerId = getIntent().getStringExtra(PLAYER_ID_EXTRA);

        player = realm.b(Player.class).a("id", playerId).c();

        if (player == null)
        {
            // finish() only schedules closing, so onCreate returns before the pages need the
            // player.
            finish();
            return;
        }

        Bundle fragmentBundle = new Bundle();
        // The info fragment receives the id under "playerid", the same key the pager pages get.
        fragmentBundle.putString("playerid", playerId);

        currentPage = 0;

        // Only b(int) in this listener does work: it logs the position and updates the tab icons
        // to match it.
        viewPager.a(new ViewPager.f_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                Logger.logDebug("Page selection %s", position);
                updateTabIcons(position);
            }

            @Override
            public void a(int state) {

            }
        });
        // With a limit of 5 and only 6 pages, every page stays within range of the current one, so
        // pages are kept alive once created.
        viewPager.setOffscreenPageLimit(5);
        pagerAdapter = new PlayerPagerAdapter(player);
        viewPager.setAdapter(pagerAdapter);
        // Marks the status icon as selected before any page change has been reported.
        updateTabIcons(0);

        bannerFragment = new BannerFragment();
        infoFragment = new PlayerInfoFragment();
        infoFragment.setArguments(fragmentBundle);
        showingSubScreen = false;
        // The info and banner fragments are placed into their own containers in two separate
        // transactions.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.player_info_container, infoFragment);
        transaction.commit();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.player_banner_layout, bannerFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The player is checked on every start, not only in onCreate; finish() does not stop the
        // listener setup below from running.
        if(player == null || !player.isValid())
        {
            finish();
        }
        statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab icon passes its page index, 0 to 5, to viewPager.a; these indices match
                // the adapter's positions and updateTabIcons.
                viewPager.a(0, false);
            }
        });

        happinessImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.a(1, false);
            }
        });

        injuriesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.a(2, false);
            }
        });

        contractsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.a(3, false);
            }
        });

        chartsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.a(4, false);
            }
        });

        historyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.a(5, false);
            }
        });
        bannerFragment.refreshBanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the icon click listeners set in onStart; onStart sets them again on the next
        // start.
        statusImage.setOnClickListener(null);
        happinessImage.setOnClickListener(null);
        contractsImage.setOnClickListener(null);
        chartsImage.setOnClickListener(null);
        historyImage.setOnClickListener(null);
    }

    /**
     * Gives the selected drawable to the icon whose index matches and the plain drawable to the
     * rest; an index outside 0 to 5 leaves every icon plain.
     */
    private void updateTabIcons(int indexSelected)
    {
        statusImage.setImageDrawable(getResources().getDrawable(indexSelected == 0 ? R.drawable.ic_status_selected : R.drawable.ic_status));
        happinessImage.setImageDrawable(getResources().getDrawable(indexSelected == 1 ? R.drawable.ic_happiness_selected : R.drawable.ic_happiness));
        injuriesImage.setImageDrawable(getResources().getDrawable(indexSelected == 2 ? R.drawable.ic_injury_selected : R.drawable.ic_injury));
        contractsImage.setImageDrawable(getResources().getDrawable(indexSelected == 3 ? R.drawable.ic_contracts_selected : R.drawable.ic_contracts));
        chartsImage.setImageDrawable(getResources().getDrawable(indexSelected == 4 ? R.drawable.ic_charts_selected : R.drawable.ic_charts));
        historyImage.setImageDrawable(getResources().getDrawable(indexSelected == 5 ? R.drawable.ic_history_selected : R.drawable.ic_history));
    }

    /**
     * Hides or shows the pager together with its tab row, so sub-screens appear without them.
     */
    private void setContentVisible(boolean isVisible)
    {
        viewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        titleImagesContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy()
    {
        // Closes the al instance obtained in onCreate, which served the player lookups and the
        // gift purchase.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onBannerClick()
    {
        Intent intent = HomeScreenActivity.createIntent(this);
        // FLAG_ACTIVITY_CLEAR_TOP returns to a home screen already in the task and closes the
        // activities above it, instead of stacking another home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open sub-screen first, and leaves the activity only when none is open.
        if (showingSubScreen)
        {
            dismiss();
        }
        else
        {
            Bundle extras = this.getIntent().getExtras();
            // Here the scouting marker's value matters: if it is present and true, back goes to
            // the hired players list and finishes; if it is absent or false, the default back
            // behaviour runs.
            boolean showViewPlayerList = extras.containsKey("LAUNCHED_BY_SCOUTING") ? extras.getBoolean("LAUNCHED_BY_SCOUTING"): false;
            if(showViewPlayerList)
            {
                Intent intent = ViewHiredPlayersActivity.createIntent(this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
            else
            {
                super.onBackPressed();
            }
        }
    }
    
    /**
     * Opens the release screen for the given id, which ReleaseFragment reads under "id". The
     * screen is added to the back stack, which dismiss pops.
     */
    @Override
    public void showMessage(String playerId)
    {
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;
        Bundle releaseArgs = new Bundle();
        releaseArgs.putString("id", playerId);
        Fragment fragment = new ReleaseFragment();
        fragment.setArguments(releaseArgs);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.player_content_container, fragment, "Player_Release").addToBackStack("").commit();
        setContentVisible(false);
    }

    @Override
    public void showError(String playerId)
    {
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;
        Bundle giftArgs = new Bundle();
        // The gift screen receives the activity's own player id under "player_id", not the method
        // parameter.
        giftArgs.putString("player_id", this.playerId);
        Fragment fragment = new GiftsFragment();
        fragment.setArguments(giftArgs);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.player_content_container, fragment, "Player_Gift").addToBackStack("").commit();
        setContentVisible(false);
    }

    /**
     * Applies the chosen gift between realm.d() and realm.e(), then returns to the pager through
     * dismiss.
     */
    @Override
    public void onGiftSelected(Effect gift) {
        currentPage = viewPager.getCurrentItem();

        Manager manager = realm.b(Manager.class).c();
        realm.d();
        player.getGiftsList().a(gift);
        // Happiness is changed by the gift's modifier and passed through AppUtils.clampToRange
        // with bounds 1 and 100.
        player.setAgentHappiness(AppUtils.clampToRange(player.getAgentHappiness() + gift.getModifier(), 1, 100));
        // Cost is the gift's cost modifier times the player's wages: a modifier of 2 on wages of
        // 500 takes 1000.
        manager.setMoney(manager.getMoney() - gift.getCostModifier() * player.getWages());
        realm.e();
        dismiss();
    }

    @Override
    public void showWarning(String playerId)
    {
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;
        // The transfer and loan offer screens differ only in the boolean passed to newInstance and
        // in the tag; both use the activity's playerId field.
        Fragment fragment = PlayerOfferToClubsFragment.newInstance(this.playerId, true);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.player_content_container, fragment, "Player_Offer_Transfer").addToBackStack("").commit();
        setContentVisible(false);
    }

    @Override
    public void showInfo(String testing)
    {
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;
        Fragment fragment = PlayerOfferToClubsFragment.newInstance(this.playerId, false);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.player_content_container, fragment, "Player_Offer_Loan").addToBackStack("").commit();
        setContentVisible(false);
    }

    @Override
    public void onOfferMade()
    {
        // The message dialog is shown first, then dismiss returns from the offer screen to the
        // pager.
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.show(getFragmentManager(), "message");
        dismiss();
    }

    @Override
    public void dismiss()
    {
        showingSubScreen = false;
        // Each listed tag is looked up, and any fragment found is removed in its own transaction;
        // tags with no fragment are skipped.
        String[] fragments = new String[]
                {
                    "Offer_To_Clubs", "Player_Message", "Player_Release", "Club_Negs", "Sponsors", "Player_Gift", "Player_Offer_Transfer", "Player_Offer_Loan"
                };
        for (String tag : fragments)
        {
            Fragment f = getFragmentManager().findFragmentByTag(tag);
            if (f != null)
            {
                getFragmentManager().beginTransaction().remove(f).commit();
            }
        }
        // Pops one back stack entry, the one added by the release, gift or offer screens. The
        // sponsor and negotiation screens are not on the back stack, so only the removals above
        // clear them.
        getFragmentManager().popBackStack();
        // The info fragment is refreshed because a sub-screen can change the player, as a gift
        // purchase does.
        infoFragment.populateViews();
        setContentVisible(true);
        // Setting the same adapter again makes the pager rebuild its pages and go back to page 0,
        // so the saved page is set afterwards.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        updateTabIcons(currentPage);
    }

    @Override
    public void onLeave()
    {
        dismiss();
    }

    @Override
    public void onPostpone()
    {
        dismiss();
    }

    @Override
    public void showConfirm(String testing)
    {
        // The sponsor screen is added without addToBackStack, so only dismiss's removal by tag
        // takes it away.
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;
        SponsorFinderFragment sponsorFinderFragment = new SponsorFinderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("player_id",this.playerId);
        sponsorFinderFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.player_content_container, sponsorFinderFragment,"Sponsors").commit();
        setContentVisible(false);
    }

    @Override
    public void showMessageWithTitle(String playerId, String clubName)
    {
        currentPage = viewPager.getCurrentItem();
        showingSubScreen = true;



        aq<TransferOffer> offers = player.getOffers();

        ArrayList<TransferOffer> copyOfOffers = new ArrayList<>();
        copyOfOffers.addAll(offers);

        // The last offer from the given club wins
        TransferOffer offer = null;
        for(TransferOffer offerToCheck : copyOfOffers)
        {
            if(offerToCheck.getClub().getName().equals(clubName))
            {
                offer = offerToCheck;
            }
        }

        // showingSubScreen is already true at this point; when no offer matches the club, onLeave
        // calls dismiss, which resets the flag and restores the pager.
        if(offer == null)
        {
            onLeave();
            return;
        }

        // The negotiation screens receive the player id parameter, the club name and the chosen
        // offer's id.
        Bundle negoArgs = new Bundle();
        negoArgs.putString("playerid", playerId);
        negoArgs.putString("clubname", clubName);
        negoArgs.putString("offerid", offer.getId());


        // Loan offers open ClubLoanFragment and other offers open ClubNegotiationFragment. Both
        // use the "Club_Negs" tag that dismiss removes, and neither goes on the back stack.
        if(offer.isLoan())
        {
            ClubLoanFragment loanFragment = new ClubLoanFragment();
            loanFragment.setArguments(negoArgs);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.player_content_container, loanFragment, "Club_Negs").commit();
        }
        else
        {
            ClubNegotiationFragment negotiationFragment = new ClubNegotiationFragment();
            negotiationFragment.setArguments(negoArgs);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(R.id.player_content_container, negotiationFragment, "Club_Negs").commit();
        }

        setContentVisible(false);
    }

    @Override
    public void onReleaseConfirmed()
    {
        // The release screen has already deleted the record this activity shows, so the activity
        // closes instead of dismissing.
        finish();
    }

    @Override
    public void onReleaseCancelled()
    {
        // Saves the pager page again before dismiss restores it.
        currentPage = viewPager.getCurrentItem();
        dismiss();
    }

    /**
     * Builds a new fragment for each position. Positions 0, 3, 4 and 5 get the player id in a
     * "playerid" bundle, position 2 gets it through PlayerInjuryFragment.newInstance, and position
     * 1 gets no id.
     */
    private class PlayerPagerAdapter extends android.support.e.a.c_2
    {
        /**
         * Must match the six tab icons and the cases in a(int).
         */
        final int pageCount = 6;
        final Player player;

        public PlayerPagerAdapter(Player player) {
            // Uses the activity's fragment manager, the same one the sub-screen transactions use.
            super(PlayerActivity.this.getFragmentManager());
            this.player = player;
        }

        @Override
        public Fragment a(int position) {

            Fragment fragment = null;
            Bundle args = new Bundle();
            args.putString("playerid", player.getId());

            // A position outside 0 to 5 leaves the fragment null.
            switch (position)
            {
                case 0:
                    fragment = new PlayerStatusFragment();
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new BuyFullVersionFragment();
                    break;
                case 2:
                    fragment = PlayerInjuryFragment.newInstance(player.getId());
                    break;
                case 3:
                    fragment = new PlayerContractDetailsFragment();
                    fragment.setArguments(args);
                    break;
                case 4:
                    fragment = new PlayerChartFragment();
                    fragment.setArguments(args);
                    break;
                case 5:
                    fragment = new PlayerClubHistoryFragment();
                    fragment.setArguments(args);
                    break;

            }
            return fragment;
        }

        @Override
        public int b() {
            return pageCount;
        }

        @Override
        public void b(DataSetObserver observer) {
            if (observer != null) {
                super.b(observer);
            }
        }
    }
}
