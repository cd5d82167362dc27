package cn.syrania.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import app.imagebrowser.ImageLoader;
import app.imagebrowser.ImageUrl;

/**
 * A video header over the platform's VideoView: shows the model's cover (its title holds the cover
 * image id) until playback starts, and plays the model's URL. A tap pauses or resumes.
 * Play modes: 1 in the page, 2 full screen. Play states: 1 playing, 2 paused, 3 ended, 0 stopped.
 */
public class SuperPlayerView extends FrameLayout {
    public static final int MODE_WINDOW = 1;
    public static final int MODE_FULLSCREEN = 2;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_END = 3;

    /** What the host screen hears from the player. */
    public interface PlayerViewCallback {
        void onPlayerPaused();

        void onPlayerResumed();

        void onPlayerStart();

        void onPlayerExit();

        void onPlayerStop();

        void onPlayCompleted();

        void onEnterFullScreen();

        void onExitFullScreen();
    }

    private final VideoView videoView;
    private final ImageView coverView;
    private PlayerViewCallback callback;
    private int playMode = MODE_WINDOW;
    private int playState = 0;
    private boolean autoPaused;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> coverView.setVisibility(GONE));
        videoView.setOnCompletionListener(mp -> {
            playState = STATE_END;
            if (callback != null) callback.onPlayCompleted();
        });
        setOnClickListener(v -> {
            if (playState == STATE_PLAYING) {
                pause();
            } else {
                resume();
            }
        });
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.callback = callback;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return playState;
    }

    /** Shows the cover and starts playing the model's URL. */
    public void startPlay(SuperPlayerModel model) {
        coverView.setVisibility(VISIBLE);
        if (model.title != null && !model.title.isEmpty()) {
            ImageLoader.with(this).load(new ImageUrl(model.title)).into(coverView);
        }
        videoView.setVideoURI(Uri.parse(model.videoUrl));
        videoView.start();
        playState = STATE_PLAYING;
        if (callback != null) callback.onPlayerStart();
    }

    public void pause() {
        if (playState != STATE_PLAYING) return;
        videoView.pause();
        playState = STATE_PAUSE;
        if (callback != null) callback.onPlayerPaused();
    }

    public void resume() {
        if (playState != STATE_PAUSE) return;
        videoView.start();
        playState = STATE_PLAYING;
        if (callback != null) callback.onPlayerResumed();
    }

    /** Pauses without the user asking (the header scrolled away); autoResume undoes only this. */
    public void autoPause() {
        if (playState == STATE_PLAYING) {
            pause();
            autoPaused = true;
        }
    }

    public void autoResume() {
        if (autoPaused) {
            autoPaused = false;
            resume();
        }
    }

    public void stop() {
        videoView.stopPlayback();
        playState = 0;
        if (callback != null) callback.onPlayerStop();
    }

    public void release() {
        videoView.stopPlayback();
        playState = 0;
        callback = null;
    }

    /** Goes to the play mode given: 2 is full screen in landscape, any other the page. */
    public void switchMode(int mode) {
        if (mode == playMode) return;
        Activity activity = activity();
        if (mode == MODE_FULLSCREEN) {
            playMode = MODE_FULLSCREEN;
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (callback != null) callback.onEnterFullScreen();
        } else {
            exitFullScreen(mode);
        }
    }

    /** Leaves full screen for the play mode given. */
    public void exitFullScreen(int mode) {
        boolean wasFull = playMode == MODE_FULLSCREEN;
        playMode = mode;
        Activity activity = activity();
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (wasFull && callback != null) callback.onExitFullScreen();
    }

    /** The player draws no control bar of its own (a tap pauses or resumes), so there is nothing more to show. */
    public void showControls() {
    }

    /** Sets the play state back (after the screen returns) without starting or pausing anything. */
    public void restorePlayState(int state) {
        playState = state;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
