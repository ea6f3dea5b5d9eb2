/*
 * Persisted Realm record pairing a float value with the gameweek and year it was recorded in, so a
 * series of them forms a value history over time.
 */
package game.model;

import io.realm.RealmObject;

public class ValueSnapshot extends RealmObject {
    private int GameWeek;
    public int getGameWeek() { return this.GameWeek; }
    public void setGameWeek(int newValue) { this.GameWeek = newValue; }

    private int Year;
    public int getYear() { return this.Year; }
    public void setYear(int newValue) { this.Year = newValue; }

    private float Value;
    public float getValue() { return this.Value; }
    public void setValue(float newValue) { this.Value = newValue; }

    public ValueSnapshot() { }
}
