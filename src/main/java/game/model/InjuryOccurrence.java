/*
 * Persisted Realm record of one past injury: its type name, the gameweek and year it happened,
 * time spent out, and where it happened as an InjuryLocation name. Both enum fields are stored as
 * strings, but only the location is read back leniently.
 */
package game.model;

import io.realm.RealmObject;

import players.injuries.InjuryLocation;
import players.injuries.InjuryType;

public class InjuryOccurrence extends RealmObject {
    public String getType() { return this.Type; }
    public void setType(String newValue) { this.Type = newValue; }
    public String Type;

    public int getGameweek() { return this.Gameweek; }
    public void setGameweek(int newValue) { this.Gameweek = newValue; }
    public int Gameweek;

    public int getYear() { return this.Year; }
    public void setYear(int newValue) { this.Year = newValue; }
    public int Year;

    public int getTimeOutInjured() { return this.TimeOutInjured; }
    public void setTimeOutInjured(int newValue) { this.TimeOutInjured = newValue; }
    public int TimeOutInjured;

    public String getOccurenceLocation() { return this.OccurenceLocation; }
    public void setOccurenceLocation(String newValue) { this.OccurenceLocation = newValue; }
    public String OccurenceLocation;

    /**
     * Unlike getLocation, this has no fallback: a null or unrecognised Type throws from valueOf.
     */
    public InjuryType getInjuryType() { return InjuryType.valueOf(this.Type); }
    // Falls back to Training when the stored location is missing or unknown
    public InjuryLocation getLocation() {
        InjuryLocation location = InjuryLocation.Training;
        try {
            // Catching Exception covers both a null name and an unknown constant name, so either
            // leaves the Training default in place.
            location = InjuryLocation.valueOf(this.OccurenceLocation);
        } catch (Exception e) { }
        return location;
    }

    public InjuryOccurrence() { }
}
