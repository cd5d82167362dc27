// Stand-in for the Umeng push SDK, which can't be had here: accepts the set-up calls and registers this
// device locally, answering with a device token made once per app process; nothing goes over the network
// and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import java.util.UUID;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }
}
