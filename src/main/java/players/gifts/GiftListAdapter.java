/*
 * Fills a ListView with gift Effects for one player. Each row shows the gift's localized name, a
 * cost worked out from the player's wages and the gift's cost modifier, its happiness modifier and
 * a select button. A gift the player already holds loses its button, cost and modifier text. A
 * gift costing more than the manager's money is drawn in red with its button disabled. Pressing
 * select passes that Effect to the GiftSelectListener.
 */
package players.gifts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

import game.model.Effect;
import game.model.Manager;
import game.model.Player;
import game.model.ValueSnapshot;

import utilities.AppUtils;
import com.squareup.phrase.Phrase;

public class GiftListAdapter extends RealmBaseAdapter<Effect> implements ListAdapter {

    private final Player player;
    private final Context hostContext;
    private final GiftSelectListener listener;

    public GiftListAdapter(Context context, Player player, RealmResults<Effect> gifts, GiftSelectListener listener) {
        super(context, gifts);
        this.hostContext = context;
        this.listener = listener;
        this.player = player;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call opens its own Realm only to read the manager's money and closes it before
        // returning.
        Realm realm = Realm.p();
        final Manager manager = realm.b(Manager.class).c();
        final Effect gift = b.get(position);

        // Inflates only when no row is recycled, so every state set further down must be reset for
        // each row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gift_view_record, parent, false);
        }

        final TextView giftNameText = (TextView) convertView.findViewById(R.id.giftview_name_text);
        final TextView giftCostText = (TextView) convertView.findViewById(R.id.giftview_cost_text);
        final TextView giftHappinessText = (TextView) convertView.findViewById(R.id.giftview_happinessmodifier_text);

        giftNameText.setText(localizeGiftName(gift.getName(), hostContext));
        // Without current wages the cost is based on the first recorded wage, or a base value
        int cost;
        // With wages 800 and a cost modifier of 4, cost is 3200. With wages 0 and no change
        // history, a modifier of 3 gives 15000.
        if(player.getWages() == 0)
        {
            if(player.getWagesChangeList().size() > 0)
            {
                ValueSnapshot snapshot = player.getWagesChangeList().b(0);
                // The cast applies to the snapshot value alone, before the multiplication.
                cost = (int) snapshot.getValue() * gift.getCostModifier();
            }
            else
            {
                cost = 5000*gift.getCostModifier();
            }

        } else {
            cost = player.getWages() * gift.getCostModifier();
        }
        giftCostText.setText(AppUtils.formatScaled(cost));

        Button selectButton = (Button) convertView.findViewById(R.id.giftview_select_button);
        selectButton.setTypeface(MyApplication.Fonts.regularFont);
        // A new listener per row captures this row's gift, so a recycled row never selects its
        // previous gift.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftSelected(gift);
            }
        });

        // Restores the default color, enabled state and visibility, because a recycled row may
        // have been disabled, turned red or hidden for another gift.
        giftCostText.setTextColor(Color.DKGRAY);
        selectButton.setEnabled(true);
        selectButton.setVisibility(View.VISIBLE);
        giftCostText.setVisibility(View.VISIBLE);
        giftHappinessText.setVisibility(View.VISIBLE);
        // An owned gift keeps its space with INVISIBLE for the button and cost, while the
        // happiness line is removed with GONE.
        if(player.getGiftsList().contains(gift)){
            selectButton.setVisibility(View.INVISIBLE);
            giftCostText.setVisibility(View.INVISIBLE);
            giftHappinessText.setVisibility(View.GONE);

        } else {
            // Only strictly lower money disables the gift, so money equal to the cost still allows
            // selection; for example, money 3000 against cost 3200 turns the row red.
            if (manager.getMoney() < cost) {
                selectButton.setEnabled(false);
                giftCostText.setTextColor(hostContext.getResources().getColor(R.color.decline_red));
            }
        }
        // The modifier text is set even for owned gifts, whose line is GONE, so it is correct if
        // the view is recycled for another gift.
        Phrase.from(hostContext, R.string.gift_happiness_modifier)
                .put("modifier", gift.getModifier())
                .into(giftHappinessText);

        // The manager was read only for the money check above, so the realm can be closed before
        // the row is returned.
        realm.close();

        return convertView;
    }

    /**
     * Maps six known stored gift names to string resources; any other name is shown as it is
     * stored.
     */
    private String localizeGiftName(String name, Context context) {

        String localizedName;
        switch(name)
        {
            case "Golf Clubs":
                localizedName = context.getString(R.string.gift_golfclubs);
                break;

            case "Watch":
                localizedName = context.getString(R.string.gift_watch);
                break;

            case "Jet Ski":
                localizedName = context.getString(R.string.gift_jetski);
                break;

            case "Car":
                localizedName = context.getString(R.string.gift_car);
                break;

            case "Race Horse":
                localizedName = context.getString(R.string.gift_racehorse);
                break;

            case "Gold Necklace":
                localizedName = context.getString(R.string.gift_goldnecklace);
                break;

            default:
                localizedName = name;
        }

        return localizedName;
    }

    public interface GiftSelectListener {
        void onGiftSelected(Effect gift);
    }

}
