/*
 * Tracks in-app purchases in SharedPreferences: each owned SKU is stored as true under its own
 * key, and the purchase-updates offset is kept under "amazon-offset". The constructor stores
 * itself as the static instance, then asks for updates from the saved offset, or "BEGINNING" when
 * none is saved. The static helpers need that instance to exist first.
 */
package com.cytaren.smashypipe;

import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

public class AmazonBilling {
    private static AmazonBilling instance;
    private final SharedPreferences preferences;

    public AmazonBilling(SharedPreferences preferences) {
        this.preferences = preferences;
        instance = this;
        // Every response goes to a new PurchaseUpdatesAsyncTask. The observer is registered before
        // the request so that it is in place when the answer arrives.
        PurchasingManager.registerObserver(response -> new PurchaseUpdatesAsyncTask().execute(response));
        PurchasingManager.initiatePurchaseUpdatesRequest(
                new Offset(preferences.getString("amazon-offset", "BEGINNING")));
    }

    public static AmazonBilling Instance() {
        return instance;
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor() {
        return instance.preferences.edit();
    }

    public static String getCurrentUser() {
        return PurchasingManager.getUserId();
    }

    public void revokeCatalogItem(String sku) {
        preferences.edit().remove(sku).commit();
    }

    public void processReceiptUpdate(Receipt receipt) {
        preferences.edit().putBoolean(receipt.getSku(), true).commit();
    }
}
