/*
 * Wraps one BillingClient tied to the given activity. The constructor starts the connection at
 * once and tells the listener only when setup answers OK; a failed setup is just logged.
 * querySkuDetailsAsync and initiatePurchaseFlow go straight to the client, so they belong after
 * onBillingClientSetupFinished. Purchase results come back through onPurchasesUpdated, which the
 * client calls because this object is its listener, and consumption results come back through
 * consumeAsync's callback; both are forwarded to the one BillingUpdatesListener.
 */
package com.alvenex.talk_time.utilities.inapppurchase;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Connects to the billing client as soon as it is made, and passes its answers on to the
 * BillingUpdatesListener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = BillingManager.class.getSimpleName();

    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    private final BillingClient mBillingClient;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onUserCancel();
    }

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // Registering this object is what routes each purchase result to onPurchasesUpdated below.
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingResponse.OK) {
                    mBillingUpdatesListener.onBillingClientSetupFinished();
                } else {
                    Log.w(TAG, "Billing setup failed: " + billingResponseCode);
                }
            }
        });
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        mBillingClient.querySkuDetailsAsync(params, listener);
    }

    public void initiatePurchaseFlow(String skuId, String skuType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(skuId).setType(skuType).build();
        // The outcome does not come back here; it arrives later in onPurchasesUpdated.
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    public void consumeAsync(String purchaseToken) {
        // The client reports (responseCode, token), and the listener takes them as (token,
        // result), hence the swap.
        mBillingClient.consumeAsync(purchaseToken, (responseCode, token) -> mBillingUpdatesListener.onConsumeFinished(token, responseCode));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // An OK code with a null list falls through to the log branch, so the listener hears
        // nothing.
        if (responseCode == BillingResponse.OK && purchases != null) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        } else if (responseCode == BillingResponse.USER_CANCELED) {
            mBillingUpdatesListener.onUserCancel();
        } else {
            // Any other code, such as ITEM_ALREADY_OWNED, is only logged; no listener method is
            // called.
            Log.w(TAG, "Purchase failed: " + responseCode);
        }
    }
}
