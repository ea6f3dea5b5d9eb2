// Stand-in for com.google.android.gms.games.Games (Play games services): the games scope and the
// clients for leaderboards and saved games.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class Games {

    /** SCOPE_GAMES_LITE */
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games_lite");

    private Games() {
    }

    /** getLeaderboardsClient */
    public static LeaderboardsClient a(Activity activity, GoogleSignInAccount account) {
        return getLeaderboardsClient(activity, account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient();
    }
}
