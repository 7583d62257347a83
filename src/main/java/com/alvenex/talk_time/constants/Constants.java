/*
 * Holds shared string and integer constants, including the account name and type that
 * ContactsManager writes on the raw contacts it creates and matches when looking them up.
 */
package com.alvenex.talk_time.constants;

public class Constants {

    public static final String PRIMARY = "Primary";
    public static final String SECONDARY = "Secondary";
    public static final int CLIENT = 0;
    public static final int ETPL = 1;
    public static final int APP_TYPE = 0;
    public static final String ACCOUNT_NAME = "MyAccount";
    public static final String AUTHTOKEN_TYPE_FULL_ACCESS = "Full access";
    public static final String ACCOUNT_TOKEN = "123456";
    public static final String ACCOUNT_TYPE = "com.alvenex.talk_time";
}
