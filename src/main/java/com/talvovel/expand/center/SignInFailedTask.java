package com.talvovel.expand.center;

/**
 * Runnable that reports a failed sign-in by calling notifyListener(false) on the held helper.
 */
final class SignInFailedTask implements Runnable {
    final GoogleHelper helper;

    SignInFailedTask(GoogleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        this.helper.notifyListener(false);
    }
}
