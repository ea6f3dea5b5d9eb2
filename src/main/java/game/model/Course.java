package game.model;

import io.realm.RealmObject;

// Used to represent a course that can be assigned to a representative.

public class Course extends RealmObject {

    // The name of the course.
    private String Name;

    // The knowledge that the course awards.
    private double Knowledge;

    // The completion description of the course.
    private String compDesc;

    // The cost of the course.
    private int cost;

    // The representative the course is assigned to.
    private Candidate AssignedRep;

    /**
     * Realm stores every field under its own name, so renaming Name, Knowledge, compDesc, cost or
     * AssignedRep changes the stored schema.
     */
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public double getKnowledge() {
        return Knowledge;
    }
    public void setKnowledge(double knowledge) {
        Knowledge = knowledge;
    }
    public String getCompDesc() {
        return compDesc;
    }
    public void setCompDesc(String compDesc) {
        this.compDesc = compDesc;
    }
    public int getCost() {
        return cost;
    }
    public void setCost(int cost) {
        this.cost = cost;
    }
    /**
     * This holds null until a representative is set.
     */
    public Candidate getAssignedRep() {
        return AssignedRep;
    }
    public void setAssignedRep(Candidate assignedRep) {
        AssignedRep = assignedRep;
    }
}
