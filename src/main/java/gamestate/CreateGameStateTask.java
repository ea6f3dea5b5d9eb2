/*
 * Creates the starting game state through realm as a MessageAction: a GameState with fixed opening
 * values (week 1, year 2019, period 1 and preset counts) plus the chosen team, league and country,
 * and one welcome InfoEvent attached to its events list. All objects are made and filled between
 * realm.d() and realm.e(), and realm is closed at the end.
 */
package gamestate;

import io.realm.al;

import game.model.InfoEvent;

import app.locale.Nation;

import gamestate.infoevents.InfoEventMainType;

import misc.MessageAction;

import java.util.UUID;

public class CreateGameStateTask extends MessageAction {

    private final int teamId;
    private final int leagueId;
    /**
     * Must be non-null, because execute reads its code.
     */
    private final Nation country;

    public CreateGameStateTask(int teamId, int leagueId, Nation country) {
        this.teamId = teamId;
        this.leagueId = leagueId;
        this.country = country;
    }

    @Override
    public void execute() {
        al realm = al.p();
        realm.d();
        GameState newGameState = realm.a(GameState.class);
        newGameState.setWeek(1);
        newGameState.setStartYear(2019);
        newGameState.setYear(2019);
        newGameState.setPeriod(1);
        newGameState.setTeamId(teamId);
        newGameState.setLeagueId(leagueId);
        newGameState.setTransferWindow(1);
        newGameState.setClientCount(4);
        newGameState.setOfferCount(20);
        newGameState.setScoutCount(23);
        newGameState.setSponsorCount(46);
        newGameState.setWeekCount(52);
        newGameState.setStarted(true);
        newGameState.setCountryCode(country.getCode());
        newGameState.setFinished(true);

        InfoEvent welcomeEvent = realm.a(InfoEvent.class);
        welcomeEvent.setGameweek(1);
        // Copied from the state, so the event year follows the start year set above.
        welcomeEvent.setYear(newGameState.getStartYear());
        welcomeEvent.setMainType(InfoEventMainType.INFO.toString());
        welcomeEvent.setText("Welcome To Football Agent");
        welcomeEvent.setDone(false);
        // A random UUID gives each welcome event a distinct ID.
        welcomeEvent.setID(UUID.randomUUID().toString());

        newGameState.getEvents().a(welcomeEvent);
        realm.e();
        realm.close();
    }

    @Override
    public String getLabel() {
        return "Creating Game State...";
    }
    
}
