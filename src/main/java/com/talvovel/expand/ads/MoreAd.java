/*
 * Shows the ad of ShowKeys.more, building a new Ad each time. ITEM_NULL shows nothing.
 */
package com.talvovel.expand.ads;

import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.panel.ShowKeys;

/**
 * More games: the ad of the more key.
 */
public class MoreAd {
    private static final MoreAd instance = new MoreAd();

    public static MoreAd getInterface() {
        return instance;
    }

    public void show() {
        AdsEnum key = ShowKeys.more;
        // The new Ad starts its load in the constructor, and its network is asked to show right
        // away.
        if (key != AdsEnum.ITEM_NULL)
            new Ad(key, false).network.show();
    }
}
