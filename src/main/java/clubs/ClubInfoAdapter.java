/*
 * Fills a list with one row per club, showing its name, localised division, relationship handshake
 * icon and league position, and forwards taps to the OnClubClickListener given at construction.
 * The realm handle passed in is read on every getView call, to load the game state and compute the
 * league position. The position text is hidden unless ClubNegotiations.isRegionInGame accepts the
 * club for the current game state.
 */
package clubs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.locale.Division;
import com.footballagentfree.R;
import game.model.Club;
import gamestate.GameState;
import io.realm.al;
import io.realm.aw;

public class ClubInfoAdapter extends BaseAdapter {
    /**
     * Receives the club of the row that was tapped.
     */
    public interface OnClubClickListener {
        void onClubClick(Club club);
    }

    private final aw<Club> clubs;
    private final Context context;
    private final al realm;
    private final OnClubClickListener clickListener;


    public ClubInfoAdapter(al realm, aw<Club> clubs, Context context, OnClubClickListener clickListener) {
        this.clubs = clubs;
        this.context = context;
        this.realm = realm;
        this.clickListener = clickListener;
    }


    @Override
    public int getCount() {
        return clubs.size();
    }


    @Override
    public Object getItem(final int position) {
        return clubs.a(position);
    }


    @Override
    public long getItemId(final int position) {
        // The row id is simply the index and is not derived from the club.
        return position;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final Club club = clubs.a(position);
        View view = convertView;
        // A recycled row is reused and every field below is overwritten; attachToRoot false leaves
        // attaching the row to the list.
        if (view == null)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.club_info_record, parent, false);

        ((TextView) view.findViewById(R.id.clubrecord_clubname_textview)).setText(club.getName());
        ((TextView) view.findViewById(R.id.clubrecord_division_textview)).setText(
                Division.divisionFromString(club.getDivision()).toLocalisedString());
        ImageView image = (ImageView) view.findViewById(R.id.clubrecord_relationship_image);
        ClubNegotiations.showHandshakeIcon(context, club.getRelationship(), image);

        // The listener is replaced on each bind, so a recycled row reports the club now at this
        // position and not the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClubClick(club);
            }
        });

        GameState gameState = realm.b(GameState.class).c();
        TextView positionText = ((TextView) view.findViewById(R.id.clubrecord_position_textview));
        positionText.setText(ClubLeagueUtils.getLeaguePositionString(realm, club));

        // Show position if region is visible in the game
        positionText.setVisibility(ClubNegotiations.isRegionInGame(club, gameState) ? View.VISIBLE : View.INVISIBLE);

        return view;
    }
}
