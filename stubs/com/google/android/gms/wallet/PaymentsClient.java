// Stand-in for Google Pay (play-services-wallet), which is not served here; see Wallet (answers
// unpaid).
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;

public class PaymentsClient {

    /**
     * The payment sheet that the task stands for never yields PaymentData here.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return new Task<>();
    }
}
