// Stands in for io.realm.DynamicRealmObject, a row seen by class and field name in a migration.
// Declarations only (see DynamicRealm).
package io.realm;

public class DynamicRealmObject extends RealmObject {

    DynamicRealmObject() {
    }

    public void a(String field, String value) {
        throw DynamicRealm.unsupported();
    }

    public void a(String field, int value) {
        throw DynamicRealm.unsupported();
    }

    public void a(String field, double value) {
        throw DynamicRealm.unsupported();
    }

    public void a(String field, DynamicRealmObject value) {
        throw DynamicRealm.unsupported();
    }

    public int a(String field) {
        throw DynamicRealm.unsupported();
    }

    public String d(String field) {
        throw DynamicRealm.unsupported();
    }
}
