/*
 * Builds a new quit dialog on every show. When ShowKeys.exit is set, a freshly loaded Ad's view
 * becomes the dialog content, and the dialog's show and dismiss are reported as that ad's onShown
 * and onClosed.
 */
package com.talvovel.expand.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsManager;
import com.talvovel.expand.panel.ShowKeys;

/**
 * The exit dialog, with the ad of the exit key.
 */
public class ExitAd {
    /**
     * Created eagerly. It keeps no state, since each show builds its own dialog and Ad.
     */
    private static final ExitAd instance = new ExitAd();

    public static ExitAd getInterface() {
        return instance;
    }

    // quitting finishes the activity, staying closes the dialog
    public void show() {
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
        // The key is read on every show, so a change applies to the next dialog.
        AdsEnum key = ShowKeys.exit;
        if (key != AdsEnum.ITEM_NULL) {
            final Ad ad = new Ad(key, false);
            dialog.setView(ad.network.view());
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    ad.onShown();
                }
            });
            // Any dismissal reports onClosed: Stay, Quit or back. The exit test expects onLoaded,
            // onOpened and then onClosed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    ad.onClosed();
                }
            });
        }
        // The dialog shows even with ITEM_NULL, as a plain quit question with no ad.
        dialog.show();
    }
}
