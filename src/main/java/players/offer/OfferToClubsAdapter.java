/*
 * Feeds a RecyclerView with one row per club for the offer-to-clubs screen. Each row shows the
 * club's 1-based position, its name, a relationship icon and a selection checkbox. Taps are not
 * applied inside the adapter but reported through ClubSelectionListener, and the host answers with
 * updateClubs, which redraws every row. On every bind, checkbox state is recomputed from
 * selectedClubs and from the club's availability, which depends on its relationship and on whether
 * it is the player's own club.
 */
package players.offer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import clubs.ClubNegotiations;

import app.logging.Logger;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Club;
import game.model.Player;

import gamestate.GameConstants;

import io.realm.RealmResults;

import java.util.ArrayList;

import views.FontTextView;

public class OfferToClubsAdapter extends RecyclerView.Adapter {

    private RealmResults<Club> clubs;
    private Context context;
    private ClubSelectionListener listener;
    /**
     * Starts empty; updateClubs replaces it with the caller's list, so from then on the adapter
     * reads the same list object the caller holds.
     */
    private ArrayList<Club> selectedClubs;
    private Player player;

    public OfferToClubsAdapter(RealmResults<Club> clubs,
                               Player player,
                               ClubSelectionListener listener) {
        this.clubs = clubs;
        this.listener = listener;
        selectedClubs = new ArrayList<>();
        this.player = player;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The context is captured here and used by bindItemViewHolder for colours and icons, so a
        // holder must be created before any bind.
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.offer_to_clubs_record, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, int position) {
        final Club club = clubs.a(position);
        holder.clubNameText.setText(club.getName());
        // Tapping the name toggles the checkbox by hand and reports the new state; selectingAll is
        // false because only one row changes.
        holder.clubNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.selectedCheckBox.toggle();
                listener.onClubSelectionChanged(club, holder.selectedCheckBox.isChecked(),
                        false);
            }
        });
        // The checkbox toggles itself before this listener runs, so isChecked already holds the
        // new state.
        holder.selectedCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClubSelectionChanged(club, holder.selectedCheckBox.isChecked(),
                        false);
            }
        });
        holder.selectedCheckBox.setChecked(selectedClubs.contains(club));

        ClubNegotiations.showHandshakeIcon(context, club.getRelationship(),
                holder.relationshipImage);

        // Positions are 0-based, so position 0 shows as 1.
        holder.positionText.setText(Integer.toString(position + 1));

        // Three cases: a relationship below maxSquadSize makes the row unavailable, with an
        // unchecked, unclickable box, a grey name and the indeterminate icon. Otherwise the box is
        // checked or unchecked according to selectedClubs and stays clickable.
        if (club.getRelationship() < GameConstants.maxSquadSize) {
            holder.selectedCheckBox.setChecked(false);
            holder.selectedCheckBox.setClickable(false);
            holder.clubNameText.setTextColor(context.getResources().getColor(R.color.disabled_text));
            holder.selectedCheckBox.setButtonDrawable(R.drawable.ic_check_box_indeterminate);
            Logger.logDebug("%s is unavailable", club.getName());
        } else if (selectedClubs.contains(club)) {
            holder.selectedCheckBox.setChecked(true);
            holder.selectedCheckBox.setClickable(true);
            holder.clubNameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.selectedCheckBox.setButtonDrawable(R.drawable.offercheckbox);
            Logger.logDebug("%s is already selected", club.getName());
        } else {
            holder.selectedCheckBox.setChecked(false);
            holder.selectedCheckBox.setClickable(true);
            holder.clubNameText.setTextColor(context.getResources().getColor(R.color.black));
            holder.selectedCheckBox.setButtonDrawable(R.drawable.offercheckbox);
            Logger.logDebug("%s is available", club.getName());
        }

        // The player's own club keeps its row but hides its checkbox. Its name tap is disabled, as
        // it is for any club below the relationship threshold.
        holder.selectedCheckBox.setVisibility(
                club.isEqualTo(this.player.getClub()) ? View.INVISIBLE : View.VISIBLE);
        holder.clubNameText.setClickable(
                !club.isEqualTo(this.player.getClub()) &&
                        club.getRelationship() >= GameConstants.maxSquadSize);
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    /**
     * Swaps both the club results and the selection list, then redraws all rows; the fragment
     * calls this after every filter change and every selection change.
     */
    public void updateClubs(RealmResults<Club> clubs, ArrayList<Club> selectedClubs) {
        this.clubs = clubs;
        this.selectedClubs = selectedClubs;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the four row views, filled by ButterKnife.bind through the generated binder before the
     * font is applied.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.offertoclubsrecord_name_text)
        FontTextView clubNameText;
        @BindView(R.id.offertoclubsrecord_position_text)
        FontTextView positionText;
        @BindView(R.id.offertoclubsrecord_selected_checkbox)
        CheckBox selectedCheckBox;
        @BindView(R.id.offertoclubsrecord_relationship_image)
        ImageView relationshipImage;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clubNameText.setTypeface(MyApplication.Fonts.regularFont);
        }

    }

    /**
     * selectingAll tells the receiver whether the change is part of a bulk select or deselect.
     */
    interface ClubSelectionListener {
        void onClubSelectionChanged(Club club, boolean selected,
                                    boolean selectingAll);
    }

}
