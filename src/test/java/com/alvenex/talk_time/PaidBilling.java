/*
 * Robolectric shadow for BillingClient that replaces its protected finishBillingFlow, so a
 * purchase flow ends with OK and one purchase instead of a cancel.
 */
package com.alvenex.talk_time;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Test code only: makes the billing stand-in answer paid. Use with
 * {@code @Config(shadows = PaidBilling.class, instrumentedPackages = "com.android.billingclient")}.
 */
@Implements(value = BillingClient.class, isInAndroidSdk = false)
public class PaidBilling {

    @Implementation
    protected void finishBillingFlow(BillingFlowParams params, PurchasesUpdatedListener listener) throws JSONException {
        // The purchase JSON names the requested SKU and a token built from it, so SKU pro yields
        // productId pro and purchaseToken paid-pro.
        String json = "{\"productId\":\"" + params.getSku() + "\",\"purchaseToken\":\"paid-" + params.getSku() + "\"}";
        listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase(json)));
    }
}
