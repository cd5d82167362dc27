// Stand-in for the Umeng push SDK, which can't be had here: the screen a notification click opens. As the
// real one does, it hands the message that opened it (an intent with a "body" extra) to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
