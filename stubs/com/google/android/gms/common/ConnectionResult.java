package com.google.android.gms.common;

/**
 * Stand-in for Play Games services' connection result (see GoogleApiClient).
 */
public class ConnectionResult {
    public static final int SIGN_IN_FAILED = 17;

    /**
     * Only the error code is kept, with no resolution to start, unlike Play services'
     * ConnectionResult.
     */
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
