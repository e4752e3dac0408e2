/*
 * Keeps at most one Ad per key for ShowKeys.interstitial and ITEM_GAME_I. Showing uses the stored
 * Ad only while its network reports loaded. reload swaps each spent or missing Ad for a fresh one,
 * whose constructor starts a new load. destroy closes any dialog it showed and drops the instance.
 */
package com.talvovel.expand.ads;

import android.app.Dialog;

import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.panel.ShowKeys;
import com.talvovel.expand.util.AdsLog;

import java.util.EnumMap;
import java.util.Map;

/**
 * The interstitials of the set key and of ITEM_GAME_I. A shown one is spent until it is loaded
 * again.
 */
public class Interstitials {
    private static Interstitials instance;

    /**
     * Counted only by the no-argument show, and counted even when nothing was loaded.
     */
    public int showCount = 0;

    /**
     * An EnumMap keyed by AdsEnum holds one Ad per key. Loading again replaces the spent Ad under
     * the same key.
     */
    private final Map<AdsEnum, Ad> ads = new EnumMap<AdsEnum, Ad>(AdsEnum.class);

    /**
     * The dialog of the last show, kept so that destroy can close it.
     */
    private Dialog showing;

    public static Interstitials getInterface() {
        if (instance == null) {
            instance = new Interstitials();
            // The first reload runs at creation, so both keys start loading on first use.
            instance.reload();
        }
        return instance;
    }

    // loads those that are not loaded
    void reload() {
        load(ShowKeys.interstitial);
        load(AdsEnum.ITEM_GAME_I);
    }

    private void load(AdsEnum key) {
        // ITEM_NULL is skipped, and a loaded Ad is kept, so repeated reloads never discard a ready
        // ad.
        if (key != AdsEnum.ITEM_NULL && !isLoaded(key))
            ads.put(key, new Ad(key, false));
    }

    // shows the set key's interstitial and counts the show
    public void show() {
        showCount++;
        show(ShowKeys.interstitial);
    }

    public void show(AdsEnum key) {
        if (!isLoaded(key)) {
            AdsLog.log("full -> ", key.name() + " not loaded");
            return;
        }
        // A shown Ad stays in the map but reports not loaded until reload replaces it. That is why
        // a second full ad waits for a resume in the tests.
        showing = ads.get(key).network.show();
    }

    public boolean isLoaded(AdsEnum key) {
        Ad ad = ads.get(key);
        // Keys that were never loaded give false, as do ads still loading or already spent.
        return ad != null && ad.network.isLoaded();
    }

    public void pause() {
        // Only logs. The real reloading happens through Reloader.
        AdsLog.log("full -> ", "pause");
    }

    public void stop() {
        AdsLog.log("full -> ", "stop");
    }

    // closes an ad on show and drops the instance
    public void destroy() {
        if (showing != null && showing.isShowing())
            showing.dismiss();
        instance = null;
    }
}
