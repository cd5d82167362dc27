// Stand-in for Umeng's Xiaomi push channel (org.android.agoo), which can't be had here: registers nowhere.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
