package com.talvovel.expand.a.b;

import android.app.Dialog;

import com.talvovel.expand.a.c.h;
import com.talvovel.expand.api.AdsEnum;

import java.util.EnumMap;
import java.util.Map;

/**
 * The interstitials of the set key and of ITEM_GAME_I. A shown one is spent until it is loaded
 * again.
 */
public class k {
    private static k instance;

    // full-ad shows
    public int a_3 = 0;

    private final Map<AdsEnum, a> ads = new EnumMap<AdsEnum, a>(AdsEnum.class);

    private Dialog showing;

    public static k a() {
        if (instance == null) {
            instance = new k();
            instance.g();
        }
        return instance;
    }

    // loads those that are not loaded
    void g() {
        load(com.talvovel.expand.a.a.a.b);
        load(AdsEnum.ITEM_GAME_I);
    }

    private void load(AdsEnum key) {
        if (key != AdsEnum.ITEM_NULL && !b(key))
            ads.put(key, new a(key, false));
    }

    // shows the set key's interstitial and counts the show
    public void c() {
        a_3++;
        a(com.talvovel.expand.a.a.a.b);
    }

    public void a(AdsEnum key) {
        if (!b(key)) {
            h.a("full -> ", key.name() + " not loaded");
            return;
        }
        showing = ads.get(key).network.show();
    }

    // loaded
    public boolean b(AdsEnum key) {
        a ad = ads.get(key);
        return ad != null && ad.network.isLoaded();
    }

    // pause
    public void d() {
        h.a("full -> ", "pause");
    }

    // stop
    public void e() {
        h.a("full -> ", "stop");
    }

    // destroy: closes an ad on show and drops the instance
    public void f() {
        if (showing != null && showing.isShowing())
            showing.dismiss();
        instance = null;
    }
}
