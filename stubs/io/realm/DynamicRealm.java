// Stands in for io.realm.DynamicRealm, which a migration receives. Declarations only: this store keeps
// the game's Java objects and has no schema by class name. A file keeps the schema version it was
// made under, and the migration runs only for a lower one, which the game's configurations never
// meet.
package io.realm;

import java.io.File;

public class DynamicRealm extends BaseRealm {

    DynamicRealm() {
    }

    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("No schema by class name in this store");
    }

    public RealmSchema n() {
        throw unsupported();
    }

    public RealmQuery<DynamicRealmObject> b(String className) {
        throw unsupported();
    }

    public DynamicRealmObject a(String className) {
        throw unsupported();
    }

    @Override
    public void a(File file) {
        throw unsupported();
    }

    @Override
    public void close() {
    }
}
