/*
 * Robolectric tests of the whole start-up and of the JalbeLor modes: listener and settings read
 * from the game data, store rating and sharing, free-gold rewards and their cooldown, lifecycle
 * effects on sign-in and the banner, and the AdsManager settings getters.
 */
package com.game.unity3d.deathracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalbelor.api.JalbeLor;
import com.jalbelor.api.JalbeLor.GameEnum;
import com.jalbelor.data.GameHelper;
import com.jalbelor.dialog.FreeDialog;
import com.jalbelor.util.GameAdsLinstener;
import com.jalbelor.util.GameConfig;
import com.jalbelor.util.GamePay;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.center.GoogleHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class GameActivityTest extends GameTestBase {

    @Test
    public void startTurnsOnWhatTheGameDataAsksAndShowsTheBanner() {
        start();
        // With no listener given, AdsManager uses the logging GameAdsLinstener.
        assertSame(GameAdsLinstener.getInterface(), AdsManager.getAdsListener());
        assertTrue(GameConfig.OPEN_LOG && GameConfig.OPEN_PAY_MODE && GameConfig.OPEN_GAME_CENTER);
        // Start leaves the Play Games client connected.
        assertTrue(GoogleHelper.isSignIn());
        // Index 1 is the second pay id, deathracing_gold_large, which matches
        // AdsManager.getPayId(1) in the settings test.
        assertEquals("deathracing_gold_large", GameConfig.SKU_MAP.get(1));
        assertTrue(GamePay.getInterface().mPayment != null);
        // The banner text shows the banner was added to the content during start.
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("ITEM_ADMOB_B"));
    }

    @Test
    public void rateOpensTheStorePageOfTheApkId() {
        start();
        // Rating opens the store page of the package named by the game data's apkId.
        api(GameEnum.MODE_ADS_RATE, "", 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.game.unity3d.deathracing", rate.getDataString());
    }

    @Test
    public void shareSendsTheCopiedImageWithTheStoreLink() throws Exception {
        start();
        api(GameEnum.MODE_ADS_SHARE, "", 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which is read back from EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.game.unity3d.deathracing",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must point to a file holding a byte-for-byte copy of the share.png asset.
        assertArrayEquals(activity.getAssets().open("share.png").readAllBytes(),
                Files.readAllBytes(new File(image.getPath()).toPath()));
    }

    @Test
    public void freeGoldPaysRateAndShareOnceAndBackClosesIt() {
        start();
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        FreeDialog dialog = (FreeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, "Rate");
        // A second click on the same offer pays nothing. Rate pays 8000 gold and 150 dola, and
        // Share pays 3000 and 70.
        click(dialog, "Rate");
        click(dialog, "Share");
        click(dialog, "Share");
        assertEquals(Arrays.asList(
                "ImaginecnUtil.BuyCallBack {\"resultCode\":\"1\",\"sku\":\"free\",\"gold\":\"8000\",\"dola\":\"150\"}",
                "ImaginecnUtil.BuyCallBack {\"resultCode\":\"1\",\"sku\":\"free\",\"gold\":\"3000\",\"dola\":\"70\"}"),
                logs("UnityPlayer"));
        // The back key closes the free-gold dialog.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void freeGoldCountsComeBackAfterFifteenHoursButRate() {
        start();
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        click(ShadowDialog.getLatestDialog(), "Rate");
        click(ShadowDialog.getLatestDialog(), "Share");
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        // Share disappears once it has paid.
        assertFalse(texts(ShadowDialog.getLatestDialog()).contains("Share"));
        // Moves the stored time 15 hours back (54,000,000 ms), as if the cooldown had passed.
        activity.getSharedPreferences("jalbelor_message_info", Context.MODE_PRIVATE).edit()
                .putLong("time", System.currentTimeMillis() - 15 * 3600 * 1000L).commit();
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        String shown = texts(ShadowDialog.getLatestDialog());
        assertTrue(shown.contains("Share"));
        // Share comes back after the wait, but Rate stays gone.
        assertFalse(shown.contains("Rate"));
    }

    @Test
    public void lifecycleReachesTheLeaderboardsAndAForeignApkIdBlanksFromTheSecondResume() {
        String gameData = GameHelper.GameData;
        // GameData is static, so the changed apkId must be put back in the finally block or later
        // tests would see it.
        GameHelper.GameData = gameData.replace("com.game.unity3d.deathracing", "com.other.game");
        try {
            start();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(texts(content).contains("ITEM_ADMOB_B"));
            // Stopping disconnects the client, so sign-in reads false.
            controller.pause().stop();
            assertFalse(GoogleHelper.isSignIn());
            controller.start().resume();
            // Idling lets the posted connect run before sign-in is checked again.
            idle();
            assertTrue(GoogleHelper.isSignIn());
            assertEquals(1, content.getChildCount());
            // After the second resume with a foreign apkId, the content holds one plain View in
            // place of the banner.
            assertSame(View.class, content.getChildAt(0).getClass());
        } finally {
            GameHelper.GameData = gameData;
        }
    }

    @Test
    public void adEventsGoToTheGivenListenerAndNullPutsBackTheLoggingOne() {
        start();
        Events events = new Events();
        JalbeLor.addGameAdsListenner(events);
        api(GameEnum.MODE_ADS_MORE, "", 0);
        // Opening the more ad reaches the given listener as onOpened.
        assertTrue(events.seen.contains("onOpened ITEM_GAME_M"));
        // Passing null restores the logging GameAdsLinstener instead of leaving no listener.
        JalbeLor.addGameAdsListenner(null);
        assertSame(GameAdsLinstener.getInterface(), AdsManager.getAdsListener());
    }

    @Test
    public void settingsAreTheGameData() {
        start();
        assertEquals("com.game.unity3d.deathracing", AdsManager.getApkId());
        assertTrue(AdsManager.getLogType() && AdsManager.getPayType() && AdsManager.getGcType());
        assertEquals(Arrays.asList("deathracing_gold_small", "deathracing_gold_large"), AdsManager.getPayIds());
        assertEquals("deathracing_gold_large", AdsManager.getPayId(1));
        assertEquals(Collections.singletonList("deathracing_best_score"), AdsManager.getGcIds());
        assertEquals("deathracing_best_score", AdsManager.getGcId(0));
        // Unparsable game data makes each flag false and each id list empty.
        AdsManager.setGameData("");
        assertFalse(AdsManager.getLogType() || AdsManager.getPayType() || AdsManager.getGcType());
        assertTrue(AdsManager.getPayIds().isEmpty());
    }
}
