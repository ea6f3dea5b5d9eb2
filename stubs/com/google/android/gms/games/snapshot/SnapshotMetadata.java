// Stand-in for com.google.android.gms.games.snapshot.SnapshotMetadata (Play games services): what
// the saved-games screen returns for the picked game.
package com.google.android.gms.games.snapshot;

import android.os.Parcelable;

public interface SnapshotMetadata extends Parcelable {

    /** getUniqueName */
    String g();
}
