package com.talvovel.expand.api;

/**
 * No-op AdsListener that AdsManager.getAdsListener installs when no listener was set, so callbacks
 * can be invoked without null checks.
 */
final class EmptyAdsListener implements AdsListener {
    public final void onLoaded(AdsEnum ad, String adname) {
    }

    public final void onFailed(AdsEnum ad, String adname) {
    }

    public final void onClicked(AdsEnum ad, String adname) {
    }

    public final void onClosed(AdsEnum ad, String adname) {
    }

    public final void onOpened(AdsEnum ad, String adname) {
    }

    public final void onRewarded(AdsEnum ad, String adname) {
    }
}
