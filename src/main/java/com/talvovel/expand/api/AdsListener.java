package com.talvovel.expand.api;

/**
 * 广告监听器
 */
public interface AdsListener {

    /**
     * 广告关闭时
     */
    void onClosed(AdsEnum ad, String adname);

    /**
     * 广告加载失败时
     */
    void onFailed(AdsEnum ad, String adname);

    /**
     * 广告点击时
     */
    void onClicked(AdsEnum ad, String adname);

    /**
     * 广告打开时
     */
    void onOpened(AdsEnum ad, String adname);

    /**
     * 广告加载成功时
     */
    void onLoaded(AdsEnum ad, String adname);

    /**
     * 激励视频获得奖励时
     */
    void onRewarded(AdsEnum ad, String adname);
}
