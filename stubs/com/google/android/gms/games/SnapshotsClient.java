// Stand-in for com.google.android.gms.games.SnapshotsClient (Play games services): no games
// service is reached, so no saved game opens.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotsClient {

    SnapshotsClient() {
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        return Tasks.forException(new Exception("No account is signed in"));
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forException(new Exception("No account is signed in"));
    }

    /** The opened snapshot, or a conflict, which leaves the data null. */
    public interface DataOrConflict<T> {
        T getData();
    }
}
