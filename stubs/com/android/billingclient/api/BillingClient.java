/*
 * Stand-in for the store's in-app billing, which can't be reached here: every purchase answers unpaid
 * and nothing is owned.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Hears whether the purchase of a product was paid. */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(String productId, boolean paid);
    }

    public void launchBillingFlow(Activity activity, String productId, PurchasesUpdatedListener listener) {
        // The listener is called before this returns, whereas the Play Billing Library answers
        // later, after its purchase screen.
        listener.onPurchasesUpdated(productId, false);
    }

    public List<String> queryPurchases() {
        return Collections.emptyList();
    }
}
