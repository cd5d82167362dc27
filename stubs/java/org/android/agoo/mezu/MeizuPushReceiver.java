// Stand-in for Umeng's Meizu push channel (org.android.agoo), which can't be had here: the receiver for Meizu
// push broadcasts, which never come here, so it ignores whatever it receives.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
