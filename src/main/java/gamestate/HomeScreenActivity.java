package gamestate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.agency.AgentFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.text.format.StringFormatter;
import com.sellatec.AppPreferences;
import com.sellatec.LocaleActivity;
import com.sellatec.MainActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import finances.FinancesActivity;

import game.model.InfoEvent;
import game.model.Manager;

import headquarters.HeadquartersActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import players.hired.ViewHiredPlayersActivity;

import scouting.ScoutingActivity;

import tables.TablesActivity;

import upgrades.UpgradesActivity;

import utilities.AppUtils;

import views.FontTextView;

/**
 * Main hub screen. It shows the unread event count, opens each section and may ask for a rating.
 * Callers always get the free subclass through createIntent.
 */
public class HomeScreenActivity extends LocaleActivity implements View.OnClickListener,
        BannerFragment.BannerListener {

    @BindView(R.id.homescreen_finances_button)
    Button viewFinancesButton;
    @BindView(R.id.homescreen_headquarters_button)
    Button viewHQButton;
    @BindView(R.id.homescreen_continue_button)
    Button continueButton;
    @BindView(R.id.homescreen_viewhired_button)
    Button viewHiredButton;
    @BindView(R.id.homescreen_scouting_button)
    Button viewScoutingButton;
    @BindView(R.id.homescreen_tables_button)
    Button viewTablesButton;
    @BindView(R.id.homescreen_upgrades_button)
    Button viewUpgradesButton;
    @BindView(R.id.homescreen_eventsimage_layout)
    LinearLayout eventsButton;
    @BindView(R.id.homescreen_eventscount_text)
    FontTextView eventsCountText;

    protected Realm realm;
    /**
     * Set on the first tap so a second tap cannot start another activity; cleared in onResume.
     */
    boolean navigating;
    GameState gameState;
    int dialogWidth;
    int dialogHeight;
    private BannerFragment bannerFragment;

    // Opens the free version of the home screen
    public static Intent createIntent(Context context) {
        return new Intent(context, HomeScreenActivityFree.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);

        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        gameState = realm.where(GameState.class).findFirst();

        viewHiredButton.setTypeface(MyApplication.Fonts.regularFont);
        viewScoutingButton.setTypeface(MyApplication.Fonts.regularFont);
        viewFinancesButton.setTypeface(MyApplication.Fonts.regularFont);
        viewHQButton.setTypeface(MyApplication.Fonts.regularFont);
        viewUpgradesButton.setTypeface(MyApplication.Fonts.regularFont);
        viewTablesButton.setTypeface(MyApplication.Fonts.regularFont);
        continueButton.setTypeface(MyApplication.Fonts.regularFont);

        viewHiredButton.setOnClickListener(this);
        viewScoutingButton.setOnClickListener(this);
        viewFinancesButton.setOnClickListener(this);
        viewHQButton.setOnClickListener(this);
        viewUpgradesButton.setOnClickListener(this);
        viewTablesButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        eventsButton.setOnClickListener(this);

        //Banner beginning
        bannerFragment = new BannerFragment();
        getFragmentManager().beginTransaction().replace(R.id.hiredplayerview_banner_layout,
                bannerFragment).commit();

        // Consume long clicks on the continue button
        continueButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press handled, so releasing it does not also fire
                // onClick and advance the month.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables navigation after returning from a launched screen.
        navigating = false;
        bannerFragment.refreshBanner();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart so the count reflects events marked done in another screen.
        updateEventsCount();
        checkAppRating();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so MainActivity starts alone and back
        // never returns here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBannerClick() {
    }

    @Override
    public void onClick(View v) {
        if (!navigating) {
            navigating = true;
            Intent i = null;
            if (v == viewHiredButton) i = ViewHiredPlayersActivity.createIntent(this);
            else if (v == viewScoutingButton) i = ScoutingActivity.createIntent(this);
            else if (v == viewFinancesButton) i = new Intent(this, FinancesActivity.class);
            else if (v == viewHQButton) i = new Intent(this, HeadquartersActivity.class);
            else if (v == viewUpgradesButton) i = new Intent(this, UpgradesActivity.class);
            else if (v == viewTablesButton) i = new Intent(this, TablesActivity.class);
            else if (v == eventsButton) i = new Intent(this, EventListActivity.class);
            else if (v == continueButton) {
                i = new Intent(this, AdvanceMonthActivity.class);
                // NO_HISTORY keeps AdvanceMonthActivity off the back stack once the user leaves
                // it.
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            if (i != null) startActivity(i);
        }
    }

    private void updateEventsCount() {
        try {
            GameState gameState = realm.where(GameState.class).findFirst();
            // Counts events not yet done, minus those flagged already done, since opening the
            // event list marks those done. For example, 7 not done with 2 already done shows 5.
            RealmResults<InfoEvent> unreadEvents =
                    gameState.getEvents().where().equalTo(
                            "Done", Boolean.valueOf(false)).findAll();
            if (unreadEvents.isValid()) {
                int nrAlreadyDone = 0;
                for (InfoEvent ie : unreadEvents) {
                    if (ie.isAlreadyDone()) nrAlreadyDone++;
                }
                StringFormatter.from(this, R.string.infoevent_count).put("count",
                        unreadEvents.size() - nrAlreadyDone).into(eventsCountText);
            }
        } catch (IllegalStateException e) {
            // Ignored: the Realm may not be usable at this point
        }
    }

    private void checkAppRating() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For a 1080 by 1920 screen, dialogs are sized 972 by 576.
        dialogWidth = (int) (displayMetrics.widthPixels * 0.9);
        dialogHeight = (int) (displayMetrics.heightPixels * 0.3);

        // Only ask once, so won't show if already rated, denied or given feedback
        try {
            // Only the rating and feedback buttons record the answer. Dismissing the first dialog
            // without a button leaves the flag unset, so it can show again on the next onStart.
            if (!AppPreferences.hasUserBeenAskedToRate(this)) {
                Manager manager = realm.where(Manager.class).findFirst();
                int balance = AgentFinance.computeBalance(realm);
                int money = manager.getMoney();
                int firstInitialYear = gameState.getStartYear();
                int totalAbility = AgentFinance.totalAbility(realm);

                if (firstInitialYear > 2025 && balance > 1000 && money > 200000
                        && totalAbility > 40 && gameState.getWeek() > 1) {
                    showRatingDialog();
                }
            }
        } catch (IllegalStateException e) {
            // Ignored: the Realm may not be usable at this point
        }
    }

    /**
     * Yes leads to the store review dialog, and No leads to the feedback dialog.
     */
    private void showRatingDialog() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.app_rating_layout, null);
            TextView text = (TextView) dialogView.findViewById(R.id.apprating_message_text);
            text.setText(R.string.apprating_enjoying_game);

            // Ask to rate app
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(dialogView).setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            showRateDialog();
                        }
                    }).setNegativeButton(R.string.no,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            showFeedbackDialog();
                        }
                    });

            AlertDialog dialog = alert.create();
            dialog.show();
            // Sized after show(), once the dialog window exists.
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        } catch (Exception e) {
            // Only for rating dialog, not essential if not every time works properly
        }
    }

    private void showRateDialog() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.app_rating_layout, null);
            TextView text = (TextView) dialogView.findViewById(R.id.apprating_message_text);
            text.setText(R.string.apprating_ask_for_review);

            // Ask for a store review
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(dialogView).setPositiveButton(R.string.apprating_rate_now,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The answer is recorded before leaving the app. The store app is
                            // tried first, and the web page is used when no app handles the market
                            // intent.
                            AppPreferences.setUserAskedToRate(getApplicationContext());
                            try {
                                startActivity(AppUtils.createFreeAppMarketIntent());
                            } catch (ActivityNotFoundException e) {
                                startActivity(AppUtils.createFreeAppWebIntent());
                            }
                            dialog.cancel();
                        }
                    }).setNegativeButton(R.string.apprating_no_thanks,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppPreferences.setUserAskedToRate(getApplicationContext());
                            dialog.cancel();
                        }
                    });

            AlertDialog dialog = alert.create();
            dialog.show();
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        } catch (Exception e) {
            // Only for rating dialog, not essential if not every time works properly
        }
    }

    private void showFeedbackDialog() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.app_rating_layout, null);
            TextView text = (TextView) dialogView.findViewById(R.id.apprating_message_text);
            text.setText(R.string.apprating_give_feedback);

            // Ask for feedback by e-mail
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(dialogView).setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            AppPreferences.setUserAskedToRate(getApplicationContext());

                            // ACTION_SENDTO with a mailto URI offers only apps that send e-mail.
                            Intent intent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", getString(R.string.email_contact_free),
                                            null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Football Agent Feedback");
                            startActivity(intent);

                            dialog.cancel();
                        }
                    }).setNegativeButton(R.string.apprating_no_thanks,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppPreferences.setUserAskedToRate(getApplicationContext());
                            dialog.cancel();
                        }
                    });

            AlertDialog dialog = alert.create();
            dialog.show();
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        } catch (Exception e) {
            // Only for rating dialog, not essential if not every time works properly
        }
    }
}
