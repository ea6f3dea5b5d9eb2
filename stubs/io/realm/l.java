// Stands in for io.realm's accessor interface of clubs.ClubTransfer (obfuscated name); the model implements
// every method on its own fields.
package io.realm;

import game.model.Club;

public interface l {
    void b(String playerName);
    void c(int year);
    void c(Club club);
    void d(int value);
    void d(Club otherClub);
    String f();
    int g();
    int h();
    Club i();
    Club j();
}
