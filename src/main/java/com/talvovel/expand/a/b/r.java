package com.talvovel.expand.a.b;

/**
 * Loads again the interstitials that are spent: on a device the activity comes back when an
 * interstitial closes.
 */
public class r {
    private static final r instance = new r();

    public static r a() {
        return instance;
    }

    // start
    public void c() {
        k.a().g();
    }

    // resume
    public void e() {
        k.a().g();
    }
}
