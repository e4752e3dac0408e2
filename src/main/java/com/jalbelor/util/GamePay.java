/*
 * Static facade over one lazily created GamePay that starts billing, launches purchases by integer
 * product id and relays their results to native code. init must run before Purchase or
 * onActivityResult, since both use mPayment, which only init assigns.
 */
package com.jalbelor.util;

import android.app.Activity;
import android.content.Intent;

import com.easyndk.classes.AndroidNDKHelper;
import com.jalbelor.api.JalbeLor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePay {

	public static final String TAG = "GamePay";

	public static String TO_GROUP = "";

	public static Map<Integer, String> SKU_MAP = GameConfig.SKU_MAP;

	/**
	 * Copied from GameConfig when this class loads, so setting GameConfig.publicKey afterwards has
	 * no effect here.
	 */
	public static String publicKey = GameConfig.publicKey;

	public GamePayment mPayment;

	public GamePayment.OnPurchaseListener mPurchaseListener = new GamePayment.OnPurchaseListener() {

		@Override
		public void onPurchaseSuccess(Integer tag) {
			JalbeLor.showLog("buyCallBack >>  productId : " + tag, null);
			// For tag 2 this builds {"buyCallBack":{"resultCode":1,"sku":2}}; a failure sends
			// resultCode -1 under the same BuyCallBack message name.
			String jsonStr = "{\"buyCallBack\":{\"resultCode\":" + 1 + ",\"sku\":" + tag + "}}";
			try {
				final JSONObject prmsToSend = new JSONObject(jsonStr);
				// The message is sent on a fresh thread, so the billing callback returns without
				// waiting on the native side.
				new Thread(new Runnable() {
					@Override
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "BuyCallBack", prmsToSend);
					}
				}).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onPurchaseFail(Integer tag) {
			JalbeLor.showLog("buyCallBack  onPurchaseFail productId : " + tag, null);
			String jsonStr = "{\"buyCallBack\":{\"resultCode\":" + -1 + ",\"sku\":" + tag + "}}";
			try {
				final JSONObject prmsToSend = new JSONObject(jsonStr);
				new Thread(new Runnable() {
					@Override
					public void run() {
						AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "BuyCallBack", prmsToSend);
					}
				}).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public static void init(Activity activity) {
		getInterface().mPayment = GamePayment.getGooglePayment(activity, publicKey);
		getInterface().mPayment.initSku(SKU_MAP);
	}

	public static void Purchase(int sku) {
		getInterface().mPayment.purchase(sku, getInterface().mPurchaseListener);
	}

	public static void setPurchaseListener(GamePayment.OnPurchaseListener purchaseListener) {
		// Replacing the JSON-relaying default means native code receives no BuyCallBack for
		// purchases started afterwards.
		getInterface().mPurchaseListener = purchaseListener;
	}

	public static GamePay _imaginecnPay;
	
	public static GamePay getInterface() {
		if (_imaginecnPay == null)
			_imaginecnPay = new GamePay();

		return _imaginecnPay;
	}
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return getInterface().mPayment.handleActivityResult(requestCode, resultCode, data);
	}
}
