/*
 * Persisted Realm record for a facility with a name, a type string, an upfront cost, a weekly cost
 * and a modifier, plus a name check for the medical centre.
 */
package game.model;

import io.realm.RealmObject;

public class Facility extends RealmObject {
    private String Name;
    public String getName() { return this.Name; }
    public void setName(String newValue) { this.Name = newValue; }

    private String Type;
    public String getType() { return this.Type; }
    public void setType(String newValue) { this.Type = newValue; }

    private int Cost;
    public int getCost() { return this.Cost; }
    public void setCost(int newValue) { this.Cost = newValue; }

    private int WeeklyCost;
    public int getWeeklyCost() { return this.WeeklyCost; }
    public void setWeeklyCost(int newValue) { this.WeeklyCost = newValue; }

    private int Modifier;
    public int getModifier() { return this.Modifier; }
    public void setModifier(int newValue) { this.Modifier = newValue; }

    public Facility() { }

    public boolean isMedicalCentre() {
        // Reads the field directly with an exact, case-sensitive match; a facility whose Name is
        // null throws NullPointerException here.
        return (this.Name.equals("Medical Centre"));
    }
}
