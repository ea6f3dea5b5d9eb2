// Stand-in for com.google.android.gms.games.snapshot.b_2, Play games services'
// SnapshotMetadataChange under its obfuscated name, with its builder a_2: the description to
// store with a saved game.
package com.google.android.gms.games.snapshot;

public class b_2 {

    private final String description;

    b_2(String description) {
        this.description = description;
    }

    public static final class a_2 {

        private String description;

        public a_2() {
        }

        /** setDescription */
        public a_2 a(String description) {
            this.description = description;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(description);
        }
    }
}
