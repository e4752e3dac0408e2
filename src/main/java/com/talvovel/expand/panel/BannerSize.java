/*
 * Holds the banner size that Banner reads when it builds its instance.
 */
package com.talvovel.expand.panel;

import com.talvovel.expand.api.AdsSizeEnum;

/**
 * banner尺寸
 */
public class BannerSize {
    public static AdsSizeEnum size = AdsSizeEnum.SIZE_SIMALL;
}
