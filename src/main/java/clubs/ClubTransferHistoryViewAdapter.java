/*
 * Lists a club's transfers, one row per entry, from the viewpoint of the club given to the
 * constructor. Each row names the other party with an arrow for direction, along with the player,
 * the season and a value text, and rows reuse views through a ViewHolder kept in the tag. The year
 * text is shown only where the year changes from the row above, so the list must arrive grouped by
 * year, as the dialog does by sorting it newest first.
 */
package clubs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.footballagentfree.R;

import game.model.Club;
import io.realm.aw;
import players.squad.SentinelValues;
import utilities.AppUtils;

import views.AutoResizeFontTextView;
import views.FontBoldTextView;

public class ClubTransferHistoryViewAdapter extends BaseAdapter {

    private final aw<ClubTransfer> transfers;
    private final Club club;

    public ClubTransferHistoryViewAdapter(aw<ClubTransfer> transfers, Club club) {
        this.transfers = transfers;
        this.club = club;
    }

    @Override
    public int getCount() {
        return this.transfers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.transfers.a(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ClubTransfer transfer = this.transfers.a(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_transfer_history_view_record, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the viewed club is the transfer's club, the row names the other club with a forward
        // arrow; otherwise the viewed club is the other side, so the transfer's club is named with
        // a back arrow.
        if (club.getName().equals(transfer.getClub().getName())) {
            holder.clubtransferhistoryOtherclubText.setText(transfer.getOtherClub().getName());
            t.a(parent.getContext()).a(R.drawable.ic_forward_arrow).a(holder.clubtransferhistoryDirectionImage);
        } else {
            holder.clubtransferhistoryOtherclubText.setText(transfer.getClub().getName());
            t.a(parent.getContext()).a(R.drawable.ic_back_arrow).a(holder.clubtransferhistoryDirectionImage);
        }
        holder.clubtransferhistoryPlayernameText.setText(transfer.getPlayerName());
        holder.clubtransferhistoryYearText.setText(AppUtils.formatSeasonYears(transfer.getYear()));

        // Zero and the invalid and unknown sentinels leave the value blank, NO_VALUE shows the
        // loan label, and any other amount is abbreviated; NO_VALUE is tested before the general
        // branch so that it is not shown as an amount.
        if (transfer.getValue() == 0) {
            holder.clubtransferhistoryValueText.setText("");
        } else if (transfer.getValue() == SentinelValues.NO_VALUE) {
                holder.clubtransferhistoryValueText.setText(R.string.loan);
        } else if (transfer.getValue() != SentinelValues.INVALID_VALUE && transfer.getValue() != SentinelValues.UNKNOWN_VALUE) {
            holder.clubtransferhistoryValueText.setText(AppUtils.abbreviateScaled(transfer.getValue()));
        } else {
            holder.clubtransferhistoryValueText.setText("");
        }

        // The year is shown only on the first transfer of each year
        if (position == 0 || this.transfers.a(position - 1).getYear() != transfer.getYear()) {
            // Visibility is set on both branches because a recycled row may carry the other state;
            // for example, three transfers with years 5, 5 and 4 show the year at positions 0 and
            // 2 only.
            holder.clubtransferhistoryYearText.setVisibility(View.VISIBLE);
        } else {
            holder.clubtransferhistoryYearText.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.clubtransferhistory_direction_image) ImageView clubtransferhistoryDirectionImage;
        @BindView(R.id.clubtransferhistory_otherclub_text) AutoResizeFontTextView clubtransferhistoryOtherclubText;
        @BindView(R.id.clubtransferhistory_playername_text) AutoResizeFontTextView clubtransferhistoryPlayernameText;
        @BindView(R.id.clubtransferhistory_year_text) FontBoldTextView clubtransferhistoryYearText;
        @BindView(R.id.clubtransferhistory_value_text) AutoResizeFontTextView clubtransferhistoryValueText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
