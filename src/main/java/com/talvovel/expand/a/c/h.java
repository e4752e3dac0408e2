package com.talvovel.expand.a.c;

import android.util.Log;

/**
 * The SDK's log, written when the game data turns the log on.
 */
public class h {
    public static void a(String tag, String message) {
        if (c.b()) {
            Log.i(tag, message);
        }
    }
}
