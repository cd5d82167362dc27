/*
 * Ignores back presses and swallows key-down events while the activity is stopped or has saved its
 * state, and lets them through again once it is created, started or resumed.
 */
package app.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

public class BackLockActivity extends BaseTitleActivity {
    @Override
    public void onBackPressed(){if(!locked){super.onBackPressed();}}

    @Override
    public void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState);locked=false;}

    /**
     * 锁定时拦截所有按键
     */
    @Override
    public boolean onKeyDown(int i,KeyEvent keyEvent){if(!locked){return super.onKeyDown(i,keyEvent);}else{return true;}}

    @Override
    public void onResume(){super.onResume();locked=false;}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){super.onSaveInstanceState(outState);locked=true;}

    @Override
    public void onStart(){super.onStart();locked=false;}

    @Override
    public void onStop(){super.onStop();locked=true;}

    /**
     * True from onStop or onSaveInstanceState until the next onCreate, onStart or onResume.
     */
    private boolean locked;
}
