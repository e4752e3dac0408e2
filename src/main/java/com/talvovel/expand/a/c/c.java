package com.talvovel.expand.a.c;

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
public class c {

    // init: the game data may come later, so nothing is read here
    public static void a() {
        h.a("init", "settings: " + AdsManager.adsString);
    }

    // log
    public static boolean b() {
        return data().optBoolean("log");
    }

    // pay
    public static boolean c() {
        return data().optBoolean("pay");
    }

    // game center
    public static boolean d() {
        return data().optBoolean("gc");
    }

    // apk id
    public static String e() {
        return data().optString("apkId");
    }

    // pay ids
    public static List<String> f() {
        return list("payIds");
    }

    // game center ids
    public static List<String> g() {
        return list("gcIds");
    }

    // one pay id
    public static String a(int index) {
        return f().get(index);
    }

    // one game center id
    public static String b(int index) {
        return g().get(index);
    }

    private static JSONObject data() {
        try {
            return new JSONObject(AdsManager.adsString);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static List<String> list(String name) {
        List<String> ids = new ArrayList<String>();
        JSONArray array = data().optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return ids;
    }
}
