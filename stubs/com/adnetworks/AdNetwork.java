package com.adnetworks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad networks that AdsEnum names (AdMob, InMobi, Chartboost, Unity Ads, Adxmi,
 * Mobvista and the game's own ads), which are ad services and are not rebuilt. An ad loads at
 * once; its placeholder is a solid colour of its own with its name as its word; it shows full
 * screen with a close control and reports taps. It does no networking.
 */
public class AdNetwork {

    public interface Listener {
        void onLoaded();

        void onShown();

        void onTapped();

        void onClosed();
    }

    private final Context context;
    private final String name;
    private final Listener listener;
    private boolean loaded;

    public AdNetwork(Context context, String name, Listener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        listener.onLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    // the placeholder, dark enough for its white word
    public View view() {
        TextView view = new TextView(context);
        view.setText(name);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setBackgroundColor(Color.HSVToColor(new float[] {(name.hashCode() & 0x7fffffff) % 360, 0.8f, 0.45f}));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTapped();
            }
        });
        return view;
    }

    // shows the ad full screen; a shown ad is spent
    public Dialog show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        layout.addView(view(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClosed();
            }
        });
        loaded = false;
        dialog.show();
        listener.onShown();
        return dialog;
    }
}
