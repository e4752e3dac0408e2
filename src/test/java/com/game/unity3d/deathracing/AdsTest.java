/*
 * Robolectric tests that drive the ad flows through GameTestBase's api helper. They check shown
 * dialogs through ShadowDialog, the views in the activity's content, and the event strings an
 * Events listener records. Timing is checked by advancing the main looper by exact milliseconds.
 */
package com.game.unity3d.deathracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalbelor.api.JalbeLor;
import com.jalbelor.api.JalbeLor.GameEnum;
import com.talvovel.apps.tools.api.UGameApi;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.panel.ShowKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

public class AdsTest extends GameTestBase {

    /**
     * Registers a new listener at this point, so events from before the call, such as the banner's
     * load during start, are never recorded.
     */
    private Events listen() {
        Events events = new Events();
        JalbeLor.addGameAdsListenner(events);
        return events;
    }

    /**
     * Counts every dialog shown since the test began, dismissed ones included, so the count only
     * grows.
     */
    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    /**
     * Advances the main looper clock and runs each posted task that falls due within the span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsAtItsGravityHidesAndReportsATapAsOpened() {
        start();
        Events events = listen();
        // GameActivity sets no layout, so the banner added by addContentView is the first child of
        // the content view.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        api(GameEnum.MODE_ADS_BANNER_HIDE, "", 0);
        assertEquals(View.GONE, banner.getVisibility());
        api(GameEnum.MODE_ADS_BANNER_SHOW, "", 0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A banner tap is reported as opened, never as clicked.
        banner.performClick();
        assertEquals(Arrays.asList("onOpened ITEM_ADMOB_B"), events.seen);
    }

    @Test
    public void fullAdReportsOpenedClickedAndClosed() {
        start();
        Events events = listen();
        // Shows the interstitial of the configured key, ITEM_ADMOB_I. Clicking it reports
        // onClicked, and Close reports onClosed.
        api(GameEnum.MODE_ADS_FULL, "", 0);
        Dialog ad = ShadowDialog.getLatestDialog();
        click(ad, "ITEM_ADMOB_I");
        click(ad, "Close");
        assertFalse(ad.isShowing());
        assertEquals(Arrays.asList("onOpened ITEM_ADMOB_I", "onClicked ITEM_ADMOB_I", "onClosed ITEM_ADMOB_I"), events.seen);
    }

    @Test
    public void theRhythmSwitchesToTheGameInterstitialAndTheKeyComesBackAfter800ms() {
        // With this rhythm, the first full ad switches to ITEM_GAME_I, and the configured key
        // comes back between 700 and 800 ms later.
        UGameApi.setShowAdsMn(new int[] {3, 2});
        start();
        api(GameEnum.MODE_ADS_FULL, "", 0);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("ITEM_GAME_I"));
        // At 700 ms the key is still ITEM_GAME_I. The next 100 ms restore ITEM_ADMOB_I.
        idleFor(700);
        assertEquals(AdsEnum.ITEM_GAME_I, ShowKeys.interstitial);
        idleFor(100);
        assertEquals(AdsEnum.ITEM_ADMOB_I, ShowKeys.interstitial);
        api(GameEnum.MODE_ADS_FULL, "", 0);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("ITEM_ADMOB_I"));
    }

    @Test
    public void aSpentInterstitialLoadsAgainOnResume() {
        start();
        api(GameEnum.MODE_ADS_FULL, "", 0);
        click(ShadowDialog.getLatestDialog(), "Close");
        // The shown ad is spent, so this request shows nothing and the count stays at 1.
        api(GameEnum.MODE_ADS_FULL, "", 0);
        assertEquals(1, shown());
        // Resume runs Reloader, which swaps the spent ad for a new one, so the third request shows
        // a second dialog.
        controller.pause().resume();
        api(GameEnum.MODE_ADS_FULL, "", 0);
        assertEquals(2, shown());
    }

    @Test
    public void firstAdComesAfter2sWhenLoadedElseAfter10s() {
        start();
        api(GameEnum.MODE_ADS_FIRST, "", 0);
        // At 1999 ms no dialog has shown. One more millisecond reaches the 2000 ms delay, and
        // ITEM_GAME_I appears.
        idleFor(1999);
        assertEquals(0, shown());
        idleFor(1);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("ITEM_GAME_I"));
        // This request comes while ITEM_GAME_I is spent. The ten-second delay is chosen even
        // though the resume reloads the ad, so nothing shows at 9999 ms and the dialog comes at
        // 10000.
        api(GameEnum.MODE_ADS_FIRST, "", 0);
        controller.pause().resume();
        idleFor(9999);
        assertEquals(1, shown());
        idleFor(1);
        assertEquals(2, shown());
    }

    @Test
    public void exitStaysOrQuits() {
        start();
        Events events = listen();
        api(GameEnum.MODE_ADS_EXIT, "", 0);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(exit).contains("ITEM_GAME_E"));
        // Stay dismisses the dialog without finishing the activity. The dismissal still reports
        // onClosed.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing() || activity.isFinishing());
        // onLoaded appears here, unlike in the banner test, because the exit Ad is created after
        // the listener was registered.
        assertEquals(Arrays.asList("onLoaded ITEM_GAME_E", "onOpened ITEM_GAME_E", "onClosed ITEM_GAME_E"), events.seen);
        api(GameEnum.MODE_ADS_EXIT, "", 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Quit calls finish, so the activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreShowsTheMoreAd() {
        start();
        api(GameEnum.MODE_ADS_MORE, "", 0);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("ITEM_GAME_M"));
    }

    @Test
    public void noAdShowsNothing() {
        start();
        // Both keys set to ITEM_NULL make Interstitials and MoreAd skip their ads entirely.
        AdsManager.setInterstitialShowKey(AdsEnum.ITEM_NULL);
        AdsManager.setMoreShowKey(AdsEnum.ITEM_NULL);
        api(GameEnum.MODE_ADS_FULL, "", 0);
        api(GameEnum.MODE_ADS_MORE, "", 0);
        // No dialog was ever shown, since the count includes dismissed dialogs.
        assertEquals(0, shown());
    }

    /**
     * The free-gold dialog offers two ad rewards. A full ad click pays 1000 gold and 30 dola, and
     * opening a banner pays 300 and 10. Each reward pays once, and both offers then disappear from
     * the dialog.
     */
    @Test
    public void freeGoldPaysAFullAdClickAndABannerOpenOnceEach() {
        start();
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        click(ShadowDialog.getLatestDialog(), "Watch an ad");
        click(ShadowDialog.getLatestDialog(), "ITEM_ADMOB_I");
        click(ShadowDialog.getLatestDialog(), "Close");
        // Index 0 is the first dialog shown, the free-gold dialog that the ad dialogs covered.
        click(ShadowDialog.getShownDialogs().get(0), "Open a banner");
        banner.performClick();
        // The second tap pays nothing, so only two callbacks are logged.
        banner.performClick();
        assertEquals(Arrays.asList(
                "ImaginecnUtil.BuyCallBack {\"resultCode\":\"1\",\"sku\":\"free\",\"gold\":\"1000\",\"dola\":\"30\"}",
                "ImaginecnUtil.BuyCallBack {\"resultCode\":\"1\",\"sku\":\"free\",\"gold\":\"300\",\"dola\":\"10\"}"),
                logs("UnityPlayer"));
        api(GameEnum.MODE_GAME_FREE_GOLD, "", 0);
        String offered = texts(ShadowDialog.getLatestDialog());
        // Both paid offers are gone from the next free-gold dialog.
        assertFalse(offered.contains("Watch an ad") || offered.contains("Open a banner"));
    }
}
