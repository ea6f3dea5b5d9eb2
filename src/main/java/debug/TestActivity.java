/*
 * Debug activity whose buttons each sweep one game calculator over a grid of inputs and log every
 * result with Logger; most sweeps also write their rows to a CSV file in the public Downloads
 * directory. The player and club sweeps reuse one mutable Player and Club per handler and change
 * one field per loop level, so each result reflects the fields set at that moment. The Realm
 * opened in onCreate is shared by the league, club-name and region sweeps and is closed in
 * onDestroy. CSV sweeps keep their rows in memory and pass them to writeAll in one call before
 * close. testPlayerNames, testClubNames and generateRegionCosts only log, and generateRegionCosts
 * draws on the cost fields declared after it.
 */
package debug;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.csv.CsvWriter;
import app.logging.Logger;

import clubs.ClubCreationTask;
import clubs.ClubLeagueUtils;
import clubs.ClubNegotiations;
import clubs.clubnegotiations.NegotiationCalculator;
import clubs.clubnegotiations.SquadStatusAdapter;

import com.sellatec.LocaleActivity;
import com.footballagentfree.R;

import app.locale.Nation;
import app.locale.Division;
import app.locale.Region;

import game.model.Club;
import game.model.InjuryOccurrence;
import game.model.Player;
import game.model.ValueSnapshot;

import gamestate.GameState;
import gamestate.GameVersion;
import gamestate.CreateGameStateTask;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import players.PlayerHappinessCalculator;
import players.PlayerCalculations;
import players.squad.PlayerNames;
import players.squad.Position;
import players.squad.SquadStatus;
import scouting.regions.RegionCreationTask;
import utilities.AppUtils;

public class TestActivity extends LocaleActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the league, club-name and region handlers query
     * it straight after their creation tasks run, so they assume the activity is still alive.
     */
    Realm realm;

    /**
     * Holds the player's original squad status for testClubNegotiations; its selected position is
     * looked up in origStatusAdapter.getStatuses().
     */
    @BindView(R.id.testactivity_origsquadstatus_spinner)
    Spinner origStatusSpinner;

    /**
     * Holds the proposed new squad status; its selected position is looked up in
     * selectedStatusAdapter.getStatuses().
     */
    @BindView(R.id.testactivity_newsquadstatus_spinner)
    Spinner selectedStatusSpinner;

    /**
     * Each adapter is paired with one spinner, and a spinner's position only makes sense against
     * its own adapter's status list.
     */
    SquadStatusAdapter origStatusAdapter;

    SquadStatusAdapter selectedStatusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // ButterKnife.bind has to follow setContentView, because the @BindView spinners are found
        // in the inflated layout and would not be found before it.
        ButterKnife.bind(this);

        RealmConfiguration realmConfig = new RealmConfiguration.Builder(getApplicationContext())
                .a("tests.realm")
                .a().b();
        realm = Realm.c(realmConfig);
        Realm.d(realmConfig);

        // Both adapters are built from the same 18-year-old player, so both spinners offer the
        // statuses SquadStatusAdapter gives for that player; the chosen values are read only when
        // testClubNegotiations runs.
        Player origPlayer = new Player();
        origPlayer.setAge(18);
        origStatusAdapter = new SquadStatusAdapter(this, origPlayer);
        origStatusSpinner.setAdapter(origStatusAdapter);

        selectedStatusAdapter = new SquadStatusAdapter(this, origPlayer);
        selectedStatusSpinner.setAdapter(selectedStatusAdapter);
    }

    @Override
    protected void onDestroy() {
        // The realm is closed before the superclass teardown, ending the instance every handler
        // shares.
        realm.close();
        super.onDestroy();
    }

    /**
     * Opens Downloads/<fileName>.csv, writes headings as its first row and returns the open
     * writer; the caller owns it and must writeAll its rows and close it. An IOException from
     * resolving the path or opening the file propagates, and each caller catches it and prints the
     * stack trace.
     */
    CsvWriter createCsvWriter(String fileName, String[] headings) throws IOException {
        String filePath;

        // For fileName "loan_decisions" this gives the canonical Downloads path followed by
        // /loan_decisions.csv; the canonical form resolves symbolic links in the directory path.
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath() + "/" + fileName + ".csv";
        // The Downloads directory is created if absent, since FileWriter cannot create missing
        // parent directories; the false that mkdirs returns for an existing directory is ignored.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath());
        file.mkdirs();

        // FileWriter on a path truncates any existing file, so each run replaces the previous
        // output of the same sweep.
        CsvWriter writer = new CsvWriter(new FileWriter(filePath));
        writer.writeNext(headings);
        return writer;
    }

    /**
     * Sweeps NegotiationCalculator.calculateScore over ability 10–99, form 10–98 in steps of 4 and
     * club reputation within 20 of ability, with the two spinner selections as original and new
     * squad status. Results go to clubnegotiations.csv, but only for combinations scoring under
     * 100.
     */
    @OnClick(R.id.testactivity_clubnegotiations_test)
    public void testClubNegotiations() {
        Player player = new Player();
        player.setAge(25);
        // The player and club are changed in place throughout, so calculateScore gets the same two
        // objects on every call with only the swept fields altered.
        Club newClub = new Club();
        player.setAge(20);

        // Spinner positions are read once, before the sweep; changing a selection mid-run has no
        // effect on the current file.
        SquadStatus origStatus = origStatusAdapter.getStatuses().get(origStatusSpinner.getSelectedItemPosition());
        SquadStatus newStatus = selectedStatusAdapter.getStatuses().get(selectedStatusSpinner.getSelectedItemPosition());

        List<String[]> rows = new ArrayList<String[]>();

        try {
            CsvWriter writer = createCsvWriter("clubnegotiations",
                    new String[] { "Ability", "Form", "Rep", "Score"});

            for(int ability=10;ability<100;ability++) {
                player.setAbility(ability);

                for(int form=10;form<100;form+=4) {
                    player.setForm(form);

                    // Reputation runs from max(0, ability − 20) to ability + 20 inclusive: ability
                    // 12 covers 0–32, ability 50 covers 30–70.
                    int minrep = ability - 20;
                    if(minrep < 0) minrep = 0;
                    for (int reputation = minrep; reputation <= ability + 20; reputation++) {
                        newClub.setReputation(reputation);

                        int score = NegotiationCalculator.calculateScore(origStatus, newStatus, player,
                                newClub);
                        // Combinations scoring 100 or more are neither logged nor written, so one
                        // missing from the CSV scored at least 100.
                        if (score < 100) {
                            Logger.logDebug("Ability=%s, Form=%s, Rep=%s, Score=%s",
                                    player.getAbility(), player.getForm(),
                                    newClub.getReputation(), score);
                            rows.add(new String[]{Integer.toString(player.getAbility()),
                                    Integer.toString(player.getForm()),
                                    Integer.toString(newClub.getReputation()),
                                    Integer.toString(score)});
                        }
                    }

                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sweeps ClubNegotiations.calculateTransferScore over squad status, remaining contract years,
     * form and first-team games for a 25-year-old in week 10, writing transfer_decisions.csv. The
     * completion toast appears only when the file was written.
     */
    @OnClick(R.id.testactivity_transfer_test)
    public void testTransferDecisions() {
        GameState gameState = new GameState();
        gameState.setWeek(10);
        gameState.setStartYear(2020);

        Player player = new Player();
        player.setAge(25);
        player.setName("test");
        // The renewal check of a contract's last season reads the player's current club.
        player.setClub(new Club());

        Club newClub = new Club();

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("transfer_decisions",
                    new String[] { "Status", "Form", "Contract Length", "GamesPlayed", "Score" });

            // STAR_PLAYER and UNKNOWN are skipped, leaving rows for each other status.
            for(SquadStatus status : SquadStatus.values()) {
                if(status == SquadStatus.STAR_PLAYER || status == SquadStatus.UNKNOWN)
                    continue;

                player.setSquadStatus(status.toString());

                // The contract end is stored as the start year plus the offset, so it ranges from
                // the start year to four years later, while the CSV's Contract Length column
                // records only the offset 0–4.
                for (int contractYears = 0; contractYears < 5; contractYears++) {
                    player.setClubContractLength(gameState.getStartYear() + contractYears);

                    for (int form = 40; form < 100; form += 4) {
                        player.setForm(form);

                       // First-team and reserve games always total 46, so the sweep trades one for
                       // the other: 10 games played pairs with 36 reserve games.
                       for(int gamesPlayed=0;gamesPlayed<=46;gamesPlayed++) {
                           player.setGamesPlayed(gamesPlayed);
                           player.setReserveGamesPlayed(46-gamesPlayed);

                           int score = ClubNegotiations
                                   .calculateTransferScore(player, newClub, gameState, getApplicationContext(), false);
                           Logger.logDebug("Status=%s, Form=%s, ContractLength=%s, GamesPlayed=%s, Score=%s", status, form,
                                   contractYears, gamesPlayed, score);
                           rows.add(new String[] { status.toString(), Integer.toString(form),
                                   Integer.toString(contractYears), Integer.toString(gamesPlayed), Integer.toString(score) });
                       }
                    }
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips the toast, so a missing "Done" means the CSV was not written.
            return;
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the transfer sweep's grid without the contract loop and scores it with
     * calculateLoanScore; here the toast is shown even after an IOException.
     */
    @OnClick(R.id.testactivity_loan_test)
    public void testLoanDecision() {

        Player player = new Player();
        player.setAge(25);

        Club newClub = new Club();

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("loan_decisions",
                    new String[] { "Status", "Form", "GamesPlayed", "Score" });

            for(SquadStatus status : SquadStatus.values()) {
                if(status == SquadStatus.STAR_PLAYER || status == SquadStatus.UNKNOWN)
                    continue;

                player.setSquadStatus(status.toString());

                // Form takes fifteen values, 40, 44, …, 96.
                for (int form = 40; form < 100; form += 4) {
                    player.setForm(form);

                    for(int gamesPlayed=0;gamesPlayed<=46;gamesPlayed++) {
                        player.setGamesPlayed(gamesPlayed);
                        // As in the transfer sweep, reserve games make up the rest of 46.
                        player.setReserveGamesPlayed(46-gamesPlayed);

                        int score = ClubNegotiations
                                .calculateLoanScore(player, newClub, false);
                        Logger.logDebug("Status=%s, Form=%s, GamesPlayed=%s, Score=%s", status, form,
                                gamesPlayed, score);
                        rows.add(new String[] { status.toString(), Integer.toString(form),
                                Integer.toString(gamesPlayed), Integer.toString(score) });
                    }
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs a 50-pass league simulation for England, logging each club's reputation and points and
     * writing league_reputation.csv with one row per club: its name followed by the reputation
     * recorded for it in each pass.
     */
    @OnClick(R.id.testactivity_leaguereputation_test)
    public void testLeagueReputation() {
        ArrayList<String> reputations = new ArrayList<>();
        // The path is built here instead of through createCsvWriter, so no heading row is written
        // and the Downloads directory is not created first.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/league_reputation.csv";

        List<String[]> clubs = new ArrayList<String[]>();
        try {
            CsvWriter writer = new CsvWriter(new FileWriter(filePath));

            List<String> header = new ArrayList<String>();
            header.add("Club");
            Map<String, List<String>> clubReputations = new HashMap<>();

            List<Nation> nations = new ArrayList<>();
            nations.add(Nation.FRANCE);
            nations.add(Nation.GERMANY);
            nations.add(Nation.SPAIN);
            // Clubs for England are created with France, Germany and Spain passed as the other
            // nations, then a game state is created; the secondary clubs and the GameState are
            // read from realm only after both execute() calls.
            new ClubCreationTask(getApplicationContext(),
                    Nation.ENGLAND, nations).execute();
            new CreateGameStateTask(38, 52, Nation.ENGLAND)
                    .execute();

            RealmResults<Club> secondaryClubs = Nation.ENGLAND.getSecondaryClubs(realm);
            GameState gameState = realm.b(GameState.class).c();

            // Each pass resets points, scores every division, records reputations, then applies
            // adjustments, promotions and relegations, so the next pass starts from the clubs as
            // moved.
            for (int loopNum = 0; loopNum < 50; loopNum++) {

                ClubLeagueUtils.resetPoints(realm);
                // Moves are only collected during the division loop and applied after it, so no
                // club changes division while divisions are still being scored in the same pass.
                Map<Club, Division> promotedClubs = new HashMap<Club, Division>();
                Map<Club, Division> relegatedClubs = new HashMap<Club, Division>();

                for (Division division : Nation.ENGLAND.getDivisions()) {
                    RealmResults<Club> clubs2 = realm.b(Club.class).a("Division", division.toString()).b();
                    // The division's league reputation comes from its clubs' Reputation values; it
                    // is added to reputations for the final printout and passed, truncated to int,
                    // to each updateClubPoints call for that division, so 63.7 is passed as 63.
                    double leagueReputation = clubs2.c("Reputation");
                    reputations.add(Double.toString(leagueReputation));
                    for (Club club : clubs2) {
                        // Lists are created only on the first pass, so later passes assume each
                        // club name was seen then; a name first met later would make get return
                        // null. Clubs sharing a name share one list.
                        if (loopNum == 0) {
                            clubReputations.put(club.getName(), new ArrayList<String>());
                        }
                        clubReputations.get(club.getName()).add(Integer.toString(club.getReputation()));
                        realm.d();
                        // Each club gets 38 updateClubPoints calls per pass, all between the
                        // realm.d() and realm.e() calls around this loop.
                        for (int i = 0; i < 38; i++) {
                            ClubLeagueUtils.updateClubPoints(club, (int) leagueReputation, realm);
                        }
                        realm.e();
                        Logger.logDebug("%s Reputation = %s, Points = %s", club.getName(), club.getReputation(), club.getPoints());
                    }

                    // Reputations for the division are updated only after every club in it has
                    // been scored, so each club in it is scored with the same league reputation
                    // computed before the club loop.
                    ClubLeagueUtils.updateClubReputations(realm, division);

                    // These counts come from GameVersion.v2019 and only decide whether promoted or
                    // relegated clubs are requested at all; which clubs are picked is left to
                    // ClubLeagueUtils with the game state's own version.
                    int promotionNum = division.getAutomaticPromotionNum(GameVersion.v2019);
                    int relegationNum = division.getRelegationNum(GameVersion.v2019);

                    if (promotionNum != 0) {
                        List<Club> promoted = ClubLeagueUtils.getPromotedClubs(realm, division, gameState.getVersion());
                        for (Club club : promoted) {
                            Logger.logDebug("%s promoted to %s", club.getName(), division.getDivisionAbove());
                            promotedClubs.put(club, division.getDivisionAbove());
                        }
                    }

                    if (relegationNum != 0) {
                        List<Club> relegated = ClubLeagueUtils.getRelegatedClubs(realm, division, gameState.getVersion());
                        for (Club club : relegated) {
                            Logger.logDebug("%s relegated to %s", club.getName(), division.getDivisionBelow());
                            relegatedClubs.put(club, division.getDivisionBelow());
                        }
                    }
                }

                // Secondary clubs are outside the divisions looped above, so their reputations are
                // recorded separately, after the divisions, with the same first-pass list
                // creation.
                for (Club club : secondaryClubs) {
                    if (loopNum == 0) {
                        clubReputations.put(club.getName(), new ArrayList<String>());
                    }
                    clubReputations.get(club.getName()).add(Integer.toString(club.getReputation()));
                }

                // Reputation adjustments run first, then promotions, then relegations, using the
                // maps filled during the division loop.
                ClubLeagueUtils.applyReputationAdjustments(realm, Division.PREMIERSHIP);
                ClubLeagueUtils.promoteClubs(realm, promotedClubs, gameState);
                ClubLeagueUtils.relegateClubs(realm, relegatedClubs, gameState);
            }

            // Prints every division reputation from every pass as one list, ordered by pass and
            // then by division.
            System.out.println(reputations.toString());

            Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_SHORT).show();

            // clubReputations is a HashMap, so rows come out in no set order rather than by
            // division; each row is the club name followed by one value for each pass in which it
            // was recorded.
            for (String clubName : clubReputations.keySet()) {
                List<String> clubRep = clubReputations.get(clubName);
                String[] clubString = new String[clubRep.size() + 1];
                clubString[0] = clubName;
                for (int i = 0; i < clubRep.size(); i++) {
                    clubString[i + 1] = clubRep.get(i);
                }
                clubs.add(clubString);
            }

            writer.writeAll(clubs);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Records PlayerCalculations.getSquadRole for ability 10–99 against club reputations within 30
     * of ability, kept to 10–98 since the upper bound is exclusive: ability 15 covers 10–44 and
     * ability 90 covers 60–98. Only ability and reputation vary; age stays 25.
     */
    @OnClick(R.id.testactivity_initial_squadstatus_test)
    public void testInitialSquadStatus() {

        Player player = new Player();
        player.setAge(25);

        Club newClub = new Club();

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("init_squadstatus_decisions",
                    new String[] { "Ability", "Club Reputation", "Status"});

            for(int ability=10;ability<100;ability++) {
                player.setAbility(ability);

                int minRep = ability - 30;
                int maxRep = ability + 30;

                if(minRep<10) minRep=10;
                if(maxRep>99) maxRep=99;

                for(int repNum=minRep;repNum<maxRep;repNum++) {
                    newClub.setReputation(repNum);

                    SquadStatus status = PlayerCalculations.getSquadRole(player, newClub);
                    Logger.logDebug("Ability=%s, ClubRep=%s, SquadStatus=%s", ability, repNum, status);
                    rows.add(new String[] { Integer.toString(ability),
                            Integer.toString(repNum),
                            status.toString() });
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }


    /**
     * Records calculateWageHappiness for REGULAR and STAR_PLAYER players at form 60–85 in steps of
     * 5, with current wages fixed at 1000 and previous wages swept from 1000 / 3 = 333 up to 2933
     * in steps of 100.
     */
    @OnClick(R.id.testactivity_money_happiness_test)
    public void testMoneyHappiness() {

        final int DEFAULT_WAGES = 1000;

        Player player = new Player();
        player.setAge(25);

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("money_happiness",
                    new String[] { "CurrentWages", "LastWages", "Form", "SquadStatus", "Happiness"});

            for(SquadStatus status : SquadStatus.values()) {
                if(status == SquadStatus.REGULAR || status == SquadStatus.STAR_PLAYER) {
                    player.setSquadStatus(status.toString());
                    for (int form = 60; form < 90; form += 5) {
                        player.setForm(form);
                        player.setWages(DEFAULT_WAGES);
                        // The wage history is replaced for each form and cleared before each
                        // reading, so each happiness value comes only from the two snapshots built
                        // in that iteration, the current 1000 passed with index 0 and the swept
                        // previous wage with index 1.
                        player.setWagesChangeList(new RealmList<ValueSnapshot>());

                        for (int i = DEFAULT_WAGES / 3; i < 3 * DEFAULT_WAGES; i += DEFAULT_WAGES / 10) {

                            player.getWagesChangeList().clear();

                            ValueSnapshot lastWages = new ValueSnapshot();
                            lastWages.setValue(i);

                            ValueSnapshot newWages = new ValueSnapshot();
                            newWages.setValue(DEFAULT_WAGES);

                            player.getWagesChangeList().a(0, newWages);
                            player.getWagesChangeList().a(1, lastWages);

                            int happiness = PlayerHappinessCalculator.calculateWageHappiness(player);

                            rows.add(new String[]{Integer.toString(DEFAULT_WAGES),
                                    Integer.toString(i),
                                    Integer.toString(form),
                                    status.toString(),
                                    Integer.toString(happiness)});
                            Logger.logDebug("CurrentWages=%s, LastWages=%s, Form=%s, SquadStatus=%s, Happiness=%s", DEFAULT_WAGES, i, form, status, happiness);
                        }
                    }
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Records calculateGameTimeHappiness for each status but UNKNOWN, with first-team games 0–46
     * and reserve games making up the rest of 46; the file holds one row per status and split.
     */
    @OnClick(R.id.testactivity_gametime_happiness_test)
    public void testGametimeHappiness() {
        Player player = new Player();
        player.setAge(25);

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("gametime_happiness",
                    new String[] { "GamesPlayed", "ReserveGames", "SquadStatus", "Happiness"});

            GameState gameState = new GameState();
            gameState.setWeek(10);

            for(SquadStatus status : SquadStatus.values()) {
                if(status == SquadStatus.UNKNOWN)
                    continue;

                player.setSquadStatus(status.toString());

                for(int gamesPlayed=0;gamesPlayed<=46;gamesPlayed++) {
                    int reserveGamesPlayed = 46 - gamesPlayed;
                    player.setGamesPlayed(gamesPlayed);
                    player.setReserveGamesPlayed(reserveGamesPlayed);

                    int happiness = PlayerHappinessCalculator.calculateGameTimeHappiness(player);
                    rows.add(new String[]{Integer.toString(gamesPlayed),
                            Integer.toString(reserveGamesPlayed),
                            status.toString(),
                            Integer.toString(happiness)});
                    Logger.logDebug("GamesPlayed=%s, ReserveGames=%s, SquadStatus=%s, Happiness=%s", gamesPlayed, reserveGamesPlayed, status.toString(), happiness);
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Estimates goal output for each outfield position at form 50–85: each of 500 simulated
     * seasons adds up 46 results of calculateGoalChances, and each season's total becomes one CSV
     * row.
     */
    @OnClick(R.id.testactivity_goals_scored_test)
    public void testGoalsScored() {
        Player player = new Player();
        player.setAge(25);

        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("goals_scored",
                    new String[] { "Position", "Form", "Goals Scored" });

            for(Position position : Position.values()) {
                if(position == Position.GK)
                    continue;
                player.setPosition(position.toString());

                for(int form=50;form<90;form+=5) {
                    player.setForm(form);

                    int totalGoals = 0;
                    for(int seasons=0;seasons<500;seasons++) {
                        // Games played is set to 46 and goals reset to zero before a season's
                        // rolls, so each season starts from nothing and every roll sees the same
                        // games count.
                        player.setGamesPlayed(46);
                        player.setGoalsScored(0);

                        for(int games=0;games<46;games++) {
                            player.setGoalsScored(player.getGoalsScored() + PlayerCalculations
                                    .calculateGoalChances(player));
                        }
                        int goalsScored = player.getGoalsScored();
                        totalGoals += goalsScored;
                        rows.add(new String[] { position.toString(), Integer.toString(form), Integer.toString(goalsScored) });
                    }
                    // The logged average uses integer division and is truncated: 4,999 goals over
                    // 500 seasons logs 9.
                    Logger.logDebug("Position=%s, Form=%s, AverageGoalsScored=%s",
                            position.toString(), form, totalGoals/500);
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the same kind of simulation for goalkeepers only: for form 50–90 in steps of 5, each of
     * 500 seasons adds 46 results of getGoalkeeperBonusRoll to the clean-sheet count. Rows carry
     * only form and the season's total, since no other position is processed.
     */
    @OnClick(R.id.testactivity_cleansheets_test)
    public void testCleanSheets() {
        Player player = new Player();
        player.setAge(25);

        try {
            CsvWriter writer = createCsvWriter("clean_sheets",
                    new String[] {"Form", "Clean Sheets"});
            List<String[]> rows = new ArrayList<String[]>();


            for(Position position : Position.values()) {
                if(position != Position.GK)
                    continue;
                    player.setPosition(position.toString());
                    for (int form = 50; form < 95; form += 5) {
                        player.setForm(form);

                        int totalCleanSheets = 0;
                        for(int seasons=0;seasons<500;seasons++) {
                            player.setGamesPlayed(46);
                            player.setCleanSheets(0);

                            for (int games = 0; games < 46; games++) {
                                player.setCleanSheets(player.getCleanSheets() + PlayerCalculations
                                        .getGoalkeeperBonusRoll(player));
                            }
                            int cleanSheets = player.getCleanSheets();
                            totalCleanSheets += cleanSheets;
                            rows.add(new String[] { Integer.toString(form),
                                    Integer.toString(cleanSheets) });
                        }
                        // Integer division truncates this average as well, as in testGoalsScored.
                        Logger.logDebug("Form=%s, AverageCleanSheets=%s", form, totalCleanSheets/500);

                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the surname lists and logs each name shorter than 2 or longer than 13 characters, or
     * holding any of the listed special characters; nothing is written to disk.
     */
    @OnClick(R.id.testactivity_playernames_test)
    public void testPlayerNames() {
        // load must run first, because the surname arrays are read straight from PlayerNames'
        // static fields afterwards.
        PlayerNames.load(getApplicationContext());
        ArrayList<String[]> names = new ArrayList<>();
        names.add(PlayerNames.englishSurnames);
        names.add(PlayerNames.scottishSurnames);
        names.add(PlayerNames.irishSurnames);
        names.add(PlayerNames.northernIrishSurnames);
        names.add(PlayerNames.welshSurnames);
        names.add(PlayerNames.frenchSurnames);
        names.add(PlayerNames.germanSurnames);
        names.add(PlayerNames.dutchSurnames);
        names.add(PlayerNames.spanishSurnames);
        names.add(PlayerNames.italianSurnames);
        names.add(PlayerNames.belgianSurnames);
        names.add(PlayerNames.norwegianSurnames);
        names.add(PlayerNames.danishSurnames);
        names.add(PlayerNames.swedishSurnames);
        names.add(PlayerNames.polishSurnames);
        names.add(PlayerNames.austrianSurnames);
        names.add(PlayerNames.swissSurnames);
        names.add(PlayerNames.portugueseSurnames);
        names.add(PlayerNames.czechSurnames);
        names.add(PlayerNames.finnishSurnames);
        names.add(PlayerNames.serbianSurnames);
        names.add(PlayerNames.croatianSurnames);
        names.add(PlayerNames.hungarianSurnames);
        names.add(PlayerNames.slovakianSurnames);
        names.add(PlayerNames.slovenianSurnames);
        names.add(PlayerNames.romanianSurnames);
        names.add(PlayerNames.albanianSurnames);
        names.add(PlayerNames.bosnianSurnames);
        names.add(PlayerNames.greekSurnames);
        names.add(PlayerNames.russianSurnames);
        names.add(PlayerNames.belarusianSurnames);
        names.add(PlayerNames.ukrainianSurnames);
        names.add(PlayerNames.bulgarianSurnames);
        names.add(PlayerNames.australianSurnames);
        names.add(PlayerNames.senegaleseSurnames);
        names.add(PlayerNames.africanSurnames);
        names.add(PlayerNames.arabicSurnames);
        names.add(PlayerNames.turkishSurnames);
        names.add(PlayerNames.argentineSurnames);
        names.add(PlayerNames.chileanSurnames);
        names.add(PlayerNames.colombianSurnames);
        names.add(PlayerNames.uruguayanSurnames);
        names.add(PlayerNames.americanSurnames);
        names.add(PlayerNames.polishSurnames);


        // Each list is scanned in full and the three checks are independent, so one name can be
        // logged for more than one problem.
        for(int nation=0;nation<names.size();nation++) {
            List<String> nationNames = Arrays.asList(names.get(nation));
            for(String name : nationNames) {
                if(name.length()<2)
                    Logger.logDebug("%s is too short", name);
                if(name.length()>13)
                    Logger.logDebug("%s is too long", name);
                // Pattern.quote wraps the characters in \Q…\E, which Java regex honours inside a
                // character class, so characters such as ^, the backslash and braces count
                // literally; the .* on both sides lets matches(), which needs the whole string,
                // find a special character anywhere in the name.
                if(name.matches(".*[" + Pattern.quote("!@#$%^&*()_\"/\\{}") + "].*")) {
                    Logger.logDebug("%s contains special characters", name);
                }
            }
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();

    }

    /**
     * Runs club creation for twelve nations, then logs each club name returned from realm that is
     * shorter than 2 or longer than 19 characters.
     */
    @OnClick(R.id.testactivity_clubnames_test)
    public void testClubNames() {
        List<Nation> nations = new ArrayList<>();
        nations.add(Nation.SPAIN);
        nations.add(Nation.GERMANY);
        nations.add(Nation.NETHERLANDS_2);
        nations.add(Nation.ITALY_2017);
        nations.add(Nation.FRANCE_2017);
        nations.add(Nation.ENGLAND);
        nations.add(Nation.RUSSIA);
        nations.add(Nation.CZECH_2018);
        nations.add(Nation.BRAZIL);
        nations.add(Nation.PORTUGAL_2018);
        nations.add(Nation.TURKEY);
        nations.add(Nation.POLAND);

        // The realm calls run once, before the nation loop, whereas the two region sweeps repeat
        // them for each nation.
        realm.d();
        realm.o();
        realm.e();

        for(Nation country : nations) {
            ClubCreationTask clubCreationTask = new ClubCreationTask(getApplicationContext(),
                    country, null);
            clubCreationTask.execute();
        }

        // A name shorter than 2 is reported and skips the over-19 check, so each club is logged at
        // most once.
        RealmResults<Club> clubs = realm.b(Club.class).b();
        for(Club club: clubs) {
            String clubName = club.getName();
            if(clubName.length()<2)
            {
                Logger.logDebug("%s is too short", clubName);
                continue;
            }
            if(clubName.length()>19)
                Logger.logDebug("%s is too long", clubName);
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * For each of twelve nations, creates regions and clubs and writes one region_clubs.csv row
     * per region: its name, its stored cost, a Rep value computed from the region's clubs, and its
     * club count.
     */
    @OnClick(R.id.testactivity_create_regions_test)
    public void testRegionCosts() {

        List<Nation> nations = new ArrayList<>();
        nations.add(Nation.SPAIN);
        nations.add(Nation.GERMANY);
        nations.add(Nation.NETHERLANDS_2);
        nations.add(Nation.ITALY_2017);
        nations.add(Nation.FRANCE_2017);
        nations.add(Nation.ENGLAND);
        nations.add(Nation.RUSSIA);
        nations.add(Nation.CZECH_2018);
        nations.add(Nation.BRAZIL);
        nations.add(Nation.PORTUGAL_2018);
        nations.add(Nation.TURKEY);
        nations.add(Nation.POLAND);


        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("region_clubs",
                    new String[] {"Name", "Cost", "Rep", "Num Clubs"});

            for(Nation country : nations) {

                // The realm calls are repeated at the start of each nation, before its region and
                // club creation; regions are created before clubs, and the club query below
                // filters by Region.Name.
                realm.d();
                realm.o();
                realm.e();

                RegionCreationTask regionCreationTask = new RegionCreationTask(country, null);
                ClubCreationTask clubCreationTask = new ClubCreationTask(getApplicationContext(),
                        country, null);

                regionCreationTask.execute();
                clubCreationTask.execute();

                for (Region region : country.getRegions()) {
                    RealmResults<Club> clubs = realm.b(Club.class).a("Region.Name", region.getName()).b();
                    int cost = region.getCost();
                    double meanRep = clubs.b("Reputation").doubleValue();

                    rows.add(new String[]{region.getName(), Integer.toString(cost),
                            Double.toString(meanRep), Integer.toString(clubs.size())});
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Recomputes a cost for each region of twelve nations from the reputations of its clubs and
     * logs it beside the stored cost, warning when the two differ by more than the nation's
     * allowance; nothing is written to disk and no region is changed. The cost is built from a
     * base by club count, per-band additions, a bonus for the highest band present, a club-count
     * addition, replacement values for low costs, a tiered scale-down and AppUtils.roundUp with a
     * step of 50.
     */
    @OnClick(R.id.testactivity_gen_regions_test)
    public void generateRegionCosts() {

        List<Nation> nations = new ArrayList<>();
        nations.add(Nation.SPAIN);
        nations.add(Nation.GERMANY);
        nations.add(Nation.NETHERLANDS_2);
        nations.add(Nation.ITALY_2017);
        nations.add(Nation.FRANCE_2017);
        nations.add(Nation.ENGLAND);
        nations.add(Nation.RUSSIA);
        nations.add(Nation.CZECH_2018);
        nations.add(Nation.BRAZIL);
        nations.add(Nation.PORTUGAL_2018);
        nations.add(Nation.TURKEY);
        nations.add(Nation.POLAND);

        for(Nation country : nations) {

            realm.d();
            realm.o();
            realm.e();

            RegionCreationTask regionCreationTask = new RegionCreationTask(country, null);
            ClubCreationTask clubCreationTask = new ClubCreationTask(getApplicationContext(),
                    country, null);

            regionCreationTask.execute();
            clubCreationTask.execute();

            // Running total of the new costs, used for the nation's average after its regions.
            int totalCost = 0;

            for (Region region : country.getRegions()) {
                RealmResults<Club> clubs = realm.b(Club.class).a("Region.Name", region.getName()).b();

                int numClubs = clubs.size();

                // Lower reputation bound for the second band of clubs, per nation
                int topRepThreshold;

                int topHalfRep = 0;
                int top6Rep = 0;
                int firstdivBottom3Rep = 0;
                int bottomDivRep = 0;
                int numClubsAbove44 = 0;

                int averageRep = 0;

                int baseCost = 0;

                if (country == Nation.FRANCE_2017)
                    topRepThreshold = 74;
                else if(country == Nation.BRAZIL)
                    topRepThreshold = 73;
                else if (country == Nation.ITALY_2017)
                    topRepThreshold = 75;
                else if (country == Nation.CZECH_2018)
                    topRepThreshold = 73;
                else
                    topRepThreshold = 76;

                // Each count comes from its own query over the region's clubs on Reputation with
                // bounds 80, topRepThreshold, 62, 47 and 38; only topRepThreshold varies by nation
                // (73–76), and it bounds both top6Rep and firstdivBottom3Rep.
                topHalfRep = clubs.c().b("Reputation", 80).b().size();

                top6Rep = clubs.c().c("Reputation", 80).b("Reputation", topRepThreshold)
                        .b().size();
                firstdivBottom3Rep = clubs.c().b("Reputation", 62).c("Reputation", topRepThreshold)
                        .b().size();
                bottomDivRep = clubs.c().c("Reputation", 62)
                        .b("Reputation", 47).b().size();

                numClubsAbove44 = clubs.c().c("Reputation", 38).b().size();

                // The reputation value is truncated to int before it is used in the cost.
                averageRep = (int) clubs.c("Reputation");

                // Starting cost by club count: more than 10 gives 250, 7–10 gives 200, 5–6 gives
                // 150, exactly 4 gives 100 and 0–3 gives 50.
                if(numClubs > 10)
                    baseCost = 250;
                else if(numClubs > 6)
                    baseCost = 200;
                else if(numClubs < 4)
                    baseCost = 50;
                else if(numClubs < 5)
                    baseCost = 100;
                else
                    baseCost = 150;

                // Each club counted in a band adds that band's weight (220, 170, 115, 70), and
                // averageRep × numClubs / 6 is added in integer arithmetic: 8 clubs, one in the
                // first band and averageRep 60, give 200 + 220 + 480 / 6 = 500.
                baseCost += topHalfRep * higherDivRep
                        + top6Rep * lower3OfTopDivRep
                        + firstdivBottom3Rep * topDivRep
                        + bottomDivRep * secondDivRep
                        + averageRep * numClubs / 6;

                // Only the first condition that holds adds its flat bonus; in the example
                // topHalfRep is 1, so 250 is added for 750.
                if(topHalfRep >= 1)
                    baseCost += topDivCost;
                else if(top6Rep > 1)
                    baseCost += lower3OfTopDivCost;
                else if(firstdivBottom3Rep >= 1)
                    baseCost += secondDivCost;
                else if(bottomDivRep >= 1)
                    baseCost += thirdDivCost;

                // A further addition by club count: over 10 clubs adds 200 when numClubsAbove44 is
                // under 5 and 150 otherwise, 8–10 clubs add 150, 6–7 add 100 and 5 or fewer add
                // nothing; the example's 8 clubs bring it to 900.
                if(numClubs > 10) {
                    if(numClubsAbove44 < 5) {
                        baseCost += lowDivDecentClubs1Cost;
                    }
                    else {
                        baseCost += lowDivDecentClubs2Cost;
                    }
                }
                else if(numClubs > 7) {
                    baseCost += lowDivCost1;
                }
                else if(numClubs > 5) {
                    baseCost += lowDivCost2;
                }

                // Costs under a bound are replaced: with a first-band club, anything under 600
                // becomes 600 for 0–3 clubs or 750 otherwise; with second- or third-band clubs it
                // becomes 550 or 600; otherwise anything under 450 becomes 350, 400 or 450 by club
                // count and fourth-band count. E.g. 3 clubs, one of them in the first band, cost
                // 520 → 600.
                if(topHalfRep > 0 && baseCost < basicCostThreshold1) {
                    if(numClubs < 4)
                        baseCost = basicCostThreshold5;
                    else
                        baseCost = basicCostThreshold4;
                }
                else if((firstdivBottom3Rep > 0 || top6Rep > 0) && baseCost < basicCostThreshold1) {
                    if(numClubs < 4)
                        baseCost = basicCostThreshold2;
                    else
                        baseCost = basicCostThreshold5;
                }
                else if(bottomDivRep > 0 && baseCost < basicCostThreshold3) {
                    if(numClubs < 4) {
                        if(bottomDivRep == 1)
                            baseCost = basicCostThreshold6;
                        else
                            baseCost = basicCostThreshold7;
                    }
                    else {
                        if(bottomDivRep == 1)
                            baseCost = basicCostThreshold7;
                        else
                            baseCost = basicCostThreshold8;
                    }
                }
                else if(baseCost < basicCostThreshold3) {
                    // Without braces, the first else pairs with the inner bottomDivRep test and
                    // the braced else pairs with numClubs < 4.
                    if(numClubs < 4)
                        if(bottomDivRep <= 1)
                            baseCost = basicCostThreshold6;
                        else
                            baseCost = basicCostThreshold7;
                    else {
                        if(bottomDivRep <= 1)
                            baseCost = basicCostThreshold7;
                        else
                            baseCost = basicCostThreshold8;
                    }
                }

                // Large costs are scaled down in tiers, by 0.75 above 2000, 0.85 above 1700 and
                // 0.9 above 1500; the compound *= truncates back to int, so 1801 × 0.85 = 1530.85
                // becomes 1530.
                if(baseCost > hardCostThreshold2) {
                    baseCost *= 0.75;
                }
                else if(baseCost > hardCostThreshold1) {
                    baseCost *= 0.85;
                }
                else if(baseCost > 1500)
                {
                    baseCost *= 0.9;
                }

                // Rounding with a step of 50 happens after scaling and before the cost counts
                // toward the nation's total.
                baseCost = AppUtils.roundUp(baseCost, 50);

                totalCost += baseCost;

                Logger.logDebug("New cost for region %s is %d, old cost was %d",
                        region.getName(), baseCost, region.getCost());

                // costChange is stored cost minus new cost; England tolerates ±150 and every other
                // nation none, so for them any difference logs the warning: stored 600 against new
                // 700 warns for Spain but not for England.
                int costChange = region.getCost() - baseCost;
                int costChangeAllowed = (country == Nation.ENGLAND) ? 150 : 0;
                if(costChange > costChangeAllowed || costChange < -costChangeAllowed)
                {
                    if(costChange != 0)
                        Logger.logDebug("WARNING: Region cost for %s is out of recommended range.", region.getName());
                }
            }

            // Integer average of the nation's new costs; getRegions() must not be empty, or the
            // division throws ArithmeticException.
            int avgCost = totalCost / country.getRegions().size();
            Logger.logDebug("Average cost for %s is %d", country.toString(), avgCost);
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Tiers for the final scale-down in generateRegionCosts: costs above hardCostThreshold2 are
     * multiplied by 0.75 and those above hardCostThreshold1 by 0.85.
     */
    final int hardCostThreshold1 = 1700;
    final int hardCostThreshold2 = 2000;

    /**
     * basicCostThreshold1 and basicCostThreshold3 are the bounds under which a region's cost is
     * replaced, while the others are replacement values picked by band and club count; 1 and 5
     * share the value 600 but serve different roles.
     */
    final int basicCostThreshold1 = 600;
    final int basicCostThreshold2 = 550;
    final int basicCostThreshold3 = 450;
    final int basicCostThreshold4 = 750;
    final int basicCostThreshold5 = 600;
    final int basicCostThreshold6 = 350;
    final int basicCostThreshold7 = 400;
    final int basicCostThreshold8 = 450;

    /**
     * Weight added for each club counted in the four reputation bands, highest band first.
     */
    final int higherDivRep = 220;
    final int lower3OfTopDivRep = 170;
    final int topDivRep = 115;
    final int secondDivRep = 70;

    /**
     * Flat bonus for the highest band that has clubs in a region; at most one of the four is
     * added.
     */
    final int topDivCost = 250;
    final int lower3OfTopDivCost = 200;
    final int secondDivCost = 150;
    final int thirdDivCost = 90;

    /**
     * Additions for regions of more than 10 clubs, chosen by whether numClubsAbove44 is under 5.
     */
    final int lowDivDecentClubs1Cost = 200;
    final int lowDivDecentClubs2Cost = 150;

    /**
     * Additions for regions of 8–10 and of 6–7 clubs respectively.
     */
    final int lowDivCost1 = 150;
    final int lowDivCost2 = 100;

    /**
     * Records PlayerCalculations.getPlayingChance for each position, form 50–95 and ability 5–95
     * in steps of 5, against a range of club reputations, writing player_played_percent.csv.
     * RatingDiff is ability minus club reputation, e.g. ability 30 against 14 gives 16.
     */
    @OnClick(R.id.testactivity_player_played_percentage_test)
    void testPlayerPlayedPercentage() {
        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("player_played_percent",
                    new String[] { "Position", "Form", "Ability", "ClubAbility", "RatingDiff", "Percent" });

            Player player = new Player();

            Club club = new Club();


            for(Position position : Position.values()) {
                player.setPosition(position.toString());

                for(int form=50;form<=95;form+=5) {
                    player.setForm(form);

                    for(int ability = 5; ability < 100; ability+=5) {
                        player.setAbility(ability);

                        // For ability up to 34 the club range starts at 14, otherwise at the
                        // ability; it ends before ability + 30, capped at 99, in steps of 5:
                        // ability 10 gives 14, 19, …, 39 and ability 80 gives 80, 85, 90, 95.
                        int minClubRep = ability;
                        int maxClubRep = ability+30;

                        if(ability - 20 <= 14)
                            minClubRep = 14;

                        if(maxClubRep >= 100)
                            maxClubRep = 99;

                        for(int clubRep = minClubRep; clubRep < maxClubRep; clubRep+=5) {
                            club.setReputation(clubRep);

                            // The same Club object is set each time, so getPlayingChance always
                            // sees the reputation just assigned.
                            player.setClub(club);

                            int percentage = PlayerCalculations.getPlayingChance(player);

                            rows.add(new String[]{ position.toString(), Integer.toString(form),
                                    Integer.toString(ability), Integer.toString(clubRep),
                                    Integer.toString(ability-clubRep), Integer.toString(percentage) });
                        }
                    }
                }
            }

            writer.writeAll(rows);
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Simulates 38 steps of getAbilityChange for each mix of start ability, position, age 16–38 in
     * steps of 2, modifier 0–2, club reputation, four equal happiness values 20–95 and games
     * played 0–36, at a League 2 club with a game state created for England. Writes
     * ability_change.csv and logs unusual totals and a percentage histogram of truncated total
     * change.
     */
    @OnClick(R.id.testactivity_ability_change_test)
    void testPlayerAbilityChange() {
        try {
            List<String[]> rows = new ArrayList<String[]>();

            CsvWriter writer = createCsvWriter("ability_change",
                    new String[] {"Position", "Age", "Modifier", "ClubRep",
                            "Happiness", "Division", "GamesPlayed", "StartAbility", "EndAbility",
                            "AbilityChange"});

            Player player = new Player();
            player.setInjuryHistory(new RealmList<InjuryOccurrence>());
            Club club = new Club();
            club.setName("test");

            new CreateGameStateTask(38, 52, Nation.ENGLAND)
                    .execute();
            // The GameState is read from realm after the creation task, and supplies both the
            // country for League 2's reputation and the state passed to getAbilityChange.
            GameState gameState = realm.b(GameState.class).c();

            // Histogram buckets for truncated total change, pre-filled with zero for −30 to 19;
            // LinkedHashMap keeps that ascending order for the printout. A total truncating
            // outside that range finds no key, so get returns null and the + 1 throws
            // NullPointerException.
            LinkedHashMap<Integer, Double> percentages = new LinkedHashMap<>();
            for(int i=-30;i<20;i++)
            {
                percentages.put(i, 0.0d);
            }

            Division division = Division.LEAGUE_2;

            // Start ability and club reputation both begin at half of League 2's reputation for
            // the game state's country, by integer division, and rise by 10 while below 100: a
            // reputation of 45 gives 22, 32, …, 92.
            int minRep = division.getReputation(gameState.getCountry())/2;

            for(int startAbility=minRep;startAbility<100;startAbility+=10) {
                // Prints each start ability as its runs begin.
                System.out.println(Integer.toString(startAbility));
                player.setAbility(startAbility);
                player.setAbilityChange(0);

                for(Position position : Position.values()) {
                    player.setPosition(position.toString());

                    for(int age=16;age<=38;age+=2) {
                        player.setAge(age);

                        for(int modifier=0;modifier<=2;modifier++) {
                            player.setAbilityModifier(modifier);

                            club.setDivision(division.toString());

                            for(int reputation=minRep;reputation<100;reputation+=10) {
                                club.setReputation(reputation);

                                for(int happiness = 20; happiness <= 100; happiness+=15) {
                                    player.setClubHappiness(happiness);
                                    player.setGameTimeHappiness(happiness);
                                    player.setMoneyHappiness(happiness);
                                    player.setAgentHappiness(happiness);

                                    for (int gamesPlayed = 0; gamesPlayed < 38; gamesPlayed+=2) {
                                        player.setGamesPlayed(gamesPlayed);
                                        player.setReserveGamesPlayed(38 - gamesPlayed);

                                        // Ability and its accumulator are reset for each
                                        // combination, so each 38-step run starts from
                                        // startAbility.
                                        player.setAbility(startAbility);
                                        player.setAbilityChange(0);

                                        float totalChange = 0;

                                        for(int season=0;season<38;season++) {
                                            player.setClub(club);
                                            float change = PlayerCalculations.getAbilityChange(player, gameState);

                                            totalChange += change;

                                            // Fractional changes build up in abilityChange; only
                                            // when it passes 1.0 or drops below −1.0 does ability
                                            // move by one and the accumulator reset to zero,
                                            // dropping the excess: 0.6 then 0.6 gives 1.2, ability
                                            // rises by 1 and the 0.2 is lost. Exactly ±1.0 moves
                                            // nothing.
                                            player.setAbilityChange(player.getAbilityChange() + change);

                                            if(player.getAbilityChange() > 1.0f) {
                                                player.setAbility(player.getAbility() + 1);
                                                player.setAbilityChange(0);
                                            }

                                            if(player.getAbilityChange() < -1.0f) {
                                                player.setAbility(player.getAbility() - 1);
                                                player.setAbilityChange(0);
                                            }

                                        }

                                        // totalChange adds up the raw changes, so it can differ
                                        // from the CSV's EndAbility minus StartAbility, which
                                        // loses the dropped excess. Runs are flagged for a total
                                        // above 7, above 5 past age 26, below −10, or any gain
                                        // past age 33.
                                        if(totalChange > 7) {
                                            Logger.logDebug("Over: change=%s: Position=%s, Age=%s, Modifier=%s, Happiness=%s, GamesPlayed=%s",
                                                    totalChange, position.toString(),age, modifier, happiness, gamesPlayed);
                                        }

                                        if(totalChange > 5 && age > 26) {
                                            Logger.logDebug("Over - Old Player Improving Too Much: change=%s: Position=%s, Age=%s, Modifier=%s, Happiness=%s, GamesPlayed=%s",
                                                    totalChange, position.toString(),age, modifier, happiness, gamesPlayed);
                                        }

                                        if(totalChange < -10) {
                                            Logger.logDebug("Under: totalChange=%s: Position=%s, Age=%s, Modifier=%s, Happiness=%s, GamesPlayed=%s",
                                                    totalChange, position.toString(), age, modifier, happiness, gamesPlayed);
                                        }

                                        if(age > 33 && totalChange > 0)
                                            Logger.logDebug("ERROR-Old Player Improving: totalChange=%s: Position=%s, Age=%s, Modifier=%s, Happiness=%s, GamesPlayed=%s",
                                                    totalChange, position.toString(), age, modifier, happiness, gamesPlayed);

                                        // The cast truncates toward zero, so 2.9 falls in bucket 2
                                        // and −2.9 in bucket −2; bucket 0 collects every total
                                        // strictly between −1 and 1.
                                        int roundedTotal = (int)totalChange;
                                        percentages.put(roundedTotal, percentages.get(roundedTotal) + 1);

                                        rows.add(new String[]{ position.toString(),
                                                Integer.toString(age), Integer.toString(modifier),
                                                Integer.toString(reputation),
                                                Integer.toString(happiness), division.toString(),
                                                Integer.toString(gamesPlayed), Integer.toString(startAbility),
                                                Integer.toString(player.getAbility()),
                                                Integer.toString(player.getAbility()-startAbility) });
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // Each bucket is then printed as its share of all runs in percent to two decimals, one
            // per line in key order.
            double total = 0;
            for(int a : percentages.keySet())
                total = total + percentages.get(a);
            String toPrint = "";
            for(int a : percentages.keySet()) {
                toPrint += "\n";
                toPrint += Integer.toString(a) + "=" + String.format("%.2f", percentages.get(a) * 100 / total);
            }
            Logger.logDebug("%s", toPrint);

            writer.writeAll(rows);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }
}
