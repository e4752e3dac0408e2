package com.talvovel.expand.center;

/**
 * Runnable that marks the helper as connecting, then calls connect on its GoogleApiClient only
 * when it is not already connected.
 */
final class ConnectTask implements Runnable {
    final GoogleHelper helper;

    ConnectTask(GoogleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.mConnecting = true;
        if (!this.helper.mGoogleApiClient.isConnected())
            this.helper.mGoogleApiClient.connect();
    }
}
