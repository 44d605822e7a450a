/*
 * Uses Robolectric to check that one purchase-updates response is applied to the preferences. The
 * response's receipt must add its SKU, its revocation must remove a key, and its offset must be
 * saved.
 */
package com.cytaren.smashypipe;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.Receipt;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseUpdatesAsyncTaskTest {
    @Test
    public void appliesReceiptsRevocationsAndOffset() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("billing", 0);
        preferences.edit().putBoolean("revoked", true).commit();
        // Building the instance sets the static state that PurchaseUpdatesAsyncTask and
        // getCurrentUser rely on.
        new AmazonBilling(preferences);
        // Calling get() blocks until the task finishes, so the assertion sees its writes.
        new PurchaseUpdatesAsyncTask().execute(new PurchaseUpdatesResponse(AmazonBilling.getCurrentUser(),
                PurchaseUpdatesResponse.Status.SUCCESSFUL, Set.of(new Receipt("bought")), Set.of("revoked"),
                new Offset("next"), false)).get();
        // Exact map equality also proves that "revoked" was removed rather than set to false, and
        // that no other key remains.
        assertEquals(Map.of("bought", true, "amazon-offset", "next"), preferences.getAll());
    }
}
