/*
 * Applies one purchase-updates response from the Amazon in-app purchasing library on a background
 * thread. It first checks that the response's user matches the user AmazonBilling reports as
 * current. On a match it revokes each revoked SKU, then, on a successful status, forwards every
 * receipt, saves the offset under "amazon-offset" and requests further pages. The Boolean result
 * is false on a user mismatch or any unsuccessful status.
 */
package com.cytaren.smashypipe;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import java.util.Set;

/**
 * Applies a purchase updates response for the current user: revokes SKUs, processes
 * receipts and stores the new offset.
 */
public class PurchaseUpdatesAsyncTask extends AsyncTask<PurchaseUpdatesResponse, Void, Boolean> {

    @Override
    protected Boolean doInBackground(PurchaseUpdatesResponse... params) {
        boolean success = true;
        // Only the first argument is read, so execute must be given at least one response.
        PurchaseUpdatesResponse response = params[0];
        final SharedPreferences.Editor editor = AmazonBilling.getSharedPreferencesEditor();
        final String currentUserId = AmazonBilling.getCurrentUser();

		/*
		 * Verify that the userId associated with this response matches that of the currently 
		 * logged in user.
		 */
        if (!response.getUserId().equals(currentUserId)) {
            // On a mismatch nothing is revoked, processed or stored.
            success = false;
        }
		
		/*
		 * Process all of the skus that had been revoked.
		 */
        else {
            Set<String> revokedSkus = response.getRevokedSkus();
            // Revocations run before the status check, so they apply even when the status is
            // FAILED.
            for (final String sku : revokedSkus) {
                AmazonBilling.Instance().revokeCatalogItem(sku);
            }
            switch (response.getPurchaseUpdatesRequestStatus()){
                case SUCCESSFUL:
                    for (Receipt r : response.getReceipts()){
                        AmazonBilling.Instance().processReceiptUpdate(r);
                    }
                    Offset newOffset = response.getOffset();
                    editor.putString("amazon-offset", newOffset.toString());
                    // The offset is committed before any follow-up request starts.
                    editor.commit();
                    if (response.isMore()){
                        Log.i("yoyo", "AMAZON-BILLING: Initiating Another Purchase Updates with offset "+newOffset.toString());
                        PurchasingManager.initiatePurchaseUpdatesRequest(newOffset);
                    }
                    break;
                case FAILED:
                    success = false;
                    break;
                // Any status other than SUCCESSFUL counts as failure.
                default:
                    success = false;
                    break;
            }
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
