/*
 * Reads every setting from AdsManager.adsString at call time by parsing it again. Settings
 * therefore follow any later setGameData, and unreadable data falls back to defaults.
 */
package com.talvovel.expand.util;

import com.talvovel.expand.api.AdsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings, read from the game data (AdsManager.adsString) each time they are asked for:
 * apkId, log, pay, payIds, gc and gcIds.
 */
public class Settings {

    // the game data may come later, so nothing is read here
    public static void init() {
        AdsLog.log("init", "settings: " + AdsManager.adsString);
    }

    public static boolean isLog() {
        // optBoolean gives false when the key is missing or the data could not be parsed.
        return data().optBoolean("log");
    }

    public static boolean isPay() {
        return data().optBoolean("pay");
    }

    public static boolean isGameCenter() {
        return data().optBoolean("gc");
    }

    public static String getApkId() {
        return data().optString("apkId");
    }

    public static List<String> getPayIds() {
        return list("payIds");
    }

    public static List<String> getGcIds() {
        return list("gcIds");
    }

    public static String getPayId(int index) {
        // Parses the list anew each call. An index past the end throws IndexOutOfBoundsException.
        return getPayIds().get(index);
    }

    public static String getGcId(int index) {
        return getGcIds().get(index);
    }

    private static JSONObject data() {
        try {
            // Unparsable text, such as the "" the settings test sets, yields an empty object.
            // Every getter then falls back to false, "" or an empty list.
            return new JSONObject(AdsManager.adsString);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static List<String> list(String name) {
        List<String> ids = new ArrayList<String>();
        JSONArray array = data().optJSONArray(name);
        // A missing or non-array entry gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns non-string entries into their text form.
            ids.add(array.optString(i));
        }
        return ids;
    }
}
