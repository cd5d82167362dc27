// Stand-in for the cmgame H5 game host SDK (com.cmcm.cmgame), which can't be had here: the SDK's in-game
// payment page (opened with "ext_pay_url" and "ext_pay_title"). No payment can be made here, so the page
// shows only its title and returns RESULT_CANCELED.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class H5PayDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("ext_pay_title"));
        setContentView(title);
    }
}
