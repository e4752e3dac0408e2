/*
 * Mutable keys that the ad classes read. Banner reads its key once when built, while ExitAd,
 * MoreAd and Interstitials read theirs on each call. ITEM_NULL means nothing shows.
 */
package com.talvovel.expand.panel;

import com.talvovel.expand.api.AdsBannerGravity;
import com.talvovel.expand.api.AdsEnum;

/**
 * 显示键值: banner, 插页, 退出, 推荐, banner位置
 */
public class ShowKeys {
    public static AdsEnum banner = AdsEnum.ITEM_NULL;

    public static AdsEnum interstitial = AdsEnum.ITEM_NULL;

    public static AdsEnum exit = AdsEnum.ITEM_NULL;

    public static AdsEnum more = AdsEnum.ITEM_NULL;

    public static AdsBannerGravity bannerGravity = AdsBannerGravity.BANNER_SHOW_B_C;
}
