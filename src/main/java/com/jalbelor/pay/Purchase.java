/*
 * Parses a purchase's JSON once in the constructor and keeps the raw text for toString. Only the
 * fields the helper needs are kept.
 */
package com.jalbelor.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from the billing service's INAPP_PURCHASE_DATA.
 */
public class Purchase {
	String mSku;
	String mDeveloperPayload;
	String mToken;
	String mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		// Malformed text throws JSONException. IabHelper turns that into a bad-response result.
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		// optString means missing keys yield empty strings instead of failing the parse.
		mSku = o.optString("productId");
		mDeveloperPayload = o.optString("developerPayload");
		mToken = o.optString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getToken() {
		return mToken;
	}

	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
