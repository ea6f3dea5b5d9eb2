// Stand-in for com.google.android.gms.common.api.Status (Play services): the outcome of a call,
// read only for its message.
package com.google.android.gms.common.api;

public final class Status {

    private final String message;

    public Status(String message) {
        this.message = message;
    }

    /** getStatusMessage */
    public String a() {
        return message;
    }
}
