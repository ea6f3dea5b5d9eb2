// Stands in for io.realm's accessor interface of gamestate.GameState (obfuscated name); the model implements
// every method on its own fields.
package io.realm;

public interface u {
    int A();
    int B();
    int C();
    int D();
    int E();
    int F();
    int G();
    aq y();
    String H();
    String I();
    boolean J();
    boolean K();
    aq L();
    void a(aq facilities);
    int z();
    void b(aq events);
    void c(String name);
    void c(boolean started);
    void d(String countryCode);
    void d(boolean finished);
    int u();
    void m(int i);
    int v();
    void n(int i);
    int w();
    void o(int i);
    int x();
    void p(int i);
    void q(int i);
    void r(int i);
    void s(int i);
    void t(int i);
    void u(int i);
    void v(int i);
    void w(int i);
    void x(int i);
}
