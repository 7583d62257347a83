// Stand-in for Google Play Billing, which is not served here; see BillingClient (answers unpaid).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);
}
