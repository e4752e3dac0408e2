/*
 * Holds one GoogleApiClient for sign-in and leaderboards behind static methods that all use the
 * _helper made by init. Connecting is posted to a Handler, and connection failures are posted too,
 * so listeners hear about them on a later loop turn. onStop disconnects, and onStart connects
 * again and refreshes the activity used to launch leaderboard screens.
 */
package com.talvovel.expand.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Play Games sign-in and leaderboards. The one instance is made by init.
 */
public class GoogleHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    static final String TAG = "GoogleHelper";

    // 登录界面的请求码
    static final int RC_SIGN_IN = 9001;

    // 排行榜界面的请求码
    static final int RC_UNUSED = 5001;

    /**
     * Null until init. Every static method dereferences it, so init must come first.
     */
    private static GoogleHelper _helper;

    /**
     * Cleared when a connection succeeds or fails, on stop and on a sign-in result.
     */
    boolean mConnecting = false;

    GoogleApiClient mGoogleApiClient;

    private Activity mActivity;

    private GoogleHelperListener mListener;

    private boolean mDebug;

    /**
     * Bound to the looper of the thread that runs init, so posted tasks run there.
     */
    private final Handler mHandler = new Handler();

    public static void init(Activity activity, GoogleHelperListener listener, boolean debug) {
        _helper = new GoogleHelper();
        _helper.mActivity = activity;
        _helper.mListener = listener;
        _helper.mDebug = debug;
        // This helper is both the connection callback and the failure listener of the client.
        _helper.mGoogleApiClient = new GoogleApiClient.Builder(activity, _helper, _helper).build();
    }

    public static void onStart(Activity activity) {
        // The newest activity is kept, so leaderboard screens start from the current activity.
        _helper.mActivity = activity;
        _helper.connect();
    }

    public static void onStop() {
        _helper.mConnecting = false;
        _helper.mGoogleApiClient.disconnect();
    }

    // a sign-in result connects again when it is OK, and fails the sign-in when it is not
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaderboard results under RC_UNUSED and all other codes are ignored here.
        if (requestCode != RC_SIGN_IN)
            return;
        _helper.mConnecting = false;
        if (resultCode == Activity.RESULT_OK) {
            _helper.connect();
        } else {
            // A canceled or failed sign-in screen reports failure without trying to connect again.
            _helper.notifyListener(false);
        }
    }

    public static boolean isSignIn() {
        // Reads the client's live state. The lifecycle test sees false after stop and true only
        // after start and an idle looper.
        return _helper.mGoogleApiClient.isConnected();
    }

    public static void signIn() {
        _helper.connect();
    }

    public static void setGameHelperLinstener(GoogleHelperListener listener) {
        _helper.mListener = listener;
    }

    public static void showLeaderboards(String id) {
        _helper.mActivity.startActivityForResult(
                Games.Leaderboards.getLeaderboardIntent(_helper.mGoogleApiClient, id), RC_UNUSED);
    }

    public static void showAllLeaderboards() {
        _helper.mActivity.startActivityForResult(
                Games.Leaderboards.getAllLeaderboardsIntent(_helper.mGoogleApiClient), RC_UNUSED);
    }

    public static void submitLeaderboardsScore(String id, long score) {
        Games.Leaderboards.submitScore(_helper.mGoogleApiClient, id, score);
    }

    void connect() {
        // The connect work in ConnectTask runs on a later turn of the handler's looper, not inside
        // this call.
        mHandler.post(new ConnectTask(this));
    }

    void notifyListener(boolean success) {
        debugLog("sign-in " + (success ? "succeeded" : "failed"));
        // Without a listener the outcome is only logged.
        if (mListener == null)
            return;
        if (success) {
            mListener.onSignInSucceeded();
        } else {
            mListener.onSignInFailed();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mConnecting = false;
        notifyListener(true);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        mConnecting = false;
        debugLog("connection failed: " + result.getErrorCode());
        // Failure reaches the listener through a posted SignInFailedTask instead of directly from
        // this callback.
        mHandler.post(new SignInFailedTask(this));
    }

    private void debugLog(String message) {
        if (mDebug)
            Log.d(TAG, message);
    }
}
