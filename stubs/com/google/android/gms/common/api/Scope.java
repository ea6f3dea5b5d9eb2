// Stand-in for com.google.android.gms.common.api.Scope (Play services): an OAuth scope named by
// its address.
package com.google.android.gms.common.api;

public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
