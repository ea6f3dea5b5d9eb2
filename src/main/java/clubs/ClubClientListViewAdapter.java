/*
 * Fills each row of a club's client list from a Player. The row layout is inflated only when no
 * recycled view is offered, and its views are bound into a ViewHolder kept in the view's tag.
 * Every call then rewrites all of the row's fields for the player at that position: the face drawn
 * from head, features and hair images plus the club's kit, the name, a wages line and the squad
 * status. The game state is kept only so that each contract's end can be compared with its start
 * year.
 */
package clubs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;
import com.b.b.t;
import com.footballagentfree.R;

import game.model.Player;
import gamestate.GameState;
import io.realm.am;
import io.realm.aw;
import players.PlayerCreationTask;
import players.squad.SquadStatus;
import utilities.AppUtils;

import views.AutoResizeFontBoldTextView;
import views.FontTextView;

public class ClubClientListViewAdapter extends am<Player> {

    private GameState gameState;

    /**
     * gameState must not be null, since getView reads its start year for every row.
     */
    public ClubClientListViewAdapter(Context context, aw<Player> clients, GameState gameState) {
        super(context, clients);

        this.gameState = gameState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Player player = b.get(position);
        ViewHolder holder;

        // Only a fresh view needs inflating and binding; a recycled one already carries its holder
        // in the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_clients_view_record, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        t.a(c).a(PlayerCreationTask.getHeadDrawable(player.getHeadImage())).a(holder.headImage);
        t.a(c).a(PlayerCreationTask.getFeaturesDrawable(player.getFeaturesImage())).a(holder.featuresImage);
        t.a(c).a(PlayerCreationTask.getHairDrawable(player.getHairImage())).a(holder.hairImage);
        t.a(c).a(ClubCreationTask.getTorsoDrawableId(player.getClub().getTorsoImage())).a(holder.kitImage);

        holder.nameText.setText(player.getName());

        int contractLength = player.getClubContractLength();

        // The wage is abbreviated with the per-week string as its suffix, and the contract length
        // is formatted as season years; both then fill the player_wages template. The colour below
        // is set on both branches because a recycled row may still be red from an earlier player.
        Phrase.from(c, R.string.player_wages)
                .put("player_wage", AppUtils.abbreviateScaledWithAffixes(player.getWages(), "", c.getString(R.string.per_week)))
                .put("contract_expires", AppUtils.formatSeasonYears(contractLength))
                .into(holder.wagesText);

        // Contracts ending in the game state's year are shown in red
        if (contractLength == this.gameState.getStartYear())
            holder.wagesText.setTextColor(Color.RED);
        else
            holder.wagesText.setTextColor(Color.BLACK);

        holder.squadStatusText.setText(SquadStatus.String2SquadStatus(player.getSquadStatus()).toLocalisedString(c));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.clubclients_playerface_head)
        ImageView headImage;
        @BindView(R.id.clubclients_playerface_hair)
        ImageView hairImage;
        @BindView(R.id.clubclients_playerface_features)
        ImageView featuresImage;
        @BindView(R.id.clubclients_playerface_kit)
        ImageView kitImage;
        @BindView(R.id.clubclients_name_textview)
        AutoResizeFontBoldTextView nameText;
        @BindView(R.id.clubclients_wages_textview)
        FontTextView wagesText;
        @BindView(R.id.clubclients_squadstatus_textview)
        FontTextView squadStatusText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
