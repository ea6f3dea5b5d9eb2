// Stands in for io.realm.exceptions.RealmIOException: a database file could not be read or written.
package io.realm.exceptions;

public class RealmIOException extends RuntimeException {
    public RealmIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
