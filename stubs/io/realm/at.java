// Stands in for io.realm's model base class (obfuscated name of RealmObject): a stored object is a plain
// Java object that knows its store; deleting it takes it out of every table, list and link.
package io.realm;

public abstract class at {

    // Transient, so that neither the store's file format nor Gson sees them.
    transient Store store;
    transient boolean removed;

    public at() {
    }

    public void deleteFromRealm() {
        store.delete(java.util.Collections.singletonList(this));
    }

    public boolean isValid() {
        return !removed;
    }
}
