// Stand-in for com.google.android.gms.games.snapshot.SnapshotContents (Play games services): the
// bytes of a saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public interface SnapshotContents {

    /** readFully, under its obfuscated name */
    byte[] d() throws IOException;

    byte[] readFully() throws IOException;

    /** writeBytes */
    boolean a(byte[] content);
}
