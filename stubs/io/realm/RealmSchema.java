// Stands in for io.realm.RealmSchema, the classes seen by a migration. Declarations only (see DynamicRealm).
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }

    public RealmObjectSchema a(String className) {
        throw DynamicRealm.unsupported();
    }

    public RealmObjectSchema b(String className) {
        throw DynamicRealm.unsupported();
    }

    public boolean c(String className) {
        throw DynamicRealm.unsupported();
    }
}
