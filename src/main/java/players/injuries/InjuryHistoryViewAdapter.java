/*
 * Shows a player's past injuries as a RecyclerView list, with one injury_history_record row for
 * each InjuryOccurrence. onBindViewHolder reads the record at the given position and fills the
 * holder's four text views with the season, the localised injury type, a pluralised weeks-out
 * count and the localised location. getItemCount returns the list's size.
 */
package players.injuries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.footballagentfree.R;
import com.squareup.phrase.Phrase;

import game.model.InjuryOccurrence;

import utilities.AppUtils;

import java.util.ArrayList;

import views.FontTextView;

public class InjuryHistoryViewAdapter extends RecyclerView.Adapter<InjuryHistoryViewAdapter.ViewHolder>
{
    ArrayList<InjuryOccurrence> records;
    Context context;

    public InjuryHistoryViewAdapter(ArrayList<InjuryOccurrence> _records, Context _context)
    {
        // The caller's list itself is stored, not a copy. The context is used later to look up
        // localised strings and plural forms while binding rows.
        records = _records;
        context = _context;
    }

    @Override
    public InjuryHistoryViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.injury_history_record, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final InjuryHistoryViewAdapter.ViewHolder holder, final int position)
    {
        InjuryOccurrence record = records.get(position);

        holder.yearText.setText(AppUtils.formatSeasonYears(record.getYear()));
        holder.injuryTypeText.setText(record.getInjuryType().toLocalisedString(context));

        // Used twice below: fromPlural picks the plural form for this count, and put fills the
        // num_weeks placeholder with the same number.
        int weeksOut = record.getTimeOutInjured();

        // make "... week(s) out"
        Phrase.fromPlural(context, R.plurals.num_weeks, weeksOut)
                .put("num_weeks", weeksOut)
                .into(holder.weeksOutText);

        holder.injuryLocationText.setText(record.getLocation().toLocalisedString(context));
    }

    @Override
    public int getItemCount()
    {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.injuryrecord_type_text)
        FontTextView injuryTypeText;
        @BindView(R.id.injuryrecord_year_text)
        FontTextView yearText;
        @BindView(R.id.injuryrecord_weeksout_text)
        FontTextView weeksOutText;
        @BindView(R.id.injuryrecord_location_text)
        FontTextView injuryLocationText;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Fills the four annotated fields from itemView. Each id must exist in the inflated
            // row as a FontTextView for binding to succeed.
            ButterKnife.bind(this, itemView);
        }
    }
}
