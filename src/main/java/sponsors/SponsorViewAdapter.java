/*
 * Feeds a player's sponsorship offers to a ListView, one sponsor_view_record row per offer. Each
 * row shows the name, the weekly and upfront values with the agent's percentage cut, the expiry
 * season and the localised commercial level. Its select button passes that row's Sponsorship to
 * the SponsorSelectListener given at construction. Rows are reused through a ViewHolder kept as
 * the view's tag.
 */
package sponsors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.phrase.Phrase;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import game.model.Player;
import game.model.Sponsorship;

import gamestate.HeadquartersHelper;

import io.realm.aq;

import utilities.AppUtils;

import views.FontBoldTextView;
import views.FontTextView;

public class SponsorViewAdapter extends BaseAdapter {
    private final Context context;
    private final aq<Sponsorship> sponsors;
    /**
     * The starting season year; an offer of length L is shown as expiring in currentYear + L - 1.
     */
    private final int currentYear;
    /**
     * Read only for its sponsor percent when computing the agent's cuts.
     */
    private Player player;
    private final SponsorSelectListener listener;


    public SponsorViewAdapter(Context context, aq<Sponsorship> sponsors, SponsorSelectListener listener, int currentYear, Player player) {
        this.context = context;
        this.sponsors = sponsors;
        this.listener = listener;
        this.currentYear = currentYear;
        this.player = player;
    }

    @Override
    public int getCount() {
        return sponsors.size();
    }

    @Override
    public Object getItem(int position) {
        return sponsors.b(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final Sponsorship sponsorship = sponsors.b(position);

        // A recycled row already carries its holder in the tag, so views are looked up once per
        // inflated row.
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sponsor_view_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Phrase.from(context, R.string.sponsor_name).put("name", sponsorship.getName()).into(holder.nameText);
        int sponsorValue = sponsorship.getWeeklyValue();
        int upfrontValue = sponsorship.getUpfrontValue();
        // The cuts truncate: weekly 1500 at 10% gives 150, and upfront 2550 at 15% gives 38250 /
        // 100 = 382.
        int agentWeeklyCut = (sponsorValue * player.getSponsorPercent()) / 100;
        int agentUpfrontCut = (upfrontValue * player.getSponsorPercent()) / 100;
        // Length 1 starting in 2020 expires in 2020; length 3 expires in 2022.
        int expiresYear = sponsorship.getLength() + currentYear - 1;
        Phrase.from(context, R.string.sponsor_weekly_value).put("weekly_value", AppUtils.formatScaled(sponsorValue)).
                put("agent_weekly_value", AppUtils.formatScaled(agentWeeklyCut)).put("per_week", context.getResources().getString(R.string.per_week)).into(holder.weeklyValueText);
        Phrase.from(context, R.string.sponsor_upfront_value).put("upfront_value", AppUtils.formatScaled(upfrontValue)).
                put("agent_upfront_value", AppUtils.formatScaled(agentUpfrontCut)).into(holder.upfrontValueText);
        Phrase.from(context, R.string.sponsors_expires_title).put("expires_translation", context.getResources().getString(R.string.expires)).
                into(holder.expiresTitleText);
        Phrase.from(context, R.string.sponsor_expires_year).put("contract_expires", AppUtils.formatSeasonYears(expiresYear)).
                into(holder.expiresText);
        holder.levelText.setText(HeadquartersHelper.getLocalisedCommercialLevel(sponsorship.getLevel(), context));
        holder.selectButton.setTypeface(MyApplication.Fonts.regularFont);

        // Set on every bind so that a recycled row's button selects the offer it now shows, not
        // the one the row was first built for.
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSponsorSelected(sponsorship);
            }
        });

        return convertView;
    }

    /**
     * The fields are package-private so ViewHolderUnbinder can assign and clear them directly.
     */
    static class ViewHolder {
        @BindView(R.id.sponsor_name_text)
        FontBoldTextView nameText;

        @BindView(R.id.sponsor_expires_text)
        FontTextView expiresText;

        @BindView(R.id.sponsor_weeklyvalue_text)
        FontTextView weeklyValueText;

        @BindView(R.id.sponsor_upfrontvalue_text)
        FontTextView upfrontValueText;

        @BindView(R.id.sponsor_level_text)
        FontTextView levelText;

        @BindView(R.id.sponsor_expirestitle_text)
        FontBoldTextView expiresTitleText;

        @BindView(R.id.sponsor_select_button)
        Button selectButton;

        /**
         * ButterKnife.bind fills the annotated fields from the row view.
         */
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    /**
     * Implemented by SponsorFinderFragment; called with the offer whose select button was clicked.
     */
    public interface SponsorSelectListener {
        void onSponsorSelected(Sponsorship sponsor);
    }
}
