/*
 * Shared set-up for the game's Robolectric tests. Before each test it nulls the static fields
 * _jalbeLor and mPayment through reflection and restores the stubs' sign-in flag and ad numbers.
 * start() then brings GameActivity through its lifecycle and drains due work on the main looper.
 * Helpers call the game's API and idle, read logged messages, and find and click views by their
 * text; Events records ad callbacks as strings. A test must call start() or startSignedOut()
 * before using activity, which is null until then.
 */
package com.game.unity3d.deathracing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalbelor.api.JalbeLor;
import com.jalbelor.util.GamePayment;
import com.talvovel.apps.tools.api.UGameApi;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the launcher as Android does; the game's singletons outlive a test, so each starts anew. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Set by start(); destroy() skips teardown while it is still null.
     */
    ActivityController<GameActivity> controller;
    GameActivity activity;

    @Before
    public void resetSingletons() throws Exception {
        clear(JalbeLor.class, "_jalbeLor");
        clear(GamePayment.class, "mPayment");
        // Both stubs keep their state in static fields. Putting back their defaults here stops a
        // test that changed them from affecting the next one; {0} is UGameApi's own initial value.
        GoogleApiClient.signInFails = false;
        UGameApi.setShowAdsMn(new int[] {0});
    }

    @After
    public void destroy() {
        // Tears down only an activity that was started and isn't already destroyed.
        if (controller != null && !activity.isDestroyed())
            controller.pause().stop().destroy();
    }

    static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    void start() {
        // setup() runs create, start, postCreate, resume and visible in Android's order. idle()
        // then runs the work that the activity posted to the main looper.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Starts with the player's sign-in failed; signing in works again afterwards. */
    void startSignedOut() {
        // GoogleApiClient reads this flag at each connect(), so only the connects made during
        // start() fail.
        GoogleApiClient.signInFails = true;
        start();
        GoogleApiClient.signInFails = false;
    }

    static void idle() {
        // idle() runs only the tasks that are due now and does not advance the clock, so delayed
        // work stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void api(JalbeLor.GameEnum mode, String param, long code) {
        JalbeLor.onApi(mode, param, code);
        idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // Gives the messages logged under the tag so far, oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** The words that a view shows, for reading a dialog or a placeholder. */
    static String texts(View view) {
        // A view that is not visible adds nothing, and neither do its children. For example, a
        // layout with TextView "Close" and a gone TextView "Ad" gives "Close ".
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // A Button is a TextView, so button labels are included too; each text is followed by one
        // space.
        if (view instanceof TextView)
            return ((TextView) view).getText() + " ";
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                words.append(texts(((ViewGroup) view).getChildAt(i)));
        return words.toString();
    }

    static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static View withText(View view, String text) {
        // Searches depth first and returns the first TextView, Button included, whose whole text
        // equals text. Unlike texts(), it does not check visibility, and it returns null when
        // nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    static void click(Dialog dialog, String text) {
        // When no view has the text, withText gives null and this throws NullPointerException,
        // which fails the test. idle() runs what the click posted.
        withText(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** The ad events, in order. */
    static class Events implements AdsListener {
        /**
         * Each callback appends its own name and the ad, in call order; the name argument is not
         * recorded.
         */
        final List<String> seen = new ArrayList<String>();

        public void onClosed(AdsEnum ad, String name) { seen.add("onClosed " + ad); }

        public void onFailed(AdsEnum ad, String name) { seen.add("onFailed " + ad); }

        public void onClicked(AdsEnum ad, String name) { seen.add("onClicked " + ad); }

        public void onOpened(AdsEnum ad, String name) { seen.add("onOpened " + ad); }

        public void onLoaded(AdsEnum ad, String name) { seen.add("onLoaded " + ad); }

        public void onRewarded(AdsEnum ad, String name) { seen.add("onRewarded " + ad); }
    }
}
