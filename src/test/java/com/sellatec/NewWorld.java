/*
 * Builds a game world for tests with GameSetup's generators, then signs clients in it. generate
 * fills the parameters with the chosen nation, the other listed nations and fixed counts, year and
 * money. It then runs each generator on the calling thread. hire then edits players of that world
 * inside one Realm transaction.
 */
package com.sellatec;

import android.content.Context;

import app.locale.Division;
import app.locale.Nation;
import clubs.ClubRecord;
import game.model.Player;
import gamestate.GameConstants;
import gamestate.GameState;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import misc.MessageAction;

/**
 * Test fixture: a world made by the generators that the new-game screen runs (GameSetup with the
 * same parameters), into the active save, and clients signed on the terms the signing screen
 * stores.
 */
public final class NewWorld {

    /**
     * The twelve nations; generate passes the chosen one as params.nation and the rest as
     * params.nations.
     */
    private static final Nation[] ALL = {
            Nation.FRANCE_2017, Nation.GERMANY, Nation.SPAIN, Nation.NETHERLANDS_2, Nation.ITALY_2017,
            Nation.ENGLAND, Nation.RUSSIA, Nation.CZECH_2018, Nation.BRAZIL, Nation.PORTUGAL_2018,
            Nation.TURKEY, Nation.POLAND};

    private NewWorld() {
    }

    public static void generate(Context context, Nation nation) {
        GameSetup.GameSetupParams params = new GameSetup.GameSetupParams();
        params.nation = nation;
        params.nations = new ArrayList<>();
        // Compared by identity; a nation that is not in the list leaves all twelve as other
        // nations.
        for (Nation other : ALL) {
            if (other != nation) {
                params.nations.add(other);
            }
        }
        params.playerName = "Tester";
        params.startYear = 2019;
        params.numClubs = 46;
        params.numPlayers = 52;
        params.numScouts = 50;
        params.startingMoney = 10000;
        // Each generator's execute runs at once, in the order createGenerators returns them.
        for (MessageAction action : GameSetup.createGenerators(params, context)) {
            action.execute();
        }
    }

    /** Signs the first {@code count} contracted players of the main nation's clubs as clients. */
    public static List<Player> hire(Realm realm, int count) {
        // Collects the main country's division names as strings, to match against each club's
        // division.
        GameState gameState = realm.where(GameState.class).findFirst();
        List<String> divisions = new ArrayList<>();
        for (Division division : gameState.getCountry().getDivisions()) {
            divisions.add(division.toString());
        }
        List<Player> hired = new ArrayList<>();
        realm.beginTransaction();
        // Walks the players in query order and stops once count are signed. Free agents, players
        // with no club and clubs outside the main country's divisions are skipped. A count of 0
        // signs none, and fewer matches than count returns a shorter list.
        for (Player player : realm.where(Player.class).findAll()) {
            if (hired.size() == count) {
                break;
            }
            if (player.isFreeAgent() || player.getClub() == null
                    || !divisions.contains(player.getClub().getDivision())) {
                continue;
            }
            // Each client gets 10 percent wage and sponsor terms, 156 weeks hired (3 × 52) and the
            // unlimited debt-concern value.
            player.setHired(true);
            player.setWagesPercent(10);
            player.setSponsorPercent(10);
            player.setWeeksHired(3 * 52);
            player.setDebtConcernWeeks(GameConstants.unlimitedValue);
            // The new ClubRecord takes the club, the start year as its reputation and the division
            // as its club name, and goes at the front of the club history.
            ClubRecord record = realm.createObject(ClubRecord.class);
            record.setClub(player.getClub());
            record.setReputation(gameState.getStartYear());
            record.setClubName(player.getClub().getDivision());
            player.getClubHistory().add(0, record);
            hired.add(player);
        }
        realm.commitTransaction();
        return hired;
    }
}
