/*
 * Wraps one AdNetwork instance per key and forwards its load, show, tap and close events to
 * AdsManager's ads listener, labelled with the key and its name.
 */
package com.talvovel.expand.ads;

import com.adnetworks.AdNetwork;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.util.AdsLog;

/**
 * One ad of a key. It loads at once and hands its events to the ads listener: a tap opens a
 * banner and clicks any other ad.
 */
public class Ad implements AdNetwork.Listener {
    final AdsEnum key;
    final AdNetwork network;
    private final boolean banner;

    Ad(AdsEnum key, boolean banner) {
        this.key = key;
        this.banner = banner;
        // The key's name is the network's ad id, and this object receives the network's callbacks.
        network = new AdNetwork(AdsManager.getActivity(), key.name(), this);
        // Loading starts in the constructor, so every new Ad starts a fresh load. MoreAd and
        // ExitAd build a new Ad on every show.
        network.load();
    }

    @Override
    public void onLoaded() {
        AdsManager.getAdsListener().onLoaded(key, key.name());
    }

    @Override
    public void onShown() {
        AdsLog.log("show -> ", key.name());
        AdsManager.getAdsListener().onOpened(key, key.name());
    }

    @Override
    public void onTapped() {
        // A banner tap reaches the listener as onOpened, which is why the banner test expects only
        // "onOpened ITEM_ADMOB_B".
        if (banner) {
            AdsManager.getAdsListener().onOpened(key, key.name());
        } else {
            AdsManager.getAdsListener().onClicked(key, key.name());
        }
    }

    @Override
    public void onClosed() {
        AdsManager.getAdsListener().onClosed(key, key.name());
    }
}
