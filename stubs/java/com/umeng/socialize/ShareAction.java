// Stand-in for the Umeng share SDK's share request, which can't be had here: there is no share
// target app, so share() hands nothing over.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public void share() {
    }
}
