// Stand-in for Google Play services' Task, which is not served here; see
// com.google.android.gms.wallet.Wallet (answers unpaid). It is only handed from
// PaymentsClient.loadPaymentData to AutoResolveHelper.resolveTask, and carries no result.
package com.google.android.gms.tasks;

public class Task<TResult> {
}
