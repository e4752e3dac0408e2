package com.talvovel.expand.api;

/**
 * 广告枚举
 */
public enum AdsEnum {

    /**
     * 不显示广告
     */
    ITEM_NULL,

    //----------------------------------------------------
    /**
     * AdMob Banner
     */
    ITEM_ADMOB_B,

    /**
     * InMobi Banner
     */
    ITEM_INMOB_B,

    /**
     * AdMob 插页
     */
    ITEM_ADMOB_I,

    /**
     * InMobi 插页
     */
    ITEM_INMOB_I,

    /**
     * 游戏插页
     */
    ITEM_GAME_I,

    /**
     * Chartboost 插页
     */
    ITEM_CHARTBOOST_I,

    /**
     * 激励视频 Unity ADS
     */
    ITEM_UNITY_V,

    /**
     * 激励视频 Adxmi
     */
    ITEM_ADXMI_V,

    /**
     * 游戏退出广告
     */
    ITEM_GAME_E,

    /**
     * 游戏推荐广告
     */
    ITEM_GAME_M,

    /**
     * Mobvista banner
     */
    ITEM_MOBVISTA_B,

    /**
     * Mobvista 插页
     */
    ITEM_MOBVISTA_I,
}
