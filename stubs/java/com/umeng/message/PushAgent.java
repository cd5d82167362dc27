// Stand-in for the Umeng push SDK, which can't be had here: accepts the set-up calls, registers nowhere,
// and answers a registration with a failure, since there is no push service to register with.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service here");
        }
    }
}
