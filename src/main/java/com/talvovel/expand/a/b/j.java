package com.talvovel.expand.a.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;

/**
 * The exit dialog, with the ad of the exit key.
 */
public class j {
    private static final j instance = new j();

    public static j a() {
        return instance;
    }

    // quitting finishes the activity, staying closes the dialog
    public void b() {
        final Activity activity = AdsManager.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Stay", null);
        AdsEnum key = com.talvovel.expand.a.a.a.c;
        final a ad = key == AdsEnum.ITEM_NULL ? null : new a(key, false);
        if (ad != null)
            builder.setView(ad.network.view());
        AlertDialog dialog = builder.create();
        if (ad != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    ad.onClosed();
                }
            });
        }
        dialog.show();
        if (ad != null)
            ad.onShown();
    }
}
