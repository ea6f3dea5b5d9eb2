// Stand-in for com.google.android.gms.games.snapshot.Snapshot (Play games services): a saved game
// opened from the cloud, read and written through its contents.
package com.google.android.gms.games.snapshot;

public interface Snapshot {

    /** getSnapshotContents, under its obfuscated name */
    SnapshotContents c();

    SnapshotContents getSnapshotContents();
}
