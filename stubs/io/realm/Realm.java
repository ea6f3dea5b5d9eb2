// Stands in for io.realm.Realm: an open database (all members are on al, its obfuscated name).
package io.realm;

public class Realm extends al {

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(ap config) {
        super(config);
    }

    // Runs the transaction and commits it; when it throws, the write lock is given up and the
    // exception passed on.
    public void a(Transaction transaction) {
        d();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            endTransaction();
            throw e;
        }
        e();
    }
}
