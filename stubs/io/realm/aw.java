// Stands in for io.realm's query results (obfuscated name of RealmResults): the rows that matched when the
// query ran, less those deleted since; with sorting, aggregates and deletion.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class aw<E extends at> extends AbstractList<E> {

    final Store store;
    private final List<E> rows;
    private int deletions;

    aw(Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
        this.deletions = store == null ? 0 : store.deletions;
    }

    private List<E> rows() {
        if (store != null && store.deletions != deletions) {
            rows.removeIf(row -> row.removed);
            deletions = store.deletions;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E a(int index) {
        return get(index);
    }

    public RealmQuery<E> c() {
        return new RealmQuery<>(store, () -> new ArrayList<>(rows()));
    }

    public RealmQuery<E> where() {
        return c();
    }

    // --- aggregates over one field

    // Average; 0 for no rows.
    public double c(String field) {
        double sum = 0;
        for (E row : rows()) {
            sum += value(row, field).doubleValue();
        }
        return rows().isEmpty() ? 0 : sum / rows().size();
    }

    // Maximum, in the field's own type; null for no rows.
    public Number a(String field) {
        Number max = null;
        for (E row : rows()) {
            Number value = value(row, field);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    // Sum: a Long for an int field, else a Double.
    public Number b(String field) {
        long whole = 0;
        double sum = 0;
        for (E row : rows()) {
            Number value = value(row, field);
            whole += value.longValue();
            sum += value.doubleValue();
        }
        if (rows().isEmpty() || Store.meta(rows().get(0).getClass()).column(field).kind == Store.Kind.INT) {
            return whole;
        }
        return sum;
    }

    private static Number value(at row, String field) {
        return (Number) Store.meta(row.getClass()).column(field).get(row);
    }

    // --- deletion and state

    // Deletes every row from the database; true when there was one.
    public boolean d() {
        List<E> gone = new ArrayList<>(rows());
        if (gone.isEmpty()) {
            return false;
        }
        gone.get(0).store.delete(gone);
        return true;
    }

    public boolean b() {
        return store == null || store.isOpen();
    }

    public boolean isValid() {
        return b();
    }

    // --- sorting

    public RealmResults<E> a(String field, Sort order) {
        return new RealmResults<>(store, sorted(rows(), new String[] {field}, new Sort[] {order}));
    }

    public RealmResults<E> sort(String field, Sort order) {
        return a(field, order);
    }

    // A stable sort on one field after another; null comes first in ascending order.
    static <E extends at> List<E> sorted(List<E> rows, String[] fields, Sort[] orders) {
        Comparator<E> order = (x, y) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            Comparator<E> key = (x, y) -> compare(Store.meta(x.getClass()).column(field).get(x),
                    Store.meta(y.getClass()).column(field).get(y));
            order = order.thenComparing(orders[i] == Sort.DESCENDING ? key.reversed() : key);
        }
        List<E> copy = new ArrayList<>(rows);
        copy.sort(order);
        return copy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable) x).compareTo(y);
    }
}
