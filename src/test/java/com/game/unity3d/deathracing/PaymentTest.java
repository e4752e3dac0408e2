/*
 * Checks the purchase path. GamePay.Purchase starts the store's buy screen for result with request
 * code 10001, and the billing stub answers it. The answer, handed to the activity, ends in a
 * BuyCallBack message to the native side, which is read from the AndroidNDKHelper log. Paid or
 * already owned items end up consumed, and a result under another request code goes on to the
 * leaderboards' sign-in.
 */
package com.game.unity3d.deathracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;

import com.android.vending.billing.InAppBillingService;
import com.jalbelor.util.GamePay;
import com.talvovel.expand.center.GoogleHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class PaymentTest extends GameTestBase {

    /** Buys item n, answers with the store's buy screen and gives what reaches the native side. */
    private String buy(int n, String sku) throws InterruptedException {
        // n is the item's index; the sku asserted below shows where it leads, for example 0 to
        // deathracing_gold_small.
        GamePay.Purchase(n);
        ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10001, buy.requestCode);
        assertEquals(sku, buy.intent.getStringExtra("sku"));
        Instrumentation.ActivityResult answer = InAppBillingService.buyScreenAnswer(buy.intent);
        shadowOf(activity).receiveResult(buy.intent, answer.getResultCode(), answer.getResultData());
        List<String> sent = logs("AndroidNDKHelper");
        // Polls the log every 50 ms for at most 100 tries, about 5 s. If nothing was logged by
        // then, sent.get(0) throws IndexOutOfBoundsException.
        for (int wait = 0; sent.isEmpty() && wait < 100; wait++) {
            Thread.sleep(50);
            sent = logs("AndroidNDKHelper");
        }
        return sent.get(0);
    }

    @Test
    public void anUnpaidPurchaseCallsBackWithMinusOne() throws Exception {
        start();
        // Nothing was paid, so the stub cancels the buy and the callback carries resultCode -1
        // with the item index 0.
        assertEquals(".BuyCallBack {\"buyCallBack\":{\"resultCode\":-1,\"sku\":0}}", buy(0, "deathracing_gold_small"));
    }

    @Test
    public void aPaidPurchaseCallsBackWithOneAndIsConsumed() throws Exception {
        InAppBillingService.pay("deathracing_gold_large");
        start();
        assertEquals(".BuyCallBack {\"buyCallBack\":{\"resultCode\":1,\"sku\":1}}", buy(1, "deathracing_gold_large"));
        // The stub's paid answer added the sku to the owned items, so an empty list here shows
        // that the game consumed it.
        assertTrue(InAppBillingService.getPurchases(activity.getPackageName()).isEmpty());
    }

    @Test
    public void anOwnedItemIsConsumedAtSetup() {
        // Owned before start(), so the game's setup finds it in getPurchases and consumes it.
        InAppBillingService.own("deathracing_gold_small");
        start();
        assertTrue(InAppBillingService.getPurchases(activity.getPackageName()).isEmpty());
    }

    @Test
    public void aResultForAnotherRequestGoesOnToTheLeaderboards() {
        startSignedOut();
        assertFalse(GoogleHelper.isSignIn());
        // Delivers a result directly under a request code other than the buy's 10001. The sign-in
        // that follows shows the result went on to the leaderboards' handling.
        activity.onActivityResult(9001, Activity.RESULT_OK, null);
        idle();
        assertTrue(GoogleHelper.isSignIn());
    }
}
