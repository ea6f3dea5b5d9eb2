/*
 * Shows the header for one club, named by the "club_name" argument: a label from
 * ClubNegotiations.buildClubLabel, the relationship icon, and an info icon that opens
 * ClubInfoDialogFragment. The realm handle is opened in onCreate and closed in onDestroy, so it
 * outlives any view recreated in between. The "Free Agent" entry gets no icons.
 */
package clubs;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.footballagentfree.R;

import game.model.Club;
import io.realm.al;

import views.AutoResizeFontTextView;

public class ClubInfoFragment extends Fragment {

    private al realm;
    private String clubName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened once per fragment instance and released in onDestroy.
        realm = al.p();
        // getArguments() is null when the fragment was created without a bundle, and this line
        // then throws.
        clubName = getArguments().getString("club_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_club_info, container, false);

        final Club club = realm.b(Club.class).a("Name", clubName).c();

        ((AutoResizeFontTextView) view.findViewById(R.id.clubinfo_clubname_textview))
                .setText(ClubNegotiations.buildClubLabel(realm, club, true));

        final ImageView image = (ImageView) view.findViewById(R.id.clubinfo_relationship_image);
        ClubNegotiations.showHandshakeIcon(getActivity(), club.getRelationship(), image);
        ImageView infoImage = (ImageView) view.findViewById(R.id.clubinfo_info_image);
        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClubInfoDialogFragment.show(club, getActivity().getFragmentManager());
            }
        });

        // INVISIBLE rather than GONE keeps the icons' space in the layout.
        if (clubName.equals("Free Agent")) {
            image.setVisibility(View.INVISIBLE);
            infoImage.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
