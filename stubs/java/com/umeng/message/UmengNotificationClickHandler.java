// Stand-in for the Umeng push SDK, which can't be had here: the handler that apps extend for notification
// clicks. No notification arrives here, so the default handling does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage message) {
    }
}
