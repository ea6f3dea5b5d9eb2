/*
 * Supplies the rows of a Realm-backed candidate list shown when picking someone for one region.
 * getView reuses or inflates a row and fills it from the candidate at that position. It looks up
 * which region, if any, already has that candidate as its AssignedRep, and asks ScoutingHelper for
 * a rank against this adapter's region to show a success chance. Each row's select button reports
 * the region and its candidate to the RegionDetailListener given at construction.
 */
package scouting.scouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import game.model.Course;
import game.model.Candidate;

import scouting.regions.RegionHelper;
import scouting.regions.SelectedRegionDetailFragment;

import utilities.AppUtils;

import views.AttributeProgressBar;
import views.FontBoldTextView;
import views.FontTextView;
import com.squareup.phrase.Phrase;

public class AssignRepViewAdapter extends RealmBaseAdapter<Candidate> {

    /**
     * Fixed for the adapter's life. It is used for every row's success-chance rank and is the
     * region sent back when a candidate is selected.
     */
    final private Course region;
    private final SelectedRegionDetailFragment.RegionDetailListener selectListener;
    private final Context context;

    public AssignRepViewAdapter(Context context, io.realm.aw<Candidate> data,
                                SelectedRegionDetailFragment.RegionDetailListener selectListener, Course region) {
        super(context, data);
        this.context = context;
        this.selectListener = selectListener;
        this.region = region;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A Realm instance is opened for each row and closed just before returning, so every query
        // result read below must be used before that close.
        Realm realm = Realm.getDefaultInstance();
        final Candidate rep = b.get(position);
        ViewHolder holder;
        // Recycling rule: only a null convertView gets a freshly inflated row and a new ViewHolder
        // stored in its tag. A reused view brings its holder back, so every widget below is set
        // again on each call.
        if( convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_assign_rep_info, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh listener is attached on each call because a recycled button would otherwise keep
        // the candidate of the row it last showed.
        holder.selectButton.setOnClickListener(new SelectClickListener(rep));
        holder.selectButton.setTypeface(MyApplication.Fonts.regularFont);
        holder.nameText.setText(rep.getName());
        t.a(context)
                .a(ScoutGenerator.bodyImageResId(rep.getBodyImage()))
                .a(holder.bodyImage);
        t.a(context)
                .a(ScoutGenerator.featuresImageResId(rep.getFeaturesImage()))
                .a(holder.featuresImage);
        t.a(context)
                .a(ScoutGenerator.hairImageResId(rep.getHairImage()))
                .a(holder.hairImage);
        holder.progressBar.setProgress(rep.getAbility());
        holder.abilityValue.setText(AppUtils.intToString(rep.getAbility()));
        // Matches regions by the id of their AssignedRep; when more than one matches, only the
        // first result's name is shown.
        RealmResults<Course> assignedRegions = realm.where(Course.class)
                .equalTo("AssignedRep.id", rep.getId())
                .findAll();
        // Both branches set text and colour, so a recycled row never keeps the previous
        // candidate's assignment line.
        if( assignedRegions.size() != 0 ) {
            Phrase.from(context, R.string.scout_assigned)
                    .put("region", RegionHelper.getLocalizedRegionName(context, assignedRegions.a(0).getName()))
                    .into(holder.currentRegionText);
            holder.currentRegionText.setTextColor(context.getResources().getColor(R.color.new_blue));
        } else {
            holder.currentRegionText.setText(R.string.scout_roaming);
            holder.currentRegionText.setTextColor(context.getResources().getColor(R.color.roaming_blue));
        }
        // The rank depends on both this adapter's region and the row's candidate, and
        // ScoutingHelper turns it into display text.
        int rank = ScoutingHelper.calculateRegionRank(realm, region, rep);
        Phrase.from(context, R.string.scout_success_chance)
                .put("chance", ScoutingHelper.getSuccessChanceText(rank, context))
                .into(holder.successChanceText);
        realm.close();
        return convertView;
    }

    /**
     * Caches the row widgets that ButterKnife finds by layout id, so getView doesn't look them up
     * again; the constructor's bind result is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.assignrep_select_button) Button selectButton;
        @BindView(R.id.assignrep_name_text) FontBoldTextView nameText;
        @BindView(R.id.assignrep_currentregion_text) FontTextView currentRegionText;
        @BindView(R.id.assignrep_ability_value) FontTextView abilityValue;
        @BindView(R.id.assignrep_successchance_text) FontTextView successChanceText;
        @BindView(R.id.assignrep_ability_progressbar) AttributeProgressBar progressBar;
        @BindView(R.id.assignrep_repbody_image) ImageView bodyImage;
        @BindView(R.id.assignrep_rephair_image) ImageView hairImage;
        @BindView(R.id.assignrep_repfeatures_image) ImageView featuresImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class SelectClickListener implements View.OnClickListener {
        /**
         * Captured when the row is bound, so a click reports the candidate shown at that moment.
         */
        final Candidate rep;

        SelectClickListener(Candidate rep) {
            this.rep = rep;
        }

        @Override
        public void onClick(View v) {
            selectListener.onScoutAssigned(region, rep);
        }
    }

}
