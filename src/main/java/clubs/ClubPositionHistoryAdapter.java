/*
 * Shows a club's season-by-season league finishes, one row per ClubPositionHistory: formatted
 * season years, localised division and position with its ordinal suffix. Rows keep their TextViews
 * in a ViewHolder stored as the view tag, so a recycled row is filled without looking its views up
 * again.
 */
package clubs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.locale.Division;
import com.footballagentfree.R;
import io.realm.aq;
import utilities.AppUtils;

class ClubPositionHistoryAdapter extends BaseAdapter {

    private final aq<ClubPositionHistory> positionHistory;

    public ClubPositionHistoryAdapter(aq<ClubPositionHistory> positionHistory) {
        this.positionHistory = positionHistory;
    }

    @Override
    public int getCount() {
        // Reports zero rows unless positionHistory.a() is true; only then is size() read.
        return positionHistory.a() ? positionHistory.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return positionHistory.b(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ClubPositionHistory history = positionHistory.b(position);
        final ViewHolder holder;
        // Every row this adapter inflates gets a ViewHolder as its tag. The cast in the else
        // branch therefore relies on convertView having come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_league_history_view_record, parent, false);
            holder = new ViewHolder();
            holder.yearText = (TextView) convertView.findViewById(R.id.clubpositionhistory_year_text);
            holder.divisionText = (TextView) convertView.findViewById(R.id.clubpositionhistory_div_text);
            holder.positionText = (TextView) convertView.findViewById(R.id.clubpositionhistory_position_text);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.yearText.setText(AppUtils.formatSeasonYears(history.getYear()));
        holder.divisionText.setText(Division.divisionFromString(history.getDivision()).toLocalisedString());
        holder.positionText.setText(AppUtils.withOrdinalSuffix(history.getPosition()));

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView yearText;
        TextView divisionText;
        TextView positionText;
    }
}
