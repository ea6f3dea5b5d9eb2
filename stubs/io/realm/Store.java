// Stands in for io.realm's storage engine: the objects of one database file, one Java object per stored
// row, in tables by class. Fields are reached by reflection under their Java names. The whole graph is
// written to the file at every commit: a 4-byte mark, the schema version, then each table with its
// rows, links as row numbers. A file written with a key is that image encrypted with AES, keyed from
// the SHA-256 of the key bytes.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import io.realm.exceptions.RealmIOException;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    private static final Map<String, Store> OPEN = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();
    private static final byte[] MARK = {'R', 'O', 'W', '1'};

    private final File file;
    private final byte[] key;
    private final Map<Class<?>, List<at>> tables = new LinkedHashMap<>();
    private final List<al> instances = new ArrayList<>();
    // The list adapters over this file's results, redrawn after each commit.
    private final List<WeakReference<BaseAdapter>> adapters = new ArrayList<>();
    private long version;
    // Counts deletions, so that results made earlier can drop the deleted rows.
    volatile int deletions;
    final ReentrantLock writer = new ReentrantLock();

    private Store(File file, byte[] key) {
        this.file = file;
        this.key = key;
    }

    // --- open files

    static Store open(al realm, ap config) {
        synchronized (OPEN) {
            // A later configuration for the same path gets the file already open, with the key and
            // version it was first opened with; Realm throws IllegalArgumentException when a
            // different configuration opens a file that is already open.
            Store store = OPEN.get(config.getPath());
            if (store == null) {
                store = new Store(new File(config.getPath()), config.key);
                store.load(config);
                OPEN.put(config.getPath(), store);
            }
            store.instances.add(realm);
            return store;
        }
    }

    void close(al realm) {
        synchronized (OPEN) {
            instances.remove(realm);
            if (instances.isEmpty()) {
                OPEN.remove(file.getPath(), this);
            }
        }
    }

    boolean isOpen() {
        synchronized (OPEN) {
            return !instances.isEmpty();
        }
    }

    static boolean canCompact(ap config) {
        synchronized (OPEN) {
            return !OPEN.containsKey(config.getPath()) && new File(config.getPath()).isFile();
        }
    }

    static boolean deleteFile(ap config) {
        synchronized (OPEN) {
            // The file is deleted even while instances still have it open; Realm's deleteRealm
            // throws IllegalStateException for a file that is open.
            OPEN.remove(config.getPath());
            return new File(config.getPath()).delete();
        }
    }

    void notifyListeners() {
        List<al> open;
        synchronized (OPEN) {
            open = new ArrayList<>(instances);
        }
        for (al realm : open) {
            realm.notifyListeners();
        }
        List<BaseAdapter> shown = new ArrayList<>();
        synchronized (adapters) {
            adapters.removeIf(ref -> ref.get() == null);
            for (WeakReference<BaseAdapter> ref : adapters) {
                BaseAdapter adapter = ref.get();
                if (adapter != null) {
                    shown.add(adapter);
                }
            }
        }
        if (!shown.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> shown.forEach(BaseAdapter::notifyDataSetChanged));
        }
    }

    void watch(BaseAdapter adapter) {
        synchronized (adapters) {
            adapters.add(new WeakReference<>(adapter));
        }
    }

    // --- rows

    synchronized <E extends at> E create(Class<E> type) {
        E row = newRow(type);
        for (Column column : meta(type).lists) {
            RealmList<at> list = new RealmList<>();
            list.store = this;
            column.set(row, list);
        }
        table(type).add(row);
        return row;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends at> List<E> rows(Class<E> type) {
        List<at> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    synchronized boolean isEmpty() {
        for (List<at> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // Takes the rows out of their tables, out of every list that holds them, and nulls every link
    // to them.
    synchronized void delete(Collection<? extends at> rows) {
        Set<at> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<Class<?>> types = new HashSet<>();
        for (at row : rows) {
            // Rows of another file, or ones already deleted, are skipped without error; Realm
            // throws IllegalStateException when an object that is no longer valid is deleted.
            if (row.store == this && !row.removed) {
                gone.add(row);
                types.add(row.getClass());
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Class<?> type : types) {
            tables.get(type).removeIf(gone::contains);
        }
        for (Map.Entry<Class<?>, List<at>> table : tables.entrySet()) {
            Meta meta = meta(table.getKey());
            for (at row : table.getValue()) {
                for (Column column : meta.links) {
                    if (types.contains(column.target) && gone.contains(column.get(row))) {
                        column.set(row, null);
                    }
                }
                for (Column column : meta.lists) {
                    aq<?> list = (aq<?>) column.get(row);
                    if (types.contains(column.target) && list != null) {
                        list.items.removeIf(gone::contains);
                    }
                }
            }
        }
        for (at row : gone) {
            row.removed = true;
        }
        deletions++;
    }

    synchronized void deleteAll() {
        for (List<at> table : tables.values()) {
            for (at row : table) {
                row.removed = true;
            }
        }
        tables.clear();
        deletions++;
    }

    private List<at> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private <E extends at> E newRow(Class<E> type) {
        try {
            E row = type.getDeclaredConstructor().newInstance();
            row.store = this;
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName(), e);
        }
    }

    // --- file

    private void load(ap config) {
        if (file.length() == 0) {
            version = config.version;
            save();
            return;
        }
        byte[] image;
        try {
            image = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new RealmIOException("Cannot read " + file, e);
        }
        if (key != null) {
            try {
                image = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(image, 16))
                        .doFinal(image, 16, image.length - 16);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new IllegalArgumentException("Wrong key for " + file, e);
            }
        }
        if (image.length < MARK.length || !Arrays.equals(Arrays.copyOf(image, MARK.length), MARK)) {
            throw new IllegalArgumentException("Not a database file, or encrypted: " + file);
        }
        try {
            readRows(new DataInputStream(new ByteArrayInputStream(image, MARK.length, image.length - MARK.length)));
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unreadable database file " + file, e);
        }
        // A file whose version is above the configuration's opens unchanged here; Realm throws
        // IllegalArgumentException when the configured schema version is lower than the file's.
        if (version < config.version) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(), version, config.version);
            }
            version = config.version;
            save();
        }
    }

    void save() {
        try {
            writeTo(file, key);
        } catch (IOException e) {
            throw new RealmIOException("Cannot write " + file, e);
        }
    }

    synchronized void writeTo(File target, byte[] key) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(MARK);
        writeRows(out);
        out.flush();
        byte[] image = bytes.toByteArray();
        try (FileOutputStream stream = new FileOutputStream(target)) {
            if (key == null) {
                stream.write(image);
            } else {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                stream.write(iv);
                stream.write(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(image));
            }
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot encrypt " + target, e);
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private void writeRows(DataOutputStream out) throws IOException {
        Map<at, Integer> numbers = new IdentityHashMap<>();
        out.writeLong(version);
        out.writeInt(tables.size());
        for (Map.Entry<Class<?>, List<at>> table : tables.entrySet()) {
            out.writeUTF(table.getKey().getName());
            out.writeInt(table.getValue().size());
        }
        // Row numbers count within each table.
        for (List<at> table : tables.values()) {
            for (int i = 0; i < table.size(); i++) {
                numbers.put(table.get(i), i);
            }
        }
        for (Map.Entry<Class<?>, List<at>> table : tables.entrySet()) {
            Column[] columns = meta(table.getKey()).all;
            out.writeInt(columns.length);
            for (Column column : columns) {
                out.writeUTF(column.field.getName());
            }
            for (at row : table.getValue()) {
                for (Column column : columns) {
                    column.write(out, row, numbers);
                }
            }
        }
    }

    private void readRows(DataInputStream in) throws IOException, ReflectiveOperationException {
        version = in.readLong();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Class<? extends at> type = Class.forName(in.readUTF(), true, Store.class.getClassLoader())
                    .asSubclass(at.class);
            int rows = in.readInt();
            List<at> table = table(type);
            for (int r = 0; r < rows; r++) {
                table.add(newRow(type));
            }
        }
        for (Map.Entry<Class<?>, List<at>> table : tables.entrySet()) {
            Meta meta = meta(table.getKey());
            Column[] columns = new Column[in.readInt()];
            for (int c = 0; c < columns.length; c++) {
                // A stored field the class no longer declares throws IllegalArgumentException
                // here, before any migration could run; Realm reports such a schema change with
                // RealmMigrationNeededException.
                columns[c] = meta.column(in.readUTF());
            }
            for (at row : table.getValue()) {
                for (Column column : columns) {
                    column.read(in, row, this);
                }
            }
        }
    }

    // --- classes and fields

    static Meta meta(Class<?> type) {
        return METAS.computeIfAbsent(type, Meta::new);
    }

    static final class Meta {
        final Class<?> type;
        final Map<String, Column> columns = new HashMap<>();
        final List<Column> links = new ArrayList<>();
        final List<Column> lists = new ArrayList<>();
        final Column[] all;

        Meta(Class<?> type) {
            this.type = type;
            List<Column> all = new ArrayList<>();
            for (Class<?> c = type; c != at.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        Column column = new Column(field);
                        all.add(column);
                        columns.put(field.getName(), column);
                        if (column.kind == Kind.LINK) {
                            links.add(column);
                        } else if (column.kind == Kind.LIST) {
                            lists.add(column);
                        }
                    }
                }
            }
            this.all = all.toArray(new Column[0]);
        }

        // The column of a field name, as a query or sort names it: a Java field of the class.
        Column column(String name) {
            Column column = columns.get(name);
            if (column == null) {
                throw new IllegalArgumentException("No field " + name + " in " + type.getName());
            }
            return column;
        }
    }

    enum Kind { INT, BOOLEAN, DOUBLE, FLOAT, STRING, LINK, LIST }

    static final class Column {
        final Field field;
        final Kind kind;
        // The linked class, or a list's element class.
        final Class<?> target;

        Column(Field field) {
            this.field = field;
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (type == int.class) {
                kind = Kind.INT;
            } else if (type == boolean.class) {
                kind = Kind.BOOLEAN;
            } else if (type == double.class) {
                kind = Kind.DOUBLE;
            } else if (type == float.class) {
                kind = Kind.FLOAT;
            } else if (type == String.class) {
                kind = Kind.STRING;
            } else if (aq.class.isAssignableFrom(type)) {
                kind = Kind.LIST;
            } else {
                kind = Kind.LINK;
            }
            target = kind == Kind.LIST
                    ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
                    : type;
        }

        Object get(Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Object row, Object value) {
            try {
                field.set(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void setFromJson(Object row, JSONObject json, String key) {
            // A key absent from the JSON sets the field to 0, false, NaN or null here, and link
            // and list fields are never filled; Realm leaves absent fields unchanged and imports
            // nested objects and arrays.
            switch (kind) {
                case INT: set(row, json.optInt(key)); break;
                case BOOLEAN: set(row, json.optBoolean(key)); break;
                case DOUBLE: set(row, json.optDouble(key)); break;
                case FLOAT: set(row, (float) json.optDouble(key)); break;
                case STRING: set(row, json.isNull(key) ? null : json.optString(key)); break;
                default: break;
            }
        }

        void write(DataOutputStream out, at row, Map<at, Integer> numbers) throws IOException {
            Object value = get(row);
            switch (kind) {
                case INT: out.writeInt((Integer) value); break;
                case BOOLEAN: out.writeBoolean((Boolean) value); break;
                case DOUBLE: out.writeDouble((Double) value); break;
                case FLOAT: out.writeFloat((Float) value); break;
                case STRING:
                    out.writeBoolean(value != null);
                    if (value != null) {
                        out.writeUTF((String) value);
                    }
                    break;
                case LINK:
                    Integer number = numbers.get(value);
                    out.writeInt(number == null ? -1 : number);
                    break;
                default:
                    if (value == null) {
                        out.writeInt(-1);
                        break;
                    }
                    List<Integer> stored = new ArrayList<>();
                    for (Object item : (aq<?>) value) {
                        Integer n = numbers.get(item);
                        if (n != null) {
                            stored.add(n);
                        }
                    }
                    out.writeInt(stored.size());
                    for (int n : stored) {
                        out.writeInt(n);
                    }
            }
        }

        void read(DataInputStream in, at row, Store store) throws IOException {
            switch (kind) {
                case INT: set(row, in.readInt()); break;
                case BOOLEAN: set(row, in.readBoolean()); break;
                case DOUBLE: set(row, in.readDouble()); break;
                case FLOAT: set(row, in.readFloat()); break;
                case STRING: set(row, in.readBoolean() ? in.readUTF() : null); break;
                case LINK:
                    int number = in.readInt();
                    set(row, number < 0 ? null : store.tables.get(target).get(number));
                    break;
                default:
                    int size = in.readInt();
                    if (size < 0) {
                        set(row, null);
                        break;
                    }
                    RealmList<at> list = new RealmList<>();
                    list.store = store;
                    for (int i = 0; i < size; i++) {
                        list.items.add(store.tables.get(target).get(in.readInt()));
                    }
                    set(row, list);
            }
        }
    }
}
