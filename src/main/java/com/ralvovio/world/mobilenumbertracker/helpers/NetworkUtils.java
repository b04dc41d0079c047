/*
 * A static helper that reports whether the device currently has a connected network; it checks
 * connectivity only, not whether any server can be reached.
 */
package com.ralvovio.world.mobilenumbertracker.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the phone has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
