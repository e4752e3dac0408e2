/*
 * Runs the launcher from the command line. It starts GameActivity through GameTestBase, signed in
 * or signed out, then passes each whitespace-separated call from the play property either to
 * GamePay.Purchase or to JalbeLor.onApi. After each call it drains the main looper and prints what
 * Android saw: the activities started, the dialogs newly shown, and the stub's answer to any store
 * buy screen, which it also hands back to the activity.
 */
package com.game.unity3d.deathracing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.jalbelor.api.JalbeLor;
import com.jalbelor.util.GamePay;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, not a test: the launcher under Robolectric, then the Unity scripts' calls
 * given in -Dplay, each MODE[:param[:code]] or PURCHASE:n. Android's part, the store's buy screen
 * included, is played here; with -DsignedOut the player declines the sign-in at start. What the
 * app does is printed.
 */
public class GameHost extends GameTestBase {
    /**
     * Counts the dialogs from Robolectric's shown list that have already been printed. Each
     * report() carries on from this count, so every dialog is printed once over the whole run.
     */
    private int dialogs;

    @Test
    public void play() throws Exception {
        // Sends Android log output to the console, so the messages that the stubs log for the
        // Unity and native sides appear among the reports.
        ShadowLog.stream = System.out;
        if (Boolean.getBoolean("signedOut"))
            startSignedOut();
        else
            start();
        report();
        // When the property is unset, the split yields one empty string, which the check below
        // skips. For example, -Dplay="MODE_GAME_CENTER_SHOW:board:1200 PURCHASE:0" gives two
        // calls.
        for (String call : System.getProperty("play", "").trim().split("\\s+")) {
            if (call.isEmpty())
                continue;
            System.out.println("> " + call);
            // MODE_GAME_CENTER_SHOW:board:1200 gives the mode, param "board" and code 1200, and a
            // bare mode name takes "" and 0. An unknown mode makes valueOf throw, and so does a
            // non-numeric code for parseLong; either ends the run. PURCHASE needs its index, or
            // parts[1] throws.
            String[] parts = call.split(":");
            if (parts[0].equals("PURCHASE")) {
                GamePay.Purchase(Integer.parseInt(parts[1]));
            } else {
                JalbeLor.onApi(JalbeLor.GameEnum.valueOf(parts[0]), parts.length > 1 ? parts[1] : "",
                        parts.length > 2 ? Long.parseLong(parts[2]) : 0);
            }
            // Runs the work that the call posted before the report, so the report sees its
            // activities and dialogs.
            runLooper();
            report();
        }
        Thread.sleep(500); // GamePay answers the native side on a thread of its own
    }

    // runs the main looper until nothing is scheduled, work posted on the way included
    private static void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        do {
            looper.runToEndOfTasks();
        } while (!looper.getNextScheduledTaskTime().isZero());
    }

    private void report() {
        ShadowActivity shadow = shadowOf(activity);
        Intent started;
        // getNextStartedActivity takes each intent off Robolectric's queue, so this prints every
        // activity started since the last report, and prints each one once.
        while ((started = shadow.getNextStartedActivity()) != null)
            System.out.println("activity started: " + started.getAction()
                    + (started.getData() == null ? "" : " " + started.getData()) + " " + started.getExtras());
        for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
            System.out.println("dialog shown: " + dialog.getClass().getSimpleName() + " [ " + texts(dialog) + "]");
        }
        // Only one activity started for result is taken per report. A store buy screen is
        // answered; anything else is taken off the queue and left unanswered.
        ShadowActivity.IntentForResult buy = shadow.getNextStartedActivityForResult();
        if (buy != null && "com.android.vending.billing.PURCHASE".equals(buy.intent.getAction())) {
            // The billing stub decides between paid and unpaid. A sku passed to
            // InAppBillingService.pay earlier is paid once; otherwise the screen answers
            // RESULT_CANCELED.
            Instrumentation.ActivityResult answer = InAppBillingService.buyScreenAnswer(buy.intent);
            System.out.println("buy screen answers: " + (answer.getResultCode() == Activity.RESULT_OK ? "paid" : "unpaid"));
            // Delivers the answer to the activity's onActivityResult, then runs the looper so that
            // the work it posts is done before play() moves on.
            shadow.receiveResult(buy.intent, answer.getResultCode(), answer.getResultData());
            runLooper();
        }
    }
}
