package com.jalbelor.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jalbelor.data.GameHelper;
import com.jalbelor.util.GameAdsLinstener;
import com.jalbelor.util.GameConfig;
import com.jalbelor.util.GameFreeGold;
import com.jalbelor.util.GamePay;
import com.jalbelor.util.GameUtil;
import com.jalbelor.util.ServerCheck;
import com.talvovel.expand.api.AdsBannerGravity;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsListener;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.api.AdsSizeEnum;
import com.talvovel.expand.center.GoogleHelper;
import com.talvovel.expand.center.GoogleHelperListener;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;

/**
 * Static facade over the ads, analytics, leaderboards and payments. The single instance in
 * _jalbeLor holds the activity passed to init.
 */
public class JalbeLor {

    public enum GameEnum {

        // show banner
        MODE_ADS_BANNER_SHOW,

        // hide banner
        MODE_ADS_BANNER_HIDE,

        // show full
        MODE_ADS_FULL,

        // show exit
        MODE_ADS_EXIT,

        // show more
        MODE_ADS_MORE,

        // show first
        MODE_ADS_FIRST,

        // show rate
        MODE_ADS_RATE,

        // show game center all ranking
        MODE_GAME_CENTER_SHOW_ALL,

        // show game center by id
        MODE_GAME_CENTER_SHOW,

        // submit game center score by id
        MODE_GAME_CENTER_SUBMIT,

        // show share
        MODE_ADS_SHARE,

        // game free gold
        MODE_GAME_FREE_GOLD,

    };

    private static JalbeLor _jalbeLor;

    private static GameFreeGold gameFreeGold;

    private boolean check = false;

    private Activity _activity;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the singleton. Every api
     * call posted here runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    // INIT
    public static void init(Activity activity) {
        JalbeLor.getInterface().onCreate(activity);
    }

    /**
     * Synchronized so that two first calls cannot create two instances, each with its own handler
     * and activity.
     */
    public static synchronized JalbeLor getInterface() {

        if (_jalbeLor == null)
            _jalbeLor = new JalbeLor();
        return _jalbeLor;
    }

    public Activity getActivity() {

        return getInterface()._activity;
    }

    /**
     * Order matters here. The listener is set before AdsManager.init. initStaticData must run
     * before the OPEN_GAME_CENTER and OPEN_PAY_MODE tests, because it sets those flags. The banner
     * is shown last, after initBanner.
     */
    private void onCreate(Activity activity) {
        _activity = activity;

        // init statistics

        GameUtil.init();

        // addListener
        AdsManager.setAdsListener(GameAdsLinstener.getInterface());

        // create dialog
        AdsManager.init(_activity);

        // init static data
        initStaticData();

        // init gameCenter
        if (GameConfig.OPEN_GAME_CENTER) {
            GoogleHelper.init(_activity, new GoogleHelperListener() {

                @Override
                public void onSignInSucceeded() {

                    JalbeLor.showLog("init onSignInSucceeded", null);
                }

                @Override
                public void onSignInFailed() {
                    JalbeLor.showLog("init onSignInFailed", null);

                }

            }, GameConfig.OPEN_LOG);

        }

        // init game pay

        if (GameConfig.OPEN_PAY_MODE) {
            GamePay.init(_activity);
        }

        // show banner
        onApi(GameEnum.MODE_ADS_BANNER_SHOW);

    }

    // add game Listenner
    public static void addGameAdsListenner(AdsListener adsListener) {
        // Passing null restores the default GameAdsLinstener.
        if (adsListener != null) {
            AdsManager.setAdsListener(adsListener);
        } else {
            AdsManager.setAdsListener(GameAdsLinstener.getInterface());

        }

    }

    // add game Listenner
    public static void addGameFreeGoldListenner(
            GameFreeGold gameFree) {
        // Null clears the listener, and MODE_GAME_FREE_GOLD then does nothing.
        if (gameFree != null) {
            gameFreeGold = gameFree;
        } else {
            gameFreeGold = null;
        }

    }


    // init static data
    public static void initStaticData() {

        // set gameData
        AdsManager.setGameData(GameHelper.GameData);

        // set show log
        GameConfig.OPEN_LOG = AdsManager.getLogType();

        // set open pay mode
        GameConfig.OPEN_PAY_MODE = AdsManager.getPayType();

        // set open google play game mode
        GameConfig.OPEN_GAME_CENTER = AdsManager.getGcType();

        // set Google play game ids
        GameConfig.GAME_CENTER_IDS = AdsManager.getGcIds();

        // set pay item ids
        if (GameConfig.OPEN_PAY_MODE) {
            // Refills the map with keys 0 to n-1 in getPayIds order. For example, two ids give
            // keys 0 and 1.
            GameConfig.SKU_MAP.clear();
            for (int i = 0; i < AdsManager.getPayIds().size(); i++) {
                GameConfig.SKU_MAP.put(i, (String) AdsManager.getPayIds().get(i));
            }

        }

        // set banner size
        AdsManager.setBannerSize(AdsSizeEnum.SIZE_SIMALL);

        // set banner show key
        AdsManager.setBannerShowKey(AdsEnum.ITEM_ADMOB_B);

        // set banner gravity
        AdsManager.setBannerGravity(AdsBannerGravity.BANNER_SHOW_B_C);

        // set exit show key
        AdsManager.setExitShowKey(AdsEnum.ITEM_GAME_E);

        // set full show key
        AdsManager.setInterstitialShowKey(AdsEnum.ITEM_ADMOB_I);

        // set more show key
        AdsManager.setMoreShowKey(AdsEnum.ITEM_GAME_M);

        // init

        AdsManager.initBanner();

        AdsManager.initExit();

        AdsManager.initFull();

        AdsManager.initMore();

    }

    // resume
    public void resume() {
        UMGameAgent.onResume(_activity);

        AdsManager.onResume();

        // check package on every resume after the first
        if (check) {
            check();
        } else {
            check = true;
        }

    }

    // start
    public void start() {
        if (GameConfig.OPEN_GAME_CENTER) {
            GoogleHelper.onStart(_activity);
        }

        AdsManager.onStart();
    }

    // pause
    public void pause() {
        UMGameAgent.onPause(_activity);

        AdsManager.onPause();

    }

    // stop
    public void stop() {
        if (GameConfig.OPEN_GAME_CENTER) {
            GoogleHelper.onStop();

        }
        AdsManager.onStop();
    }

    // destroy
    public void destroy() {
        AdsManager.onDestroy();
    }

    // backPress
    public boolean backPressed() {
        return AdsManager.onBackPressed();
    }

    // activityResult
    public void activityResult(int request, int response, Intent data) {
        if (GameConfig.OPEN_PAY_MODE) {

            // When GamePay handles the result, the leaderboards never see it.
            if (GamePay.onActivityResult(request, response, data)) {
                return;
            }
        }

        // 是否开启在线排行榜

        if (GameConfig.OPEN_GAME_CENTER) {
            GoogleHelper.onActivityResult(request, response, data);

        }

    }

    // resume
    public static void onResume() {
        getInterface().resume();

    }

    // start
    public static void onStart() {
        getInterface().start();

    }

    // pause
    public static void onPause() {
        getInterface().pause();

    }

    // stop
    public static void onStop() {
        getInterface().stop();

    }

    // destroy
    public static void onDestroy() {
        getInterface().destroy();
    }

    // onActivityResult
    public static void onActivityResult(int request, int response, Intent data) {
        getInterface().activityResult(request, response, data);

    }

    // backressed
    public static boolean onBackPressed() {
        return getInterface().backPressed();
    }

    // showLog
    public static void showLog(String msg, Throwable e) {
        // With logging off, nothing prints. An empty message is skipped, but a non-null throwable
        // still prints its stack trace.
        if (GameConfig.OPEN_LOG) {

            if (!TextUtils.isEmpty(msg))
                System.out.println(msg);
            if (e != null && GameConfig.OPEN_LOG)
                e.printStackTrace();

        }
    }

    /***
     * ADS start
     ***    ***
     ***/

    public static void onApi(GameEnum type) {
        // Defaults to an empty param and a code of 0. A MODE_GAME_CENTER_SHOW sent this way does
        // nothing.
        getInterface().doApi(type, "", 0);

    }

    public static void onApi(GameEnum type, String param) {
        getInterface().doApi(type, param, 0);
    }

    public static void onApi(GameEnum type, String param, long code) {
        getInterface().doApi(type, param, code);
    }

    /***
     * ADS end
     ***    ***
     ***/



    private void doApi(final GameEnum type, final String param, final long code) {
        // Calls are queued rather than run inside onApi. They execute in posting order on the
        // handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                doHandleApi(type, param, code);

            }
        });

    }


    private void doHandleApi(final GameEnum type, final String param, final long code) {
        // Every mode's exception is caught and printed here, so a failure never reaches the
        // caller.
        try {
            // write log
            showLog("api - " + type.toString() + " , " + "parm0 " + param
                    + " , parm1 " + code, null);

            // show banner
            if (type == GameEnum.MODE_ADS_BANNER_HIDE) {
                AdsManager.AdsBannerHide();

            } else if (type == GameEnum.MODE_ADS_BANNER_SHOW) {
                AdsManager.AdsBannerShow();

            }

            // show full
            else if (type == GameEnum.MODE_ADS_FULL) {
                AdsManager.AdsFull();

            }

            // show center
            else if (type == GameEnum.MODE_GAME_CENTER_SHOW) {

                // This mode needs a leaderboard id in param. An empty param makes it a no-op.
                if (!TextUtils.isEmpty(param) && GameConfig.OPEN_GAME_CENTER) {

                    if (GoogleHelper.isSignIn()) {
                        GoogleHelper.showLeaderboards(param);
                    } else {
                        // set game helper Linstener
                        GoogleHelper
                                .setGameHelperLinstener(new GoogleHelperListener() {

                                    @Override
                                    public void onSignInSucceeded() {

                                        if (code > 0) {
                                            GoogleHelper.submitLeaderboardsScore(
                                                    param, code);
                                        }

                                        GoogleHelper.showLeaderboards(param);

                                    }

                                    @Override
                                    public void onSignInFailed() {

                                    }

                                });
                        // sign in google play center
                        GoogleHelper.signIn();
                    }

                }

            }

            // show all center
            else if (type == GameEnum.MODE_GAME_CENTER_SHOW_ALL) {

                if (GameConfig.OPEN_GAME_CENTER) {
                    if (GoogleHelper.isSignIn()) {
                        GoogleHelper.showAllLeaderboards();
                    } else {

                        // set game helper Linstener
                        GoogleHelper
                                .setGameHelperLinstener(new GoogleHelperListener() {

                                    @Override
                                    public void onSignInSucceeded() {

                                        // Unlike the single-board mode, param is optional here. A
                                        // score is submitted only when both param and a positive
                                        // code are present.
                                        if (!TextUtils.isEmpty(param)
                                                && code > 0) {
                                            GoogleHelper.submitLeaderboardsScore(
                                                    param, code);
                                        }

                                        GoogleHelper.showAllLeaderboards();

                                    }

                                    @Override
                                    public void onSignInFailed() {

                                    }

                                });
                        // sign in google play center
                        GoogleHelper.signIn();

                    }
                }

            }

            // show exit

            else if (type == GameEnum.MODE_ADS_EXIT) {
                AdsManager.AdsExit();

            }

            // show first

            else if (type == GameEnum.MODE_ADS_FIRST) {
                // The first ad waits 2000 ms if the ITEM_GAME_I interstitial is already loaded,
                // otherwise 10000 ms.
                int time = 2000;
                if (!AdsManager.isFullLoad(AdsEnum.ITEM_GAME_I)) {
                    time = 10000;

                }
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        AdsManager.AdsFirst();

                    }

                }, time);

            }

            // show more
            else if (type == GameEnum.MODE_ADS_MORE) {
                AdsManager.AdsMore();

            }

            // show rate
            else if (type == GameEnum.MODE_ADS_RATE) {
                Uri uri = Uri.parse("market://details?id="
                        + AdsManager.getApkId());
                if (uri != null) {
                    // Any exception from startActivity, such as no app handling market: links, is
                    // swallowed.
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);

                        getInterface().getActivity().startActivity(it);

                    } catch (Exception e) {

                    }
                }
            }

            // submit

            else if (type == GameEnum.MODE_GAME_CENTER_SUBMIT) {
                // Submission is skipped without notice when the player is not signed in. This mode
                // never starts a sign-in.
                if (GameConfig.OPEN_GAME_CENTER && GoogleHelper.isSignIn()
                        && !TextUtils.isEmpty(param)) {
                    GoogleHelper.submitLeaderboardsScore(param, code);

                }

            }

            // show share

            else if (type == GameEnum.MODE_ADS_SHARE) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // Shares the copied share.png as a file Uri, together with a store link built from
                // the running package name.
                String facePath = ServerCheck.copyLib(getInterface()
                        .getActivity(), "share.png");

                Uri uri = Uri.fromFile(new File(facePath));
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id="
                                + getInterface().getActivity().getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getInterface().getActivity().startActivity(
                        Intent.createChooser(intent, "Share"));

            }

            // free gold

            else if (type == GameEnum.MODE_GAME_FREE_GOLD) {
                // Does nothing until addGameFreeGoldListenner has registered a non-null listener.
                if (gameFreeGold != null) {
                    gameFreeGold.showFreeGold();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // private check
    private void check() {
        try {
            // package name must match the configured apk id
            if (!_activity.getPackageName().equals(AdsManager.getApkId())) {
                // On a mismatch, the activity content is replaced by an empty View.
                View v = new View(_activity);
                _activity.setContentView(v);
            }

        } catch (Exception e) {
            // Any exception during the check ends the process.
            System.exit(0);
        }
    }

}
