/*
 * Writes at info level only when Settings.isLog is true, which parses the game data on every call.
 */
package com.talvovel.expand.util;

import android.util.Log;

/**
 * The SDK's log, written when the game data turns the log on.
 */
public class AdsLog {
    public static void log(String tag, String message) {
        if (Settings.isLog()) {
            Log.i(tag, message);
        }
    }
}
