/*
 * Calls Interstitials.reload on start and on resume.
 */
package com.talvovel.expand.ads;

/**
 * Loads again the interstitials that are spent: on a device the activity comes back when an
 * interstitial closes.
 */
public class Reloader {
    private static final Reloader instance = new Reloader();

    public static Reloader getInterface() {
        return instance;
    }

    public void onStart() {
        // On first use, getInterface already reloads while creating the instance, so this second
        // call finds both keys loaded and adds nothing.
        Interstitials.getInterface().reload();
    }

    public void onResume() {
        Interstitials.getInterface().reload();
    }
}
