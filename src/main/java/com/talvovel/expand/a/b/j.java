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
        AlertDialog dialog = builder.create();
        AdsEnum key = com.talvovel.expand.a.a.a.c;
        if (key != AdsEnum.ITEM_NULL) {
            final a ad = new a(key, false);
            dialog.setView(ad.network.view());
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    ad.onShown();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    ad.onClosed();
                }
            });
        }
        dialog.show();
    }
}
