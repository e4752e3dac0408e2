/*
 * Wraps IabHelper as one shared GamePayment that sells consumable products keyed by integer ids.
 * initPayment starts asynchronous setup, whose success queries the inventory and consumes a
 * leftover owned purchase. purchase maps the id to a SKU string and launches the flow; on
 * completion a failure is reported through OnPurchaseListener, while a success starts consumption
 * and reports success at once, before consumption finishes. handleActivityResult must receive the
 * activity's results for the flow to complete.
 */
package com.jalbelor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jalbelor.pay.IabHelper;
import com.jalbelor.pay.IabResult;
import com.jalbelor.pay.Inventory;
import com.jalbelor.pay.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamePayment {

	// Debug tag, for logging
	static final String TAG = "ImaginecnPayment";
	static final int RC_REQUEST = 10001; // Request code for purchase

	static GamePayment mPayment;

	IabHelper mHelper;
	Activity mActivity;

	String mPublicKey;
	OnPurchaseListener mPurchaseListener;
	/**
	 * Only one purchase is tracked: the finish listener reports whatever id the latest purchase
	 * call stored.
	 */
	Integer mProductId = 0;
	List<String> mNonConsumeSkuList = new ArrayList<String>();
	@SuppressLint("UseSparseArrays")
	Map<Integer, String> mConsumeSkuList = new HashMap<Integer, String>();
	List<String> mSubscriptionSkuList = new ArrayList<String>();

	public static GamePayment getGooglePayment(Activity activity, String publicKey) {
		// Only the first call's activity and key are used; later calls return the existing
		// instance unchanged.
		if (mPayment == null) {
			mPayment = new GamePayment();
			mPayment.initPayment(activity, publicKey);
		}
		return mPayment;
	}

	/**
	 * Returns the shared instance without calling initPayment, so if this call creates it, mHelper
	 * stays null and purchase ends in its catch block, reporting failure.
	 */
	public static GamePayment getAmazibPayment() {
		if (mPayment == null) {
			mPayment = new GamePayment();
		}
		return mPayment;
	}

	public void initPayment(Activity activity, String publicKey) {

		mActivity = activity;
		mPublicKey = publicKey;

		mHelper = new IabHelper(activity, publicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// A failed setup is only logged, so no inventory query or leftover consumption
				// happens.
				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");

				try {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (Exception e) {
					Log.e(TAG, "queryInventoryAsync error: " + e.getMessage());
				}

			}
		});
	}

	public void initSku(Map<Integer, String> consumeSkuList) {

		if (consumeSkuList != null && consumeSkuList.size() > 0) {
			// The map is kept by reference, not copied, so later changes to the caller's map, such
			// as GameConfig.SKU_MAP, change which SKUs can be sold.
			mConsumeSkuList = consumeSkuList;
		}
	}

	/** Verifies the developer payload of a purchase; always accepts it */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();
		return true;
	}

	void complain(String message) {
		Log.e(TAG, "**** ImaginecnPayment Error: " + message);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	// Starts the purchase flow for the given product id.
	public void purchase(Integer productId, OnPurchaseListener listener) {

		mPurchaseListener = listener;
		mProductId = productId;
		
		try {
			// Any exception from the lookup or the launch, including one from a null mHelper, is
			// turned into onPurchaseFail for the stored id.
			String sku = mConsumeSkuList.get(mProductId);
			Log.i(TAG, "sku: " + sku);
			mHelper.launchPurchaseFlow(mActivity, sku, RC_REQUEST, mPurchaseFinishedListener, "");
		} catch (Exception e) {
			Log.e(TAG, "purchase error: " + e.getMessage());
			if (mPurchaseListener != null) {
				mPurchaseListener.onPurchaseFail(mProductId);
			}
		}
	}

	// Callback for when a purchase is finished.
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				mPurchaseListener.onPurchaseFail(mProductId);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				mPurchaseListener.onPurchaseFail(mProductId);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Every purchased item is consumed right away.
			Log.d(TAG, "Purchase is gas. Starting gas consumption.");
			// Success is reported whether or not consumption later succeeds;
			// mConsumeFinishedListener only logs that outcome.
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			mPurchaseListener.onPurchaseSuccess(mProductId);
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (mHelper == null)
				return;

			// The consumption result is only logged; nothing reaches OnPurchaseListener from here.
			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
			} else {
				complain("Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null)
				return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Consume the first owned consumable that is still pending.
			for (Integer item : mConsumeSkuList.keySet()) {
				String sku = mConsumeSkuList.get(item);
				Purchase purchase = inventory.getPurchase(sku);
				if (purchase != null && verifyDeveloperPayload(purchase)) {
					Log.d(TAG, "We have purchase. Consuming it.");
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					break;
				}
			}

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	public interface OnPurchaseListener {
		public void onPurchaseFail(Integer tag);

		public void onPurchaseSuccess(Integer tag);
	}
}
