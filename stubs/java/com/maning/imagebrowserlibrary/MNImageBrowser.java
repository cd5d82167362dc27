// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central doesn't serve: a
// full-screen pager of pictures (MNImageBrowserActivity), each loaded through the caller's ImageEngine,
// with the caller's shade view over it, or else the "n/total" indicator unless it is hidden. One browser shows at a time, so its state is kept here.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    static ImageEngine imageEngine;
    static View customShadeView;
    static OnPageChangeListener onPageChangeListener;
    static ArrayList<String> imageList = new ArrayList<>();
    static int currentPosition;
    static boolean indicatorHide;
    static FragmentActivity currentActivity;

    private final Context context;
    private int position;
    private ImageEngine engine;
    private View shade;
    private OnPageChangeListener pageListener;
    private ArrayList<String> images = new ArrayList<>();
    private boolean hideIndicator;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public MNImageBrowser setCustomShadeView(View view) {
        this.shade = view;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        this.images = images;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        this.hideIndicator = hide;
        return this;
    }

    /**
     * The orientation type is ignored in this stub, unlike MNImageBrowser, which sets the browser
     * screen's orientation from it.
     */
    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        return this;
    }

    /**
     * The flag is ignored in this stub, unlike MNImageBrowser, which shows the browser full screen
     * without the status bar when it is true.
     */
    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        return this;
    }

    /** Opens the browser from the tapped view. */
    public void show(View view) {
        imageEngine = engine;
        customShadeView = shade;
        onPageChangeListener = pageListener;
        imageList = images;
        currentPosition = position;
        indicatorHide = hideIndicator;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    public static int getCurrentPosition() {
        return currentPosition;
    }

    public static ArrayList<String> getImageList() {
        return imageList;
    }
}
