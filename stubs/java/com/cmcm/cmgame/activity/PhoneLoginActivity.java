// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the SDK's phone login
// for game accounts. There is no game account service here, so the page closes at once and the game goes on
// without a login.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PhoneLoginActivity extends Activity {
    public static void start(Context context, int source) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
