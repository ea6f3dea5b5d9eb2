/*
 * Supplies squad status choices to an adapter view. The constructor fixes the list from the
 * player's age, and getView shows each status as its localised text in black. Rows are recycled
 * through a ViewHolder stored as the view's tag, and ButterKnife binds that holder's field.
 * getStatuses returns the same list the adapter indexes, so a selected position maps to the status
 * at that index.
 */
package clubs.clubnegotiations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.footballagentfree.R;

import game.model.Player;

import gamestate.GameConstants;

import players.squad.SquadStatus;

import java.util.ArrayList;

import views.AutoResizeFontTextView;

public class SquadStatusAdapter extends BaseAdapter {
    /**
     * This context comes from the constructor and is used for the text and the colour in getView.
     */
    Context context;
    ArrayList<SquadStatus> statuses;

    static class ViewHolder {
        @BindView(R.id.squadstatus_value_text) AutoResizeFontTextView squadStatusText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SquadStatusAdapter(Context context, Player player) {
        this.context = context;
        statuses = new ArrayList<>();

        statuses.add(SquadStatus.STAR_PLAYER);
        statuses.add(SquadStatus.REGULAR);
        statuses.add(SquadStatus.SUBSTITUTE);
        statuses.add(SquadStatus.RESERVE);
        // The last two statuses are added only when player.getAge() is below
        // GameConstants.maxStaffCount, so the count is either 4 or 6. The order fixes the
        // positions: for example, position 4 is HOT_PROSPECT only when the list has 6 entries.
        if (player.getAge() < GameConstants.maxStaffCount) {
            statuses.add(SquadStatus.HOT_PROSPECT);
            statuses.add(SquadStatus.YOUTH);
        }
    }

    /**
     * This returns the adapter's own list, so changes made through it change what the adapter
     * shows.
     */
    public ArrayList<SquadStatus> getStatuses() {
        return statuses;
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Object getItem(int position) {
        return statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, matching the fixed order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated without being attached to parent. Its holder is stored as the tag,
        // so recycled rows skip the view lookup.
        if (convertView == null) {
            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.squad_status_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SquadStatus status = statuses.get(position);
        viewHolder.squadStatusText.setText(status.toLocalisedString(context));
        // The colour is set on every call, so a recycled row shows black text just like a new one.
        viewHolder.squadStatusText.setTextColor(context.getResources().getColor(R.color.black));

        return convertView;
    }
}
