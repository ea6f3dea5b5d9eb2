/*
 * Contract the presenter uses to drive the tables screen: list the divisions, show one division's
 * clubs and hirings under the game state, and open a club's dialog. TableFragment implements it.
 */
package tables;

import app.locale.Division;

import game.model.Club;
import game.model.Player;

import gamestate.GameState;

import io.realm.aw;

import java.util.ArrayList;

public interface TableView {
    void showDivision(Division division, aw<Club> clubs, aw<Player> hirings, GameState gameState);
    void showDivisions(ArrayList<Division> divisions);
    void showClubDialog(Club club);
}
