/*
 * Records one player transfer: the player name, the year, the value, and two club references, club
 * and otherClub. The public accessors go through overridden single-letter methods that read and
 * write the private fields. c and d are each overloaded: with an int they set year and value, and
 * with a Club they set club and otherClub, so the argument type decides which field changes.
 */
package clubs;

import game.model.Club;
import io.realm.at;

public class ClubTransfer extends at implements io.realm.l {

	private String playerName;
	private int year;
	private int value;
	private Club club;
	private Club otherClub;


	public ClubTransfer() {}

	public String getPlayerName() {
		return f();
	}

	public void setPlayerName(String playerName) {
		b(playerName);
	}

	public int getYear() {
		return g();
	}

	public void setYear(int year) {
		c(year);
	}

	public int getValue() {
		return h();
	}

	public void setValue(int value) {
		d(value);
	}

	public Club getClub() {
		return i();
	}

	public void setClub(Club club) {
		c(club);
	}

	public Club getOtherClub() {
		return j();
	}

	public void setOtherClub(Club otherClub) {
		d(otherClub);
	}

	@Override
	public void b(String realmGet$PlayerName) {
		this.playerName = realmGet$PlayerName;
	}

	@Override
	public void c(int realmGet$Year) {
		this.year = realmGet$Year;
	}

	@Override
	public void c(Club realmGet$Club) {
		this.club = realmGet$Club;
	}

	@Override
	public void d(int realmGet$Value) {
		this.value = realmGet$Value;
	}

	@Override
	public void d(Club realmGet$OtherClub) {
		this.otherClub = realmGet$OtherClub;
	}

	@Override
	public String f() {
		return playerName;
	}

	@Override
	public int g() {
		return year;
	}

	@Override
	public int h() {
		return value;
	}

	@Override
	public Club i() {
		return club;
	}

	@Override
	public Club j() {
		return otherClub;
	}
}
