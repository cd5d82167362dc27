// Stand-in for the DLNetStatus library (com.dlong.netstatus), which can't be had here: reports the type of
// the active network as android.net.ConnectivityManager sees it.
package com.dlong.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps one instance for the process on the application context, so a Context given after the
 * first call is ignored; a network that is present but not connected reports NONE.
 */
public class DLNetManager {
    public enum NetType {
        NONE, WIFI, MOBILE, OTHER
    }

    private static DLNetManager instance;

    private final Context context;

    private DLNetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DLNetManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLNetManager(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public NetType getNetType() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }
}
