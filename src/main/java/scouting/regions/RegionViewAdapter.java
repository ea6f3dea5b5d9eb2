/*
 * Feeds the region list. Each row shows one Course from a live result set, filled at bind time by
 * further Realm queries for that region's discovered players and top clubs. The adapter shares the
 * caller's Realm and reads the GameState once, in the constructor, to find each region's nation
 * and flag.
 */
package scouting.regions;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;
import com.b.b.t;
import com.footballagentfree.R;

import app.locale.Nation;

import game.model.Club;
import game.model.Course;
import game.model.Player;

import gamestate.GameState;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import utilities.AppUtils;

import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.CustomRatingBar;
import views.FontBoldTextView;
import views.FontTextView;

public class RegionViewAdapter extends RecyclerView.Adapter<RegionViewAdapter.ViewHolder>{

    /**
     * Holds a row's views. ButterKnife fills the annotated fields in the constructor, so they are
     * usable as soon as the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.regionlist_name_text)
        AutoResizeFontBoldTextView nameText;
        @BindView(R.id.regionlist_playersdiscovered_text)
        FontBoldTextView playersDiscoveredText;
        @BindView(R.id.regionlist_playersdiscoverednew_text)
        FontTextView playersDiscoveredNewText;
        @BindView(R.id.regionlist_assignedrep_text)
        AutoResizeFontTextView assignedRepText;
        @BindView(R.id.regionlist_knowledgerating_ratingbar)
        CustomRatingBar knowledgeRatingBar;
        @BindView(R.id.regionlist_flag_image)
        ImageView regionFlagImage;
        @BindView(R.id.regionlist_majorclubs_text)
        FontTextView majorClubsText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;
    private Realm realm;
    private GameState gameState;
    private RealmResults<Course> regions;
    private static int maxClubs = 3;

    public RegionViewAdapter(Realm realm, Context context, RealmResults<Course> regions)
    {
        this.realm = realm;
        this.regions = regions;
        this.context = context;
        this.gameState = this.realm.where(GameState.class).findFirst();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_region_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RegionViewAdapter.ViewHolder holder, int position) {
        // Players and clubs are matched through their Region link by the Course's Name. If two
        // Courses shared a name, their counts and club lists would merge.
        Course region = this.regions.get(position);
        holder.nameText.setText(RegionHelper.getLocalizedRegionName(this.context, region.getName()));

        // Populate Players Discovered
        RealmResults<Player> discoveredPlayers = this.realm.where(Player.class)
                .equalTo("Hired", false)
                .equalTo("Revealed", true)
                .equalTo("Hidden", false)
                .equalTo("Region.Name", region.getName())
                .findAll();

        // Populate Discovered Players
        int numNew = discoveredPlayers.where().equalTo("New", true).findAll().size();
        // Counts only players flagged New within the already filtered discovered set. For example,
        // 12 discovered players of which 3 are new gives 3 here and 12 below.
        Phrase.from(this.context, R.string.new_players_in_region).put("total_new", Integer.toString(numNew))
                .into(holder.playersDiscoveredNewText);

        // The new-player text is blue only when the count is above zero. Both colors are set on
        // every bind because a recycled row keeps its earlier colors.
        holder.playersDiscoveredNewText.setTextColor(numNew > 0 ? Color.BLUE : Color.DKGRAY);
        holder.playersDiscoveredText.setTextColor(Color.DKGRAY);

        // The plural form is chosen by the total discovered count, so one player and several
        // players can read differently.
        Phrase.fromPlural(this.context, R.plurals.players_in_region, discoveredPlayers.size())
                .put("total", AppUtils.intToString(discoveredPlayers.size()))
                .into(holder.playersDiscoveredText);

        // The cast drops any fractional part of knowledge, so the bar shows whole steps.
        holder.knowledgeRatingBar.setRating((int)region.getKnowledge());

        Nation nation = Nation.getNationForRegion(region, this.gameState);
        t.a(context).a(nation.getFlagDrawable()).a(holder.regionFlagImage);

        // Both branches set text and color, since a recycled row would otherwise keep the previous
        // region's scout.
        if (region.getAssignedRep() != null)
        {
            Phrase.from(this.context, R.string.assigned_scout_name).put("scout_name", region.getAssignedRep().getName())
                    .into(holder.assignedRepText);
            holder.assignedRepText.setTextColor(Color.BLUE);
        }
        else
        {
            holder.assignedRepText.setText(R.string.no_scout_assigned);
            holder.assignedRepText.setTextColor(Color.DKGRAY);
        }

        // Clubs come back highest reputation first, so the loop below takes the top ones.
        RealmResults<Club> majorClubs = this.realm.where(Club.class).equalTo("Region.Name", region.getName()).findAllSorted("Reputation", Sort.DESCENDING);
        StringBuilder sb = new StringBuilder();
        // The bound is the smaller of the club count and maxClubs. Five clubs list the top 3, two
        // clubs list both, and none leaves the text empty. A comma goes only before names after
        // the first, as in A, B, C.
        for (int i = 0; i < (majorClubs.size() >= maxClubs ? maxClubs : majorClubs.size()); i ++)
        {
            if (sb.length() != 0)
                sb.append(", ");

            sb.append(majorClubs.get(i).getName());
        }

        holder.majorClubsText.setText(sb);
    }

    @Override
    public int getItemCount() {
        return this.regions.size();
    }
}
