package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play Store's billing service, which is not rebuilt. It answers unpaid: billing
 * is supported, nothing is owned and a buy ends unpaid. Only a test's own call pays a buy or owns
 * an item.
 */
public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final Set<String> owned = new LinkedHashSet<String>();
    private static final Set<String> paid = new HashSet<String>();

    // for a test: the next buy of the sku is paid
    public static void pay(String sku) {
        paid.add(sku);
    }

    // for a test: the sku is owned
    public static void own(String sku) {
        owned.add(sku);
    }

    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    // INAPP_PURCHASE_DATA of each owned item
    public static List<String> getPurchases(String packageName) {
        // Gives only the purchase data. The Play billing API returns a Bundle that also holds the
        // item list, the signatures and a continuation token.
        List<String> purchases = new ArrayList<String>();
        for (String sku : owned) {
            purchases.add(purchaseData(packageName, sku, ""));
        }
        return purchases;
    }

    // the intent of the store's buy screen
    public static Intent getBuyIntent(String packageName, String sku, String payload) {
        // Returns the buy screen's intent itself, where the Play billing API gives a Bundle
        // holding a PendingIntent under BUY_INTENT.
        return new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("packageName", packageName).putExtra("sku", sku)
                .putExtra("developerPayload", payload);
    }

    // the answer that the buy screen gives to the activity that started it
    public static Instrumentation.ActivityResult buyScreenAnswer(Intent buyIntent) {
        String sku = buyIntent.getStringExtra("sku");
        if (!paid.remove(sku)) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null);
        }
        owned.add(sku);
        Intent data = new Intent().putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA",
                purchaseData(buyIntent.getStringExtra("packageName"), sku,
                        buyIntent.getStringExtra("developerPayload")));
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
    }

    public static int consumePurchase(String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    // the sku serves as the purchase token
    private static String purchaseData(String packageName, String sku, String payload) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("packageName", packageName);
        data.put("productId", sku);
        data.put("purchaseToken", sku);
        data.put("developerPayload", payload);
        return new JSONObject(data).toString();
    }
}
