package com.talvovel.expand.a.a;

import com.talvovel.expand.api.AdsBannerGravity;
import com.talvovel.expand.api.AdsEnum;

/**
 * 显示键值: banner a, 插页 b, 退出 c, 推荐 d, banner位置 e
 */
public class a {
    public static AdsEnum a = AdsEnum.ITEM_NULL;

    public static AdsEnum b = AdsEnum.ITEM_NULL;

    public static AdsEnum c = AdsEnum.ITEM_NULL;

    public static AdsEnum d = AdsEnum.ITEM_NULL;

    public static AdsBannerGravity e = AdsBannerGravity.BANNER_SHOW_B_C;
}
