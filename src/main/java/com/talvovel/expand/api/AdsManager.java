package com.talvovel.expand.api;

import android.app.Activity;
import android.os.Handler;

import com.talvovel.apps.tools.api.UGameApi;
import com.talvovel.expand.a.b.e;
import com.talvovel.expand.a.b.j;
import com.talvovel.expand.a.b.k;
import com.talvovel.expand.a.b.r;
import com.talvovel.expand.a.b.s;
import com.talvovel.expand.a.c.c;
import com.talvovel.expand.a.c.h;

import java.util.List;

/**
 * All state is static, so only one activity and one listener are active at a time.
 */
public class AdsManager {
    public static String adsString = "";
    private static Activity _activity;

    // 广告监听器
    private static AdsListener adsListener;

    //------------------------------- 广告接口 -------------------------------

    // 初始化插页广告
    public static void initFull() {
        k.a();
    }

    // 初始化横幅
    public static void initBanner() {
        e.a();
    }

    // 初始化更多广告
    public static void initMore() {
        s.a();
    }

    // 初始化退出广告
    public static void initExit() {

        j.a();
    }

    // 获取当前界面
    public static Activity getActivity() {
        // Null until init is called.
        return _activity;
    }

    // 设置横幅广告的尺寸
    public static void setBannerSize(AdsSizeEnum size) {

        com.talvovel.expand.a.a.b.b = size;
    }

    // 设置横幅广告的位置
    public static void setBannerGravity(AdsBannerGravity gravity) {

        // The gravity is stored before the following call, so that call runs with the new value.
        com.talvovel.expand.a.a.a.e = gravity;
        e.a().c();
    }

    // 设置横幅广告 显示面板
    public static void setBannerShowKey(AdsEnum panelShow) {
        com.talvovel.expand.a.a.a.a = panelShow;
    }

    // 设置插页广告 显示面板
    public static void setInterstitialShowKey(AdsEnum panelShow) {
        com.talvovel.expand.a.a.a.b = panelShow;
    }

    // 设置退出广告 显示面板
    public static void setExitShowKey(AdsEnum panelShow) {
        com.talvovel.expand.a.a.a.c = panelShow;
    }

    // 设置推荐广告 显示面板
    public static void setMoreShowKey(AdsEnum panelShow) {
        com.talvovel.expand.a.a.a.d = panelShow;
    }

    // 界面 onStart
    public static void onStart() {
        k.a();
        r.a().c();
    }

    // 界面 onResume
    public static void onResume() {
        k.a();
        r.a().e();
    }

    // 界面 onPause
    public static void onPause() {
        k.a().d();
    }

    // 界面 onBackPressed
    public static boolean onBackPressed() {

        // Always false: the back press is never reported as handled here.
        return false;
    }

    // 界面 onStop
    public static void onStop() {
        k.a().e();
    }

    // 界面 onDestroy
    public static void onDestroy() {
        e.f();
        k.a().f();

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

        e.a().d();
    }

    public static void AdsBannerHide() {

        e.a().e();

    }

    public static void AdsFull() {

        // This one-element default skips the interval logic; only a two-element result enables it.
        int[] showcold = {0};
        if (com.talvovel.expand.a.c.b.a("com.talvovel.apps.tools.api.UGameApi")) {
            showcold = UGameApi.getShowAdsMn();
        }
        if (showcold.length == 2) {
            // Example: count 7 with {3, 2} gives 7 % 5 = 2.
            int tem = k.a().a_3 % (showcold[0] + showcold[1]);
            h.a("full -> ", "show count " + k.a().a_3 + " tem " + tem + "  " + showcold[0] + " : " + showcold[1]);
            AdsEnum old = com.talvovel.expand.a.a.a.b;
            // A second value of 0 never switches the key.
            if (showcold[1] != 0) {
                // With {3, 2}, remainders 4 and 0 switch to the game interstitial, and 1 to 3 keep
                // the set key.
                if ((tem > showcold[0]) || (tem == 0)) {
                    // 临时切换为游戏插页，稍后恢复原来的插页键值
                    com.talvovel.expand.a.a.a.b = AdsEnum.ITEM_GAME_I;
                    // new Handler() binds to the calling thread's Looper, so call this from a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(new RestoreKeyTask(old), 800);
                }
            }
        }
        h.a("full -> ", "show first ");
        k.a().c();
    }

    public static void AdsFirst() {
        k.a().a(AdsEnum.ITEM_GAME_I);

    }

    public static boolean isFullLoad(AdsEnum ad) {
        return k.a().b(ad);
    }

    public static void AdsExit() {
        j.a().b();
    }

    public static void AdsMore() {
        s.a().b();
    }

    public static void init(Activity activity) {
        // Keeps the current listener, or installs the no-op one if none is set.
        init(activity, getAdsListener());
    }

    public static void init(Activity activity, AdsListener adsListener) {
        _activity = activity;
        AdsManager.adsListener = adsListener;
        c.a();
    }

    public static AdsListener getAdsListener() {
        // Lazily fills in the no-op listener, so this never returns null.
        if (adsListener == null)
            adsListener = new EmptyAdsListener();
        return AdsManager.adsListener;
    }

    public static String getApkId() {
        return c.e();
    }

    public static boolean getLogType() {
        return c.b();
    }

    public static String getPayId(int index) {
        return c.a(index);
    }

    public static boolean getPayType() {
        return c.c();
    }

    public static String getGcId(int index) {
        return c.b(index);
    }

    public static boolean getGcType() {
        return c.d();
    }

    /**
     * 获取支付配置，返回list
     */
    public static List getPayIds() {
        return c.f();

    }

    /**
     * 获取game center配置，返回list
     */
    public static List getGcIds() {
        return c.g();
    }
}
