// Stands in for io.realm's configuration (obfuscated name of RealmConfiguration): which file a database
// lives in, its schema version, migration and key.
package io.realm;

import java.io.File;

public abstract class ap {

    final File dir;
    final String name;
    final long version;
    final RealmMigration migration;
    final byte[] key;

    ap(File dir, String name, long version, RealmMigration migration, byte[] key) {
        this.dir = dir;
        this.name = name;
        this.version = version;
        this.migration = migration;
        this.key = key;
    }

    public String b() {
        return name;
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return new File(dir, name).getAbsolutePath();
    }
}
