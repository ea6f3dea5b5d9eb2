/*
 * Stores debug game settings as a Realm object with money, knowledge, reputation, length and a
 * reveal-players flag in private fields. The named getters and setters do not touch the fields
 * directly: each one calls one of the short-named overrides below, and that override reads or
 * writes the field. Money and reputation have no named getter, so they are read only through d()
 * and e().
 */
package debug;

import io.realm.RealmObject;
import io.realm.p;

public class DebugSettings extends RealmObject implements p {

    private int money;
    private int knowledge;
    private int reputation;
    private int length;
    private boolean revealPlayers;

    public void setMoney(int money) {
        d(money);
    }

    public int getKnowledge() {
        return f();
    }

    public void setKnowledge(int knowledge) {
        f(knowledge);
    }

    public boolean isRevealPlayers() {
        return g();
    }

    public void setRevealPlayers(boolean revealPlayers) {
        b(revealPlayers);
    }

    public int getLength() {
        return h();
    }

    public void setLength(int length) {
        g(length);
    }

    @Override
    public void b(boolean b) {
        revealPlayers = b;
    }

    @Override
    public int d() {
        return this.money;
    }

    @Override
    public void d(int i) {
        this.money = i;
    }

    @Override
    public int e() {
        return this.reputation;
    }

    @Override
    public void e(int i) {
        this.reputation = i;
    }

    @Override
    public int f() {
        return this.knowledge;
    }

    @Override
    public void f(int i) {
        this.knowledge = i;
    }

    /**
     * The two g overloads reach different fields: g(int) writes length, while g() reads
     * revealPlayers.
     */
    @Override
    public void g(int i) {
        this.length = i;
    }

    @Override
    public boolean g() {
        return this.revealPlayers;
    }

    @Override
    public int h() {
        return this.length;
    }

}
