// Stand-in for the Umeng common SDK, which can't be had here: accepts the set-up calls and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    /** The real SDK answers {device id, mac}; here there is no Umeng device, so both are empty. */
    public static String[] getTestDeviceInfo(Context context) {
        return new String[] {"", ""};
    }
}
