package app.game.page;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base of the H5 game pages: a subclass sets its content view before {@code super.onCreate}, then this hides
 * the action bar and lets the page find its views.
 */
public abstract class BaseWebActivity extends Activity {
    protected static final String TAG = "GamePage";

    public abstract void hideActionBar();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        initViews();
    }
}
