/*
 * Runs one week of the game's simulation and then walks the player through the choices it leaves
 * behind. On its first resume the activity starts a background AsyncTask that loads the Manager,
 * GameState, players, clubs and courses on its own Realm and applies every weekly update. As it
 * works it sends ProgressUpdate objects to the UI thread, where they set the title, set the status
 * line, or are added to the visible list, the text log and the queue of pending info events. When
 * the task finishes it stores those events and the log in GameState, starts backups and shows the
 * continue button. That button, and each later onActionSelected callback, rebuilds a queue of
 * RandomEventFragments from the stored EventChoice records and shows the head one, until none
 * remain and HomeScreenActivity is opened.
 */
package gamestate;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b.a.StringFormatter;
import com.sellatec.GameSaveManager;
import com.sellatec.LocaleActivity;
import com.sellatec.MyApplication;
import com.footballagentfree.R;

import agent.events.PlayerEventHandler;
import agent.events.RandomEventFragment;
import app.locale.Division;
import app.locale.Nation;
import app.logging.Logger;
import clubs.ClubLeagueUtils;
import clubs.ClubNegotiations;
import clubs.ClubPositionHistory;
import clubs.ClubRecord;
import debug.DebugDefaults;
import debug.DebugSettings;
import game.model.Candidate;
import game.model.Club;
import game.model.Course;
import game.model.EventChoice;
import game.model.Facility;
import game.model.Manager;
import game.model.Player;
import game.model.TransferOffer;
import game.model.Upgrade;
import game.model.ValueSnapshot;
import gamestate.infoevents.InfoEvent;
import gamestate.infoevents.InfoEventMainType;
import gamestate.infoevents.InfoEventType;
import io.realm.Realm;
import io.realm.RealmResults;
import leaderboard.CareerStats;
import leaderboard.LeaderboardSubmitter;
import players.PlayerCalculations;
import players.PlayerCreationTask;
import players.PlayerHappinessCalculator;
import players.injuries.InjuryManager;
import players.injuries.TreatmentType;
import players.squad.Position;
import players.squad.SentinelValues;
import saves.BackupSavedGameTask;
import scouting.regions.RegionHelper;
import scouting.scouts.ScoutGenerator;
import scouting.scouts.ScoutingHelper;
import sponsors.SponsorGenerator;
import utilities.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acts as the listener for the fragments it hosts: RandomEventFragment calls onActionSelected
 * after the player picks an option, and BannerFragment calls onBannerClick, which this screen
 * ignores.
 */
public class AdvanceMonthActivity extends LocaleActivity implements RandomEventFragment.ActionListener, BannerFragment.BannerListener {

	/**
	 * Shows what the background task is working on (a player name or a region name), set by "INFO"
	 * progress updates and hidden once the task finishes.
	 */
	private TextView statusText;
	/**
	 * Application context, used for the default preferences and for the home-screen intent built
	 * inside the button's click listener, where `this` would be the listener.
	 */
	Context appContext;
	/**
	 * The activity itself, kept so the background task and the helpers it calls can format
	 * localized strings via StringFormatter.
	 */
	Context activity;
	/**
	 * UI-thread Realm reference, used by the event queue and onPostExecute and closed in
	 * onDestroy; the background task works on a separate reference.
	 */
	private Realm realm;
	/**
	 * Created once in onCreate but attached to the banner layout only when there are events to
	 * show.
	 */
	private BannerFragment bannerFragment;
	private TextView titleText;
	private Button continueButton;
	/**
	 * Stored EventChoice records as last queried; reloaded each time the fragment queue is
	 * rebuilt.
	 */
	private RealmResults<EventChoice> pendingEvents;
	/**
	 * Queue of event fragments, one per pending choice whose player still exists; element 0 is the
	 * fragment on screen, and its "event_id" argument links it back to its EventChoice.
	 */
	private ArrayList<Fragment> eventFragments;
	/**
	 * Running log of every "UPDATE" text, entries separated by single newlines; onPostExecute
	 * saves it through gameState.setName.
	 */
	private StringBuilder infoLog;
	/**
	 * Info events gathered on the UI thread from "UPDATE" progress messages, written as
	 * game.model.InfoEvent records in onPostExecute.
	 */
	private ArrayList<InfoEvent> pendingInfoEvents;
	private SharedPreferences preferences;
	/**
	 * Set when the continue button is handled so repeated taps in one visit do nothing; onResume
	 * sets it back to false.
	 */
	private boolean advancing;
	/**
	 * Keeps the background task to one run per activity instance, even though onResume runs every
	 * time the activity returns to the foreground.
	 */
	private boolean advanceTaskStarted;

	/**
	 * Called when the shown event has been answered. It deletes the EventChoice behind the head
	 * fragment, rebuilds the queue from the choices still stored, and then either leaves for the
	 * home screen or shows the new head fragment. Because the queue is rebuilt from storage every
	 * time, its order and contents always match what is stored rather than what was shown before.
	 */
	@Override
	public void onActionSelected() {
		bannerFragment.refreshBanner();
		// An empty queue has no head to remove, so the lookup by event_id is skipped entirely.
		if (eventFragments.size() > 0) {
			EventChoice choice = realm.b(EventChoice.class).a("id", eventFragments.get(0)
					.getArguments().getString("event_id")).c();
			// The choice may already be gone from storage, so deletion happens only when the
			// lookup found it.
			if (choice != null) {
				realm.d();
				choice.deleteFromRealm();
				realm.e();
			}
			eventFragments.remove(0);
		}
		// Clearing the list and rebuilding it from the query means choices added or deleted since
		// the last build are picked up, and an empty result sends the user home.
		pendingEvents = realm.b(EventChoice.class).b();
		eventFragments.clear();
		for (EventChoice event : pendingEvents) {
			// A choice whose player was deleted during the week (for example a retired player) is
			// skipped, so no fragment is ever built for a player who no longer exists.
			if (event.getPlayer() != null
					&& event.getPlayer().isValid()) {
				RandomEventFragment fragment = new RandomEventFragment();
				Bundle args = new Bundle();
				args.putString("event_id", event.getId());
				fragment.setArguments(args);
				eventFragments.add(fragment);
			}
		}

		if (eventFragments.size() == 0) {
			Intent continueIntent = HomeScreenActivity.createIntent(this);
			continueIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(continueIntent);
		}
		else {
			// The head choice is looked up again so its player can be checked before the fragment
			// is placed in the container.
			EventChoice choice = realm.b(EventChoice.class).a("id", eventFragments.get(0)
					.getArguments().getString("event_id")).c();
			Player player = choice.getPlayer();
			// When the choice has no player, the record is deleted and no fragment replaces the
			// current one.
			if (player != null) {
				getFragmentManager().beginTransaction()
						.replace(R.id.advancemonth_container, eventFragments.get(0))
						.commit();
			}
			else {
				realm.d();
				choice.deleteFromRealm();
				realm.e();
			}
		}
	}

	@Override
	public void onBannerClick() { ; }

	/**
	 * Builds the full-screen layout, wires the list adapter and the continue button, and assigns
	 * the UI-thread realm; the week's processing itself starts from onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which is why the window is
		// set up before the layout is inflated.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_advance_month);
		appContext = getApplicationContext();
		activity = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		// Not attached here; the click handler adds it only when at least one event is going to be
		// shown.
		bannerFragment = new BannerFragment();

		// progressBar and infoList are fields declared further down in the class.
		progressBar = (ProgressBar)findViewById(R.id.newGameProgress);
		statusText = (TextView)findViewById(R.id.advancemonth_status_text);
		infoList = (ListView)findViewById(R.id.advancemonth_info_listview);
		titleText = (TextView)findViewById(R.id.advancemonth_info_title);
		continueButton = (Button)findViewById(R.id.advancemonth_continue_button);
		continueButton.setTypeface(MyApplication.Fonts.regularFont);
		// The continue handler builds the event queue with the same filter onActionSelected uses
		// (non-null, valid player). With no events it opens the home screen; otherwise it makes
		// sure the banner is attached and shows the first event fragment.
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard stops a second tap, or the performClick made for premium users, from
				// building the queue and starting transactions twice.
				if (!advancing) {
					advancing = true;
					// The info list is hidden so the event fragment placed in the container is not
					// drawn over the week's summary.
					infoList.setVisibility(View.INVISIBLE);
					pendingEvents = realm.b(EventChoice.class).b();
					eventFragments = new ArrayList<>();
					for (EventChoice event : pendingEvents) {
						if (event.getPlayer() != null
								&& event.getPlayer().isValid()) {
							RandomEventFragment fragment = new RandomEventFragment();
							Bundle args = new Bundle();
							args.putString("event_id", event.getId());
							fragment.setArguments(args);
							eventFragments.add(fragment);
						}
					}

					if (eventFragments.size() == 0) {
						Intent continueIntent = HomeScreenActivity.createIntent(appContext);
						continueIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(continueIntent);
					} else {
						// The banner is replaced only if the banner layout does not already hold a
						// BannerFragment, so returning to this handler does not stack a second
						// transaction for it.
						if (!(getFragmentManager().findFragmentById(R.id.advancemonth_banner_layout) instanceof BannerFragment)) {
							getFragmentManager().beginTransaction()
									.replace(R.id.advancemonth_banner_layout, bannerFragment)
									.commit();
						}
						getFragmentManager().beginTransaction()
								.replace(R.id.advancemonth_container, eventFragments.get(0))
								.commit();
					}
				}
			}
		});
		// Stays hidden until onPostExecute, so the user cannot move on before the week has been
		// processed and saved.
		continueButton.setVisibility(View.GONE);

		// infoMessages and the adapter share one list, so adding to infoMessages and calling
		// notifyDataSetChanged is enough to show a new line.
		infoMessages = new ArrayList<>();
		infoAdapter = new InfoAdapter(infoMessages);
		infoList.setAdapter(infoAdapter);
		infoLog = new StringBuilder();
		pendingInfoEvents = new ArrayList<>();

		// The realm field is assigned last and released in onDestroy.
		realm = Realm.p();
	}

	@Override
	public void onBackPressed() {
		//Overridden to prevent user escaping activity
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so the continue button works again after the user comes back to
		// this screen.
		advancing = false;
		// The AdvanceMonthTask is started only on the first call to onResume; every call clears the advancing guard.
		class AdvanceMonthTask extends AsyncTask<Void, AdvanceMonthActivity.ProgressUpdate, Void> {

			/**
			 * Runs on the UI thread before {@link #doInBackground}.
			 *
			 * @see #onPostExecute
			 * @see #doInBackground
			 */
			@Override
			protected void onPreExecute() {
				// The progress bar stays visible for the whole run; onPostExecute hides it and the
				// status text together.
				super.onPreExecute();
				progressBar.setVisibility(View.VISIBLE);
			}

			/**
			 * <p>Runs on the UI thread after {@link #doInBackground}. The
			 * specified result is the value returned by {@link #doInBackground}.</p>
			 * <p/>
			 * <p>This method won't be invoked if the task was cancelled.</p>
			 *
			 * @param aVoid The result of the operation computed by {@link #doInBackground}.
			 * @see #onPreExecute
			 * @see #doInBackground
			 * @see #onCancelled(Object)
			 */
			@Override
			protected void onPostExecute(Void aVoid) {
				// Runs on the UI thread once doInBackground returns. It guarantees at least one
				// summary line, turns the collected info events into stored records, saves the
				// log, starts backups and reveals the continue button, which premium users skip by
				// an automatic click.
				super.onPostExecute(aVoid);
				// When nothing was reported this week, one "no changes" line is added to both the
				// log and the list, so neither is ever empty.
				if (infoMessages.size() == 0) {
					if (infoLog.length() != 0) {
						infoLog.append("\n");
					}
					String update = StringFormatter.of(activity, R.string.game_nochanges)
							.build().toString();
					infoLog.append(update);
					infoMessages.add(update);
					infoAdapter.notifyDataSetChanged();
				}
				// GameState is read here with the UI-thread realm; objects from the background
				// realm cannot be used on this thread.
				GameState gameState = realm.b(GameState.class).c();
				realm.d();
				// Each collected event is copied into a game.model.InfoEvent: title is looked up
				// as a player id, description as a course name, extra becomes the division and
				// link the text. The week and year are read after doInBackground has already
				// advanced them, so events from week 10 are stored under week 11, and events from
				// the season rollover are stored under week 1 of the next year.
				for (InfoEvent infoEvent : pendingInfoEvents) {
					Course course = realm.b(Course.class).a("Name", infoEvent.description).c();
					Player player = realm.b(Player.class).a("id", infoEvent.title).c();
					game.model.InfoEvent event = realm.a(game.model.InfoEvent.class);
					event.setID(UUID.randomUUID().toString());
					event.setMainType(infoEvent.type.toString());
					event.setSubType(infoEvent.category.toString());
					event.setPlayer(player);
					event.setDivision(infoEvent.extra);
					event.setRegion(course);
					event.setText(infoEvent.link);
					event.setGameweek(gameState.getWeek());
					event.setYear(gameState.getStartYear());
					gameState.getEvents().a(event);
				}
				realm.e();
				realm.d();
				// The newline-joined log becomes the GameState name field once all events have
				// been stored.
				gameState.setName(infoLog.toString());
				realm.e();
				// Two backups run: BackupSavedGameTask on its own thread, and
				// GameSaveManager.backupGame on this thread. An IOException from the second is
				// reported through trackEvent only when the stored week is 52; in every other week
				// it is dropped.
				new Thread(new BackupSavedGameTask(getApplicationContext())).start();
				try {
					GameSaveManager.backupGame(realm, getApplicationContext());
				} catch (IOException e) {
					if (gameState.getWeek() == 52) {
						Map<String, String> errors = new HashMap<>();
						errors.put("location", "AdvanceMonthActivity");
						errors.put("error", e.getMessage());
						((MyApplication) getApplication()).trackEvent("free_version_backup_failed", errors);
					}
				}
				statusText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				continueButton.setVisibility(View.VISIBLE);
				// Premium users do not wait on the summary: the continue handler runs at once, and
				// its advancing guard keeps a later manual tap from repeating it.
				if (((MyApplication) getApplication()).isPremium()) {
					continueButton.performClick();
				}
			}

			/**
			 * <p>Runs on the UI thread after {@link #publishProgress} is invoked.
			 * The specified values are the values passed to {@link #publishProgress}.</p>
			 *
			 * @param values The values indicating progress.
			 * @see #publishProgress
			 * @see #doInBackground
			 */
			@Override
			protected void onProgressUpdate(ProgressUpdate... values) {
				// Dispatches on kind: "TITLE" sets the heading, "INFO" replaces the status line,
				// and "UPDATE" adds to the log, the pending event list and the visible list. Any
				// other kind is ignored. Every publishProgress call in this task passes exactly
				// one update, so only values[0] is read.
				super.onProgressUpdate(values);
				ProgressUpdate progressUpdate = values[0];
				switch (progressUpdate.kind) {
					case "TITLE":
						titleText.setText(values[0].text);
						break;
					case "INFO":
						statusText.setText(progressUpdate.text);
						break;
					case "UPDATE":
						// A newline is added only before the second and later entries, so two
						// updates give "A\nB" with no leading or trailing newline.
						if (infoLog.length() != 0) {
							infoLog.append("\n");
						}
						infoLog.append(progressUpdate.text);
						// An "UPDATE" always carries an InfoEvent, which onPostExecute later turns
						// into a stored record.
						pendingInfoEvents.add(progressUpdate.infoEvent);
						infoMessages.add(values[0].text);
						infoAdapter.notifyDataSetChanged();
						break;
				}
			}

			/**
			 * Override this method to perform a computation on a background thread. The
			 * specified parameters are the parameters passed to {@link #execute}
			 * by the caller of this task.
			 * <p>
			 * This method can call {@link #publishProgress} to publish updates
			 * on the UI thread.
			 *
			 * @param params The parameters of the task.
			 * @return A result, defined by the subclass of this task.
			 * @see #onPreExecute()
			 * @see #onPostExecute
			 * @see #publishProgress
			 */
			@Override
			protected Void doInBackground(Void... params) {
				// Performs the whole week on a worker thread through bgRealm, because Realm
				// instances and the objects read from them are tied to the thread that obtained
				// them. The order matters: player updates use the flags worked out first, league
				// tables are updated after every player, and the week counter moves on only after
				// the club and scouting steps. bgRealm is closed at the end.
				Realm bgRealm = Realm.p();
				Manager manager = bgRealm.b(Manager.class).c();
				// DebugSettings may be absent (null); it is consulted only to replace leagueStart.
				DebugSettings debugSettings = bgRealm.b(DebugSettings.class).c();
				GameState gameState = bgRealm.b(GameState.class).c();
				// year and week are captured before anything changes, so every later comparison
				// uses the week being processed even after the counter is advanced near the end of
				// this method.
				int year = gameState.getStartYear();
				int week = gameState.getWeek();
				// At week 52 the title announces the season change; otherwise it shows the next
				// week number, so week 7 displays 8.
				if (week == 52) {
					String updateText = StringFormatter.of(activity, R.string.game_advancingseason).build().toString();
					publishProgress(
							new ProgressUpdate(
									"TITLE",
									updateText,
									null
							)
					);
				}
				else {
					String updateText = StringFormatter.of(activity, R.string.game_advancingweek).withOptional("week", gameState.getWeek() + 1).build().toString();
					publishProgress(
							new ProgressUpdate(
									"TITLE",
									updateText,
									null
							)
					);
				}

				// leagueStart marks the last week with league play: weeks up to and including it
				// update form, games and points, and reaching it exactly triggers promotion and
				// relegation. When DebugSettings exists, its getLength value is used instead of
				// getTeamId.
				int leagueStart = gameState.getTeamId();
				if (debugSettings != null) {
					leagueStart = debugSettings.getLength();
				}
				// The three flags: week 1 starts a season, the week equal to getLeagueId ends it,
				// and the week equal to leagueStart ends the league.
				boolean isStartOfSeason = false, isEndOfSeason = false, isEndOfLeague = false;
				if (week == 1)
					isStartOfSeason = true;
				if (week == gameState.getLeagueId())
					isEndOfSeason = true;
				if (week == leagueStart )
					isEndOfLeague = true;
				boolean isInTransferWindow;
				isInTransferWindow = false;
				// The window is open when the week falls in any of three inclusive ranges:
				// getTransferWindow to getClientCount, getOfferCount to getScoutCount, or
				// getSponsorCount to getWeekCount. For example, with a first range of 1 to 5, week
				// 5 is inside and week 6 is outside unless another range covers it.
				if ((week >= gameState.getTransferWindow()
						&& week <= gameState.getClientCount())
						|| (week >= gameState.getOfferCount()
								&& week <= gameState.getScoutCount())
						|| (week >= gameState.getSponsorCount()
								&& week <= gameState.getWeekCount())) {
					isInTransferWindow = true;

				}
				// isStarted holds the window state stored last week, so comparing it with this
				// week's state finds the change: closed to open announces an opening, open to
				// closed announces a closing, and no change is silent. The new state is stored
				// just below.
				if (!gameState.isStarted() && isInTransferWindow) {
					String updateText = StringFormatter.of(activity, R.string.game_windowopen).build().toString();
					InfoEvent windowEvent = new InfoEvent();
					windowEvent.type = InfoEventMainType.INFO;
					windowEvent.category = InfoEventType.TRANSFER_WINDOW_OPEN;
					windowEvent.link = updateText;
					publishProgress(
							new ProgressUpdate(
									"UPDATE",
									updateText,
									windowEvent
							)
					);
				}
				else if (gameState.isStarted() && !isInTransferWindow) {
					String updateText = StringFormatter.of(activity, R.string.game_windowclosed).build().toString();
					InfoEvent windowEvent = new InfoEvent();
					windowEvent.type = InfoEventMainType.INFO;
					windowEvent.category = InfoEventType.TRANSFER_WINDOW_CLOSED;
					windowEvent.link = updateText;
					publishProgress(
							new ProgressUpdate(
									"UPDATE",
									updateText,
									windowEvent
							)
					);
				}

				bgRealm.d();
				gameState.setStarted(isInTransferWindow);
				bgRealm.e();
				// percentVal is 100 plus every facility modifier and later scales ability change
				// as a percentage; modifiers adding up to 15 give 115, a factor of 1.15.
				float percentVal = 100;
				for (Facility facility : gameState.getFacilities()) {
					percentVal += facility.getModifier();
				}
				// Each player flagged "Pissed" has a 20% chance of having the flag cleared this
				// week. The query results are copied into an ArrayList first, so the loop walks a
				// fixed list while the queried field is being written.
				RealmResults<Player> playersResults = bgRealm.b(Player.class).a("Pissed", true).b();
				ArrayList<Player> players = new ArrayList<>();
				players.addAll(playersResults);
				bgRealm.d();
				for (Player player : players) {
					if (AppUtils.rollPercent(20)) {
						player.setPissed(false);
					}
				}
				bgRealm.e();

				// Revealed players who were never hired are thinned out only when there are more
				// than 40 of them, each with a 1-in-400 chance. deletePlayerObjects runs before
				// deleteFromRealm because a player object can no longer be read once it has been
				// deleted.
				playersResults = bgRealm.b(Player.class)
						.a("Revealed", true)
						.a("Hired", false)
						.b();
				players = new ArrayList<>();
				players.addAll(playersResults);
				if (players.size() > 40) {
					bgRealm.d();
					for (Player player : players) {
						if (AppUtils.rollChance(1, 400)) {
							player.deletePlayerObjects();
							player.deleteFromRealm();
						}
					}
					bgRealm.e();

				}
				// The New marker lasts only one week: every player carrying it at the start of the
				// week has it cleared.
				playersResults = bgRealm.b(Player.class).a("New", true).b();
				players = new ArrayList<>();
				players.addAll(playersResults);
				bgRealm.d();
				for (Player player : players) {
					if (player.isNew()) {
						player.setNew(false);
					}
				}
				bgRealm.e();
				// At season end, the unhired players returned by the GamesPlayed query have their
				// season statistics set back to zero.
				if (isEndOfSeason) {
					RealmResults<Player> yetToPlayResults = bgRealm.b(Player.class)
							.b("GamesPlayed", 1)
							.a("Hired", false).b();
					ArrayList<Player> reallyYoungPlayers = new ArrayList<>();
					reallyYoungPlayers.addAll(yetToPlayResults);
					bgRealm.d();
					for (Player player : reallyYoungPlayers) {
						player.setGamesPlayed(0);
						player.setReserveGamesPlayed(0);
						player.setMinutesPlayed(0);
						player.setCleanSheets(0);
						player.setGoalsScored(0);
						player.setAssists(0);
					}
					bgRealm.e();
				}

				// numHired is counted once, before the loop, and is used later for the
				// random-event odds and as the divisor of the leaderboard's happiness average.
				PlayerEventHandler playerEventHandler = new PlayerEventHandler(bgRealm, activity);
				RealmResults<Player> hiredResults = bgRealm.b(Player.class).a( "Hired", true).b();
				int numHired = hiredResults.size();
				players = new ArrayList<>();
				players.addAll(hiredResults);
				// Runs every weekly step for each hired player in a fixed order: pending move,
				// move cooldown, club history, birthday, earnings, injuries, match stats, ability,
				// happiness, sponsors, player events, transfers and loans, offer expiry,
				// retirement, then league-end and season-end resets.
				for (Player player : players) {
					String updateText = player.getName() + "...";
					publishProgress(
							new ProgressUpdate(
									"INFO",
									updateText,
									null
							)
					);
					// A pending move is applied when the window is open, it is before week 40 and
					// the player is not on loan, or at season end regardless of those conditions.
					// Since && binds tighter than ||, the check reads (window && week < 40 &&
					// !onLoan) || endOfSeason.
					if (player.getClubJoining() != null) {
						if ((isInTransferWindow && gameState.getWeek() < 40 && !player.isOnLoan() || isEndOfSeason)) {
							bgRealm.d();
							player.setClub(player.getClubJoining());
							player.setWages(player.getClubJoiningWages());
							ValueSnapshot wagesChange = bgRealm.a(ValueSnapshot.class);
							wagesChange.setGameWeek(week);
							wagesChange.setYear(year);
							wagesChange.setValue(player.getClubJoiningWages());
							player.getWagesChangeList().a(0, wagesChange);
							player.setClubContractLength(player.getClubJoiningLength());
							player.setGamesPlayed(0);
							player.setReserveGamesPlayed(0);
							player.setMinutesPlayed(0);
							player.setCleanSheets(0);
							player.setGoalsScored(0);
							player.setAssists(0);
							// The squad status from the pending deal is used unless it is null or
							// empty, in which case getSquadRole works it out for the joining club.
							player.setSquadStatus((player.getClubJoiningSquadStatus() == null || player.getClubJoiningSquadStatus().length() == 0) ? PlayerCalculations.getSquadRole(player, player.getClubJoining()).toString() : player.getClubJoiningSquadStatus());
							updateText = StringFormatter.of(activity, R.string.player_movedclubs).with("player_name", player.getName()).with("club_name", player.getClubJoining().getName()).build().toString();
							InfoEvent playerEvent = new InfoEvent();
							playerEvent.type = InfoEventMainType.PLAYER;
							playerEvent.category = InfoEventType.MOVED_CLUBS;
							playerEvent.title = player.getId();
							playerEvent.link = updateText;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											updateText,
											playerEvent
									)
							);
							// A new club-history record is opened for the destination club. Its
							// reputation field holds the season year: the current year, or the
							// next year when the move happens at season end, which is the year the
							// rollover later in this method moves to.
							ClubRecord clubHistory = bgRealm.a(ClubRecord.class);
							clubHistory.setClub(player.getClubJoining());
							clubHistory.setRelationship(player.getClubJoiningValue());
							clubHistory.setClubName(player.getClubJoining().getDivision());
							clubHistory.setRank(0);
							if (!isEndOfSeason) {
								clubHistory.setReputation(gameState.getStartYear());
							} else {
								clubHistory.setReputation(gameState.getStartYear() + 1);
							}
							player.getClubHistory().a(0, clubHistory);
							// The pending-move fields are cleared after the move is applied, so
							// the same move cannot be applied again next week.
							player.setClubJoining(null);
							player.setClubJoiningValue(0);
							player.setClubJoiningWages(0);
							player.setClubJoiningLength(0);
							player.setClubJoiningSquadStatus("");
							bgRealm.e();
							PlayerCalculations.deleteRelatedRecords(player, bgRealm);
						}
					}

					// Counts down the cooldown after a move: the flag is cleared only in a week
					// when timeTillCanMove is already 0, so a value of 2 clears the flag in the
					// third week it is checked.
					if (player.isHasMovedThisYear()) {
						bgRealm.d();
						if (player.getTimeTillCanMove() == 0)
							player.setHasMovedThisYear(false);
						else
							player.setTimeTillCanMove(player.getTimeTillCanMove()-1);
						bgRealm.e();
					}


					// At season start, or when a player has no history, a record for the current
					// club is added, unless a record already carries this year in its reputation
					// field (okToAdd becomes true in that case).
					if (isStartOfSeason || player.getClubHistory().size() == 0) {
						boolean okToAdd = false;
						for (ClubRecord record : player.getClubHistory()) {
							if (record.getReputation() == gameState.getStartYear()) {
								okToAdd = true;
							}
						}

						if (!okToAdd) {
							bgRealm.d();

							ClubRecord clubHistory = bgRealm.a(ClubRecord.class);
							clubHistory.setClub(player.getClub());
							clubHistory.setClubName(player.getClub().getDivision());
							clubHistory.setReputation(gameState.getStartYear());
							player.getClubHistory().a(0, clubHistory);
							bgRealm.e();
						}
					}

					if (player.isPlayersBirthday(week)) {
						bgRealm.d();
						player.setAge(player.getAge() + 1);
						bgRealm.e();
					}
					// The player's wage and sponsor earnings are added each week to both the
					// manager's career earnings and the manager's current money.
					int moneyGainedDueToPlayer = 0;
					moneyGainedDueToPlayer += player.getWagesEarnings();
					moneyGainedDueToPlayer += player.getSponsorEarnings();
					bgRealm.d();
					manager.setCareerEarnings(manager.getCareerEarnings() + moneyGainedDueToPlayer);
					manager.setMoney(manager.getMoney() + moneyGainedDueToPlayer);
					bgRealm.e();
					// Free-agent status is taken once here, before any later step in this week can
					// change the player's club.
					boolean isFreeAgent = player.isFreeAgent();
					// A true result from applyTreatment announces a return to full fitness and
					// also skips both the training and the match injury rolls for this player this
					// week.
					boolean stopOtherStuff = InjuryManager.applyTreatment(player, bgRealm,
							TreatmentType.None, 1);
					if (stopOtherStuff) {
						String fitnessUpdate = StringFormatter.of(activity, R.string.player_full_fitness).with("player_name", player.getName()).build().toString();
						InfoEvent fitnessEvent = new InfoEvent();
						fitnessEvent.type = InfoEventMainType.PLAYER;
						fitnessEvent.category = InfoEventType.PLAYER_INJURY_RECOVERY;
						fitnessEvent.title = player.getId();
						fitnessEvent.link = fitnessUpdate;
						publishProgress(
								new ProgressUpdate(
										"UPDATE",
										fitnessUpdate,
										fitnessEvent
								)
						);
					}

					if (!stopOtherStuff) {
						// The injury message uses a plural resource keyed on the total recovery
						// weeks, so one week and several weeks get different wording.
						if (InjuryManager.tryTrainingInjury(player, gameState, bgRealm)) {
							String injuryUpdate = StringFormatter.of(activity, R.plurals.player_injured_notification, player.getCurrentInjury().getTotalTimeToRecover()).with("player_name", player.getName()).with("num_weeks", Integer.toString(player.getCurrentInjury().getTotalTimeToRecover())).build().toString();
							InfoEvent injuryEvent = new InfoEvent();
							injuryEvent.type = InfoEventMainType.PLAYER;
							injuryEvent.category = InfoEventType.PLAYER_INJURED;
							injuryEvent.title = player.getId();
							injuryEvent.link = injuryUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											injuryUpdate,
											injuryEvent
									)
							);
						}
					}

					// League play is simulated only up to leagueStart and only for players who
					// have a club; special rounds for the player's division are skipped, though
					// the caps and history updates below still run.
					if (week <= leagueStart && !isFreeAgent) {
						bgRealm.d();
						if (!ClubLeagueUtils.isSpecialRoundForDivision(week, player.getClub().getDivision(), gameState)) {
							if (PlayerCalculations.isAvailableToPlay(player)) {
								// Form is blended with the old value weighted twice: with current
								// form f not 0, the new form is (rating + 2f) / 3 in integer
								// division. For rating 60 and form 72 that gives (60 + 144) / 3 =
								// 68. With f equal to 0 the rating is used as it is.
								int rating = PlayerCalculations.calculateForm(player);
								int currentForm = player.getForm();
								currentForm *= 2;
								rating += currentForm;
								rating /= currentForm != 0 ? 3 : 1;
								player.setForm(rating);
								if (player.getClubHistory().b(0) != null) {
									player.getClubHistory().b(0).setRank(rating);
								}
								player.setGamesPlayed(player.getGamesPlayed()+1);
								// Outfield players add goals from calculateGoalChances and
								// goalkeepers add clean sheets from getGoalkeeperBonusRoll.
								// Position.valueOf throws IllegalArgumentException for a position
								// string that names no constant.
								if (Position.valueOf(player.getPosition()) != Position.GK) {
									player.setGoalsScored(player.getGoalsScored() + PlayerCalculations.calculateGoalChances(player));
								} else {
									player.setCleanSheets(player.getCleanSheets() + PlayerCalculations.getGoalkeeperBonusRoll(player));
								}
								if (!stopOtherStuff) {
									if (InjuryManager.tryGameInjury(player, gameState, bgRealm)) {
										String injuryUpdate = StringFormatter.of(activity, R.plurals.player_injured_notification, player.getCurrentInjury().getTotalTimeToRecover()).with("player_name", player.getName()).with("num_weeks", Integer.toString(player.getCurrentInjury().getTotalTimeToRecover())).build().toString();
										InfoEvent injuryEvent = new InfoEvent();
										injuryEvent.type = InfoEventMainType.PLAYER;
										injuryEvent.category = InfoEventType.PLAYER_INJURED;
										injuryEvent.title = player.getId();
										injuryEvent.link = injuryUpdate;
										publishProgress(
												new ProgressUpdate(
														"UPDATE",
														injuryUpdate,
														injuryEvent
												)
										);
									}
								}
							} else {
								// A player who is not available to play this week is counted as
								// having played a reserve game.
								player.setReserveGamesPlayed(player.getReserveGamesPlayed()+1);
							}
						}
						// Games and reserve games are capped at the division's season length, so
						// with 38 games a count of 39 becomes 38.
						int leagueLength = ClubLeagueUtils.divisionNumGames(player.getClub().getDivision(), gameState);
						if (player.getGamesPlayed() > leagueLength)
							player.setGamesPlayed(leagueLength);
						if (player.getReserveGamesPlayed() > leagueLength)
							player.setReserveGamesPlayed(leagueLength);

						// The history record fetched with b(0) stores games played in its budget
						// field and clean sheets (for goalkeepers) or goals (for others) in its
						// fans field.
						if (player.getClubHistory().b(0) != null) {
							player.getClubHistory().b(0).setBudget(player.getGamesPlayed());
							player.getClubHistory().b(0)
									.setFans(player.isGoalkeeper() ? player.getCleanSheets() : player.getGoalsScored());
						}
						bgRealm.e();
					}

					bgRealm.d();
					// The week's change is the base from getAbilityChange times percentVal / 100,
					// plus the fraction carried from earlier weeks. For example, a base of 0.4 at
					// percentVal 115 gives 0.46, and with 0.7 carried the total is 1.16. That
					// exceeds 1, so ability goes up by 1 and the carry is reset to 0, dropping the
					// extra 0.16.
					float changeInAbility = (float)(PlayerCalculations.getAbilityChange(player, gameState) * (percentVal / 100.0));
					changeInAbility += player.getAbilityChange();
					// A history snapshot is written only on even weeks and records ability plus
					// the uncapped change, taken before any rounding below.
					if (week % 2 == 0) {
						ValueSnapshot abilityChange = bgRealm.a(ValueSnapshot.class);
						abilityChange.setGameWeek(week);
						abilityChange.setYear(year);
						abilityChange.setValue(player.getAbility() + changeInAbility);
						player.getAbilityChangeList().a(0, abilityChange);
					}

					// At 99, the change is held to 0.99 so it can never pass 1 and trigger an
					// increase.
					if (player.getAbility() == 99) {
						if (changeInAbility > 0.99f) {
							changeInAbility = 0.99f;
						}
					}
					player.setAbilityChange(changeInAbility);

					// Only an increase produces a message; a decrease below -1 lowers ability with
					// no message.
					if (changeInAbility > 1) {
						String abilityUpdate = StringFormatter.of(activity, R.string.player_abilityincreased).with("player_name", player.getName()).build().toString();
						InfoEvent abilityEvent = new InfoEvent();
						abilityEvent.type = InfoEventMainType.PLAYER;
						abilityEvent.category = InfoEventType.ABILITY_CHANGED;
						abilityEvent.title = player.getId();
						abilityEvent.link = abilityUpdate;
						publishProgress(
								new ProgressUpdate(
										"UPDATE",
										abilityUpdate,
										abilityEvent
								)
						);
						player.setAbility(player.getAbility() + 1);
						player.setAbilityChange(0);
					}
					else if (changeInAbility < -1) {
						player.setAbility(player.getAbility() - 1);
						player.setAbilityChange(0);
					}
					// The two checks keep ability within 1 to 99 and drop any carry when a bound
					// is reached.
					if (player.getAbility() >= 100) {
						player.setAbility(99);
						player.setAbilityChange(0);
					}
					if (player.getAbility() <= 1) {
						player.setAbility(1);
						player.setAbilityChange(0);
					}


					//Calculate happiness
					player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, bgRealm, gameState));
					player.setMoneyHappiness(PlayerHappinessCalculator.calculateWageHappiness(player));
					player.setGameTimeHappiness(PlayerHappinessCalculator.calculateGameTimeHappiness(player));
					// Club, wage and game-time happiness are recalculated from scratch each week,
					// but agent happiness adds to the stored value and is clamped to 1 to 100, so
					// 98 plus 5 becomes 100.
					int agentHappiness = player.getAgentHappiness();
					agentHappiness += PlayerHappinessCalculator.calculateAgentHappiness(player);
					agentHappiness = AppUtils.clampToRange(agentHappiness, 1, 100);
					player.setAgentHappiness(agentHappiness);

					// weeksUnhappy counts consecutive unhappy weeks; any happy week sets it back
					// to 0.
					if (player.isUnhappy()) {
						player.setWeeksUnhappy(player.getWeeksUnhappy() + 1);
					} else {
						player.setWeeksUnhappy(0);
					}
					// weeksHired goes down each week only while canBeReleasedForFree returns
					// false.
					if (!player.canBeReleasedForFree()) {
						player.setWeeksHired(player.getWeeksHired() - 1);
					}
					bgRealm.e();

					// The interested-sponsors roll happens only when the list is not empty, at
					// GameConstants.sponsorInterestExpiryChance percent per week.
					if (player.getInterestedSponsors().size() > 0
							&& AppUtils.rollPercent(GameConstants.sponsorInterestExpiryChance)) {
						bgRealm.d();
						player.getInterestedSponsors().d();
						bgRealm.e();
					}

					// New sponsor interest is generated only for players who have no sponsor and
					// have a club. The message count is read after generation, so it reflects the
					// sponsors that were just added.
					if (player.getSponsor() == null
							&& !isFreeAgent
							&& SponsorGenerator.shouldOfferSponsor(player, gameState)) {
						SponsorGenerator.generateSponsors(bgRealm, player, gameState, activity);
						String sponsorUpdate = StringFormatter.of(activity,
												R.plurals.player_interestedsponsors,
												player.getInterestedSponsors().size())
												.with("num", player.getInterestedSponsors().size())
												.with("player_name", player.getName()).build().toString();
						InfoEvent sponsorEvent = new InfoEvent();
						sponsorEvent.type = InfoEventMainType.PLAYER;
						sponsorEvent.category = InfoEventType.INTERESTED_SPONSORS;
						sponsorEvent.title = player.getId();
						sponsorEvent.link = sponsorUpdate;
						publishProgress(
								new ProgressUpdate(
										"UPDATE",
										sponsorUpdate,
										sponsorEvent
								)
						);
					}
					// These calls let PlayerEventHandler, built on bgRealm, raise events from
					// flags and conditions held on the player, in this fixed order every week.
					if (player.isRenewRequested()) {
						playerEventHandler.createRenewalRequest(player);
					}
					if (player.hasBeenPissedLongTime()) {
						playerEventHandler.createPlayerLeaves(player);
					}

					// A random player event is tried at 1% per player when more than 20 clients
					// are hired, otherwise at 2%, and only while GameConstants.billingEnabled is
					// set.
					if (AppUtils.rollPercent(numHired > 20 ? 1 : 2) && GameConstants.billingEnabled) {
						playerEventHandler.maybeCreateEvent(player, gameState);
					}
					if (PlayerCalculations.updateDebtConcern(player, manager, bgRealm)) {
						playerEventHandler.createDebtConcern(player);
					}

					if (PlayerCalculations.isDebtConcernOver(player)) {
						playerEventHandler.createFiredDebtConcern(player);
					}
					if (player.isLoanListRequested()) {
						playerEventHandler.createLoanRequest(player);
					}
					if (player.isTransferListRequested()) {
						playerEventHandler.createTransferRequest(player, gameState);
					}

					// Market activity runs only for players with no pending move who are not
					// retiring; every other player has all offers cleared in the else branch.
					if (player.getClubJoining() == null
							&& !player.isRetiring()) {
						if (!isFreeAgent) {
							// Clubs consider listing the player with a percent chance of
							// GameConstants.startingSkill while the window is open and
							// GameConstants.skillStep otherwise; loaned players are never listed.
							if (!player.isOnLoan()
									&& AppUtils.rollPercent(isInTransferWindow ? GameConstants.startingSkill : GameConstants.skillStep)) {
								// Transfer listing also needs the player not already listed, not
								// moved this year, and accepted by isTransferAcceptable.
								if (!player.isTransferListed()
										&& !player.isHasMovedThisYear() 
										&& ClubNegotiations.isTransferAcceptable(player, player.getClub(), gameState, getApplicationContext(), false)) {
									String listingUpdate = StringFormatter.of(activity, R.string.player_transferlisted).with("player_name", player.getName()).build().toString();
									InfoEvent listingEvent = new InfoEvent();
									listingEvent.type = InfoEventMainType.PLAYER;
									listingEvent.category = InfoEventType.TRANSFER_LISTED;
									listingEvent.title = player.getId();
									listingEvent.link = listingUpdate;
									publishProgress(
											new ProgressUpdate(
													"UPDATE",
													listingUpdate,
													listingEvent
											)
									);
									bgRealm.d();
									player.setTransferListed(true);
									bgRealm.e();
								}
								if (!player.isLoanListed()
										&& ClubNegotiations.isLoanAcceptable(player, player.getClub(), false)) {
									String listingUpdate = StringFormatter.of(activity, R.string.player_loanlisted).with("player_name", player.getName()).build().toString();
									InfoEvent listingEvent = new InfoEvent();
									listingEvent.type = InfoEventMainType.PLAYER;
									listingEvent.category = InfoEventType.LOAN_LISTED;
									listingEvent.title = player.getId();
									listingEvent.link = listingUpdate;
									publishProgress(
											new ProgressUpdate(
													"UPDATE",
													listingUpdate,
													listingEvent
											)
									);
									bgRealm.d();
									player.setLoanListed(true);
									bgRealm.e();
								}
							}
							// Contract renewals are checked at season start and at weeks
							// getTeamId()/3 and getTeamId()*2/3 in integer division, so 38 gives
							// weeks 12 and 25. This happens only in the year the contract ends.
							if ((isStartOfSeason || week == gameState.getTeamId()/3 || week == gameState.getTeamId()*2/3)
									&& player.getClubContractLength() == year
									&& ClubNegotiations.isRenewalAccepted(player, gameState, activity)) {
								ClubNegotiations.submitTransferOffer(bgRealm, player, gameState, activity);
							}
						}
						int numOffers = 0;
						// Clubs the agent offered the player to are processed here. Unless the
						// player is both transfer-listed and a free agent, the real club's
						// relationship changes by GameConstants.minFormPenalty first.
						if (player.getClubsOfferedForTransfer().size() > 0) {
							bgRealm.d();
							if (!player.isTransferListed()
									|| !player.isFreeAgent()) {
								player.getRealClub().changeRelationship(GameConstants.minFormPenalty);
							}
							bgRealm.e();
							String txUpdate = StringFormatter.of(activity, R.plurals.player_offeredtoclubs, player.getClubsOfferedForTransfer().size()).with("num", player.getClubsOfferedForTransfer().size()).with("player_name", player.getName()).build().toString();
							InfoEvent txEvent = new InfoEvent();
							txEvent.type = InfoEventMainType.PLAYER;
							txEvent.category = InfoEventType.OFFERED_TO_CLUB_TRANSFER;
							txEvent.title = player.getId();
							txEvent.link = txUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											txUpdate,
											txEvent
									)
							);
							int numClubsOfferedTo = player.getClubsOfferedForTransfer().size();
							numOffers += ClubNegotiations.processTransferOffers(activity, bgRealm, player, gameState, player.getClubsOfferedForTransfer());
							// Sampled analytics at DebugDefaults.defaultAgents percent. The club
							// count is captured before processing and is at least 1 because the
							// list was non-empty, so the offer percent never divides by zero; 3
							// offers from 8 clubs gives 37.
							if (AppUtils.rollPercent(DebugDefaults.defaultAgents)) {
								Map<String, String> properties = new HashMap<>();
								properties.put("player_ability", Integer.toString(player.getAbility()));
								properties.put("club_reputation", Integer.toString(player.getClub().getReputation()));
								properties.put("total_offered", Integer.toString(numClubsOfferedTo));
								properties.put("num_offers", Integer.toString(numOffers));
								properties.put("offer_percent", Integer.toString(numOffers * 100 / numClubsOfferedTo));
								properties.put("transfer_listed", Boolean.toString(player.isTransferListed()));
								properties.put("player_happiness", Integer.toString(player.getAverageHappiness()));
								((MyApplication) getApplication()).trackEvent("offer_to_club_transfer", properties);
							}
						}
						// Unsolicited offers need the player not moved this year and not on loan,
						// plus one of: an open window, a 2% roll, or free-agent status. The roll
						// is made only when the window is closed.
						if (!player.isHasMovedThisYear()
								&& !player.isOnLoan()
								&& (isInTransferWindow
								|| AppUtils.rollPercent(2)
								|| isFreeAgent)) {
							numOffers += ClubNegotiations.makeTransferOffers(bgRealm, gameState, player, activity);
						}
						if (numOffers != 0) {
							String txUpdate = StringFormatter.of(activity, R.plurals.player_transferoffers, numOffers).with("num", numOffers).with("player_name", player.getName()).build().toString();
							InfoEvent txEvent = new InfoEvent();
							txEvent.type = InfoEventMainType.PLAYER;
							txEvent.category = InfoEventType.RECEIVED_TRANSFER_OFFERS;
							txEvent.title = player.getId();
							txEvent.link = txUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											txUpdate,
											txEvent
									)
							);
						}
						// numOffers is reset so the loan message counts loan offers only, not the
						// transfer offers counted above.
						numOffers = 0;
						if (player.getClubsOfferedForLoan().size() > 0) {
							String txUpdate = StringFormatter.of(activity, R.plurals.player_offeredtoclubs, player.getClubsOfferedForLoan().size()).with("num", player.getClubsOfferedForLoan().size()).with("player_name", player.getName()).build().toString();
							InfoEvent txEvent = new InfoEvent();
							txEvent.type = InfoEventMainType.PLAYER;
							txEvent.category = InfoEventType.OFFERED_TO_CLUB_LOAN;
							txEvent.title = player.getId();
							txEvent.link = txUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											txUpdate,
											txEvent
									)
							);
							int numClubsOfferedTo = player.getClubsOfferedForLoan().size();
							numOffers += ClubNegotiations.processLoanOffers(activity, bgRealm, player, gameState, player.getClubsOfferedForLoan());
							if (AppUtils.rollPercent(DebugDefaults.defaultStaff)) {
								Map<String, String> properties = new HashMap<>();
								properties.put("player_ability", Integer.toString(player.getAbility()));
								properties.put("club_reputation", Integer.toString(player.getClub().getReputation()));
								properties.put("total_offered", Integer.toString(numClubsOfferedTo));
								properties.put("num_offers", Integer.toString(numOffers));
								properties.put("offer_percent", Integer.toString(numOffers * 100 / numClubsOfferedTo));
								properties.put("player_happiness", Integer.toString(player.getAverageHappiness()));
								((MyApplication) getApplication()).trackEvent("offer_to_club_loan", properties);
							}
						}
						// Clubs make loan offers only for players with a club and only before week
						// 40.
						if (!isFreeAgent && gameState.getWeek() < 40) {
							numOffers += ClubNegotiations.makeLoanOffers(bgRealm, player);
						}
						if (numOffers != 0) {
							String txUpdate = StringFormatter.of(activity, R.plurals.player_loanoffers, numOffers).with("num", numOffers).with("player_name", player.getName()).build().toString();
							InfoEvent txEvent = new InfoEvent();
							txEvent.type = InfoEventMainType.PLAYER;
							txEvent.category = InfoEventType.RECEIVED_LOAN_OFFERS;
							txEvent.title = player.getId();
							txEvent.link = txUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											txUpdate,
											txEvent
									)
							);
						}
						// Offers are copied into an ArrayList so deleting them does not disturb
						// the loop. An offer is deleted when a non-loan offer has no retries left,
						// when it has expired, or when a non-loan offer with a known value is more
						// than a tenth below the wage. For a wage of 1000, a value of 850 falls
						// 150 short, more than 100, and is deleted; 950 is kept and its expiry
						// counts down by one.
						ArrayList<TransferOffer> offers = new ArrayList<>();
						offers.addAll(player.getOffers());
						bgRealm.d();
						for (TransferOffer offer : offers) {
							int value = offer.getValue();
							int wage = PlayerCalculations.getWage(player);
							if ((offer.getRetries() <= 0 && !offer.isLoan())
								|| (offer.getExpires() <= 0)
								|| (wage - value > wage / 10
									&& !offer.isLoan()
									&& value != SentinelValues.UNKNOWN_VALUE
									&& value != SentinelValues.INVALID_VALUE)) {
								offer.deleteFromRealm();
							} else {
								offer.setExpires(offer.getExpires() - 1);
							}
						}
						bgRealm.e();
					} else {
						bgRealm.d();
						player.getOffers().clear();
						bgRealm.e();
					}
					// From age 35, a PlayerCalculations.rollInjury roll at season start marks the
					// player as retiring. The player is removed only at the next season end.
					if (isStartOfSeason && player.getAge() >= 35) {
						if (PlayerCalculations.rollInjury(player)) {
							String retireUpdate = StringFormatter.of(activity, R.string.player_retiring).with("player_name", player.getName()).build().toString();
							InfoEvent retireEvent = new InfoEvent();
							retireEvent.type = InfoEventMainType.PLAYER;
							retireEvent.category = InfoEventType.PLAYER_RETIRING;
							retireEvent.title = player.getId();
							retireEvent.link = retireUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											retireUpdate,
											retireEvent
									)
							);
							bgRealm.d();
							player.setRetiring(true);
							bgRealm.e();
						}
					}
					// When the league ends, loaned players go back to their parent club and all
					// players' season statistics are zeroed.
					if (isEndOfLeague) {
						bgRealm.d();
						if (player.getParentClub() != null) {
							player.setClub(player.getParentClub());
							player.setParentClub(null);
						}
						player.setGamesPlayed(0);
						player.setReserveGamesPlayed(0);
						player.setMinutesPlayed(0);
						player.setCleanSheets(0);
						player.setGoalsScored(0);
						player.setAssists(0);
						bgRealm.e();
					}
					// At season end, a contract ending this year sends the player to the club
					// named "Free Agent" and clears wages, listings and move limits. Agent
					// happiness drops by GameConstants.youthAgeLimit, clamped to 1 to 100, and the
					// other happiness values are recalculated for the new situation.
					if (isEndOfSeason) {
						bgRealm.d();
						if (player.getClubContractLength() == year) {
							player.setClub(bgRealm.b(Club.class).a("Name", "Free Agent").c());
							player.setClubContractLength(0);
							player.getOffers().clear();
							player.setWages(0);
							player.setGamesPlayed(0);
							player.setReserveGamesPlayed(0);
							player.setHasMovedThisYear(false);
							player.setTimeTillCanMove(0);
							player.setTransferListed(false);
							player.setLoanListed(false);
							player.setLoanListRequested(false);
							player.setTransferListRequested(false);
							agentHappiness = player.getAgentHappiness();
							agentHappiness -= GameConstants.youthAgeLimit;
							agentHappiness = AppUtils.clampToRange(agentHappiness, 1, 100);
							player.setAgentHappiness(agentHappiness);
							player.setClubHappiness(PlayerHappinessCalculator.calculateClubHappiness(player, bgRealm, gameState));
							player.setMoneyHappiness(PlayerHappinessCalculator.calculateWageHappiness(player));
							player.setGameTimeHappiness(PlayerHappinessCalculator.calculateGameTimeHappiness(player));
						}
						// A sponsor deal ending this year is deleted, its value and expiry are
						// reset, and a message is published.
						if (player.getSponsorExpires() == year) {
							if (player.getSponsor() != null) {
								player.getSponsor().deleteFromRealm();
								player.setSponsor(null);
							}
							player.setSponsorValue(0);
							player.setSponsorExpires(0);
							player.getInterestedSponsors().d();
							String retireUpdate = StringFormatter.of(activity, R.string.player_sponsorexpired).with("player_name", player.getName()).build().toString();
							InfoEvent retireEvent = new InfoEvent();
							retireEvent.type = InfoEventMainType.PLAYER;
							retireEvent.category = InfoEventType.SPONSOR_DEAL_EXPIRED;
							retireEvent.title = player.getId();
							retireEvent.link = retireUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											retireUpdate,
											retireEvent
									)
							);
						}
						// The retirement message is published while the player's name and id can
						// still be read; deletion comes last, so nothing later in the loop reads
						// this player, and the ArrayList copy keeps the loop unaffected.
						if (player.isRetiring()) {
							String retireUpdate = StringFormatter.of(activity, R.string.player_retired).with("player_name", player.getName()).build().toString();
							InfoEvent retireEvent = new InfoEvent();
							retireEvent.type = InfoEventMainType.PLAYER;
							retireEvent.category = InfoEventType.PLAYER_RETIRED;
							retireEvent.title = player.getId();
							retireEvent.link = retireUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											retireUpdate,
											retireEvent
									)
							);
							player.deletePlayerObjects();
							player.deleteFromRealm();
						}
						bgRealm.e();
					}
				}

				// Every GameConstants.maxRetries weeks, each club whose Relationship equals
				// GameConstants.fullPercent gets changeRelationship(GameConstants.invalidId).
				if (week %  GameConstants.maxRetries == 0) {
					RealmResults<Club> clubResults = bgRealm.b(Club.class).a("Relationship", GameConstants.fullPercent).b();
					ArrayList<Club> clubs = new ArrayList<>();
					clubs.addAll(clubResults);
					bgRealm.d();
					for (Club club : clubs) {
						club.changeRelationship(GameConstants.invalidId);
					}
					bgRealm.e();
				}

				ArrayList<Division> allDivisions = gameState.getCountry().getDivisions();
				// At season start, each club's league position is saved as a history entry for the
				// new year before any points are added this week.
				if (isStartOfSeason) {
					RealmResults<Club> clubResults = bgRealm.b(Club.class).b();
					ArrayList<Club> clubs = new ArrayList<>();
					clubs.addAll(clubResults);
					bgRealm.d();
					for (Club club : clubs) {
						ClubPositionHistory history = bgRealm.a(ClubPositionHistory.class);
						history.setDivision(club.getDivision());
						history.setYear(year);
						history.setPosition(ClubLeagueUtils.getLeaguePosition(bgRealm, club));
						club.getLeagueHistory().a(0, history);
					}
					bgRealm.e();
				}
				// In league weeks, each division's points are updated first in one batch and
				// positions are recalculated in a second, so every position reflects all clubs'
				// points for the week. averageReputation comes from clubResults.c and is truncated
				// to int.
				if (week <= leagueStart) {
					for (Division division : allDivisions) {
						RealmResults<Club> clubResults = bgRealm.b(Club.class).a("Division", division.toString()).b();
						ArrayList<Club> clubs = new ArrayList<>();
						clubs.addAll(clubResults);
						int averageReputation = (int) clubResults.c("Reputation");
						bgRealm.d();
						for (Club club : clubs) {
							ClubLeagueUtils.updateClubPoints(club, averageReputation, bgRealm);
						}
						bgRealm.e();

						bgRealm.d();
						for (Club club : clubs) {
							// A club with no league history gets an entry and then week extra
							// calls to updateClubPoints to catch up, so at week 5 it receives five
							// catch-up updates.
							if (club.getLeagueHistory().size() == 0) {
								ClubPositionHistory history = bgRealm.a(ClubPositionHistory.class);
								history.setDivision(club.getDivision());
								history.setYear(year);
								history.setPosition(ClubLeagueUtils.getLeaguePosition(bgRealm, club));
								club.getLeagueHistory().a(0, history);
								for (int i = 0; i < week; i++) {
									ClubLeagueUtils.updateClubPoints(club, averageReputation, bgRealm);
								}
							}
							club.getLeagueHistory().b(0).setPosition(ClubLeagueUtils.getLeaguePosition(bgRealm, club));
						}
						bgRealm.e();
					}
				}
				// Every club's points go back to 0 when the season ends.
				if (isEndOfSeason) {
					RealmResults<Club> clubResults = bgRealm.b(Club.class).b();
					ArrayList<Club> clubs = new ArrayList<>();
					clubs.addAll(clubResults);
					bgRealm.d();
					for (Club club : clubs) {
						club.setPoints(0);
					}
					bgRealm.e();
				}

				// Each course reveals players using the hired scouts' ability and the hired
				// candidates. The cost of every course with an assigned rep is added up and taken
				// from the manager's money once, after the loop.
				RealmResults<Course> courseResults = bgRealm.b(Course.class).b();
				RealmResults<Candidate> candidateResults = bgRealm.b(Candidate.class).a("Hired", true).b();
				int scoutingAbility = ScoutingHelper.getHiredAbility(bgRealm);
				int regionsCost = 0;
				for (Course course : courseResults) {
					String updateText = RegionHelper.getLocalizedRegionName(activity, course.getName()) + "...";
					publishProgress(
							new ProgressUpdate(
									"INFO",
									updateText,
									null
							)
					);
					int numFound = RegionHelper.revealPlayers(bgRealm, course, scoutingAbility, candidateResults);
					if (course.getAssignedRep() != null) {
						regionsCost += RegionHelper.getDiscountedCost(bgRealm, course);
					}
					if (numFound != 0) {
						String regionUpdate = StringFormatter.of(activity, R.plurals.game_discoveredplayers, numFound).with("num", numFound).with("region", RegionHelper.getLocalizedRegionName(activity, course.getName())).build().toString();
						InfoEvent regionEvent = new InfoEvent();
						regionEvent.type = InfoEventMainType.SCOUTING;
						regionEvent.category = InfoEventType.DISCOVERED_PLAYERS;
						regionEvent.description = course.getName();
						regionEvent.link = regionUpdate;
						publishProgress(
								new ProgressUpdate(
										"UPDATE",
										regionUpdate,
										regionEvent
								)
						);
					}
				}

				if (regionsCost != 0) {
					bgRealm.d();
					manager.setMoney(manager.getMoney() - regionsCost);
					bgRealm.e();
				}
				// Promotions and relegations from all divisions are collected into maps before any
				// are applied, so a club moved up or down is not looked at again in its new
				// division during the same pass.
				if (isEndOfLeague) {
					Map<Club, Division> clubsToPromote = new HashMap<>();
					Map<Club, Division> clubsToRelegate = new HashMap<>();
					for (Division division : allDivisions) {
						String divisionName = division.toLocalisedString();
						int promotionNum = division.getAutomaticPromotionNum(gameState.getVersion());
						int relegateNum = division.getRelegationNum(gameState.getVersion());
						ClubLeagueUtils.updateClubReputations(bgRealm, division);
						String updateText = StringFormatter.of(activity, R.string.clubs_calculating).with("division", divisionName).build().toString();
						publishProgress(
								new ProgressUpdate(
										"INFO",
										updateText,
										null
								)
						);
						if (promotionNum != 0) {

							List<Club> promotedClubs = null;
							try {
								promotedClubs = ClubLeagueUtils.getPromotedClubs(bgRealm, division, gameState.getVersion());
							}
							catch (IndexOutOfBoundsException e) {
								RealmResults<Club> clubs = bgRealm.b(Club.class)
										.a("Division", division.toString().toString())
										.b("NameAbrv", "***")
										.b();
								HashMap<String, String> attributes = new HashMap<>();
								attributes.put("division", division.toString());
								attributes.put("main_nation_code", gameState.getCountryCode());
								attributes.put("main_nation", Nation.lookupByCode(gameState.getCountryCode()).toString());
								attributes.put("num_to_promote", Integer.toString(promotionNum));
								attributes.put("num_clubs", Integer.toString(clubs.size()));
								attributes.put("message", e.getMessage());
								((MyApplication) getApplication()).trackEvent("index-oob_promotions", attributes, true);
								throw e;
							}

							StringBuilder list = new StringBuilder();
							for (Club club : promotedClubs) {
								clubsToPromote.put(club, division.getDivisionAbove());
								if (list.length() > 0) {
									list.append(", ");
								}
								list.append(club.getName());
							}
							String clubsUpdate = StringFormatter.of(activity, R.string.clubs_promoted)
									.with("clubs", list.toString())
									.with("division", division.getDivisionAbove().toLocalisedString())
									.build()
									.toString();
							InfoEvent clubsEvent = new InfoEvent();
							clubsEvent.type = InfoEventMainType.CLUBS;
							clubsEvent.category = InfoEventType.CLUBS_PROMOTED;
							clubsEvent.extra = divisionName;
							clubsEvent.link = clubsUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											clubsUpdate,
											clubsEvent
									)
							);
						}
						if (relegateNum != 0) {
							List<Club> relegatedClubs = ClubLeagueUtils.getRelegatedClubs(bgRealm, division, gameState.getVersion());
							StringBuilder list = new StringBuilder();
							for (Club club : relegatedClubs) {
								clubsToRelegate.put(club, division.getDivisionBelow());
								if (list.length() > 0) {
									list.append(", ");
								}
								list.append(club.getName());
							}
							String clubsUpdate = StringFormatter.of(activity, R.string.clubs_relegated)
									.with("clubs", list.toString())
									.with("division", division.getDivisionBelow().toLocalisedString())
									.build()
									.toString();
							InfoEvent clubsEvent = new InfoEvent();
							clubsEvent.type = InfoEventMainType.CLUBS;
							clubsEvent.category = InfoEventType.CLUBS_RELEGATED;
							clubsEvent.extra = divisionName;
							clubsEvent.link = clubsUpdate;
							publishProgress(
									new ProgressUpdate(
											"UPDATE",
											clubsUpdate,
											clubsEvent
									)
							);
						}
					}

					ClubLeagueUtils.promoteClubs(bgRealm, clubsToPromote, gameState);
					ClubLeagueUtils.relegateClubs(bgRealm, clubsToRelegate, gameState);
					if (isEndOfLeague) {
						ClubLeagueUtils.resetPoints(bgRealm);
					}
					ClubLeagueUtils.applyReputationAdjustments(bgRealm, gameState.getCountry().getTopDivsion());
				}
				// Scouts are paid and their abilities capped every week, whatever the flags.
				ScoutingHelper.paySalariesAndDecrementWeeks(bgRealm, manager);
				ScoutingHelper.capAbilities(bgRealm);
				ScoutGenerator generator;
				// Every 10th week a new list of 50 staff is generated for the game's country.
				if (week % 10 == 0) {
					Logger.logDebug("Generating new staff list");
					generator = new ScoutGenerator(50, gameState.getCountry());
					generator.execute();
				}
				// The season rollover: unhired players whose contract ends this year are deleted,
				// the week goes back to 1, the year goes up by one, and the stored window state is
				// set to open. Player creation then runs with 5 and the new year, and a fresh
				// staff list is generated.
				if (isEndOfSeason) {
					bgRealm.d();
					bgRealm.b(Player.class)
							.a("Hired", false)
							.a("ClubContractLength", gameState.getStartYear())
							.b().d();
					gameState.setWeek(1);
					gameState.setStartYear(gameState.getStartYear() + 1);
					gameState.setStarted(true);
					bgRealm.e();
					String updateText = StringFormatter.of(activity, R.string.game_advancingseason).build().toString();
					publishProgress(
							new ProgressUpdate(
									"INFO",
									updateText,
									null
							)
					);
					PlayerCreationTask task = new PlayerCreationTask(appContext, 5, gameState.getStartYear(), false);
					task.execute();
					generator = new ScoutGenerator(50, gameState.getCountry());
					generator.execute();
				}
				else {
					// In any other week the counter simply moves forward by one; onPostExecute
					// reads this new value.
					bgRealm.d();
					gameState.setWeek(gameState.getWeek() + 1);
					bgRealm.e();
				}

				// Each week the headquarters cost for its level (getPeriod) and every facility's
				// weekly cost are taken from the manager's money.
				bgRealm.d();
				manager.setMoney(manager.getMoney() - HeadquartersHelper.getDiscountedLevelCost(bgRealm, gameState.getPeriod()));
				for (Facility facility : gameState.getFacilities()) {
					manager.setMoney(manager.getMoney() - HeadquartersHelper.getEffectiveWeeklyCost(facility));
				}
				bgRealm.e();
				// When the auto sign-in preference is set, season-end statistics go to the
				// leaderboard. Average happiness is total happiness over numHired, which is raised
				// to 1 when no one is hired to avoid dividing by zero.
				if (isEndOfSeason) {
					if (preferences.getBoolean("com.sellatec.auto_sign_in", false)) {
						hiredResults = bgRealm.b(Player.class).a("Hired", true).b();
						int totalHappiness = 0;
						for (Player hiredPlayer : hiredResults) {
							totalHappiness += hiredPlayer.getAverageHappiness();
						}
						if (numHired == 0) {
							numHired = 1;
						}
						CareerStats stats = new CareerStats(manager.getCareerEarnings(), manager.getTransferFeeEarnings(), totalHappiness / numHired, (long) hiredResults.c("Ability"), numHired);
						new Thread(new LeaderboardSubmitter(stats, getApplicationContext())).start();
					}
				}
				// Old events are removed here. Events marked isAlreadyDone are gathered into a
				// list first and deleted afterwards, so the event list is not changed while it is
				// being walked.
				bgRealm.d();
				gameState.getEvents()
						.c().a("Done", true).a()
						.a("MainType", InfoEventMainType.SCOUTING.toString()).a()
						.a("MainType", InfoEventMainType.INFO.toString()).a()
						.a("MainType", InfoEventMainType.CLUBS.toString())
						.b().d();
				ArrayList<game.model.InfoEvent> infoEvents = new ArrayList<>();
				for (game.model.InfoEvent event : gameState.getEvents()) {
					if (event.isAlreadyDone()) {
						infoEvents.add(event);
					}
				}
				while (infoEvents.size() > 0) {
					infoEvents.remove(0).deleteFromRealm();
				}
				bgRealm.e();
				// Season-end analytics are sampled at DebugDefaults.defaultMoney percent. Weekly
				// income is wages plus sponsors minus region, rep, HQ and facility costs, so 5000
				// + 2000 - 1000 - 1500 - 800 - 700 = 3000. Money is passed through
				// AppUtils.roundUp with 10000 before sending.
				if (isEndOfSeason && AppUtils.rollPercent(DebugDefaults.defaultMoney)) {
					RealmResults<Club> freeAgentClub = bgRealm.b(Club.class).b("Name", "Free Agent").b();

					RealmResults<Upgrade> upgradeResults = bgRealm.b(Upgrade.class)
							.a("Type", "Vehicles")
							.a()
							.a("Type", "Real Estate")
							.b();
					int wageEarnings = 0;
					int sponsorEarnings = 0;
					RealmResults<Player> leaveCalcTime = bgRealm.b(Player.class).a("Hired", true).b();
					for (Player hiredPlayer : leaveCalcTime) {
						wageEarnings += hiredPlayer.getWagesEarnings();
						sponsorEarnings += hiredPlayer.getSponsorEarnings();
					}
					int repWages = 0;
					for (Candidate hiredRep : candidateResults) {
						repWages += hiredRep.getWages();
					}
					int hqCosts = HeadquartersHelper.getDiscountedLevelCost(bgRealm, gameState.getPeriod());
					int regionCosts = 0;
					for (Course course : bgRealm.b(Course.class).b()) {
						regionCosts += (course.getAssignedRep() != null ? (RegionHelper.getDiscountedCost(bgRealm, course)) : 0);
					}
					int facilityCosts = 0;
					for (Facility facility : gameState.getFacilities()) {
						facilityCosts += HeadquartersHelper.getEffectiveWeeklyCost(facility);
					}
					int incomePerWeek = wageEarnings + sponsorEarnings - regionCosts - repWages - hqCosts - facilityCosts;
					Map<String, Boolean> upgradeValues = new HashMap<>();
					for (Upgrade upgrade : upgradeResults) {
						upgradeValues.put(upgrade.getName(), upgrade.isPurchased());
					}
					Map<String, String> properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("money_pw", Integer.toString(incomePerWeek));
					properties.put("av_ability", Integer.toString(((int)hiredResults.c("Ability"))));
					properties.put("av_wages", Integer.toString(((int)hiredResults.c("Wages"))));
					properties.put("av_age", Integer.toString(((int)hiredResults.c("Age"))));
					properties.put("reps_hired", Integer.toString(candidateResults.size()));
					properties.put("reps_av_ability", Integer.toString((int)candidateResults.c("Ability")));
					((MyApplication) getApplication()).trackEvent("end_of_season_general", properties);
					properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("money_pw", Integer.toString(incomePerWeek));
					properties.put("hq_rating", Integer.toString(gameState.getPeriod()));
					properties.put("hq_extensions", Integer.toString(gameState.getFacilities().size()));
					properties.put("hq_expenditure", Integer.toString(hqCosts));
					properties.put("agent_investment_num", Integer.toString(manager.getNumberOfInvestments()));
					properties.put("agent_investment_value", Integer.toString(manager.getAmountInvested()));
					((MyApplication) getApplication()).trackEvent("end_of_season_hq", properties);
					properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("income_wages", Integer.toString(wageEarnings));
					properties.put("income_sponsor", Integer.toString(sponsorEarnings));
					properties.put("expend_region", Integer.toString(regionCosts));
					properties.put("expend_rep", Integer.toString(repWages));
					properties.put("expend_hq", Integer.toString(hqCosts + facilityCosts));
					properties.put("agent_investment_value", Integer.toString(manager.getAmountInvested()));
					((MyApplication) getApplication()).trackEvent("end_of_season_money", properties);
					properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("av_club_happiness", Integer.toString(((int) hiredResults.c("ClubHappiness"))));
					properties.put("av_agent_happiness", Integer.toString(((int) hiredResults.c("AgentHappiness"))));
					properties.put("av_gametime_happiness", Integer.toString(((int) hiredResults.c("GameTimeHappiness"))));
					properties.put("av_money_happiness", Integer.toString(((int) hiredResults.c("MoneyHappiness"))));
					((MyApplication) getApplication()).trackEvent("end_of_season_happiness", properties);
					properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("club_av_rep", Integer.toString(((int) freeAgentClub.c("Reputation"))));
					properties.put("club_av_relation", Integer.toString(((int) freeAgentClub.c("Relationship"))));
					((MyApplication) getApplication()).trackEvent("end_of_season_clubs", properties);
					properties = new HashMap<>();
					properties.put("year", Integer.toString(gameState.getStartYear()));
					properties.put("num_clients", Integer.toString(numHired));
					properties.put("money", Integer.toString(AppUtils.roundUp(manager.getMoney(), 10000)));
					properties.put("money_pw", Integer.toString(incomePerWeek));
					properties.put("upgrades", upgradeValues.toString());
					properties.put("agent_investment_num", Integer.toString(manager.getNumberOfInvestments()));
					properties.put("agent_investment_value", Integer.toString(manager.getAmountInvested()));
					((MyApplication) getApplication()).trackEvent("end_of_season_upgrades", properties);
				}
				// bgRealm is closed only here, after all reads and writes on this thread are done.
				bgRealm.close();
				return null;
			}
		}
		// The task object is created inside onResume, but this flag means it is executed only once
		// per activity instance.
		if (!advanceTaskStarted) {
			advanceTaskStarted = true;
			new AdvanceMonthTask().execute();
		}
	}

	@Override
	protected void onDestroy() {
		// The UI-thread realm is closed before the superclass teardown.
		realm.close();
		super.onDestroy();
	}

	private ProgressBar progressBar;
	private ListView infoList;
	private ArrayList<String> infoMessages;
	private InfoAdapter infoAdapter;


	/**
	 * Carries one message from the worker thread to onProgressUpdate. kind is "TITLE", "INFO" or
	 * "UPDATE", and infoEvent is set only for "UPDATE", being null for the other two.
	 */
	class ProgressUpdate {
		final String kind, text;
		InfoEvent infoEvent;

		public ProgressUpdate(String kind, String text, InfoEvent infoEvent) {
			this.kind = kind;
			this.text = text;
			this.infoEvent = infoEvent;
		}
	}

	/**
	 * Shows the week's summary lines. It shares its list with infoMessages, so the activity
	 * changes the data by adding to that list and calling notifyDataSetChanged.
	 */
	class InfoAdapter extends BaseAdapter {

		ArrayList<String> items;

		InfoAdapter(ArrayList<String> items) {
			this.items = items;
		}

		/**
		 * How many items are in the data set represented by this Adapter.
		 *
		 * @return Count of items.
		 */
		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Get the data item associated with the specified position
		 * in the data set.
		 *
		 * @param position Position of the item whose data we want within the adapter's
		 *                 data set.
		 * @return The data at the specified position.
		 */
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		/**
		 * Get the row id associated with the specified position in the list.
		 *
		 * @param position The position of the item within the adapter's data set whose row id we want.
		 * @return The id of the item at the specified position.
		 */
		@Override
		public long getItemId(int position) {
			// The row id is simply the position, since the strings carry no id of their own.
			return position;
		}

		/**
		 * Get a View that displays the data at the specified position in the data set. You can either
		 * create a View manually or inflate it from an XML layout file. When the View is inflated, the
		 * parent View (GridView, ListView...) will apply layout parameters defined in the cell's
		 * layout XML file.
		 *
		 * @param position    The position of the item within the adapter's data set of the item whose view
		 *                    we want.
		 * @param convertView The old view to reuse, if possible. Note: You should check that this view
		 *                    is non-null and of an appropriate type before using. If it is not possible to convert
		 *                    this view to display the correct data, this method can create a new view.
		 * @param parent      The parent that this view will eventually be attached to
		 * @return A View corresponding to the data at the specified position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String item = items.get(position);
			// A recycled row is reused and only its text is replaced; a new row is inflated only
			// when none is supplied.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.advance_monthinfo_record, parent, false);
			}

			TextView game = (TextView) convertView.findViewById(R.id.advancemonthinfo_text);
			game.setText(item);

			return convertView;
		}
	}


}
