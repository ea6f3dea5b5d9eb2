/*
 * Shows the game's info events as a vertical list sorted descending by Gameweek and Year,
 * optionally leaving out events marked done, and opens a related screen when an event is tapped.
 * onCreate binds the views, opens a Realm instance that is kept until onDestroy, and reads the
 * first GameState. onResume sets done on events flagged as already done and then calls showEvents.
 * Both toolbar buttons also end in showEvents after changing hideDone or the stored done flags.
 * Marking all events done runs in an AsyncTask with its own Realm instance and reports back
 * through OnDoneCallback.
 */
package gamestate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatec.AppPreferences;
import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import game.model.InfoEvent;

import gamestate.infoevents.InfoEventMainType;
import gamestate.infoevents.InfoEventViewAdapter;

import io.realm.Realm;
import io.realm.aq;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import players.PlayerActivity;

import scouting.ScoutingActivity;

import tables.TablesActivity;

/**
 * BannerListener delivers the banner tap to onBannerClick, and InfoEventAdapterListener delivers
 * list item taps to onEventMarkedRead.
 */
public class EventListActivity extends LocaleActivity implements
        BannerFragment.BannerListener, InfoEventViewAdapter.InfoEventAdapterListener {

    /**
     * Opened in onCreate and closed in onDestroy; the same instance is passed to the adapter.
     */
    Realm realm;
    /**
     * First GameState row, read once in onCreate; the button handlers read its events again on
     * every refresh.
     */
    GameState gameState;
    /**
     * Null until the first showEvents call creates it; while it is null, the hide-done button does
     * not toggle hideDone.
     */
    InfoEventViewAdapter eventsAdapter;
    /**
     * When true, showEvents leaves out events whose isDone is true; read from AppPreferences and
     * saved back on every tap of the hide button.
     */
    boolean hideDone;

    @BindView(R.id.eventlist_toolbar_layout)
    AppBarLayout toolbarLayout;
    @BindView(R.id.eventlist_nomessages_text)
    TextView noMessagesText;
    @BindView(R.id.eventlist_nomessages_layout)
    LinearLayout noMessagesLayout;
    @BindView(R.id.eventlist_markallasdone_image)
    ImageButton markAllAsDoneImage;
    @BindView(R.id.eventlist_hidedone_image)
    ImageButton hideDoneImage;
    @BindView(R.id.eventlist_events_list)
    RecyclerView eventsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_event_list);

        // Must follow setContentView so the @BindView fields find their views; the listeners below
        // use them.
        ButterKnife.bind(this);
        BannerFragment bannerFragment = new BannerFragment();
        // The banner goes into eventlist_banner_layout, and its taps arrive at onBannerClick.
        getFragmentManager().beginTransaction().replace(R.id.eventlist_banner_layout,
                bannerFragment).commit();

        realm = Realm.getDefaultInstance();
        gameState = realm.where(GameState.class).findFirst();
        eventsAdapter = null;
        hideDone = AppPreferences.getHideReadMessages(this);

        eventsListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventsListView.setLayoutManager(linearLayoutManager);

        hideDoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first showEvents there is no list to rebuild, so the flag stays as it
                // is; the current value is still saved and the icon redrawn.
                if (eventsAdapter != null) {
                    hideDone = !hideDone;
                    showEvents(gameState.getEvents());
                }
                AppPreferences.setHideReadMessages(getApplicationContext(), hideDone);
                // ic_visibility_on means done events are hidden, and ic_visibility_off means they
                // are shown.
                hideDoneImage.setImageDrawable(getResources().getDrawable(hideDone ? R.drawable.ic_visibility_on : R.drawable.ic_visibility_off));
            }
        });

        markAllAsDoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDoneCallback callback = new OnDoneCallback() {
                    @Override
                    public void onDone() {
                        EventListActivity.this.showEvents(gameState.getEvents());
                    }
                };
                // The callback runs from onPostExecute, so the list is rebuilt on the main thread
                // only after the background transaction has been committed.
                new MarkAllDoneTask(callback).execute();
            }
        });

        // Initialize icons depending on saved preferences
        hideDoneImage.setImageDrawable(getResources().getDrawable(hideDone ? R.drawable.ic_visibility_on : R.drawable.ic_visibility_off));
    }

    @Override
    protected void onDestroy() {
        // Releases the instance opened in onCreate, which the adapter was also given.
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This local GameState is looked up again on every resume; it is separate from the field
        // set in onCreate.
        GameState gameState = realm.where(GameState.class).findFirst();

        // Mark events flagged as already done as done, opening a transaction only when needed
        for (InfoEvent event : gameState.getEvents()) {
            // Example: with three events and only the second flagged, the transaction opens at the
            // second and is committed once after the loop; with none flagged, no transaction is
            // opened.
            if (event.isAlreadyDone()) {
                if (!realm.isInTransaction())
                    realm.beginTransaction();

                event.setDone(true);
            }
        }

        // Commits only if the loop above opened a transaction.
        if (realm.isInTransaction()) realm.commitTransaction();

        showEvents(gameState.getEvents());
    }

    /**
     * Sorts the events, filters them by hideDone, and gives the result to the adapter, creating it
     * on the first call. It then switches between the list and the empty-message layout.
     */
    private void showEvents(aq<InfoEvent> events) {
        RealmResults<InfoEvent> sortedEvents = events.sort("Gameweek", Sort.DESCENDING).sort("Year",
                Sort.DESCENDING);

        ArrayList<InfoEvent> eventsArrayList = new ArrayList<>();
        for (InfoEvent event : sortedEvents) {
            // An event is skipped only when it is done and hideDone is true; with hideDone false,
            // every event is kept.
            if (!(event.isDone() && hideDone))
                eventsArrayList.add(event);
        }

        // Later calls keep the existing adapter and only replace its data.
        if (eventsAdapter != null) {
            eventsAdapter.setInfoEvents(eventsArrayList);
        } else {
            eventsAdapter = new InfoEventViewAdapter(realm, this, eventsArrayList, this);
            eventsListView.setAdapter(eventsAdapter);
        }

        // An empty result, for example all events done with hideDone on, shows noMessagesLayout
        // instead of the list.
        boolean hasEvents = eventsArrayList.size() > 0;
        eventsListView.setVisibility(hasEvents ? View.VISIBLE : View.GONE);
        noMessagesLayout.setVisibility(hasEvents ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEventMarkedRead(InfoEvent event) {
        // valueOf throws IllegalArgumentException if getMainType returns a name that
        // InfoEventMainType lacks; any other main type opens nothing.
        switch (InfoEventMainType.valueOf(event.getMainType())) {
            case PLAYER:
                // A PLAYER event with no player opens nothing.
                if (event.getPlayer() != null)
                    startActivity(PlayerActivity.createIntent(this, event.getPlayer()));
                break;
            case CLUBS:
                startActivity(TablesActivity.createIntent(this));
                break;
            case SCOUTING:
                startActivity(ScoutingActivity.createIntent(this));
                break;
        }
    }

    @Override
    public void onBannerClick() {
        Intent intent = HomeScreenActivity.createIntent(this);
        // If the home screen is already in the task, CLEAR_TOP finishes the activities above it,
        // including this one, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sets done on every event of the first GameState in a single transaction on a worker thread.
     */
    private static class MarkAllDoneTask extends AsyncTask<Void, Void, Void> {

        private OnDoneCallback callback;

        public MarkAllDoneTask(OnDoneCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Realm instances are confined to one thread, so this background thread opens and
            // closes its own.
            Realm realm = Realm.getDefaultInstance();
            aq<InfoEvent> events = realm.where(GameState.class).findFirst().getEvents();
            realm.beginTransaction();
            for (InfoEvent event : events) {
                event.setDone(true);
            }
            realm.commitTransaction();
            realm.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground has returned.
            callback.onDone();
        }
    }

    /**
     * Lets MarkAllDoneTask report that it has finished without holding the activity directly.
     */
    private interface OnDoneCallback {

        void onDone();
    }
}
