/*
 * Ad-event listener that only logs: every callback passes the event key's name to JalbeLor.showLog
 * with a null second argument and ignores the value string.
 */
package com.jalbelor.util;

import com.jalbelor.api.JalbeLor;
import com.talvovel.expand.api.AdsEnum;
import com.talvovel.expand.api.AdsListener;

public class GameAdsLinstener implements AdsListener {

	private static GameAdsLinstener _gameads;

	/**
	 * Lazily creates one shared instance on the first call and returns that same instance on every
	 * later call.
	 */
	public static GameAdsLinstener getInterface() {

		if (_gameads == null)
			_gameads = new GameAdsLinstener();

		return _gameads;
	}

	@Override
	public void onClicked(AdsEnum key, String value) {
		JalbeLor.showLog("onClicked --> " + key.toString(), null);
	}

	@Override
	public void onLoaded(AdsEnum key, String value) {
		JalbeLor.showLog("onLoaded --> " + key.toString(), null);

	}

	@Override
	public void onFailed(AdsEnum key, String value) {
		JalbeLor.showLog("onFailed --> " + key.toString(), null);
	}

	@Override
	public void onOpened(AdsEnum key, String value) {
		JalbeLor.showLog("onOpened --> " + key.toString(), null);
	}

	@Override
	public void onClosed(AdsEnum key, String value) {
		JalbeLor.showLog("onClosed --> " + key.toString(), null);
	}
	
	@Override
	public void onRewarded(AdsEnum key, String value) {
		JalbeLor.showLog("onRewarded --> " + key.toString(), null);
	}
}
