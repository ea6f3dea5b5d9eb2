/*
 * Builds every division's table data once, in the constructor. It reads the GameState, gets the
 * country's divisions and pushes them to the view, then caches each division's clubs and hired
 * players in a map. Later selections are answered from that map without new lookups. close passes
 * on to realm.close(), and the collections handed to the view come from that realm.
 */
package tables;

import app.locale.Division;

import game.model.Club;
import game.model.Player;

import gamestate.GameState;

import io.realm.al;
import io.realm.aw;
import io.realm.bc;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TablePresenter implements Closeable {
    TableView view;
    al realm;
    GameState gameState;
    ArrayList<Division> divisions;
    /**
     * Keyed by the same Division objects given to the view, and the fragment hands those objects
     * back on selection.
     */
    Map<Division, DivisionData> divisionData;

    public TablePresenter(TableView view){
        this.view = view;

        realm = al.p();
        gameState = realm.b(GameState.class).c();
        divisionData = new HashMap<>();

        // Order matters: loadDivisionData loops over the list loadDivisions stores. showDivisions
        // also runs here, so the view's spinner must exist before the presenter is built.
        loadDivisions();
        loadDivisionData();
    }

    @Override
    public void close() {
        // The activity calls this in onDestroy, after which the cached collections are not used.
        realm.close();
    }

    private void loadDivisionData(){
        for(Division division : divisions){
            // Get clubs sorted by points then name.
            aw<Club> clubs =  realm.b(Club.class).a("Division", division.toString())
                    .a("Points", bc.DESCENDING, "Name", bc.ASCENDING);

            // Get hirings
            aw<Player> hirings = realm.b(Player.class)
                    .a("Club.Division", division.toString())
                    .a("Hired", true).b();

            // Add to map
            DivisionData divisionData = new DivisionData();
            // Club collection and hirings are stored together so selectDivision can pass both to
            // the adapter.
            divisionData.clubs = clubs;
            divisionData.hirings = hirings;
            this.divisionData.put(division, divisionData);
        }
    }

    public void selectDivision(Division division){
        // The division must be one from loadDivisions; any other gets null from the map and throws
        // here.
        view.showDivision(division,
        divisionData.get(division).clubs,
        divisionData.get(division).hirings,
        gameState);
    }

    /**
     * Both reads the divisions and shows them, so calling it again refreshes the spinner but not
     * the cached map.
     */
    public void loadDivisions(){
        divisions = gameState.getCountry().getDivisions();
        view.showDivisions(divisions);
    }

    public void selectClub(Club club){
        // No lookup is done; the club goes straight to the view's dialog.
        view.showClubDialog(club);
    }

    private static class DivisionData{
        public aw<Club> clubs;
        public aw<Player> hirings;
    }
}
