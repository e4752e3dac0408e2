package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the bridge to the game's native side, which is not rebuilt: each message is logged
 * under the tag AndroidNDKHelper.
 */
public class AndroidNDKHelper {
    public static void SendMessageWithParameters(String group, String method, JSONObject parameters) {
        Log.i("AndroidNDKHelper", group + "." + method + " " + parameters);
    }
}
