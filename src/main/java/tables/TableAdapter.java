/*
 * Feeds a league table list with one row per club, in the order of the clubs collection, showing
 * position, name, points, a relationship icon and a client count. getView reuses row views through
 * a ViewHolder stored as the view's tag, then colours each row by its band: winner, automatic
 * promotion, play-offs, relegation or the default colour. The band sizes come from the Division,
 * asked with the GameVersion rules, and the client count comes from the club checked against the
 * hirings collection.
 */
package tables;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.locale.Division;

import clubs.ClubNegotiations;

import com.footballagentfree.R;

import game.model.Club;
import game.model.Player;

import gamestate.GameVersion;

import io.realm.aw;

import utilities.AppUtils;

import views.FontTextView;

public class TableAdapter extends BaseAdapter
{
    /**
     * Row order and count come straight from this collection, so row position and table position
     * are the same index.
     */
    aw<Club> clubs;
    Division division;
    aw<Player> hirings;
    /**
     * Passed to each Division band-size query, so band sizes depend on the game version as well as
     * the division.
     */
    private GameVersion rules;

    public TableAdapter(aw<Club> clubs, aw<Player> hirings, Division division, GameVersion rules){
        this.clubs = clubs;
        this.division = division;
        this.hirings = hirings;
        this.rules = rules;
    }

    @Override
    public int getCount() {
        return clubs.size();
    }

    @Override
    public Object getItem(int position) {
        return clubs.a(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids because rows are only ever looked up by index here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Club club = clubs.a(position);

        // Set up view holder
        ViewHolder holder;
        // A null convertView means there is no view to reuse, so a row is inflated and its holder
        // is attached as the tag; a recycled view already carries its holder, which saves
        // repeating the view lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.table_view_record, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Set texts and images
        holder.clubNameText.setText(club.getName());
        // Positions are zero-based, so the top club shows as 1.
        holder.positionText.setText(AppUtils.intToString(position +1));
        holder.pointsText.setText(AppUtils.intToString(club.getPoints()));
        ClubNegotiations.showHandshakeIcon(parent.getContext(), club.getRelationship(), holder.relationshipImage);

        // Set background
        int colourToSet = parent.getContext().getResources().getColor(R.color.primary_light);
        // Checks run in order and the first match wins, so position 0 is always the winner colour.
        // With 3 automatic places, 4 play-off places and 3 relegated clubs in a 24-club table: 0
        // is winner, 1–2 promotion, 3–6 play-offs, 21–23 relegation, and the rest keep
        // primary_light.
        if(position == 0){
            colourToSet =parent.getContext().getResources().getColor(R.color.table_winner);
        }else if (position >= 1 && position <= division.getAutomaticPromotionNum(rules)-1){
            colourToSet =parent.getContext().getResources().getColor(R.color.table_promotion);
        }else  if (position >= division.getAutomaticPromotionNum(rules) && position < division.getAutomaticPromotionNum(rules) +division.getPlayOffNum(rules)){
            colourToSet =parent.getContext().getResources().getColor(R.color.table_playoffs);
        }else  if (position >= (clubs.size() - division.getRelegationNum(rules))){
            colourToSet =parent.getContext().getResources().getColor(R.color.table_relegation);
        }
        // Every branch sets a colour, so a recycled row never keeps the colour of the club it
        // showed before.
        holder.rootView.setBackgroundColor(colourToSet);

        // Set up client stuff.
        int clientNum = club.getClientNum(hirings);
        // INVISIBLE rather than GONE keeps the row's column layout the same whether or not the
        // club has clients.
        holder.clientImage.setVisibility(clientNum==0?View.INVISIBLE:View.VISIBLE);
        holder.clientNumText.setVisibility(clientNum==0?View.INVISIBLE:View.VISIBLE);
        holder.clientNumText.setText(AppUtils.intToString(clientNum));

        return convertView;
    }

    /************** View holder **************/
    static class ViewHolder{
        @BindView(R.id.tablerecord_position_text) FontTextView positionText;
        @BindView(R.id.tablerecord_clubname_text) FontTextView clubNameText;
        @BindView(R.id.tablerecord_points_text)  FontTextView pointsText;
        @BindView(R.id.tablerecord_relationship_image) ImageView relationshipImage;
        @BindView(R.id.tablerecord_clientnum_text) FontTextView clientNumText;
        @BindView(R.id.tablerecord_client_image) ImageView clientImage;
        /**
         * Not bound by annotation; kept so getView can colour the whole row.
         */
        View rootView;
        ViewHolder(View rootView){
            // Fills the annotated fields from rootView; they are only usable after this call.
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        };
    }
}
