// Stands in for io.realm's change listener (obfuscated name): called after a commit to the same database.
package io.realm;

public interface ao<T> {
    void a(T t);
}
