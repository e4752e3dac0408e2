/*
 * Maps each owned sku to its last added Purchase.
 */
package com.jalbelor.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * The items owned, by sku.
 */
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		// Returns null for a sku that is not owned.
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase p) {
		// Each sku keeps one entry, so a repeat replaces the earlier purchase.
		mPurchaseMap.put(p.getSku(), p);
	}
}
