package com.talvovel.expand.a.a;

import com.talvovel.expand.api.AdsSizeEnum;

/**
 * banner尺寸
 */
public class b {
    public static AdsSizeEnum b = AdsSizeEnum.SIZE_SIMALL;
}
