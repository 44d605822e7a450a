// Stand-in for the Amazon Appstore purchasing client: it answers unpaid, with no receipts.
package com.amazon.inapp.purchasing;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Answers each updates request at once, with no receipts, echoing the offset.
 */
public class PurchasingManager {
    private static Consumer<PurchaseUpdatesResponse> observer;

    public static void registerObserver(Consumer<PurchaseUpdatesResponse> newObserver) {
        observer = newObserver;
    }

    public static String getUserId() {
        return System.getProperty("user.name");
    }

    public static void initiatePurchaseUpdatesRequest(Offset offset) {
        observer.accept(new PurchaseUpdatesResponse(getUserId(),
                PurchaseUpdatesResponse.Status.SUCCESSFUL, Set.of(), Set.of(), offset, false));
    }
}
