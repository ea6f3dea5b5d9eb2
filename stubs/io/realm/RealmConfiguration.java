// Stands in for io.realm.RealmConfiguration and its Builder: the file <context files dir>/<name>.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration extends ap {

    RealmConfiguration(File dir, String name, long version, RealmMigration migration, byte[] key) {
        super(dir, name, version, migration, key);
    }

    public static class Builder {
        private final File dir;
        private String name = "default.realm";
        private long version;
        private RealmMigration migration;
        private byte[] key;

        public Builder(Context context) {
            this.dir = context.getFilesDir();
        }

        public Builder a(String name) {
            this.name = name;
            return this;
        }

        public Builder a(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder a(long version) {
            this.version = version;
            return this;
        }

        /**
         * Any key is kept here, whatever its length; Realm's builder throws
         * IllegalArgumentException unless the key is exactly 64 bytes.
         */
        public Builder a(byte[] key) {
            this.key = key;
            return this;
        }

        // An option only the debug screen sets; nothing in this store depends on it.
        public Builder a() {
            return this;
        }

        public RealmConfiguration b() {
            return new RealmConfiguration(dir, name, version, migration, key);
        }

        public RealmConfiguration build() {
            return b();
        }
    }
}
