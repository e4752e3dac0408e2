package com.talvovel.expand.api;

import com.talvovel.expand.panel.ShowKeys;

/**
 * Runnable that writes a saved key back into ShowKeys.interstitial; AdsFull posts it 800 ms after
 * swapping keys.
 */
final class RestoreKeyTask implements Runnable {
    final AdsEnum item;

    RestoreKeyTask(AdsEnum item) {
        this.item = item;
    }

    //恢复插页广告的显示键值
    public final void run() {
        ShowKeys.interstitial = item;
    }
}
