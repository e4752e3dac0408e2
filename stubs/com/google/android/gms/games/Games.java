package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games services' leaderboards (see GoogleApiClient): a board's intent names the
 * board and carries the player's best score on it; submitted scores are kept, the best of each
 * board.
 */
public final class Games {

    public static final class Leaderboards {
        private static final Map<String, Long> best = new HashMap<String, Long>();

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("leaderboardId", leaderboardId);
            if (best.containsKey(leaderboardId))
                intent.putExtra("score", best.get(leaderboardId).longValue());
            return intent;
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }

        /**
         * Keeps the best score of each board in memory for the whole process, where Play Games
         * services sends scores to its servers.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Games", "score " + score + " submitted to " + leaderboardId);
            Long old = best.get(leaderboardId);
            if (old == null || score > old)
                best.put(leaderboardId, score);
        }
    }
}
