// Stands in for io.realm's accessor interface of debug.DebugSettings (obfuscated name); the model implements
// every method on its own fields.
package io.realm;

public interface p {
    void b(boolean revealPlayers);
    int d();
    void d(int money);
    int e();
    void e(int reputation);
    int f();
    void f(int knowledge);
    void g(int length);
    boolean g();
    int h();
}
