/*
 * Shows the gift picker for one player. It reads player_id from the arguments, loads that Player
 * and every Effect from a Realm held for the fragment's lifetime, and fills the list through a
 * GiftListAdapter. Gift selection goes to the hosting activity, and the cancel button calls
 * dismiss on the PlayerEventListener host.
 */
package players.gifts;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import io.realm.Realm;
import io.realm.RealmResults;

import game.model.Effect;
import game.model.Player;

import players.PlayerEventListener;

public class GiftsFragment extends Fragment {

    private Realm realm;
    private PlayerEventListener host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept open until onDestroy, because the adapter's player and gift results are read from
        // this realm each time a row is drawn.
        realm = Realm.p();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_give_gift, container, false);

        // getArguments() must be non-null and carry player_id, which is then used to look up the
        // Player.
        String playerId = getArguments().getString("player_id");
        final Player player = realm.b(Player.class).a("id", playerId).c();

        ListView giftList = (ListView) view.findViewById(R.id.givegift_list);

        RealmResults<Effect> gifts = realm.b(Effect.class).b();
        // The activity is cast to GiftSelectListener here, which throws ClassCastException when
        // the activity does not implement it.
        giftList.setAdapter(new GiftListAdapter(getActivity(), player, gifts, (GiftListAdapter.GiftSelectListener) getActivity()));

        final Button cancelButton = (Button) view.findViewById(R.id.givegift_cancel_button);
        cancelButton.setTypeface(MyApplication.Fonts.regularFont);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.dismiss();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement PlayerEventListener;
        // onDetach sets the host back to null.
        this.host = (PlayerEventListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }
}
