// Stand-in for com.google.android.gms.games.h, Play games services' SnapshotsClient under its
// obfuscated name, whose tasks are com.google.android.gms.d.f_2: no games service is reached, so
// nothing opens, lists or commits.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.d.f_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.b_2;

public class h {

    h() {
    }

    /** open */
    public f_2<a_2<Snapshot>> a(String name, boolean createIfNotFound) {
        return new f_2<>(new Exception("No account is signed in"));
    }

    /** getSelectSnapshotIntent */
    public f_2<Intent> a(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        return new f_2<>(new Exception("No account is signed in"));
    }

    /** commitAndClose */
    public f_2<SnapshotMetadata> a(Snapshot snapshot, b_2 change) {
        return new f_2<>(new Exception("No account is signed in"));
    }

    /** DataOrConflict under its obfuscated name. */
    public interface a_2<T> {
        /** getData */
        T b();
    }
}
