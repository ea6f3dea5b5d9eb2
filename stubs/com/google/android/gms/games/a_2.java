// Stand-in for com.google.android.gms.games.a_2, Play games services' Games under its obfuscated
// name.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class a_2 {

    private a_2() {
    }

    /** getSnapshotsClient, as the obfuscated client h */
    public static h b(Context context, GoogleSignInAccount account) {
        return new h();
    }
}
