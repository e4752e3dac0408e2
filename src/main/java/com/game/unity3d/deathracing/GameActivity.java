/*
 * Connects the game's only activity to the JalbeLor layer. onCreate gives JalbeLor this activity
 * and then registers a FreeGold listener. Every later lifecycle callback runs the superclass step
 * first and then the matching static JalbeLor hook.
 */
package com.game.unity3d.deathracing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.google.games.FreeGold;
import com.jalbelor.api.JalbeLor;

/**
 * The launcher: starts JalbeLor with the free-gold shop and hands it every lifecycle call.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes first because other code reads the held activity back through
        // JalbeLor.getInterface().getActivity(), as GameUtil does.
        JalbeLor.init(this);
        JalbeLor.addGameFreeGoldListenner(new FreeGold());
    }

    @Override
    protected void onStart() {
        super.onStart();
        JalbeLor.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JalbeLor.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JalbeLor.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JalbeLor.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JalbeLor.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JalbeLor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A true return means JalbeLor took the press and the activity stays open. A false return
        // lets the default back handling finish the activity.
        if (!JalbeLor.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
