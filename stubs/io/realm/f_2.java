// Stands in for io.realm's accessor interface of clubs.ClubRecord (obfuscated name); the model implements
// every method on its own fields.
package io.realm;

import game.model.Club;

public interface f_2 {
    void b(Club club);
    void b(String clubName);
    void f(int reputation);
    void g(int relationship);
    int h();
    void h(int rank);
    Club i();
    void i(int budget);
    String j();
    void j(int fans);
    int k();
    int l();
    int m();
    int n();
}
