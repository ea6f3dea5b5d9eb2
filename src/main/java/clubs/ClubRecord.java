/*
 * Realm model that stores a Club reference together with a club name, reputation, relationship,
 * rank, budget and fan count. Each public getter and setter forwards to a short-named method from
 * io.realm.f_2, and those overrides read or write the matching private field directly.
 */
package clubs;

import io.realm.RealmObject;

import game.model.Club;

public class ClubRecord extends RealmObject implements io.realm.f_2 {
    private int reputation;
    private Club club;
    private String clubName;
    private int relationship;
    private int rank;
    private int budget;
    private int fans;

    public int getReputation() {
        return h();
    }

    public void setReputation(int reputation) {
        f(reputation);
    }

    public Club getClub() {
        return i();
    }

    /**
     * setClub and setClubName both call b; Java picks b(Club) or b(String) from the static type of
     * the argument.
     */
    public void setClub(Club club) {
        b(club);
    }

    public String getClubName() {
        return j();
    }

    public void setClubName(String clubName) {
        b(clubName);
    }

    public int getRelationship() {
        return k();
    }

    public void setRelationship(int relationship) {
        g(relationship);
    }

    /**
     * getRank reads through l(), while setRank writes through h(int). The no-argument h() returns
     * reputation instead, so these overloads are easy to confuse when editing.
     */
    public int getRank() {
        return l();
    }

    public void setRank(int rank) {
        h(rank);
    }

    public int getBudget() {
        return m();
    }

    public void setBudget(int budget) {
        i(budget);
    }

    public int getFans() {
        return n();
    }

    public void setFans(int fans) {
        j(fans);
    }

    /**
     * Plain field writes and reads with no checks: a null club or clubName is stored as given, and
     * any int is accepted for the numeric fields.
     */
    @Override
    public void b(Club club) {
        this.club = club;
    }

    @Override
    public void b(String clubName) {
        this.clubName = clubName;
    }

    @Override
    public void f(int reputation) {
        this.reputation = reputation;
    }

    @Override
    public void g(int relationship) {
        this.relationship = relationship;
    }

    @Override
    public int h() {
        return reputation;
    }

    @Override
    public void h(int rank) {
        this.rank = rank;
    }

    @Override
    public Club i() {
        return club;
    }

    @Override
    public void i(int budget) {
        this.budget = budget;
    }

    @Override
    public String j() {
        return clubName;
    }

    @Override
    public void j(int fans) {
        this.fans = fans;
    }

    @Override
    public int k() {
        return relationship;
    }

    @Override
    public int l() {
        return rank;
    }

    @Override
    public int m() {
        return budget;
    }

    @Override
    public int n() {
        return fans;
    }
}
