// Stand-in for Google Pay (play-services-wallet), which is not served here; see Wallet (answers
// unpaid: the stand-in never returns an intent carrying PaymentData).
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {

    private static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /**
     * Null when the intent carries no payment data.
     */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
