/*
 * Turns each Player of a list into a player_view_record row for a RecyclerView. Each row shows the
 * name, the club label, age, a wage and contract line, an ability bar with its number, a "new"
 * marker and a face built from head, features, hair and club kit layers. The caller owns the list
 * and swaps it wholesale through setPlayers, which redraws every row. Tapping a row's hide area
 * does not change the Player; it reports the inverted hidden flag to the PlayerHideListener and
 * leaves storing it to that listener.
 */
package players.available;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import clubs.ClubCreationTask;
import clubs.ClubNegotiations;

import com.b.b.t;
import com.footballagentfree.R;

import io.realm.Realm;

import java.util.ArrayList;

import game.model.Player;

import players.PlayerCreationTask;

import utilities.AppUtils;

import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.FontTextView;
import com.squareup.phrase.Phrase;

public class PlayerViewAdapter extends RecyclerView.Adapter<PlayerViewAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read this list directly, so
     * its size must not change without the adapter being notified.
     */
    private ArrayList<Player> players;
    /**
     * Used only to build the club label for each row; the adapter never closes it.
     */
    private Realm realm;
    private PlayerHideListener hideListener;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.availableplayer_name_textview) AutoResizeFontBoldTextView playerName;
        @BindView(R.id.availableplayer_club_text) AutoResizeFontTextView playerClub;
        @BindView(R.id.availableplayer_age_textview) FontTextView playerAge;
        @BindView(R.id.availableplayer_wages_textview) FontTextView playerWages;
        @BindView(R.id.availableplayer_new_image) ImageView playerIsNew;
        @BindView(R.id.availableplayer_ability_value) FontTextView abilityValue;
        @BindView(R.id.availableplayer_ability_progressbar) AttributeProgressBar ability;
        @BindView(R.id.availableplayer_playerface_head) ImageView headImage;
        @BindView(R.id.availableplayer_playerface_features) ImageView featuresImage;
        @BindView(R.id.availableplayer_playerface_hair) ImageView hairImage;
        @BindView(R.id.availableplayer_playerface_kit) ImageView kitImage;
        @BindView(R.id.availableplayer_hide_image) ImageView hidePlayerImage;
        @BindView(R.id.availableplayer_hide_layout) RelativeLayout hidePlayerLayout;

        ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PlayerViewAdapter(Context context,
                             ArrayList<Player> players,
                             Realm realm,
                             PlayerHideListener hideListener) {
        this.players = players;
        this.context = context;
        this.realm = realm;
        this.hideListener = hideListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View playerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_view_record, parent, false);

        return new ViewHolder(playerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The position comes from RecyclerView and stays below getItemCount, so no bounds check is
        // done here.
        final Player player = players.get(position);

        holder.ability.setProgress(player.getAbility());
        holder.abilityValue.setText(AppUtils.intToString(player.getAbility()));

        holder.playerName.setText(player.getName());

        CharSequence clubLabel = ClubNegotiations.buildClubLabel(realm, player.getClub(), false);
        holder.playerClub.setText(clubLabel);

        holder.playerAge.setText(AppUtils.intToString(player.getAge()));

        Phrase.from(context, R.string.player_wages)
                .put("player_wage", AppUtils.abbreviateScaled(player.getWages()))
                .put("contract_expires", AppUtils.formatSeasonYears(player.getClubContractLength()))
                .into(holder.playerWages);

        // Both outcomes are set explicitly because a recycled holder keeps whatever visibility the
        // previous player left on it.
        holder.playerIsNew.setVisibility(player.isNew() ? View.VISIBLE : View.GONE);

        // Create player look
        t.a(context).a(PlayerCreationTask.getHeadDrawable(player.getHeadImage())).a(holder.headImage);
        t.a(context).a(PlayerCreationTask.getFeaturesDrawable(player.getFeaturesImage())).a(holder.featuresImage);
        t.a(context).a(PlayerCreationTask.getHairDrawable(player.getHairImage())).a(holder.hairImage);
        // The kit layer reads the club's torso image, so every listed player needs a non-null
        // club.
        t.a(context).a(ClubCreationTask.getTorsoDrawableId(player.getClub().getTorsoImage())).a(holder.kitImage);

        // The icon shows the state a tap would switch to: a hidden player gets the visibility-on
        // icon, and a visible player gets visibility-off.
        holder.hidePlayerImage.setImageResource(
                player.isHidden() ?
                    R.drawable.ic_visibility_on :
                    R.drawable.ic_visibility_off
        );

        // A fresh listener is attached on every bind so that it captures this row's player; a
        // recycled holder therefore never reports the player it showed before.
        holder.hidePlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the negation of the current flag, so a hidden player produces
                // onHiddenChanged(player, false) and a visible one produces true.
                hideListener.onHiddenChanged(player, !player.isHidden());
            }
        });
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Swaps the reference and redraws every row with notifyDataSetChanged, even when the same list
     * instance is passed back in after it was refilled.
     */
    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    public interface PlayerHideListener {
        void onHiddenChanged(Player player, boolean isHidden);
    }
}
