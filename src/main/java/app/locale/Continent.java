/*
 * Lists seven world regions as plain constants with no behaviour attached.
 */
package app.locale;

public enum Continent {

	EUROPE,
	SOUTH_AMERICA,
	AFRICA,
	ARAB,
	ASIA,
	OCEANIA,
	NORTH_AMERICA

}
