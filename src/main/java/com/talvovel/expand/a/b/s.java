package com.talvovel.expand.a.b;

import com.talvovel.expand.api.AdsEnum;

/**
 * More games: the ad of the more key.
 */
public class s {
    private static final s instance = new s();

    public static s a() {
        return instance;
    }

    public void b() {
        AdsEnum key = com.talvovel.expand.a.a.a.d;
        if (key != AdsEnum.ITEM_NULL)
            new a(key, false).network.show();
    }
}
