/*
 * Holds one club's league finish for a season: the year, the division name and the table position.
 * The public getters and setters go through the overridden single-letter methods, which read and
 * write the private fields. ClubPositionHistoryAdapter displays these records.
 */
package clubs;

import io.realm.at;

public class ClubPositionHistory extends at implements io.realm.h {

	private int year;
	private String division;
	private int position;


	public ClubPositionHistory() {}

	public int getYear() {
		return d();
	}


	public void setYear(int year) {
		c(year);
	}


	public String getDivision() {
		return e();
	}


	public void setDivision(String division) {
		b(division);
	}


	public int getPosition() {
		return f();
	}


	public void setPosition(int position) {
		d(position);
	}


	@Override
	public void b(String realmGet$Division) {
		this.division = realmGet$Division;
	}


	@Override
	public void c(int realmGet$Year) {
		this.year = realmGet$Year;
	}


	@Override
	public int d() {
		return year;
	}


	@Override
	public void d(int realmGet$Position) {
		this.position = realmGet$Position;
	}


	@Override
	public String e() {
		return division;
	}


	@Override
	public int f() {
		return position;
	}
}
