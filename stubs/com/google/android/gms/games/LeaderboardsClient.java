// Stand-in for com.google.android.gms.games.LeaderboardsClient (Play games services): no games
// service is reached, so no score is sent and the leaderboards screen is never offered.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {

    LeaderboardsClient() {
    }

    /** getAllLeaderboardsIntent */
    public Task<Intent> a() {
        return Tasks.forException(new Exception("No account is signed in"));
    }

    public void submitScore(String leaderboardId, long score) {
    }
}
