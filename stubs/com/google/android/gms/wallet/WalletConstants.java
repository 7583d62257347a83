// Stand-in for Google Pay (play-services-wallet), which is not served here; see Wallet (answers
// unpaid).
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_TEST = 3;
}
