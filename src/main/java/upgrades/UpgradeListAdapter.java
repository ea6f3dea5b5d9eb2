/*
 * Builds one list row per Upgrade, showing its localized name, formatted cost, a description
 * chosen by type and an icon. getView reuses recycled rows through the ViewHolder stored as the
 * view tag. It then colours the cost by state: light grey if purchased, red if no agent is known
 * or the money is below the cost, and dark grey otherwise. Purchased upgrades show the bought
 * icon, and the others get the star icon for their level from UpgradeUtils.
 */
package upgrades;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.footballagentfree.R;

import game.model.Manager;
import game.model.Upgrade;

import io.realm.am;
import io.realm.aw;

import utilities.AppUtils;
import com.squareup.phrase.Phrase;

public class UpgradeListAdapter extends am<Upgrade> {

    private final Context context;
    /**
     * May be null. A null agent makes every unpurchased cost show in red.
     */
    Manager agent;

    public UpgradeListAdapter(Context context, aw<Upgrade> upgrades, Manager agent){
        super(context, upgrades);
        this.context = context;
        this.agent = agent;
    }

    /**
     * Caches a row's child views, so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder{
        TextView nameText;
        TextView costText;
        TextView descText;
        ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Upgrade upgrade = b.get(position);

        ViewHolder holder;

        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_view_upgrades, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.upgrade_upgradeimage_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.upgrade_name_text);
            holder.costText = (TextView) convertView.findViewById(R.id.upgrade_cost_text);
            holder.descText = (TextView) convertView.findViewById(R.id.upgrade_desc_text);
            // The holder stored as the tag is what the else branch reads back when this row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(UpgradeUtils.getUpgradeName(upgrade.getName(), context));
        holder.costText.setText(AppUtils.formatScaled(upgrade.getCost()));

        if (upgrade.isPurchased()) {
            holder.costText.setTextColor(Color.LTGRAY);
        } else if (this.agent == null || this.agent.getMoney()< upgrade.getCost()) {
            holder.costText.setTextColor(context.getResources().getColor(R.color.decline_red));
        } else {
            holder.costText.setTextColor(Color.DKGRAY);
        }

        // Set the description text by upgrade type
        if (upgrade.getType().equals("Real Estate")){
            Phrase.from(context, R.string.reduce_hq_monthly_cost)
                           .put("modifier", upgrade.getModifier())
                           .into(holder.descText);
        } else if (upgrade.getType().equals("Vehicles")){
            Phrase.from(context, R.string.reduce_hq_scouting_cost)
                           .put("modifier", upgrade.getModifier())
                           .into(holder.descText);
        }

        if (upgrade.isPurchased()){
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bought));
        } else {
            UpgradeUtils.loadStarIcon(upgrade, context, holder.icon);
        }

        return convertView;
    }
}
