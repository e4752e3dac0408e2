package com.talvovel.expand.api;

/**
 * 广告尺寸
 */
public enum AdsSizeEnum {
    /**
     * 小尺寸
     */
    SIZE_SIMALL,

    /**
     * 中尺寸
     */
    SIZE_IN,

    /**
     * 大尺寸
     */
    SIZE_GREAT,
}
