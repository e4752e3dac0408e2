package com.talvovel.expand.api;

/**
 * banner位置
 */
public enum AdsBannerGravity {
    /**
     * banner 顶部居中
     */
    BANNER_SHOW_T_C,

    /**
     * banner 中央
     */
    BANNER_SHOW_C_C,

    /**
     * banner 底部居中
     */
    BANNER_SHOW_B_C,

    /**
     * banner 顶部居左
     */
    BANNER_SHOW_T_L,

    /**
     * banner 顶部居右
     */
    BANNER_SHOW_T_R,

    /**
     * banner 中央居左
     */
    BANNER_SHOW_C_L,

    /**
     * banner 中央居右
     */
    BANNER_SHOW_C_R,

    /**
     * banner 底部居左
     */
    BANNER_SHOW_B_L,

    /**
     * banner 底部居右
     */
    BANNER_SHOW_B_R

}
