package game.model;

import io.realm.RealmObject;

// Used to represent a sponsorship deal offered by a company.

public class Sponsorship extends RealmObject {

    // The id of this sponsorship.
    private String id;

    // The name of the company that offers the sponsorship.
    private String Name;

    // The level of the sponsorship.
    private String Level;

    // The amount of money, in total, that the sponsorship is worth over the whole length of the deal.
    private int Value;

    // The length of the sponsorship.
    private int Length;

    // The amount of money that a company gives every week.
    private int WeeklyValue;

    // The amount of money that a company pays as an upfront fee for the deal.
    private int UpfrontValue;

    // The appearance value of the sponsorship deal.
    private int AppearanceValue;

    /**
     * Realm stores each field under its own name, so renaming one changes the stored schema.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getLevel() {
        return Level;
    }
    public void setLevel(String level) {
        Level = level;
    }
    public int getValue() {
        return Value;
    }
    /**
     * Value, WeeklyValue, UpfrontValue and Length are stored independently. Setting one never
     * recomputes the others, so callers must keep the total consistent with the weekly and upfront
     * amounts.
     */
    public void setValue(int value) {
        Value = value;
    }
    public int getLength() {
        return Length;
    }
    public void setLength(int length) {
        Length = length;
    }
    public int getWeeklyValue() {
        return WeeklyValue;
    }
    public void setWeeklyValue(int weeklyValue) {
        WeeklyValue = weeklyValue;
    }
    public int getUpfrontValue() {
        return UpfrontValue;
    }
    public void setUpfrontValue(int upfrontValue) {
        UpfrontValue = upfrontValue;
    }
    public int getAppearanceValue() {
        return AppearanceValue;
    }
    public void setAppearanceValue(int appearanceValue) {
        AppearanceValue = appearanceValue;
    }
}
