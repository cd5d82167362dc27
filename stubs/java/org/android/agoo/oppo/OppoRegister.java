// Stand-in for Umeng's OPPO push channel (org.android.agoo), which can't be had here: registers nowhere.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
