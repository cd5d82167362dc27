// Stand-in for Umeng's Meizu push channel (org.android.agoo), which can't be had here: registers nowhere.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
