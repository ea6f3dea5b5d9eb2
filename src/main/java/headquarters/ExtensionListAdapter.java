/*
 * Shows each Facility as a row with its name, one-off cost, effective weekly cost and a
 * description, and passes the row's select button to an ExtensionListener. Each getView call works
 * out the row's state from two sources. The GameState's facility list decides whether the facility
 * is already owned, and the Manager's money decides whether it is affordable. The listener
 * interface also declares a cancel callback, which this adapter never calls; ExtensionsFragment
 * connects that one to its own cancel button.
 */
package headquarters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Facility;
import game.model.Manager;

import gamestate.GameConstants;
import gamestate.GameState;
import gamestate.HeadquartersHelper;

import io.realm.RealmBaseAdapter;
import io.realm.aw;

import upgrades.UpgradeUtils;

import utilities.AppUtils;
import com.squareup.phrase.Phrase;

public class ExtensionListAdapter extends RealmBaseAdapter<Facility>
{
    private final ExtensionListener listener;
    private final GameState gameState;
    private final Manager agent;

    /**
     * gameState and agent are kept by reference and read on every getView call, so each row shows
     * the owned and affordable state as it is at the moment that row is bound.
     */
    public ExtensionListAdapter(Context context, aw<Facility> facilities, GameState gameState, Manager agent, ExtensionListener listener)
    {
        super(context, facilities);
        this.listener = listener;
        this.gameState = gameState;
        this.agent = agent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ExtensionViewHolder holder;
        View view = convertView;
        // The Facility for this position is fetched before the recycling branch because both the
        // checks and the click closure below need it.
        final Facility facility = b.get(position);
        // Rows are recycled. A view is inflated and its children cached in a holder only when
        // convertView is null; otherwise the holder stored in the tag is reused.
        if (view == null)
        {
            LayoutInflater listInflater = LayoutInflater.from(parent.getContext());
            view = listInflater.inflate(R.layout.extension_view_record, parent, false);
            holder = new ExtensionViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.extension_name_text);
            holder.costText = (TextView) view.findViewById(R.id.extension_cost_text);
            holder.weeklyCostText = (TextView) view.findViewById(R.id.extension_weeklycost_text);
            holder.descriptionText = (TextView) view.findViewById(R.id.extension_desc_text);
            holder.selectButton = (Button) view.findViewById(R.id.extension_select_button);
            view.setTag(holder);
        }
        else
        {
            holder = (ExtensionViewHolder)view.getTag();
        }

        // Every style is reset to its default first, because a recycled row may still carry the
        // grey or red styling of the facility it showed before.
        holder.costText.setTextColor(Color.DKGRAY);
        holder.weeklyCostText.setTextColor(Color.DKGRAY);
        view.setEnabled(true);
        holder.selectButton.setVisibility(View.VISIBLE);
        holder.selectButton.setEnabled(true);
        // The owned check comes first, so an owned facility is greyed out and its button hidden
        // whatever the money. The red unaffordable style applies only to facilities not yet owned.
        // For example, cost 5000 and money 3000 give red cost text and a disabled button only when
        // the facility is not in the list.
        if (gameState.getFacilities().contains(facility))
        {
            view.setEnabled(false);
            holder.selectButton.setVisibility(View.INVISIBLE);
            holder.costText.setTextColor(Color.LTGRAY);
            holder.weeklyCostText.setTextColor(Color.LTGRAY);
        }
        else if (agent.getMoney() < facility.getCost())
        {
            holder.selectButton.setEnabled(false);
            holder.costText.setTextColor(c.getResources().getColor(R.color.decline_red));
        }
        holder.nameText.setText(UpgradeUtils.getUpgradeName(facility.getName(), c));
        holder.costText.setText(AppUtils.formatScaled(facility.getCost()));
        // The weekly figure comes from HeadquartersHelper.getEffectiveWeeklyCost rather than a raw
        // facility field, formatted with an empty prefix and the per-week string as suffix.
        holder.weeklyCostText.setText(AppUtils.formatScaledWithAffixes(HeadquartersHelper.getEffectiveWeeklyCost(facility), "", c.getString(R.string.per_week)));

        // Every description has the improvement line with the facility's modifier. Medical centres
        // get a second line, separated by a newline, built from GameConstants.injuryLimit.
        String description = Phrase.from(c, R.string.clients_improve_faster_percent).put("modifier", AppUtils.intToString(facility.getModifier())).format().toString();
        if (facility.isMedicalCentre())
        {
            String descAdd = Phrase.from(c, R.string.reduce_injury_chance).put("chance", GameConstants.injuryLimit).format().toString();
            description += "\n" + descAdd;
        }
        holder.descriptionText.setText(description);
        holder.selectButton.setTypeface(MyApplication.Fonts.regularFont);
        // A new click listener is set on each bind, so a recycled button selects the facility it
        // now shows, not the one it was first inflated for.
        holder.selectButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onExtensionSelected(facility);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    static class ExtensionViewHolder
    {
        TextView nameText;
        TextView costText;
        TextView weeklyCostText;
        TextView descriptionText;
        Button selectButton;
    }

    /**
     * Implemented by the hosting activity. Selection comes from the adapter's rows and
     * cancellation from the fragment's cancel button.
     */
    public interface ExtensionListener
    {
        void onExtensionSelected(Facility facility);

        void onExtensionsCancelled();
    }

}
