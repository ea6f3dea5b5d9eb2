// Stands in for io.realm's accessor interface of clubs.ClubPositionHistory (obfuscated name); the model
// implements every method on its own fields.
package io.realm;

public interface h {
    void b(String division);
    void c(int year);
    int d();
    void d(int position);
    String e();
    int f();
}
