/*
 * Persisted Realm record for a player's current injury: its type, total recovery time, weeks
 * already treated, and treatment method stored as a TreatmentType name. Remaining time is derived
 * from the two counts, and treatment state is read back through the enum.
 */
package game.model;

import io.realm.RealmObject;

import players.injuries.TreatmentType;

public class Injury extends RealmObject {
    private String Type;
    public String getType() { return this.Type; }
    public void setType(String newValue) { this.Type = newValue; }

    private int TotalTimeToRecover;
    public int getTotalTimeToRecover() { return this.TotalTimeToRecover; }
    public void setTotalTimeToRecover(int newValue) { this.TotalTimeToRecover = newValue; }

    private int WeeksTreated;
    public int getWeeksTreated() { return this.WeeksTreated; }
    public void setWeeksTreated(int newValue) { this.WeeksTreated = newValue; }
    public int getTimeToRecovery() {
        // Remaining time is total minus treated, for example 6 and 2 give 4; nothing clamps it, so
        // treating past the total yields a negative value.
        return this.TotalTimeToRecover - this.WeeksTreated;
    }

    private String TreatmentMethod;
    public String getTreatmentMethod() { return this.TreatmentMethod; }
    public void setTreatmentMethod(String newValue) { this.TreatmentMethod = newValue; }
    public boolean isBeingTreated() {
        // The null check comes first so a missing method reads as untreated instead of reaching
        // valueOf(null), which would throw.
        return (TreatmentMethod != null && this.getTreatmentStyle() != TreatmentType.None);
    }
    public void setTreatmentMethod(TreatmentType newValue) {
        this.TreatmentMethod = newValue.toString();
    }
    public TreatmentType getTreatmentStyle() {
        // Throws if the stored name is null or not a TreatmentType constant; callers without
        // isBeingTreated's null guard must handle that.
        return TreatmentType.valueOf(this.TreatmentMethod);
    }

    public Injury() { }
}
