/*
 * Persisted Realm record for a named effect carrying three integer values: a cost modifier, a
 * general modifier and a percentage, exposed through plain getters and setters with no logic of
 * its own.
 */
package game.model;

import io.realm.RealmObject;

public class Effect extends RealmObject {
    private String Name;
    public String getName() { return this.Name; }
    public void setName(String newValue) { this.Name = newValue; }

    private int CostModifier;
    public int getCostModifier() { return this.CostModifier; }
    public void setCostModifier(int newValue) { this.CostModifier = newValue; }

    private int Modifier;
    public int getModifier() { return this.Modifier; }
    public void setModifier(int newValue) { this.Modifier = newValue; }

    private int Percentage;
    public int getPercentage() { return this.Percentage; }
    public void setPercentage(int newValue) { this.Percentage = newValue; }

    public Effect() { }
}
