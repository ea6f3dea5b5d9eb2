// Stands in for io.realm.Sort: the order of a sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
