/*
 * Answers whether the device has a connected network, using the system ConnectivityManager reached
 * through the stored Context.
 */
package com.obrirel.infinityhomessecurity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers that need a Context.
 */
public class AppCommonMethods {

    private Context mContext;

    public AppCommonMethods(Context context) {
        this.mContext = context;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case reads as
        // false here rather than failing.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
