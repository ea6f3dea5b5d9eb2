// Stands in for io.realm.RealmQuery: conditions on the fields of a table's rows or of a collection's
// members. A field path such as "Club.Name" follows links; through a list it matches when any member
// does. or() starts a new group: conditions join by "and" within a group, groups by "or".
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E extends at> {

    private final Store store;
    private final Supplier<List<E>> source;
    private final List<List<Predicate<at>>> groups = new ArrayList<>();

    RealmQuery(Store store, Supplier<List<E>> source) {
        this.store = store;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    /**
     * The field path is looked up only when rows are tested, so an unknown field throws
     * IllegalArgumentException from the find calls, and never for an empty source; Realm throws as
     * soon as the condition is added.
     */
    private RealmQuery<E> where(String path, Predicate<Object> test) {
        String[] steps = path.split("\\.");
        groups.get(groups.size() - 1).add(row -> any(row, steps, 0, test));
        return this;
    }

    private static boolean any(Object row, String[] steps, int step, Predicate<Object> test) {
        Object value = Store.meta(row.getClass()).column(steps[step]).get(row);
        if (step == steps.length - 1) {
            return test.test(value);
        }
        if (value instanceof aq) {
            for (Object member : (aq<?>) value) {
                if (any(member, steps, step + 1, test)) {
                    return true;
                }
            }
            return false;
        }
        return value != null && any(value, steps, step + 1, test);
    }

    /**
     * A number condition on a field that holds no number just fails to match here; Realm throws
     * IllegalArgumentException for a field of the wrong type.
     */
    private static boolean number(Object value, Predicate<Double> test) {
        return value instanceof Number && test.test(((Number) value).doubleValue());
    }

    private boolean matches(at row) {
        for (List<Predicate<at>> group : groups) {
            boolean all = true;
            for (Predicate<at> condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    // --- conditions

    public RealmQuery<E> a(String field, String value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return a(field, value);
    }

    public RealmQuery<E> a(String field, boolean value) {
        return where(field, v -> Boolean.valueOf(value).equals(v));
    }

    public RealmQuery<E> a(String field, Boolean value) {
        return where(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        return a(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return a(field, value);
    }

    public RealmQuery<E> a(String field, int value) {
        return where(field, v -> number(v, n -> n == value));
    }

    // Not equal.
    public RealmQuery<E> b(String field, String value) {
        return where(field, v -> !Objects.equals(v, value));
    }

    // Greater than.
    public RealmQuery<E> b(String field, int value) {
        return where(field, v -> number(v, n -> n > value));
    }

    // Less than.
    public RealmQuery<E> c(String field, int value) {
        return where(field, v -> number(v, n -> n < value));
    }

    // Between, both bounds included.
    public RealmQuery<E> a(String field, int low, int high) {
        return where(field, v -> number(v, n -> n >= low && n <= high));
    }

    // Not null.
    public RealmQuery<E> a(String field) {
        return where(field, Objects::nonNull);
    }

    public RealmQuery<E> a() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> or() {
        return a();
    }

    // --- results

    public RealmResults<E> b() {
        List<E> rows = new ArrayList<>();
        for (E row : source.get()) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        return new RealmResults<>(store, rows);
    }

    public RealmResults<E> findAll() {
        return b();
    }

    // The first match, or null.
    public E c() {
        for (E row : source.get()) {
            if (matches(row)) {
                return row;
            }
        }
        return null;
    }

    public E findFirst() {
        return c();
    }

    public RealmResults<E> a(String field, Sort order) {
        return b().a(field, order);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        return a(field, order);
    }

    public RealmResults<E> a(String field1, Sort order1, String field2, Sort order2) {
        return new RealmResults<>(store, aw.sorted(b(), new String[] {field1, field2}, new Sort[] {order1, order2}));
    }
}
