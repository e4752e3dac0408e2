/*
 * Static facade that an app's Activity calls to set up and drive ads. init stores the Activity and
 * listener and runs Settings.init. The banner and show-key setters write shared static state in
 * BannerSize and ShowKeys. The show, hide and lifecycle methods forward to Banner, Interstitials,
 * ExitAd, MoreAd and Reloader objects obtained through getInterface. AdsFull can briefly swap the
 * interstitial key to the game interstitial, based on a two-value pair from UGameApi.
 */
package com.talvovel.expand.api;

import android.app.Activity;
import android.os.Handler;

import com.talvovel.apps.tools.api.UGameApi;
import com.talvovel.expand.ads.Banner;
import com.talvovel.expand.ads.ExitAd;
import com.talvovel.expand.ads.Interstitials;
import com.talvovel.expand.ads.MoreAd;
import com.talvovel.expand.ads.Reloader;
import com.talvovel.expand.panel.BannerSize;
import com.talvovel.expand.panel.ShowKeys;
import com.talvovel.expand.util.AdsLog;
import com.talvovel.expand.util.ClassCheck;
import com.talvovel.expand.util.Settings;

import java.util.List;

public class AdsManager {
    /**
     * Game data string stored by setGameData; it starts empty and is not read anywhere inside this
     * class.
     */
    public static String adsString = "";
    /**
     * Activity passed to init; it stays null until init runs and is returned unchanged by
     * getActivity.
     */
    private static Activity _activity;

    // 广告监听器
    private static AdsListener adsListener;

    //------------------------------- 广告接口 -------------------------------

    // 初始化插页广告
    public static void initFull() {
        Interstitials.getInterface();
    }

    // 初始化横幅
    public static void initBanner() {
        Banner.getInterface();
    }

    // 初始化更多广告
    public static void initMore() {
        MoreAd.getInterface();
    }

    // 初始化退出广告
    public static void initExit() {

        ExitAd.getInterface();
    }

    // 获取当前界面
    public static Activity getActivity() {
        return _activity;
    }

    // 设置横幅广告的尺寸
    public static void setBannerSize(AdsSizeEnum size) {

        BannerSize.size = size;
    }

    // 设置横幅广告的位置
    public static void setBannerGravity(AdsBannerGravity gravity) {

        ShowKeys.bannerGravity = gravity;
        // The gravity is written to ShowKeys before applyGravity is called, so that call runs with
        // the new value in place.
        Banner.getInterface().applyGravity();
    }

    // 设置横幅广告 显示面板
    public static void setBannerShowKey(AdsEnum panelShow) {
        ShowKeys.banner = panelShow;
    }

    // 设置插页广告 显示面板
    public static void setInterstitialShowKey(AdsEnum panelShow) {
        ShowKeys.interstitial = panelShow;
    }

    // 设置退出广告 显示面板
    public static void setExitShowKey(AdsEnum panelShow) {
        ShowKeys.exit = panelShow;
    }

    // 设置推荐广告 显示面板
    public static void setMoreShowKey(AdsEnum panelShow) {
        ShowKeys.more = panelShow;
    }

    // 界面 onStart
    public static void onStart() {
        // The interstitial object returned here is discarded; only the getInterface call is made
        // before Reloader.onStart.
        Interstitials.getInterface();
        Reloader.getInterface().onStart();
    }

    // 界面 onResume
    public static void onResume() {
        Interstitials.getInterface();
        Reloader.getInterface().onResume();
    }

    // 界面 onPause
    public static void onPause() {
        Interstitials.getInterface().pause();
    }

    // 界面 onBackPressed
    public static boolean onBackPressed() {

        // Always returns false, so no ad consumes the back press here.
        return false;
    }

    // 界面 onStop
    public static void onStop() {
        Interstitials.getInterface().stop();
    }

    // 界面 onDestroy
    public static void onDestroy() {
        Banner.destroy();
        Interstitials.getInterface().destroy();

    }

    //------------------------------- 设置接口 -------------------------------

    // 设置游戏数据
    public static void setGameData(String string) {
        adsString = string;
    }

    // 设置广告监听器
    public static void setAdsListener(AdsListener adsListener) {
        AdsManager.adsListener = adsListener;
    }

    //------------------------------- 其他接口 -------------------------------

    public static void AdsBannerShow() {

        Banner.getInterface().show();
    }

    public static void AdsBannerHide() {

        Banner.getInterface().hide();

    }

    public static void AdsFull() {

        // This one-element default fails the length check below, so without UGameApi the key is
        // never swapped and the current interstitial is shown.
        int[] showcold = {0};
        if (ClassCheck.isPresent("com.talvovel.apps.tools.api.UGameApi")) {
            showcold = UGameApi.getShowAdsMn();
        }
        if (showcold.length == 2) {
            // With showcold {3, 1} the cycle length is 4. A showCount of 0 gives tem 0, which
            // selects the game interstitial. Counts 1 to 3 give tem 1 to 3, which is not above 3,
            // so the current key is kept. A count of 4 gives tem 0 again.
            int tem = Interstitials.getInterface().showCount % (showcold[0] + showcold[1]);
            AdsLog.log("full -> ", "show count " + Interstitials.getInterface().showCount + " tem " + tem + "  " + showcold[0] + " : " + showcold[1]);
            AdsEnum old = ShowKeys.interstitial;
            // When the second value is 0, the key is never changed.
            if (showcold[1] != 0) {
                if ((tem > showcold[0]) || (tem == 0)) {
                    // 临时切换为游戏插页，稍后恢复原来的插页键值
                    ShowKeys.interstitial = AdsEnum.ITEM_GAME_I;
                    // The restore is posted 800 ms later on a Handler built for the calling
                    // thread, so that thread needs a Looper. RestoreKeyTask writes the saved key
                    // back.
                    new Handler().postDelayed(new RestoreKeyTask(old), 800);
                }
            }
        }
        AdsLog.log("full -> ", "show first ");
        Interstitials.getInterface().show();
    }

    public static void AdsFirst() {
        // Shows the game interstitial directly by enum, without touching ShowKeys.interstitial.
        Interstitials.getInterface().show(AdsEnum.ITEM_GAME_I);

    }

    public static boolean isFullLoad(AdsEnum ad) {
        return Interstitials.getInterface().isLoaded(ad);
    }

    public static void AdsExit() {
        ExitAd.getInterface().show();
    }

    public static void AdsMore() {
        MoreAd.getInterface().show();
    }

    public static void init(Activity activity) {
        // Passes the listener set earlier through setAdsListener, or an EmptyAdsListener if none
        // was set, so this overload keeps a prior listener.
        init(activity, getAdsListener());
    }

    public static void init(Activity activity, AdsListener adsListener) {
        _activity = activity;
        // Overwrites any earlier listener, even with null; getAdsListener replaces null with a
        // no-op listener on its next read.
        AdsManager.adsListener = adsListener;
        Settings.init();
    }

    public static AdsListener getAdsListener() {
        // Lazily installs a no-op listener, so callers can invoke callbacks without null checks.
        if (adsListener == null)
            adsListener = new EmptyAdsListener();
        return AdsManager.adsListener;
    }

    /**
     * This getter and the ones below return Settings values unchanged.
     */
    public static String getApkId() {
        return Settings.getApkId();
    }

    public static boolean getLogType() {
        return Settings.isLog();
    }

    public static String getPayId(int index) {
        return Settings.getPayId(index);
    }

    public static boolean getPayType() {
        return Settings.isPay();
    }

    public static String getGcId(int index) {
        return Settings.getGcId(index);
    }

    public static boolean getGcType() {
        return Settings.isGameCenter();
    }

    /**
     * 获取支付配置，返回list
     */
    public static List getPayIds() {
        return Settings.getPayIds();

    }

    /**
     * 获取game center配置，返回list
     */
    public static List getGcIds() {
        return Settings.getGcIds();
    }
}
