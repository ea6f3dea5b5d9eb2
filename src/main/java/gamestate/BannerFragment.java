/*
 * Header fragment that shows the manager's name, week and season, transfer window state, weekly
 * and total money, client count against a limit, staff count and offer totals. onCreate stores
 * `al.p()` in `realm`. onCreateView binds the views, caches the Manager and GameState records and
 * passes `realm.b` a callback that runs refreshBanner. refreshBanner also runs on resume.
 * onDestroyView unbinds the views and onDestroy closes `realm`. A tap on the name goes to the host
 * through BannerListener, and a tap on the transfer window text starts a marquee.
 */
package gamestate;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.agency.AgentFinance;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.text.format.StringFormatter;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Facility;
import game.model.Manager;
import game.model.Player;

import io.realm.al;
import io.realm.ao;
import io.realm.aw;

import utilities.AppUtils;

import views.AutoResizeFontTextView;
import views.FontTextView;

/**
 * Host activities must implement BannerListener, or onAttach fails its cast.
 */
public class BannerFragment extends Fragment {

    @BindView(R.id.banner_name_text)
    AutoResizeFontTextView bannerNameText;
    @BindView(R.id.banner_week_text)
    AutoResizeFontTextView bannerWeekText;
    @BindView(R.id.banner_transferwindow_text)
    FontTextView transferWindowText;
    @BindView(R.id.banner_image_layout)
    RelativeLayout bannerImageLayout;
    @BindView(R.id.banner_weeklymoney_text)
    AutoResizeFontTextView bannerWeeklymoneyText;
    @BindView(R.id.banner_totalmoney_text)
    AutoResizeFontTextView bannerTotalmoneyText;
    @BindView(R.id.banner_clients_text)
    FontTextView bannerClientsText;
    @BindView(R.id.banner_scouts_text)
    FontTextView bannerScoutsText;
    @BindView(R.id.banner_offers_text)
    FontTextView bannerOffersText;
    @BindView(R.id.banner_sponsors_text)
    FontTextView sponsorOffersText;


    /**
     * `manager` and `gameState` are set in onCreateView and reused by every refreshBanner call, so
     * refreshBanner depends on onCreateView having run.
     */
    private al realm;
    private Manager manager;
    private GameState gameState;
    private BannerListener listener;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The change listener that onCreateView adds refreshes these views, so it goes with them.
        realm.b();
        // Each onCreateView bind is paired with this single unbind.
        unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        // One instance serves the fragment across view recreations until onDestroy.
        realm = al.p();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        unbinder = ButterKnife.bind(this,view);

        manager = realm.b(Manager.class).c();
        gameState = realm.b(GameState.class).c();

        bannerNameText.setText(manager.getName());

        bannerNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `listener` is the host set in onAttach.
                listener.onBannerClick();
            }
        });

        // The callback ignores its argument and redraws the whole banner.
        realm.b(new ao<al>() {
            @Override public void a(al boundRealm) {
                refreshBanner();
            }
        });

        transferWindowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMarquee();
            }
        });



        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while the fragment was paused.
        refreshBanner();
    }

    @Override public void onStart() {
        super.onStart();
        // Every start resets truncation to END, so a marquee begun by startMarquee lasts only
        // until the next start.
        transferWindowText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void refreshBanner() {


        // The method leaves the views untouched when `realm` is null or `realm.l()` returns true.
        if (realm == null || realm.l()) {
            return;
        }

        try {

            aw<Player> players = realm.b(Player.class).a("Hired", true).b();
            aw<Candidate> staff = realm.b(Candidate.class).a("Hired", true).b();
            // Weekly money is AgentFinance.computeBalance minus each facility's effective weekly
            // cost. For example, 1000 minus 300 and 200 gives 500.
            int weeklyMoney = AgentFinance.computeBalance(realm);
            for (Facility f : gameState.getFacilities()) {
                weeklyMoney = weeklyMoney - HeadquartersHelper.getEffectiveWeeklyCost(f);
            }

            int moneyAmount = manager.getMoney();
            bannerWeeklymoneyText.setText(AppUtils.formatScaledWithAffixes(weeklyMoney,"", getString(R.string.per_week)+""));
            // Negative amounts are red. Zero and positive amounts use the fixed parsed color.
            bannerWeeklymoneyText.setTextColor(weeklyMoney<0 ? Color.RED : Color.parseColor("#007300"));
            bannerTotalmoneyText.setText(AppUtils.formatScaled(moneyAmount));
            bannerTotalmoneyText.setTextColor (moneyAmount <0 ? Color.RED : Color.parseColor("#007300"));

            Activity activity = getActivity();

            // StringFormatter fills the game_week and game_year placeholders of the
            // banner_gameweek string.
            StringFormatter.from(activity, R.string.banner_gameweek)
                    .put("game_week", gameState.getWeek())
                    .put("game_year", AppUtils.formatSeasonYears(gameState.getStartYear()))
                    .into(bannerWeekText);

            // GameState.isStarted picks the open or the closed text.
            int resId = gameState.isStarted() ? R.string.transfer_window_open : R.string.transfer_window_closed;
            StringFormatter.from(activity, resId).into(transferWindowText);

            // Hired players are shown against HeadquartersHelper.getScaledValue for the current
            // period.
            StringFormatter.from(activity, R.string.banner_clients)
                    .put("hired_players",Integer.toString(players.size()))
                    .put("max_players",Integer.toString(HeadquartersHelper.getScaledValue(gameState.getPeriod())))
                    .into(bannerClientsText);

            bannerScoutsText.setText(AppUtils.intToString(staff.size()));

            int offers = 0;
            int sponsorOffers = 0;
            // Offers and interested sponsors are summed over all hired players.
            for (Player p : players) {
                offers = offers + p.getOffers().size();
                sponsorOffers = sponsorOffers + p.getInterestedSponsors().size();
            }
            bannerOffersText.setText(AppUtils.intToString(offers));
            sponsorOffersText.setText(AppUtils.intToString(sponsorOffers));
        } catch (IllegalStateException e) {
            // Realm not usable here; leave the banner unchanged
        }


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host does not implement BannerListener.
        listener = (BannerListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // An IllegalStateException from either call is swallowed, so super.onDestroy still runs.
        try {
            realm.b();
            realm.close();
        } catch (IllegalStateException e) {
            // Realm not usable here; nothing to release

        }
        super.onDestroy();
    }

    public void startMarquee() {
        transferWindowText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee loop forever, and the view must be selected for
        // the marquee to scroll.
        transferWindowText.setMarqueeRepeatLimit(-1);
        transferWindowText.setSelected(true);
    }

    /**
     * Lets the banner hand name taps to its host activity.
     */
    public interface BannerListener {
        void onBannerClick();
    }
}
