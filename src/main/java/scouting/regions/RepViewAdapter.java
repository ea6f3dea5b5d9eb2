/*
 * Lists scout candidates, hired or not, as rows with portrait, ability, wages and, for hired
 * scouts, the region they work in. Each bind picks the hired or unhired button style and click
 * handlers, then looks up the candidate's assignment among the given regions. Button presses go to
 * the ScoutListener. setReps swaps in a new candidate list and redraws every row.
 */
package scouting.regions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;
import com.b.b.t;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Candidate;
import game.model.Course;

import io.realm.RealmResults;

import java.util.ArrayList;

import scouting.scouts.ScoutGenerator;
import scouting.scouts.ScoutListener;

import utilities.AppUtils;

import views.AttributeProgressBar;
import views.FontBoldTextView;
import views.FontTextView;

public class RepViewAdapter extends RecyclerView.Adapter<RepViewAdapter.ViewHolder> {

    /**
     * Row views, filled by ButterKnife in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.hiredrep_name_text)
        FontBoldTextView nameText;
        @BindView(R.id.hiredrep_ability_value)
        FontTextView abilityText;
        @BindView(R.id.hiredrep_ability_progressbar)
        AttributeProgressBar progressBar;
        @BindView(R.id.hiredrep_repbody_image)
        ImageView bodyImage;
        @BindView(R.id.hiredrep_repfeatures_image)
        ImageView featuresImage;
        @BindView(R.id.hiredrep_rephair_image)
        ImageView hairImage;
        @BindView(R.id.hiredrep_wages_text)
        FontTextView wagesText;
        @BindView(R.id.hiredrep_currentregion_text)
        FontTextView regionText;
        @BindView(R.id.hiredrep_button)
        Button repActionButton;
        @BindView(R.id.hiredrep_scoutcriteria_image)
        ImageView scoutCriteriaButton;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private final Context context;
    private final RealmResults<Course> regions;
    private final ScoutListener listener;

    /**
     * Not final because setReps replaces it. The adapter keeps the list it is given, not a copy.
     */
    private ArrayList<Candidate> reps;

    public RepViewAdapter(Context context, ArrayList<Candidate> reps, RealmResults<Course> regions, ScoutListener listener)
    {
        this.context = context;
        this.regions = regions;
        this.listener = listener;
        this.reps = reps;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // candidate is final so the click listeners created below can capture it.
        final Candidate candidate = this.reps.get(position);

        holder.repActionButton.setTypeface(MyApplication.Fonts.regularFont);
        // Wages are shown with the per-week suffix from resources.
        holder.wagesText.setText(AppUtils.formatScaledWithAffixes(candidate.getWages(), "", this.context.getString(R.string.per_week)));

        // Each view changed in one branch is also set in the other, because recycled holders carry
        // over the last candidate's state.
        if (candidate.isHired())
        {
            // For a hired scout, the release button passes only the candidate id to
            // onFilterChanged. The criteria icon passes the whole candidate to onScoutSelected.
            holder.repActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFilterChanged(candidate.getId());
                }
            });

            holder.scoutCriteriaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onScoutSelected(candidate);
                }
            });

            holder.repActionButton.setBackground(this.context.getResources().getDrawable(R.drawable.button_decline));
            holder.repActionButton.setText(R.string.release);
            holder.regionText.setVisibility(View.VISIBLE);
            holder.scoutCriteriaButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // For an unhired candidate, the hire button passes the candidate and its wages to
            // onScoutPositionSelected. The criteria icon and region text are hidden for these
            // rows.
            holder.repActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onScoutPositionSelected(candidate, candidate.getWages());
                }
            });

            holder.repActionButton.setBackground(this.context.getResources().getDrawable(R.drawable.button_confirm));
            holder.repActionButton.setText(R.string.hire);
            holder.regionText.setVisibility(View.GONE);
            holder.scoutCriteriaButton.setVisibility(View.GONE);
        }

        // Padding is applied after setBackground because a new background drawable can replace the
        // view's padding with its own. Vertical padding is zero.
        int padding = (int)this.context.getResources().getDimension(R.dimen.smallbutton_padding);
        holder.repActionButton.setPadding(padding, 0, padding, 0);
        holder.nameText.setText(candidate.getName());
        holder.progressBar.setProgress(candidate.getAbility());
        holder.abilityText.setText(AppUtils.intToString(candidate.getAbility()));

        // Each of the three portrait layers maps the candidate's stored image value to a drawable
        // through ScoutGenerator.
        t.a(this.context).a(ScoutGenerator.bodyImageResId(candidate.getBodyImage())).a(holder.bodyImage);
        t.a(this.context).a(ScoutGenerator.featuresImageResId(candidate.getFeaturesImage())).a(holder.featuresImage);
        t.a(this.context).a(ScoutGenerator.hairImageResId(candidate.getHairImage())).a(holder.hairImage);


        // Searches only the regions passed in for one whose assigned rep has this candidate's id.
        // If several match, the first is named; with no match the roaming text is shown.
        RealmResults<Course> assignedTo = this.regions.where().equalTo("AssignedRep.id", candidate.getId()).findAll();
        if (assignedTo.size() != 0) {
            Phrase.from(this.context, R.string.scout_assigned).put("region", RegionHelper.getLocalizedRegionName(this.context, assignedTo.get(0).getName()))
                    .into(holder.regionText);
            holder.regionText.setTextColor(this.context.getResources().getColor(R.color.new_blue));
        }
        else
        {
            holder.regionText.setText(R.string.scout_roaming);
            holder.regionText.setTextColor(this.context.getResources().getColor(R.color.roaming_blue));
        }
    }

    @Override
    public int getItemCount() {
        return this.reps.size();
    }

    @Override
    public RepViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_hired_rep_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Use this to change what the list shows. notifyDataSetChanged rebinds all rows rather than
     * animating individual changes.
     */
    public void setReps(ArrayList<Candidate> list)
    {
        this.reps = list;
        this.notifyDataSetChanged();
    }

}
