/*
 * Sends four career statistics to Google Play Games leaderboards as a Runnable, using the last
 * signed-in Google account. Each leaderboard id comes from a string resource, paired with one
 * CareerStats getter. When no account is signed in, run returns without sending anything.
 */
package leaderboard;

import android.content.Context;

import com.footballagentfree.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

public class LeaderboardSubmitter implements Runnable {

    private Context context;
    private CareerStats stats;

    public LeaderboardSubmitter(CareerStats stats, Context context) {
        this.stats = stats;
        this.context = context;
    }

    @Override
    public void run() {
        // Returns null when nobody has signed in, which the check below turns into doing nothing.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            LeaderboardsClient gamesClient = Games.getLeaderboardsClient(context,account);
            // submitScore returns without waiting; its result is never observed, so a failed
            // submission goes unnoticed here.
            gamesClient.submitScore(context.getResources().getString(R.string.leaderboard_career_earnings), stats.getCareerEarnings());
            gamesClient.submitScore(context.getResources().getString(R.string.leaderboard_earnings_from_agent_fees), stats.getAgentFeeEarnings());
            gamesClient.submitScore(context.getResources().getString(R.string.leaderboard_happiest_clients), stats.getClientHappiness());
            gamesClient.submitScore(context.getResources().getString(R.string.leaderboard_average_player_rating), stats.getAveragePlayerRating());
        }
    }
}
