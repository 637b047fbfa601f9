// Stand-in for Google Play Games leaderboards (no Play services on this host): keeps the last
// submitted score of each leaderboard in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> scores = new HashMap<>();

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (scores) {
            scores.put(leaderboardId, score);
        }
    }

    /** The last score submitted to the leaderboard, or null when none was. */
    public static Long getSubmittedScore(String leaderboardId) {
        synchronized (scores) {
            return scores.get(leaderboardId);
        }
    }

    /** The intent of the leaderboard's screen, which carries the leaderboard id. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }
}
