// Stands in for io.realm's list field (obfuscated name of RealmList): an ordered list of objects; a
// list that a stored object holds loses the objects deleted from the database.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class aq<E extends at> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    // Set when the list belongs to a stored object.
    Store store;

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    public void a(E element) {
        add(element);
    }

    public void a(int index, E element) {
        add(index, element);
    }

    public E b(int index) {
        return get(index);
    }

    // Removes the element at index.
    public E a(int index) {
        return remove(index);
    }

    // The last element.
    public E b() {
        return get(size() - 1);
    }

    public boolean a() {
        return store == null || store.isOpen();
    }

    public RealmQuery<E> c() {
        return new RealmQuery<>(store, () -> new ArrayList<>(items));
    }

    public RealmQuery<E> where() {
        return c();
    }

    // Deletes every element from the database, which also empties the list.
    public void d() {
        if (!items.isEmpty()) {
            items.get(0).store.delete(new ArrayList<>(items));
        }
    }

    public RealmResults<E> a(String field, Sort order) {
        return new RealmResults<>(store, aw.sorted(items, new String[] {field}, new Sort[] {order}));
    }

    public RealmResults<E> sort(String field, Sort order) {
        return a(field, order);
    }

    public RealmResults<E> a(String field1, Sort order1, String field2, Sort order2) {
        return new RealmResults<>(store, aw.sorted(items, new String[] {field1, field2}, new Sort[] {order1, order2}));
    }

    public RealmResults<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return a(field1, order1, field2, order2);
    }
}
