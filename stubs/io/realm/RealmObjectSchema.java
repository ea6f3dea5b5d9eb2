// Stands in for io.realm.RealmObjectSchema, one class seen by a migration. Declarations only (see
// DynamicRealm).
package io.realm;

/**
 * Every method throws UnsupportedOperationException here, where Realm's would read or change the
 * schema.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject object);
    }

    RealmObjectSchema() {
    }

    public boolean a(String field) {
        throw DynamicRealm.unsupported();
    }

    public RealmObjectSchema a(String field, Class<?> type) {
        throw DynamicRealm.unsupported();
    }

    public RealmObjectSchema a(String field, RealmObjectSchema linked) {
        throw DynamicRealm.unsupported();
    }

    public RealmObjectSchema b(String field, RealmObjectSchema listed) {
        throw DynamicRealm.unsupported();
    }

    public RealmObjectSchema transform(Function function) {
        throw DynamicRealm.unsupported();
    }
}
