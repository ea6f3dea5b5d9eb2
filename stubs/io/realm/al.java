// Stands in for io.realm's realm instance (obfuscated name of Realm): an open database file. Every instance
// of the same file shares one Store, so a commit made through one is seen by all.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class al extends BaseRealm {

    private static volatile ap defaultConfig;

    final ap config;
    final Store store;
    private final List<ao<al>> listeners = new CopyOnWriteArrayList<>();
    private int transactions;
    private volatile boolean closed;

    al(ap config) {
        this.config = config;
        this.store = Store.open(this, config);
    }

    // --- statics

    public static Realm p() {
        return c(defaultConfig);
    }

    public static Realm getDefaultInstance() {
        return p();
    }

    public static Realm c(ap config) {
        return new Realm(config);
    }

    public static Realm getInstance(ap config) {
        return c(config);
    }

    // Makes config the default configuration.
    public static void d(ap config) {
        defaultConfig = config;
    }

    // Forgets the default configuration.
    public static void q() {
        defaultConfig = null;
    }

    public static boolean g(ap config) {
        return compactRealm(config);
    }

    // The file keeps no free space, so a closed file is already compact: true when it exists and no
    // instance has it open.
    public static boolean compactRealm(ap config) {
        return Store.canCompact(config);
    }

    // Deletes the file; true when there was one.
    public static boolean f(ap config) {
        return Store.deleteFile(config);
    }

    // --- queries and objects

    public <E extends at> RealmQuery<E> b(Class<E> type) {
        return new RealmQuery<>(store, () -> store.rows(type));
    }

    public <E extends at> RealmQuery<E> where(Class<E> type) {
        return b(type);
    }

    public <E extends at> E a(Class<E> type) {
        return store.create(type);
    }

    public <E extends at> E createObject(Class<E> type) {
        return a(type);
    }

    // Keys name the fields; keys that name none are left out.
    public <E extends at> E a(Class<E> type, JSONObject json) {
        E row = store.create(type);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Store.Column column = Store.meta(type).columns.get(key);
            if (column != null) {
                column.setFromJson(row, json, key);
            }
        }
        return row;
    }

    // Deletes every object.
    public void o() {
        store.deleteAll();
    }

    public boolean m() {
        return store.isEmpty();
    }

    public boolean isEmpty() {
        return m();
    }

    // --- transactions

    public void d() {
        store.writer.lock();
        transactions++;
    }

    public void beginTransaction() {
        d();
    }

    // Writes the file, then tells the change listeners of every instance of it.
    public void e() {
        try {
            store.save();
        } finally {
            endTransaction();
        }
        store.notifyListeners();
    }

    public void commitTransaction() {
        e();
    }

    void endTransaction() {
        transactions--;
        store.writer.unlock();
    }

    public boolean a() {
        return transactions > 0;
    }

    public boolean isInTransaction() {
        return a();
    }

    // --- listeners

    public void b(ao<al> listener) {
        listeners.add(listener);
    }

    public void b() {
        listeners.clear();
    }

    void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!closed) {
                for (ao<al> listener : listeners) {
                    listener.a(this);
                }
            }
        });
    }

    // --- file

    public String h() {
        return config.getPath();
    }

    public String getPath() {
        return h();
    }

    public RealmConfiguration i() {
        return (RealmConfiguration) config;
    }

    public RealmConfiguration getConfiguration() {
        return i();
    }

    @Override
    public void a(File file) throws IOException {
        store.writeTo(file, null);
    }

    public void writeCopyTo(File file) throws IOException {
        a(file);
    }

    // A null key writes a plain copy.
    public void writeEncryptedCopyTo(File file, byte[] key) throws IOException {
        store.writeTo(file, key);
    }

    public boolean l() {
        return closed;
    }

    // Ends an open transaction; the file is read again from disk once its last instance is closed.
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        while (transactions > 0) {
            endTransaction();
        }
        listeners.clear();
        store.close(this);
    }
}
