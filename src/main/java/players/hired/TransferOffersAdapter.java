/*
 * Feeds a list view with a player's transfer offers, one row per offer, or a single placeholder
 * row when there are none. getCount, getItemViewType and getView all depend on the current offers,
 * so setOffers swaps the data and asks the list to redraw. Each offer row shows a club label and a
 * value text, and a tap passes the player name and club name to the listener.
 */
package players.hired;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clubs.ClubNegotiations;

import com.footballagentfree.R;

import game.model.TransferOffer;

import io.realm.al;
import io.realm.aw;

import players.PlayerEventListener;
import players.squad.SentinelValues;

import utilities.AppUtils;

import views.AutoResizeFontTextView;

public class TransferOffersAdapter extends BaseAdapter {
  private aw<TransferOffer> offers;
  private Context context;
  private final PlayerEventListener listener;
  private final String playerName;
  private al realm;

  private static final int VIEW_TYPE_COUNT = 2;
  private static final int VIEW_TYPE_NORMAL = 0;
  private static final int VIEW_TYPE_NOOFFER = 1;

  /**
   * The realm handle is kept only to build club labels; the context is used to read string
   * resources.
   */
  public TransferOffersAdapter(Context context, aw<TransferOffer> offers, PlayerEventListener listener, String playerName, al realm) {
    this.offers = offers;
    this.listener = listener;
    this.playerName = playerName;
    this.context = context;
    this.realm = realm;
  }

  @Override
  public int getCount() {
    int result = 0;

    // When offers.b() is false the list shows no rows at all; otherwise an empty offers collection
    // still gives one row, for the placeholder.
    if(offers.b()) {
      result = offers.size() == 0 ? 1 : offers.size();
    }

    return result;
  }

  @Override
  public Object getItem(int i) {
    return offers.a(i);

  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public int getViewTypeCount() {
    return VIEW_TYPE_COUNT;
  }

  /**
   * The type depends only on whether offers is empty, so with no offers the single row is the
   * placeholder and with offers every row is normal.
   */
  @Override
  public int getItemViewType(int position) {
    int viewType = VIEW_TYPE_NORMAL;

    if(offers.size() == 0) {
      viewType = VIEW_TYPE_NOOFFER;
    }

    return viewType;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    int viewType = getItemViewType(i);

    // A recycled view is only passed back for the same type, since two types are declared, so
    // inflating by type here stays consistent with the binding below.
    if(view == null) {
      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

      if(viewType == VIEW_TYPE_NORMAL) {
        view = inflater.inflate(R.layout.transfer_offer_view_record, viewGroup, false);
      } else {
        view = inflater.inflate(R.layout.no_offers_record, viewGroup, false);
      }
    }

    if(viewType == VIEW_TYPE_NORMAL) {
      final TransferOffer offer = offers.a(i);

      AutoResizeFontTextView clubText = (AutoResizeFontTextView) view.findViewById(R.id.transferoffer_club_text);
      clubText.setText(ClubNegotiations.buildClubLabel(realm, offer.getClub(), false));

      TextView valueText = (TextView) view.findViewById(R.id.transferoffer_value_text);

      // A value of zero or less shows as blank, unless a later check below writes over it.
      if(offer.getValue() > 0) {
        valueText.setText(AppUtils.abbreviateScaled(offer.getValue()));
      } else {
        valueText.setText("");
      }

      // The checks run in order and the last match wins: a loan with value 0 first gets a blank,
      // then the loan label.
      if(offer.isLoan()) {
        valueText.setText(R.string.loan);
      }

      // This check runs last, so the renew label replaces both the number and the loan label.
      if(offer.getValue() == SentinelValues.UNKNOWN_VALUE) {
        valueText.setText(context.getResources().getString(R.string.renew));
      }

      // The listener captures the offer of this binding, so a recycled row gets a fresh listener
      // each time it is bound.
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.showMessageWithTitle(playerName, offer.getClub().getName());
        }
      });
    }

    return view;
  }

  /**
   * The row count and view types are read from the new collection on the next layout pass.
   */
  public void setOffers(aw<TransferOffer> offers) {
    this.offers = offers;
    notifyDataSetChanged();
  }
}
