/*
 * Drives a purchase through InAppBillingService's static calls and reports each step to a listener
 * as an IabResult. Setup answers on a later turn of the looper. The inventory query and consume
 * answer before they return. A purchase is split in two: launchPurchaseFlow stores the request
 * code and listener, and the activity must then pass its onActivityResult into
 * handleActivityResult, which reads the answer and calls that stored listener.
 */
package com.jalbelor.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * In-app billing through the store's billing service: setup, the owned items, the buy screen
 * started for result, and consuming. Purchases are not signature-checked.
 */
public class IabHelper {
	/**
	 * Zero is the only response code that IabResult.isSuccess accepts. Canceling and
	 * IABHELPER_BAD_RESPONSE both count as failures.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int IABHELPER_BAD_RESPONSE = -1002;

	static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	Context mContext;
	boolean mDebugLog = false;
	/**
	 * Holds -1 until a flow is launched, so no result matches before then. Each launch overwrites
	 * it, so only the latest flow is matched.
	 */
	int mRequestCode = -1;
	OnIabPurchaseFinishedListener mPurchaseListener;

	// the public key would check signatures, which this helper does not do
	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	// answers once the billing service is connected, as on a device: after the caller goes on
	public void startSetup(final OnIabSetupFinishedListener listener) {
		// new Handler() binds to the calling thread's Looper, so startSetup must be called on a
		// looper thread. The listener runs only after the caller has moved on.
		new Handler().post(new Runnable() {
			public void run() {
				int response = InAppBillingService.isBillingSupported(mContext.getPackageName());
				logDebug("Billing supported: " + response);
				listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
						? "Setup successful." : "Billing is not supported."));
			}
		});
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inv = new Inventory();
		try {
			for (String data : InAppBillingService.getPurchases(mContext.getPackageName())) {
				// Inventory stores purchases by sku, so when two entries share a sku the later one
				// wins.
				inv.addPurchase(new Purchase(data));
			}
		} catch (JSONException e) {
			// One malformed entry fails the whole query and hands the listener a null inventory,
			// not a partial one.
			listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data."), null);
			return;
		}
		// The listener runs before queryInventoryAsync returns, despite the Async in its name.
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		Intent buyIntent = InAppBillingService.getBuyIntent(mContext.getPackageName(), sku, extraData);
		logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
		// Both values must be set before startActivityForResult, so that handleActivityResult can
		// match the answer and knows whom to tell.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(buyIntent, requestCode);
	}

	// true when the result is the buy screen's answer
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false leaves the result for other handlers to claim.
		if (requestCode != mRequestCode)
			return false;

		// This failure stays in place for RESULT_OK with null data, for a RESPONSE_CODE other than
		// 0 (a missing one reads as -1002), and for any other result code.
		IabResult result = new IabResult(IABHELPER_BAD_RESPONSE, "Purchase failed.");
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
		} else if (resultCode == Activity.RESULT_OK && data != null
				&& data.getIntExtra("RESPONSE_CODE", IABHELPER_BAD_RESPONSE) == BILLING_RESPONSE_RESULT_OK) {
			try {
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
				result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
			} catch (JSONException e) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data.");
			}
		}
		// The listener is called exactly once per matched result, with a null purchase on every
		// path except success.
		mPurchaseListener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		// The service's response code becomes the result code as it is, so only 0 reports the
		// consume as successful.
		int response = InAppBillingService.consumePurchase(mContext.getPackageName(), purchase.getToken());
		listener.onConsumeFinished(purchase, new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
				? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku()));
	}

	void logDebug(String msg) {
		if (mDebugLog)
			Log.d(TAG, msg);
	}
}
