/*
 * Displays one player's profile and reloads it from storage each time it is drawn. populateViews
 * finds the Player by the "playerid" fragment argument and, when one is found, fills every bound
 * view: name, ability, age, position, club and loan club, contract, squad status, nationality
 * flag, happiness icon, appearances, form, goals or clean sheets, and layered face images. It runs
 * on every onResume, and also from the callback registered on realm in onCreate, which skips it
 * while no view exists. The realm field lives from onCreate to onDestroy and outlives each view.
 */
package players;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.locale.Nation;
import app.locale.Nationality;

import clubs.ClubCreationTask;
import clubs.ClubInfoDialogFragment;
import clubs.ClubNegotiations;

import com.squareup.phrase.Phrase;
import com.b.b.t;
import com.footballagentfree.R;

import game.model.Club;
import game.model.Player;

import gamestate.GameState;

import io.realm.al;
import io.realm.ao;

import players.squad.SquadStatus;

import utilities.AppUtils;

import views.AttributeProgressBar;
import views.AutoResizeFontBoldTextView;
import views.FontBoldTextView;
import views.FontTextView;

public class PlayerInfoFragment extends Fragment {

    private al realm;
    /**
     * This is replaced on every populateViews call, so the info-button click handler acts on the
     * most recently loaded player.
     */
    private Player player;
    private Unbinder unbinder;

    @BindView(R.id.playerinfo_name_textview)
    AutoResizeFontBoldTextView playername;
    @BindView(R.id.playerinfo_ability_progressbar)
    AttributeProgressBar playerability;
    @BindView(R.id.playerinfo_ability_value)
    FontTextView abilityValue;
    @BindView(R.id.playerinfo_rating_textview)
    FontTextView ratingText;
    @BindView(R.id.playerinfo_age_textview)
    FontTextView playerage;
    @BindView(R.id.playerinfo_position_textview)
    FontTextView positionText;
    @BindView(R.id.playerinfo_club_text)
    FontTextView playerClubText;
    @BindView(R.id.playerinfo_parentclub_text)
    FontTextView playerParentClubText;
    @BindView(R.id.playerinfo_nationality_image)
    ImageView nationalityFlag;
    @BindView(R.id.playerinfo_happiness_imageview)
    ImageView happinessImage;
    @BindView(R.id.playerinfo_goals_textview)
    FontTextView goalsScoredText;
    @BindView(R.id.playerinfo_goalstitle_textview)
    FontBoldTextView goalsScoredTitleText;
    @BindView(R.id.playerinfo_contractwage_text)
    FontTextView wageText;
    @BindView(R.id.playerinfo_contractsquadstatus_text)
    FontTextView squadStatusText;
    @BindView(R.id.playerinfo_gamesplayed_textview)
    FontTextView gamesPlayed;
    @BindView(R.id.playerinfo_info_image)
    ImageView infoImage;

    @BindView(R.id.playerinfo_playerface_features)
    ImageView featuresImage;
    @BindView(R.id.playerinfo_playerface_hair)
    ImageView hairImage;
    @BindView(R.id.playerinfo_playerface_head)
    ImageView headImage;
    @BindView(R.id.playerinfo_playerface_kit)
    ImageView kitImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = al.p();
        // The callback calls populateViews only when getView() is non-null, because the bound
        // fields exist only between onCreateView and onDestroyView.
        realm.b(new ao<al>() {
            @Override
            public void a(al realm) {
                if (getView() != null)
                    populateViews();
            }
        });
    }

    @Override
    public void onDestroy() {
        realm.b();
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The click listener reads the player field when clicked, not when set. It opens the
        // dialog for whichever player populateViews loaded last.
        populateViews();
        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClubInfoDialogFragment.show(player.getClub(), getActivity().getFragmentManager());
            }
        });
    }

    void populateViews() {
        // If no player matches, the method returns before touching any view, leaving the layout
        // defaults or the previously shown values in place.
        player = realm.b(Player.class).a("id", getArguments().getString("playerid")).c();

        if (player == null)
            return;

        playername.setText(player.getName());

        // One ability value drives both the progress bar and its numeric label, so the two cannot
        // disagree.
        int ability = player.getAbility();
        playerability.setProgress(ability);
        abilityValue.setText(AppUtils.intToString(ability));

        playerage.setText(AppUtils.intToString(player.getAge()));
        positionText.setText(PlayerCalculations.getPositionName(player.getPosition(), getActivity()));
        positionText.setTextColor(PlayerCalculations.getPositionColor(player.getPosition(), getActivity()));

        // The loan line appears only when a parent club is set. Otherwise it is GONE, so it takes
        // no space.
        if (player.getParentClub() != null) {
            Phrase.from(getActivity(), R.string.on_loan_from)
                    .put("club_name", ClubNegotiations.buildClubLabel(realm, player.getParentClub(), true))
                    .into(playerParentClubText);
            playerParentClubText.setVisibility(View.VISIBLE);
        } else
            playerParentClubText.setVisibility(View.GONE);
        playerClubText.setText(ClubNegotiations.buildClubLabel(realm, player.getClub(), true));

        // The wage is abbreviated with an empty prefix and the per-week string as suffix, then
        // shown beside the contract length formatted as season years.
        Phrase.from("{wage} ({expires})")
                .put("wage", AppUtils.abbreviateScaledWithAffixes(player.getWages(), "", getActivity().getString(R.string.per_week)))
                .put("expires", AppUtils.formatSeasonYears(player.getClubContractLength()))
                .into(wageText);
        // The stored squad-status string is turned into a SquadStatus first, so the text shown is
        // localised rather than the raw stored value.
        squadStatusText.setText(SquadStatus.String2SquadStatus(player.getSquadStatus())
                .toLocalisedString(getActivity()));

        loadImages();

        // An invalid stored nationality is replaced by the default one of the club's nation
        Nationality nationality = null;
        // Any exception from valueOf sends control to the fallback. It takes the nation of the
        // club from getClubHistory().b() when the history is non-empty, or else the current club.
        // It then writes that nation's default nationality back between realm.d() and realm.e(),
        // so later calls parse it directly.
        try {
            nationality = Nationality.valueOf(player.getNationality());
        } catch (Exception e) {
            Club formerClub = null;
            if (player.getClubHistory().size() > 0)
                formerClub = player.getClubHistory().b().getClub();
            Nation playerNation = Nation.getNationForClub(formerClub == null ? player.getClub() : formerClub,
                    realm.b(GameState.class).c());
            nationality = playerNation.getDefaultNationality();
            realm.d();
            player.setNationality(nationality.toString());
            realm.e();
        }
        // The unknown-flag drawable stays in use when no nationality was found or its flag
        // drawable id is 0.
        int flagDrawableId = R.drawable.ic_flag_unknown;

        if (nationality != null && nationality.getFlagDrawable() != 0)
            flagDrawableId = nationality.getFlagDrawable();
        t.a(getActivity())
                .a(flagDrawableId)
                .a(nationalityFlag);

        PlayerHappinessCalculator.showHappinessIcon(getActivity(), player.getAverageHappiness(), happinessImage);

        gamesPlayed.setText(AppUtils.intToString(player.getGamesPlayed()));
        ratingText.setText(AppUtils.intToString(player.getForm()));

        // Goalkeepers, with position "GK", show clean sheets under a clean-sheet title. Every
        // other position shows goals scored.
        if (!player.getPosition().equals("GK")) {
            goalsScoredTitleText.setText(getResources().getString(R.string.goals_abrv));
            goalsScoredText.setText(AppUtils.intToString(player.getGoalsScored()));
        } else {
            goalsScoredTitleText.setText(getResources().getString(R.string.cleansheet_abrv));
            goalsScoredText.setText(AppUtils.intToString(player.getCleanSheets()));
        }

        // For a free agent the info button is hidden, since it opens a club dialog. Wage, squad
        // status, games, rating and goals are then overwritten with the no-value indicator. This
        // block must stay after the code that filled those views, or the real values would replace
        // the indicator.
        boolean isFreeAgent = player.isFreeAgent();
        infoImage.setVisibility(isFreeAgent ? View.GONE : View.VISIBLE);
        if (isFreeAgent) {
            wageText.setText(R.string.no_value_indicator);
            squadStatusText.setText(R.string.no_value_indicator);
            gamesPlayed.setText(R.string.no_value_indicator);
            ratingText.setText(R.string.no_value_indicator);
            goalsScoredText.setText(R.string.no_value_indicator);
        }
    }

    /**
     * The head, features and hair images come from the player's stored image keys through
     * PlayerCreationTask. The kit comes from the current club's torso image through
     * ClubCreationTask. The four ImageViews are layered to form one face.
     */
    private void loadImages() {
        Activity ctx = getActivity();
        t.a(ctx)
                .a(PlayerCreationTask.getHeadDrawable(player.getHeadImage()))
                .a(headImage);
        t.a(ctx)
                .a(PlayerCreationTask.getFeaturesDrawable(player.getFeaturesImage()))
                .a(featuresImage);
        t.a(ctx)
                .a(PlayerCreationTask.getHairDrawable(player.getHairImage()))
                .a(hairImage);
        t.a(ctx)
                .a(ClubCreationTask.getTorsoDrawableId(player.getClub().getTorsoImage()))
                .a(kitImage);
    }

}
