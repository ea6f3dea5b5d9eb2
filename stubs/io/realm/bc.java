// Stands in for io.realm's obfuscated name of Sort: the same two orders.
package io.realm;

public final class bc {
    public static final Sort ASCENDING = Sort.ASCENDING;
    public static final Sort DESCENDING = Sort.DESCENDING;

    private bc() {
    }
}
