/*
 * Wraps the app's private SharedPreferences file under the name below with static typed getters
 * and setters. Each call looks the file up again through the context held by AppDetails. Each
 * setter writes one key and commits it synchronously before returning.
 */
package com.alvenex.talk_time.utilities;

import android.app.Activity;
import android.content.SharedPreferences;

public class AppSettingsCore {

    public static final String SHARED_PREFERENCES_NAME = "talktime";

    /**
     * Returns null when AppDetails has no context or the lookup throws. Every getter and setter
     * here dereferences the result, so a context must be set before any of them runs.
     */
    private static SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = null;
        try {
            if (AppDetails.getContext() != null) {
                sharedPreferences = AppDetails.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Activity.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sharedPreferences;
    }

    private static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(key, value);
        // commit() writes to disk before returning; its boolean result is not checked, so a failed
        // write goes unreported.
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Package-private shortcut that reads the key with false as the default.
     */
    static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }


    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }



    /**
     * Clears every key in the file, not only user fields.
     */
    public static void removePrefData() {
        SharedPreferences.Editor editor = getEditor();
        editor.clear();
        editor.commit();
    }

}
