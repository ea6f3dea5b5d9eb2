package game.model;

import io.realm.RealmObject;

// Used to represent an upgrade that the user can purchase.

public class Upgrade extends RealmObject {

    // The name of the upgrade.
    private String Name;

    // The type of the upgrade.
    private String Type;

    // The cost of the upgrade.
    private int Cost;

    // The level of the upgrade.
    private int Level;

    // The modifier that this upgrade applies.
    private int Modifier;

    // Represents if the upgrade has been purchased yet.
    private boolean Purchased;

    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public int getCost() {
        return Cost;
    }
    public void setCost(int cost) {
        Cost = cost;
    }
    public int getModifier() {
        return Modifier;
    }
    public void setModifier(int modifier) {
        Modifier = modifier;
    }
    /**
     * A new upgrade starts as not purchased, because a boolean field defaults to false, and only
     * setPurchased changes it.
     */
    public boolean isPurchased() {
        return Purchased;
    }
    public void setPurchased(boolean purchased) {
        Purchased = purchased;
    }
    /**
     * Level is not tied to Cost or Modifier, so changing it leaves both unchanged.
     */
    public int getLevel() {
        return Level;
    }
    public void setLevel(int level) {
        Level = level;
    }
}
