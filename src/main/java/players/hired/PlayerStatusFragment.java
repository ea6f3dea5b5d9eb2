/*
 * Builds the status tab for one player: value, transfer and loan listing state, request and
 * offer-to-clubs buttons, and the list of clubs' offers. onCreate opens the Realm and loads the
 * Player from the "playerid" argument. onCreateView sets texts and button states from the player's
 * flags, and later checks override earlier ones. onStart then refreshes the offers list. A
 * retiring player gets one message in place of the whole transfers panel. The request buttons and
 * reject-all write between realm.d() and realm.e(), while the offer-to-clubs buttons and the
 * offers adapter pass the player id to the host PlayerEventListener.
 */
package players.hired;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Player;
import game.model.TransferOffer;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import clubs.ClubNegotiations;

import players.PlayerCalculations;
import players.PlayerEventListener;

import java.util.ArrayList;

import utilities.AppUtils;

import views.FontBoldTextView;
import views.FontTextView;

public class PlayerStatusFragment extends Fragment {

    /**
     * Opened in onCreate, shared with the offers adapter and the click handlers, and closed in
     * onDestroy.
     */
    private Realm realm;
    private Player player;
    private PlayerEventListener listener;
    /**
     * Created by the first refreshOffers call and reused after that.
     */
    private TransferOffersAdapter interestedClubsAdapter;
    private Unbinder unbinder;

    @BindView(R.id.playerstatus_requesttransfer_text)
    Button requestTransferButton;

    @BindView(R.id.playerstatus_transferstatus_textview)
    FontTextView transferStatusText;

    @BindView(R.id.playerstatus_transfers_layout)
    RelativeLayout transfersLayout;

    @BindView(R.id.playerstatus_requestloan_text)
    Button requestLoanButton;

    @BindView(R.id.playerstatus_loanstatus_textview)
    FontTextView loanStatusText;

    @BindView(R.id.playerstatus_value_textview)
    FontBoldTextView valueText;

    @BindView(R.id.playerstatus_interestedclubs_listview)
    ListView interestedClubsList;

    @BindView(R.id.playerstatus_rejectall_image)
    ImageView rejectAllImage;

    @BindView(R.id.playerstatus_offertoclubstransfer_button)
    Button offerToClubsTransferButton;

    @BindView(R.id.playerstatus_offertoclubsloan_button)
    Button offerToClubsLoanButton;

    public PlayerStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init the database
        realm = Realm.p();
        // Starting at null makes the first refreshOffers build the adapter and attach it to the
        // list.
        interestedClubsAdapter = null;

        // Get the args
        player = realm.b(Player.class).a("id", getArguments().getString("playerid")).c();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_status, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The value label shows the abbreviated figure from PlayerCalculations.getWage.
        valueText.setText(AppUtils.abbreviateScaled(PlayerCalculations.getWage(player)));

        // For a retiring player, the transfers panel's children are replaced by a single message
        // at text size 20 and the value is hidden. None of the request or offer buttons get click
        // handlers on this path.
        if (player.isRetiring()) {
            // Display in transfers panel area
            transfersLayout.removeAllViews();
            FontTextView playerRetiringText = new FontTextView(getActivity());
            playerRetiringText.setTextSize(20.0f);

            Phrase.from(getActivity(), R.string.is_retiring)
                    .put("player_name", player.getName())
                    .into(playerRetiringText);

            transfersLayout.addView(playerRetiringText);

            valueText.setVisibility(View.INVISIBLE);

        } else {
            // Handle the UI for Transfer & Loans

            boolean isTransferring = player.getClubJoining() != null;

            // Having a parent club is what counts as on loan here.
            boolean isOnLoan = player.getParentClub() != null;

            boolean isFreeAgent = player.isFreeAgent();

            // Status texts are set in order, and later steps win. Joining a club sets the transfer
            // text, otherwise the listed or not-listed state is used. Being on loan then overrides
            // the loan text, and a free agent gets the no-value indicator on all three labels.
            if (isTransferring) {
                // This player is joining another club
                Phrase.from(getActivity(), R.string.joining_club)
                        .put("club_name", ClubNegotiations.buildClubLabel(realm, player.getClubJoining(), false))
                        .into(transferStatusText);

                loanStatusText.setText("");

                // While joining another club, offering the player to clubs for transfer is hidden.
                offerToClubsTransferButton.setVisibility(View.INVISIBLE);
            } else {
                transferStatusText.setText(player.isTransferListed() ? R.string.listed
                        : R.string.not_listed);
                loanStatusText.setText(player.isLoanListed() ? R.string.listed
                        : R.string.not_listed);
            }

            if (isOnLoan) {
                loanStatusText.setText(R.string.on_loan);
            }

            if (isFreeAgent) {
                // Handle the UI
                valueText.setText(R.string.no_value_indicator);
                transferStatusText.setText(R.string.no_value_indicator);
                loanStatusText.setText(R.string.no_value_indicator);

                // Disable buttons
                requestTransferButton.setEnabled(false);
                requestLoanButton.setEnabled(false);
            }

            // Fetched again by the same id the field is already bound to.
            requestLoanButton = (Button) view.findViewById(R.id.playerstatus_requestloan_text);
            requestLoanButton.setTypeface(MyApplication.Fonts.regularFont);
            // The loan request is blocked when the player is already loan listed, joining another
            // club or on loan. A pending request also blocks it and sets the loan text to
            // requested, even over the free-agent indicator.
            if (player.isLoanListed() || isTransferring || isOnLoan) {
                requestLoanButton.setEnabled(false);
            }

            if (player.isLoanListRequested()) {
                requestLoanButton.setEnabled(false);
                loanStatusText.setText(R.string.requested);
            }

            // Offering to clubs for a loan needs the player to be loan listed, not a free agent,
            // and to have player.isOnLoan() false.
            if (player.isLoanListed() && !isFreeAgent && !player.isOnLoan()) {
                offerToClubsLoanButton.setEnabled(true);
            } else {
                offerToClubsLoanButton.setEnabled(false);
            }

            requestLoanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is saved on the stored player, so the check above disables the
                    // button the next time the view is built.
                    realm.d();
                    player.setLoanListRequested(true);
                    realm.e();
                    requestLoanButton.setEnabled(false);
                    loanStatusText.setText(R.string.requested);
                }
            });

            requestTransferButton.setTypeface(MyApplication.Fonts.regularFont);
            offerToClubsTransferButton.setTypeface(MyApplication.Fonts.regularFont);
            offerToClubsLoanButton.setTypeface(MyApplication.Fonts.regularFont);
            // The transfer request follows the same pattern: blocked when already listed or
            // joining, and a pending request shows requested.
            if (player.isTransferListed() || isTransferring) {
                requestTransferButton.setEnabled(false);
            }

            if (player.isTransferListRequested()) {
                requestTransferButton.setEnabled(false);
                transferStatusText.setText(R.string.requested);
            }

            requestTransferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    realm.d();
                    player.setTransferListRequested(true);
                    realm.e();
                    requestTransferButton.setEnabled(false);
                    transferStatusText.setText(R.string.requested);
                }
            });


            offerToClubsTransferButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both offer buttons only pass the player id to the listener:
                            // showWarning for transfer and showInfo for loan.
                            listener.showWarning(player.getId());
                        }
                    }
            );


            offerToClubsLoanButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.showInfo(player.getId());

                        }
                    }
            );
        }



        rejectAllImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offers are copied to a separate list first, so that deleting each one
                // doesn't change the collection the loop walks. After the writes, refreshOffers
                // re-queries the list and the button is hidden because no offers remain.
                ArrayList<TransferOffer> offerCopy = new ArrayList<TransferOffer>();
                realm.d();
                offerCopy.addAll(player.getOffers());
                for (TransferOffer offer: offerCopy) {
                    offer.deleteFromRealm();
                }
                realm.e();
                refreshOffers();
                rejectAllImage.setVisibility(View.INVISIBLE);
            }
        });

        // The button is hidden from the start when there is nothing to reject.
        if (player.getOffers().size() == 0) {
            rejectAllImage.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the fragment starts, so the offer list is re-queried then.
        refreshOffers();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound fields are cleared here and bound again
        // in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // onDestroyView has already run, so the views that used this Realm are unbound when it is
        // closed.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload throws with a message if the host does not implement the listener, while
        // the Activity overload below casts without checking.
        if (context instanceof PlayerEventListener) {
            listener = (PlayerEventListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        listener = (PlayerEventListener) activity;

    }

    /**
     * Asks for the player's offers sorted by Loan ascending, then Value descending, so between two
     * offers with equal Loan the higher Value comes first. The first call builds the adapter from
     * the activity as listener, the player id and the Realm, then attaches it to the list. Later
     * calls only pass the new results to setOffers.
     */
    void refreshOffers() {
        RealmResults<TransferOffer> players = player.getOffers().a(
                "Loan", Sort.ASCENDING,
                "Value", Sort.DESCENDING
        );

        if (interestedClubsAdapter == null) {
            interestedClubsAdapter = new TransferOffersAdapter(
                    getActivity(),
                    players,
                    (PlayerEventListener) getActivity(),
                    player.getId(),
                    realm
            );
            interestedClubsList.setAdapter(interestedClubsAdapter);
        } else {
            interestedClubsAdapter.setOffers(players);
        }

    }
}
