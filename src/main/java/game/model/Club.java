/*
 * Persisted Realm record for a football club: its name, abbreviation, division, reputation with a
 * fractional adjustment, points, region, image, a relationship score, and its league-position and
 * transfer history lists. Beyond plain accessors, it counts players linked to it by name,
 * recognises the free-agent placeholder, adjusts the relationship score through a clamping helper,
 * and compares clubs by name. Every name-based method calls getName(), so Name must be set before
 * they are used.
 */
package game.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.aw;

import clubs.ClubPositionHistory;
import clubs.ClubTransfer;
import utilities.AppUtils;

// Club
// Includes the league and transfer history, and the relationship value
public class Club extends RealmObject {
    private String Name;
    public String getName() { return this.Name; }
    public void setName(String newValue) { this.Name = newValue; }

    private String NameAbrv;
    public String getNameAbrv() { return this.NameAbrv; }
    public void setNameAbrv(String newValue) { this.NameAbrv = newValue; }

    private String Division;
    public String getDivision() { return this.Division; }
    public void setDivision(String newValue) { this.Division = newValue; }

    private int Reputation;
    public int getReputation() { return this.Reputation; }
    public void setReputation(int newValue) { this.Reputation = newValue; }

    private double ReputationAdjustment;
    public double getReputationAdjustment() { return this.ReputationAdjustment; }
    public void setReputationAdjustment(double newValue) { this.ReputationAdjustment = newValue; }

    private int Points;
    public int getPoints() { return this.Points; }
    public void setPoints(int newValue) { this.Points = newValue; }

    private Course Region;
    public Course getRegion() { return this.Region; }
    public void setRegion(Course newValue) { this.Region = newValue; }

    private String TorsoImage;
    public String getTorsoImage() { return this.TorsoImage; }
    public void setTorsoImage(String newValue) { this.TorsoImage = newValue; }

    private int Relationship;
    public int getRelationship() { return this.Relationship; }
    public void setRelationship(int newValue) { this.Relationship = newValue; }

    private RealmList<ClubPositionHistory> LeagueHistory;
    public RealmList<ClubPositionHistory> getLeagueHistory() { return this.LeagueHistory; }
    public void setLeagueHistory(RealmList<ClubPositionHistory> newValue) { this.LeagueHistory = newValue; }

    private RealmList<ClubTransfer> TransferHistory;
    public RealmList<ClubTransfer> getTransferHistory() { return this.TransferHistory; }
    public void setTransferHistory(RealmList<ClubTransfer> newValue) { this.TransferHistory = newValue; }

    public Club() { }

    // Returns how many of the given players play for this club
    public int getClientNum(aw<Player> playerQuery) {
        // The string "Club.Name" must match the Player schema's club link and this class's Name
        // property; renaming either changes which players are counted, and clubs that share a name
        // are counted together.
        return playerQuery.c().a("Club.Name", this.getName()).b().size();
    }

    public boolean isFreeAgent() {
        // Exact, case-sensitive match on the stored name, so a club is a free agent only by that
        // spelling; a null Name throws NullPointerException here.
        return this.getName().equals("Free Agent");
    }

    public void changeRelationship(int change) {
        int newRelationship = this.getRelationship() + change;
        // The raw sum is passed through AppUtils.clampPercent before storing, so the stored value
        // is that helper's result, not the sum; a very large change can overflow int before the
        // helper sees it.
        this.setRelationship(AppUtils.clampPercent(newRelationship));
    }

    public boolean isEqualTo(Club otherClub) {
        // Identity is by name alone, so two distinct records with the same Name are equal; a null
        // otherClub or a null Name throws NullPointerException.
        return this.getName().equals(otherClub.getName());
    }
}
