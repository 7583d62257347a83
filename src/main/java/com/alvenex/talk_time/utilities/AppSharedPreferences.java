/*
 * Names each stored app setting and exposes it as a typed static accessor over the inherited
 * AppSettingsCore helpers, so callers never handle raw keys. Login, profile, app-open and got-it
 * flags are booleans defaulting to false. Ids and names are strings defaulting to null. Counts and
 * states are ints with their own defaults. The booking id is the one value kept in a static field
 * instead of the preferences file.
 */
package com.alvenex.talk_time.utilities;

public class AppSharedPreferences extends AppSettingsCore implements AppConstants {

    private final static String GOT_IT = "GOT_IT";
    private final static String KEY_APP_IS_OPEN = "app_is_open";
    private final static String KEY_IS_LOGIN = "is_login";
    private final static String KEY_IS_PRO_COMPLETE = "is_pro_complete";
    private final static String KEY_FIREBASE_INSTANCE_ID = "firebase_id";
    private final static String KEY_USER_ID = "user_id";
    /**
     * Hides the same-named field inherited from AppConstants; both hold the same key text, so
     * either one reaches the same stored entry.
     */
    private final static String KEY_USER_NAME = "user_name";
    private final static String KEY_EMAIL_ID = "email_id";
    private final static String KEY_BRANCHES_ID = "branches_ids";
    private final static String KEY_CURRENT_BRANCH_ID = "current_branch_id";
    private final static String KEY_NOTI_COUNT = "noti_count";
    private final static String KEY_BRACHES_LST = "branches_list";

    private final static String KEY_JOB_TYPE_ID = "job_type_id";
    private final static String KEY_LAST_CALL_STATE = "call_state";

    private final static String KEY_LOGIN_OBJ = "login_obj";
    private final static String KEY_PROFILE_OBJ = "profile_obj";

    /**
     * Held only in memory. It starts as the text booking_id, which getBookingId returns until
     * setBookingId runs. It is not reset by clearUserData and is lost when the process ends.
     */
    private static String BOOKING_ID = "booking_id";

    public static void setGotIt(boolean value) {
        setBoolean(GOT_IT, value);
    }

    public static boolean isGotIt() {
        return getBoolean(GOT_IT, false);
    }


    public static String getBookingId() {
        return BOOKING_ID;
    }

    public static void setBookingId(String bookingId) {
        BOOKING_ID = bookingId;
    }

    /**
     * Delegates to removePrefData, which wipes the whole preferences file, not only login data:
     * the got-it flag, app-open state, notification count, call state and job type go too.
     */
    public static void clearUserData() {

        removePrefData();
    }


    public static void setAppIsOpen(boolean value) {
        setBoolean(KEY_APP_IS_OPEN, value);
    }

    public static boolean getAppIsOpen() {
        return getBoolean(KEY_APP_IS_OPEN, false);
    }

    public static void setLogin(boolean value) {
        setBoolean(KEY_IS_LOGIN, value);
    }

    public static boolean isLogin() {
        return getBoolean(KEY_IS_LOGIN, false);
    }


    public static void setProfileComplete(boolean value) {
        setBoolean(KEY_IS_PRO_COMPLETE, value);
    }

    public static boolean isProfileComplete() {
        return getBoolean(KEY_IS_PRO_COMPLETE, false);
    }


    //firebase id
    public static String getFirebaseId() {
        // Returns null until a value has been stored, so callers must handle null; the same holds
        // for the other string getters below.
        return getString(KEY_FIREBASE_INSTANCE_ID, null);
    }

    public static void setFirebaseId(String firebaseId) {
        setString(KEY_FIREBASE_INSTANCE_ID, firebaseId);
    }

    //user id
    public static String getUserId() {
        return getString(KEY_USER_ID, null);
    }

    public static void setUserId(String userId) {
        setString(KEY_USER_ID, userId);
    }

    //user name
    public static String getKeyUserName() {
        return getString(KEY_USER_NAME, null);
    }

    public static void setKeyUserName(String username) {
        setString(KEY_USER_NAME, username);
    }

    //user email
    public static String getEmailId() {
        return getString(KEY_EMAIL_ID, null);
    }

    public static void setEmailId(String emailId) {
        setString(KEY_EMAIL_ID, emailId);
    }

    //user branches id
    public static String getBranchesId() {
        return getString(KEY_BRANCHES_ID, null);
    }

    public static void setBranchesId(String branchId) {
        setString(KEY_BRANCHES_ID, branchId);
    }

    //user current branch id
    public static String getCurrentBranchId() {
        return getString(KEY_CURRENT_BRANCH_ID, null);
    }

    public static void setCurrentBranchId(String branchId) {
        setString(KEY_CURRENT_BRANCH_ID, branchId);
    }

    //user notification count
    public static int getNotiCount() {
        return getInt(KEY_NOTI_COUNT, 0);
    }

    public static void setNotiCount(int notiCount) {
        setInt(KEY_NOTI_COUNT, notiCount);
    }

    //user job type
    public static void setJobTypeId(int JobType) {
        setInt(KEY_JOB_TYPE_ID, JobType);
    }

    //user job type
    public static int getJobTypeId() {
        // Defaults to 3, a value outside the 0, 1 and 2 export types that Scheduling.getJobTime
        // handles. getJobTime stores the current type here each time it computes a delay.
        return getInt(KEY_JOB_TYPE_ID, 3);
    }

    //last call state
    public static void setCallLastState(int state) {
        setInt(KEY_LAST_CALL_STATE, state);
    }

    public static int getCallLastState() {
        // Returns -1 when no call state has been saved yet.
        return getInt(KEY_LAST_CALL_STATE, -1);
    }




}
