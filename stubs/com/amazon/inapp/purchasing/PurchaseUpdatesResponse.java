// Stand-in for the Amazon Appstore purchasing client.
package com.amazon.inapp.purchasing;

import java.util.Set;

/**
 * Carries one batch of purchase updates.
 */
public record PurchaseUpdatesResponse(String getUserId, Status getPurchaseUpdatesRequestStatus,
        Set<Receipt> getReceipts, Set<String> getRevokedSkus, Offset getOffset, boolean isMore) {
    public enum Status { SUCCESSFUL, FAILED }
}
