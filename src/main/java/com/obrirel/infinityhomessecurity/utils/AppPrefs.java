/*
 * Every method opens the same private preferences file from whichever Context it is given, so
 * screens and tests read one shared store by key, such as isLogin and security_id.
 */
package com.obrirel.infinityhomessecurity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences file. A missing string reads as "" and a missing
 * flag as false.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "IHUSecurityPrefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPref(String key, Context context) {
        return getPrefs(context).getString(key, "");
    }

    public static void putStringPref(String key, String value, Context context) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // made right after a put already sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanPref(String key, Context context) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static void putBooleanPref(String key, boolean value, Context context) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
