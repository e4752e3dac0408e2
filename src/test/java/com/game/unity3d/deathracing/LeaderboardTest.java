/*
 * Checks how the leaderboard modes of JalbeLor.onApi reach Play Games services. Each test starts
 * the activity, calls a MODE_GAME_CENTER_* mode, and reads either the intent that the activity
 * started for result or the best score that the Games stub kept. The stub keeps scores in a static
 * map, and each test uses a board name of its own.
 */
package com.game.unity3d.deathracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.jalbelor.api.JalbeLor.GameEnum;
import com.talvovel.expand.center.GoogleHelper;
import com.talvovel.expand.center.GoogleHelperListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LeaderboardTest extends GameTestBase {

    /**
     * Takes the next activity started for result off Robolectric's queue, or gives null when none
     * was started.
     */
    private ShadowActivity.IntentForResult board() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static long best(String board) {
        // Reads the stored best score through the stub's board intent, which carries "score" only
        // after a submit, so -1 means that no score was kept.
        return Games.Leaderboards.getLeaderboardIntent(null, board).getLongExtra("score", -1);
    }

    @Test
    public void showFromSignedOutSignsInSubmitsTheScoreAndShowsTheBoard() {
        startSignedOut();
        assertFalse(GoogleHelper.isSignIn());
        // Sign-in succeeds now because startSignedOut cleared the failure flag after start. The
        // call signs in, submits 1200 and shows the board, whose intent carries 1200 as the best
        // score.
        api(GameEnum.MODE_GAME_CENTER_SHOW, "board_show", 1200);
        assertTrue(GoogleHelper.isSignIn());
        ShadowActivity.IntentForResult shown = board();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", shown.intent.getAction());
        assertEquals("board_show", shown.intent.getStringExtra("leaderboardId"));
        assertEquals(1200, shown.intent.getLongExtra("score", -1));
    }

    @Test
    public void showAllShowsTheBoards() {
        start();
        api(GameEnum.MODE_GAME_CENTER_SHOW_ALL, "", 0);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", board().intent.getAction());
    }

    @Test
    public void submitHandsOnTheScore() {
        start();
        api(GameEnum.MODE_GAME_CENTER_SUBMIT, "board_submit", 300);
        assertEquals(300, best("board_submit"));
    }

    @Test
    public void showWithoutAnIdDoesNothing() {
        start();
        api(GameEnum.MODE_GAME_CENTER_SHOW, "", 5);
        assertNull(board());
    }

    @Test
    public void signedOutTheFailureReachesTheListenerAndNothingIsShownOrSubmitted() {
        // Set directly rather than through startSignedOut, so the flag stays on for the whole test
        // and the later signIn() fails too.
        GoogleApiClient.signInFails = true;
        start();
        // A one-element array, so the anonymous listener can change it.
        final boolean[] failed = {false};
        GoogleHelper.setGameHelperLinstener(new GoogleHelperListener() {
            public void onSignInSucceeded() {
            }

            public void onSignInFailed() {
                failed[0] = true;
            }
        });
        GoogleHelper.signIn();
        idle();
        assertTrue(failed[0]);
        api(GameEnum.MODE_GAME_CENTER_SHOW, "board_signed_out", 10);
        api(GameEnum.MODE_GAME_CENTER_SUBMIT, "board_signed_out", 10);
        assertNull(board());
        // -1 means best() found no score extra, so no submitScore reached this board.
        assertEquals(-1, best("board_signed_out"));
    }
}
