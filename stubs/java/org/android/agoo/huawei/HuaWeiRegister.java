// Stand-in for Umeng's Huawei push channel (org.android.agoo), which can't be had here: registers nowhere.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
