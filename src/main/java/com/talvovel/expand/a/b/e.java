package com.talvovel.expand.a.b;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvovel.expand.a.c.h;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;

/**
 * The banner, shown over the activity's content.
 */
public class e {
    private static e instance;

    // dp of SIZE_SIMALL, SIZE_IN and SIZE_GREAT
    private static final int[][] SIZES = {{320, 50}, {468, 60}, {728, 90}};

    // in the order of AdsBannerGravity
    private static final int[] GRAVITIES = {
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.CENTER,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.LEFT,
            Gravity.TOP | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.LEFT,
            Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
            Gravity.BOTTOM | Gravity.RIGHT};

    private final View view;
    private final FrameLayout.LayoutParams params;

    public static e a() {
        if (instance == null)
            instance = new e();
        return instance;
    }

    private e() {
        AdsEnum key = com.talvovel.expand.a.a.a.a;
        float density = AdsManager.getActivity().getResources().getDisplayMetrics().density;
        int[] size = SIZES[com.talvovel.expand.a.a.b.b.ordinal()];
        params = new FrameLayout.LayoutParams((int) (size[0] * density), (int) (size[1] * density));
        view = key == AdsEnum.ITEM_NULL ? null : new a(key, true).network.view();
    }

    // places it at the set gravity
    public void c() {
        params.gravity = GRAVITIES[com.talvovel.expand.a.a.a.e.ordinal()];
        if (view != null)
            view.setLayoutParams(params);
    }

    // show
    public void d() {
        if (view == null)
            return;
        h.a("banner -> ", "show");
        if (view.getParent() == null)
            AdsManager.getActivity().addContentView(view, params);
        view.setVisibility(View.VISIBLE);
    }

    // hide
    public void e() {
        h.a("banner -> ", "hide");
        if (view != null)
            view.setVisibility(View.GONE);
    }

    // removes it and drops the instance
    public static void f() {
        if (instance != null && instance.view != null && instance.view.getParent() != null)
            ((ViewGroup) instance.view.getParent()).removeView(instance.view);
        instance = null;
    }
}
