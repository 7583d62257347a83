// Stand-in for Google Play services' Status, which is not served here; see
// com.google.android.gms.wallet.Wallet (answers unpaid).
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
