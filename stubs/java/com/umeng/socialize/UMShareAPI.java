// Stand-in for the Umeng share SDK, which can't be had here: no share target app is there, so there is
// nothing to hand results to or release.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** No share target app is installed here. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
