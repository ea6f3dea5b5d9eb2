/*
 * Lists a player's club history in a ListView, one row per ClubRecord. getView reuses row views
 * through a ViewHolder stored as the view tag. It then fills the season, the division abbreviation
 * for the game's country, the club name, a value column, the rank and two number columns from the
 * record. Zero or non-matching values leave a column blank or hidden.
 */
package players.hired;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.locale.Division;

import butterknife.BindView;
import butterknife.ButterKnife;

import clubs.ClubRecord;

import com.footballagentfree.R;

import gamestate.GameState;

import java.util.ArrayList;

import players.squad.SentinelValues;

import utilities.AppUtils;

import views.FontTextView;

public class PlayerHistoryViewAdapter extends BaseAdapter {

    /**
     * Rows follow this list's order; getCount and getItem read it directly.
     */
    private final ArrayList<ClubRecord> records;
    /**
     * Used only for the country when abbreviating division names.
     */
    private GameState gameState;

    public PlayerHistoryViewAdapter(
            final ArrayList<ClubRecord> records,
            GameState gameState
    )
    {
        this.records = records;
        this.gameState = gameState;
    }
    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {

        ClubRecord record = records.get(i);

        ViewHolder holder;

        // A row is inflated and its holder stored as the tag only when there is no view to
        // recycle; a recycled view gets its holder back from the tag. Each column below is
        // therefore set or cleared on every call, so old values don't carry over.
        if (itemView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            itemView = layoutInflater.inflate(R.layout.player_history_view_record, viewGroup, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }
        else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Set the UI
        holder.yearText.setText(AppUtils.formatSeasonYears(record.getReputation()));

        // The division is parsed from the record's club name string and abbreviated for the game's
        // country.
        holder.divText.setText(Division.divisionFromString(record.getClubName())
                .getAbbreviation(gameState.getCountry()));

        holder.clubNameText.setText(record.getClub().getName());

        // The value column depends on relationship and loan status
        if (record.getRelationship() > 0) {
            // Positive relationship values show abbreviated, the NO_VALUE sentinel shows the loan
            // label, and anything else leaves the column blank.
            holder.valueText.setText(AppUtils.abbreviateScaled(record.getRelationship()));
        } else if (record.getRelationship() == SentinelValues.NO_VALUE) {
            holder.valueText.setText(R.string.loan);
        } else {
            holder.valueText.setText("");
        }

        // Don't show ranking for free agent
        if (!record.getClub().isFreeAgent() && record.getRank() > 0) {
            // A rank appears only for a club that is not a free agent and only when the rank is
            // positive.
            holder.ratingText.setText(AppUtils.intToString(record.getRank()));
        } else {
            holder.ratingText.setText("");
        }

        // A zero budget hides the column with INVISIBLE, which keeps its space in the row.
        if (record.getBudget() != 0) {
            holder.appearancesTextView.setVisibility(View.VISIBLE);
            holder.appearancesTextView.setText(AppUtils.intToString(record.getBudget()));
        }
        else {
            holder.appearancesTextView.setVisibility(View.INVISIBLE);
        }

        if (record.getFans() != 0) {
            holder.goalsText.setVisibility(View.VISIBLE);
            holder.goalsText.setText(AppUtils.intToString(record.getFans()));
        } else {
            // A zero fan count clears the text.
            holder.goalsText.setText("");
        }

        return itemView;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(final int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The row position is used as the id.
        return i;
    }


    /**
     * Holds the bound row views so recycled rows skip repeated lookups.
     */
    static class ViewHolder {

        @BindView(R.id.playerhistory_year_text)
        FontTextView yearText;

        @BindView(R.id.playerhistory_div_text)
        FontTextView divText;

        @BindView(R.id.playerhistory_club_text)
        FontTextView clubNameText;

        @BindView(R.id.playerhistory_value_text)
        FontTextView valueText;

        @BindView(R.id.playerhistory_rating_text)
        FontTextView ratingText;

        @BindView(R.id.playerhistory_appearances_text)
        FontTextView appearancesTextView;

        @BindView(R.id.playerhistory_goals_text)
        FontTextView goalsText;

        ViewHolder(View view) {
            // Bind all the things
            ButterKnife.bind(this, view);
        }
    }
}
