/*
 * Lazily builds one banner view from ShowKeys.banner and BannerSize.size, adds it to the activity
 * content on the first show, and after that only toggles its visibility. destroy removes the view
 * and drops the instance, so the next getInterface reads the keys again and loads a new ad.
 */
package com.talvovel.expand.ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.panel.BannerSize;
import com.talvovel.expand.panel.ShowKeys;
import com.talvovel.expand.util.AdsLog;

/**
 * The banner, shown over the activity's content.
 */
public class Banner {
    private static Banner instance;

    // dp of SIZE_SIMALL, SIZE_IN and SIZE_GREAT
    private static final int[][] SIZES = {{320, 50}, {468, 60}, {728, 90}};

    // in the order of AdsBannerGravity
    private static final int[] GRAVITIES = {
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.LEFT,
            Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT,
            Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.BOTTOM | Gravity.RIGHT};

    /**
     * The view is null when the key is ITEM_NULL. Every method then does nothing but log.
     */
    private final View view;
    /**
     * The same params object is passed to addContentView and to applyGravity, so a gravity set
     * before the first show is used when the view is added.
     */
    private final FrameLayout.LayoutParams params;

    public static Banner getInterface() {
        if (instance == null)
            instance = new Banner();
        return instance;
    }

    private Banner() {
        AdsEnum key = ShowKeys.banner;
        // The size is converted from dp to pixels and truncated. For example, SIZE_SIMALL is
        // 320x50 dp: at density 2.0 that gives 640x100 px, and at 1.5 it gives 480x75.
        float density = AdsManager.getActivity().getResources().getDisplayMetrics().density;
        int[] size = SIZES[BannerSize.size.ordinal()];
        params = new FrameLayout.LayoutParams((int) (size[0] * density), (int) (size[1] * density));
        // The key is read only here. A change to ShowKeys.banner takes effect only after destroy
        // and a new getInterface.
        view = key == AdsEnum.ITEM_NULL ? null : new Ad(key, true).network.view();
    }

    // places it at the set gravity
    public void applyGravity() {
        // Indexes GRAVITIES by the enum ordinal, so the array order must match AdsBannerGravity.
        // The default key comes out as BOTTOM | CENTER_HORIZONTAL, as the banner test checks.
        params.gravity = GRAVITIES[ShowKeys.bannerGravity.ordinal()];
        if (view != null)
            view.setLayoutParams(params);
    }

    public void show() {
        if (view == null)
            return;
        AdsLog.log("banner -> ", "show");
        // The view is added only while it has no parent. Later shows just make it visible again.
        if (view.getParent() == null)
            AdsManager.getActivity().addContentView(view, params);
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        AdsLog.log("banner -> ", "hide");
        if (view != null)
            view.setVisibility(View.GONE);
    }

    // removes it and drops the instance
    public static void destroy() {
        if (instance != null && instance.view != null && instance.view.getParent() != null)
            ((ViewGroup) instance.view.getParent()).removeView(instance.view);
        // Cleared even when there was no view, so the next call rebuilds the banner from the
        // current keys.
        instance = null;
    }
}
