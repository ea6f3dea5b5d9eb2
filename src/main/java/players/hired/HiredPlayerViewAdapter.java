/*
 * Shows the agent's hired players as rows in a RecyclerView. onCreateViewHolder inflates a row
 * layout and binds its views into a ViewHolder through ButterKnife. onBindViewHolder then fills
 * every widget from the player at that position, using the game state for contract colouring and
 * the realm to build club labels. Rows are recycled, so each branch that changes a colour or a
 * visibility has a partner branch that sets it back. setPlayers swaps the whole list and redraws
 * every row.
 */
package players.hired;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.b.t;
import com.footballagentfree.R;

import clubs.ClubCreationTask;
import clubs.ClubNegotiations;
import game.model.Player;
import game.model.TransferOffer;
import gamestate.GameState;

import io.realm.al;

import players.PlayerCalculations;
import players.PlayerCreationTask;
import players.PlayerHappinessCalculator;
import players.squad.SquadStatus;

import java.util.ArrayList;

import utilities.AppUtils;
import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.AutoResizeFontTextView;
import views.FontTextView;
import com.squareup.phrase.Phrase;

/**
 * Adapter over a plain list of players; positions are list indices and nothing is sorted or
 * filtered here.
 */
public class HiredPlayerViewAdapter extends RecyclerView.Adapter {
    private GameState gameState;
    /**
     * Passed to ClubNegotiations.buildClubLabel for the current and the joining club labels.
     */
    private al realm;
    /**
     * Package-visible and replaced wholesale by setPlayers.
     */
    ArrayList<Player> players;
    private Context context;

    public HiredPlayerViewAdapter(Context context, ArrayList<Player> players, GameState gameState, al realm) {
        this.players = players;
        this.context = context;
        this.gameState = gameState;
        this.realm = realm;
    }

    /**
     *  On creating player view holder
     */
    public ViewHolder createPlayerViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // as well would add the view twice.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_hired_player_view_record, parent, false);

        return new ViewHolder(v);
    }

    /**
     *  Bind player to View
     *
     * @param holder player view
     * @param index player index
     */
    public void bindPlayer(ViewHolder holder, int index) {
        // The index must lie within the list, otherwise get throws.
        Player player = players.get(index);

        // ability stat
        holder.abilityProgress.setProgress(player.getAbility());
        // Ability is shown twice: once as the bar's progress and once as a number.
        holder.abilityValue.setText(AppUtils.intToString(player.getAbility()));

        // name.
        holder.nameText.setText(player.getName());

        // age
        holder.playerAgeText.setText(AppUtils.intToString(player.getAge()));


        // squad status
        SquadStatus squadStatus = SquadStatus.String2SquadStatus(player.getSquadStatus());
        holder.squadStatusText.setText(squadStatus.toLocalisedString(this.context));

        // value
        int value = PlayerCalculations.getWage(player);
        // The value label shows PlayerCalculations.getWage in abbreviated form, while the wages
        // line below uses the player's stored wages.
        holder.valueText.setText(AppUtils.abbreviateScaled(value));

        // wages and contract length
        int contractLength = player.getClubContractLength();
        // Phrase fills the player_wage and contract_expires placeholders of the player_wages
        // string and writes the result straight into the wages view.
        Phrase.from(this.context, R.string.player_wages).put("player_wage", AppUtils.abbreviateScaledWithAffixes(player.getWages(), "", this.context.getString(R.string.per_week))).put("contract_expires", AppUtils.formatSeasonYears(contractLength)).into(holder.wagesText);

        // wages in red when the contract length matches the game state's year
        if (contractLength == gameState.getStartYear()) {
            // The contract length is compared as a year with the game's start year, so a contract
            // that runs out in that year is shown in red.
            holder.wagesText.setTextColor(Color.RED);
        } else {
            // Black must be set explicitly, because a recycled holder may still carry red from an
            // earlier player.
            holder.wagesText.setTextColor(Color.BLACK);
        }

        // appearances
        holder.gamesPlayedText.setText(AppUtils.intToString(player.getGamesPlayed()));

        // form
        holder.ratingText.setText(AppUtils.intToString(player.getForm()));

        // player club name
        holder.clubText.setText(ClubNegotiations.buildClubLabel(this.realm, player.getClub(), false));

        // The happiness icon is chosen from the player's average happiness and drawn into the
        // holder's image.
        PlayerHappinessCalculator.showHappinessIcon(this.context, player.getAverageHappiness(), holder.happinessImage);

        // head, features, hair, kit
        t.a(this.context).a(PlayerCreationTask.getHeadDrawable(player.getHeadImage())).a(holder.headImage);
        // Each face layer goes into its own ImageView. The kit line reads player.getClub() without
        // a null check, so every player bound here needs a club.
        t.a(this.context).a(PlayerCreationTask.getFeaturesDrawable(player.getFeaturesImage())).a(holder.featuresImage);
        t.a(this.context).a(PlayerCreationTask.getHairDrawable(player.getHairImage())).a(holder.hairImage);
        t.a(this.context).a(ClubCreationTask.getTorsoDrawableId(player.getClub().getTorsoImage())).a(holder.kitImage);

        // transfer offers count
        int transferOfferCount = 0;
        // Offers are split into loan and permanent transfer counts in a single pass; for example,
        // three offers, one of them a loan, give 2 and 1.
        int loanOfferCount = 0;

        for (TransferOffer offer : player.getOffers()) {
            if (offer.isLoan()) {
                loanOfferCount++;
            } else {
                transferOfferCount++;
            }
        }

        // player transfer listed/joining club
        if (player.getClubJoining() != null) {
            // A pending move takes priority over the transfer-listed label, but the colour below
            // still depends only on whether the player is transfer listed.
            Phrase.from(context, R.string.joining_club).put("club_name", ClubNegotiations.buildClubLabel(this.realm, player.getClubJoining(), false)).into(holder.transferListedText);
        } else {
            holder.transferListedText.setText(context.getString(player.isTransferListed() ? R.string.transfer_listed : R.string.not_transfer_listed));
        }

        holder.transferListedText.setTextColor(player.isTransferListed() ? Color.BLACK : this.context.getResources().getColor(R.color.label_grey));

        if (transferOfferCount > 0) {
            // Green marks a row with at least one permanent offer; any other count resets it to
            // black for recycled rows.
            holder.transferOffersText.setTextColor(this.context.getResources().getColor(R.color.offers_green));
        } else {
            holder.transferOffersText.setTextColor(Color.BLACK);
        }

        // The plural resource picks its form from the count, and the number is also placed into
        // offer_num.
        Phrase.fromPlural(this.context, R.plurals.club_offers, transferOfferCount).put("offer_num", AppUtils.intToString(transferOfferCount)).into(holder.transferOffersText);

        // player loan listed
        if (player.getParentClub() != null) {
            // A player with a parent club is on loan, which replaces the loan-listed label.
            holder.loanListedText.setText(R.string.on_loan);
        } else {
            holder.loanListedText.setText(player.isLoanListed() ? R.string.loan_listed : R.string.not_loan_listed);
        }

        holder.loanListedText.setTextColor(player.isLoanListed() ? Color.BLACK : this.context.getResources().getColor(R.color.label_grey));

        if (loanOfferCount > 0) {
            // Same colour rule as for transfer offers, applied to the loan count.
            holder.loanOffersText.setTextColor(this.context.getResources().getColor(R.color.offers_green));
        } else {
            holder.loanOffersText.setTextColor(Color.BLACK);
        }

        Phrase.fromPlural(this.context, R.plurals.club_offers, loanOfferCount).put("offer_num", AppUtils.intToString(loanOfferCount)).into(holder.loanOffersText);

        // is player injured?
        holder.injuryStatusImage.setVisibility(player.isInjured() ? View.VISIBLE : View.GONE);

        // is a free agent?
        if (player.isFreeAgent()) {
            // no fields for free agent/without a club, their club field is red
            holder.clubText.setTextColor(Color.RED);

            // hide or blank the other fields
            holder.wagesText.setVisibility(View.INVISIBLE);
            // These lines run after the fields were filled above, so they overwrite the loan
            // offers, games played and rating values with the no-value indicator.
            holder.loanOffersText.setText(R.string.no_value_indicator);
            holder.gamesPlayedText.setText(R.string.no_value_indicator);
            holder.ratingText.setText(R.string.no_value_indicator);
            holder.squadStatusText.setVisibility(View.INVISIBLE);
            holder.valueText.setVisibility(View.INVISIBLE);
        } else {
            // Restores the colour and visibility a free-agent binding may have changed on a
            // recycled holder.
            holder.clubText.setTextColor(Color.BLACK);
            holder.loanListedText.setVisibility(View.VISIBLE);
            holder.loanOffersText.setVisibility(View.VISIBLE);
            holder.squadStatusText.setVisibility(View.VISIBLE);
            holder.valueText.setVisibility(View.VISIBLE);
            holder.wagesText.setVisibility(View.VISIBLE);

        }
    }

    /**
     *  Get number of players to display/iterate through
     *
     * @return player count
     */
    @Override
    public int getItemCount() {
        // Must follow the current list, since setPlayers replaces it.
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast is valid because onCreateViewHolder creates only this ViewHolder type.
        bindPlayer((ViewHolder) holder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlayerViewHolder(parent, viewType);
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
        // Without this call the RecyclerView would keep showing rows built from the old list.
        this.notifyDataSetChanged();
    }

    /**
     * Holds one row's views. Each annotated field is filled by ButterKnife.bind in the constructor
     * from the matching id in the row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hiredplayerrecord_happiness_imageview)
        ImageView happinessImage;

        @BindView(R.id.hiredplayerrecord_playerface_head)
        ImageView headImage;

        @BindView(R.id.hiredplayerrecord_playerface_hair)
        ImageView hairImage;

        @BindView(R.id.hiredplayerrecord_playerface_features)
        ImageView featuresImage;

        @BindView(R.id.hiredplayerrecord_playerface_kit)
        ImageView kitImage;

        @BindView(R.id.hiredplayerrecord_name_text)
        AutoResizeFontBoldTextView nameText;

        @BindView(R.id.hiredplayerrecord_age_textview)
        FontTextView playerAgeText;

        @BindView(R.id.hiredplayerrecord_ability_progressbar)
        AttributeProgressBar abilityProgress;

        @BindView(R.id.hiredplayerrecord_ability_value)
        FontTextView abilityValue;

        @BindView(R.id.hiredplayerrecord_wages_text)
        FontTextView wagesText;

        @BindView(R.id.hiredplayerrecord_value_text)
        FontTextView valueText;

        @BindView(R.id.hiredplayerrecord_club_text)
        AutoResizeFontTextView clubText;

        @BindView(R.id.hiredplayerrecord_transferoffers_text)
        FontTextView transferOffersText;

        @BindView(R.id.hiredplayerrecord_loanoffers_text)
        FontTextView loanOffersText;

        @BindView(R.id.hiredplayerrecord_gamesplayed_textview)
        FontTextView gamesPlayedText;

        @BindView(R.id.hiredplayerrecord_rating_textview)
        FontTextView ratingText;

        @BindView(R.id.hiredplayerrecord_contractsquadstatus_text)
        FontTextView squadStatusText;

        @BindView(R.id.hiredplayerrecord_transferlisted_text)
        FontTextView transferListedText;

        @BindView(R.id.hiredplayerrecord_loanlisted_text)
        FontTextView loanListedText;

        @BindView(R.id.hiredplayerrecord_injuredstatus_image)
        ImageView injuryStatusImage;

        ViewHolder(View v) {
            super(v);
            // Runs after super so the row view is already stored before its children are looked
            // up.
            ButterKnife.bind(this, v);
        }
    }

}
