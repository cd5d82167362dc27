package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import app.core.router.AppRouter;
import cn.syrania.niucooapp.splash.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric the way a person's fingers would: starts an activity the way a
 * launcher does, follows the activities it starts and finishes (with their results), lets the main
 * looper and the background threads run until the screen settles, and taps, types and goes back.
 * Used by StartApp; tests enter the app through it the same way.
 */
public final class AppDriver {
    private static final long SETTLE_MILLIS = 5000;
    private static final long STABLE_MILLIS = 500;
    private static final long SKIP_MILLIS = 4000;

    /** An activity on the stack, who started it and for which request code (-1: no result wanted). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry parent;
        final int requestCode;
        boolean resumed = true;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Entry parent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> startedIntents = new ArrayList<>();
    private Activity anyActivity;
    private int toasts = ShadowToast.shownToastCount();

    /** Starts the manifest's LAUNCHER activity as a launcher does, and waits for the screen to settle. */
    public static AppDriver launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest declares no LAUNCHER activity for " + app.getPackageName());
        }
        return start(intent);
    }

    /** Starts the activity the intent names, and waits for the screen to settle. */
    public static AppDriver start(Intent intent) {
        AppDriver driver = new AppDriver();
        driver.open(new IntentForResult(intent, -1));
        driver.settle();
        return driver;
    }

    /** Every intent the app started for a screen, in the app or not, oldest first. */
    public List<Intent> startedIntents() {
        return startedIntents;
    }

    /** The activity on top, or null when every activity has finished. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The dialog showing over the top activity, or null. */
    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing()) {
                Activity owner = activityOf(dialog.getContext());
                if (owner == null || owner == top()) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /** Runs one step: tap:TEXT, tap:#id, type:id=TEXT, back, launch (the launcher icon again), wait:SECONDS. */
    public void step(String step) {
        String s = step.trim();
        if (s.equals("back")) {
            back();
        } else if (s.equals("launch")) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(new IntentForResult(intent, -1));
            settle();
        } else if (s.startsWith("tap:")) {
            tap(s.substring(4));
        } else if (s.startsWith("type:") && s.contains("=")) {
            int eq = s.indexOf('=');
            type(s.substring(5, eq), s.substring(eq + 1));
        } else if (s.startsWith("wait:")) {
            waitFor(Double.parseDouble(s.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step \"" + step + "\" (tap:TEXT, tap:#id, type:id=TEXT, back, launch, wait:SECONDS)");
        }
    }

    /** Taps the visible view with this text (exact, then contained) or, as "#name", this id. */
    public void tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new AssertionError("no visible view \"" + target + "\" on " + screenName());
        }
        if (!target.startsWith("#") && view instanceof TextView && clickSpan((TextView) view, target)) {
            settle();
            return;
        }
        View clickable = view;
        while (clickable != null && !clickable.isClickable()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        View tapped = clickable != null ? clickable : view;
        if (tapped.isEnabled()) {
            tapped.performClick();
        } else {
            System.out.println("(\"" + target + "\" is disabled: the tap does nothing)");
        }
        settle();
    }

    /** Types the text into the field with this id name (with or without "#"). */
    public void type(String id, String text) {
        String target = id.startsWith("#") ? id : "#" + id;
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no visible text field " + target + " on " + screenName());
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        ((EditText) view).setSelection(text.length());
        settle();
    }

    /** Back: cancels the top dialog the way the back key does, else goes back from the top activity. */
    @SuppressWarnings("deprecation")
    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** Lets the given number of seconds pass (main looper and background threads), then settles. */
    public void waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            pass(30);
            follow();
        }
        settle();
    }

    /**
     * Runs the main looper and follows activities until the screen has not changed for a moment, at
     * most a few seconds; tasks posted a few seconds ahead are run early when nothing else happens.
     */
    public void settle() {
        long start = System.currentTimeMillis();
        long stableSince = start;
        long skipped = 0;
        String last = null;
        while (System.currentTimeMillis() - start < SETTLE_MILLIS) {
            pass(30);
            boolean moved = follow();
            String now = signature();
            if (moved || !now.equals(last) || signingIn()) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince >= STABLE_MILLIS) {
                Duration next = looper.getNextScheduledTaskTime();
                long delay = next.isZero() ? -1 : next.toMillis() - SystemClock.uptimeMillis();
                if (delay < 0 || skipped + delay > SKIP_MILLIS) {
                    break;
                }
                looper.idleFor(Duration.ofMillis(Math.max(1, delay)));
                skipped += Math.max(1, delay);
            }
        }
    }

    /** The visible view with this text (exact, then contained, then content description) or "#id"; dialog first. */
    public View find(String target) {
        List<View> views = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), views);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), views);
        }
        if (target.startsWith("#")) {
            int id = app.getResources().getIdentifier(target.substring(1), "id", app.getPackageName());
            for (View view : views) {
                if (id != 0 && view.getId() == id) {
                    return view;
                }
            }
            return null;
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(target)) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(target)) {
                return view;
            }
        }
        for (View view : views) {
            if (view.getContentDescription() != null && view.getContentDescription().toString().equals(target)) {
                return view;
            }
        }
        return null;
    }

    /** The visible texts, dialog first: each TextView's text, an empty field's hint as [hint], with #id. */
    public List<String> texts() {
        List<View> views = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), views);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), views);
        }
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                String id = idName(view);
                texts.add(text.replace('\n', ' ') + (id == null ? "" : "  #" + id));
            }
        }
        return texts;
    }

    /** Toast texts shown since the last call. */
    public List<String> newToasts() {
        List<String> shown = new ArrayList<>();
        if (ShadowToast.shownToastCount() > toasts) {
            shown.add(ShadowToast.getTextOfLatestToast());
        }
        toasts = ShadowToast.shownToastCount();
        return shown;
    }

    /** "SimpleName" of the top activity, plus " + DialogClass" when a dialog shows over it. */
    public String screenName() {
        String name = top() == null ? "(no activity)" : top().getClass().getSimpleName();
        Dialog dialog = topDialog();
        return dialog == null ? name : name + " + " + dialog.getClass().getSimpleName();
    }

    /** Draws the top activity (and the dialog over it, dimmed behind) at the display size into a PNG. */
    public void screenshot(File file) throws IOException {
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (top() != null) {
            View decor = top().getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
            decor.draw(canvas);
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
            View decor = dialog.getWindow().getDecorView();
            decor.measure(spec(attrs.width, width), spec(attrs.height, height));
            int w = decor.getMeasuredWidth();
            int h = decor.getMeasuredHeight();
            int vertical = attrs.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int top = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? height - h : (height - h) / 2;
            decor.layout(0, 0, w, h);
            canvas.save();
            canvas.translate((width - w) / 2f, top);
            decor.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int spec(int size, int max) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

    /** Lets about this many milliseconds pass on the main looper, in step with the real threads. */
    private void pass(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        looper.idleFor(Duration.ofMillis(millis));
    }

    /** After the agreement the splash signs the device in on a background thread, then opens the main screen. */
    private boolean signingIn() {
        return top() instanceof SplashActivity && topDialog() == null && !AppRouter.getStore().isAgreed();
    }

    /** Opens started activities and drops finished ones (delivering results); true if the stack changed. */
    private boolean follow() {
        boolean moved = false;
        for (IntentForResult next : started()) {
            open(next);
            moved = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.activity();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            moved = true;
            if (activity.isDestroyed()) {
                continue;
            }
            if (entry.resumed) {
                entry.controller.pause();
            }
            Entry revealed = wasTop && !stack.isEmpty() ? stack.get(stack.size() - 1) : null;
            if (revealed != null && revealed.stopped) {
                revealed.controller.restart();
                revealed.stopped = false;
            }
            if (entry.requestCode >= 0 && stack.contains(entry.parent)) {
                shadowOf(entry.parent.activity()).callOnActivityResult(entry.requestCode,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            if (revealed != null && !revealed.resumed) {
                revealed.controller.resume().visible();
                revealed.resumed = true;
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
        return moved;
    }

    /** The activities started since the last call, oldest first (Robolectric keeps them newest first). */
    private List<IntentForResult> started() {
        List<IntentForResult> started = new ArrayList<>();
        if (anyActivity != null) {
            // The list is the instrumentation's, shared by every activity and the application.
            IntentForResult next;
            while ((next = shadowOf(anyActivity).getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
        }
        return started;
    }

    /** Builds and sets up the started activity over the top one, which pauses and stops under it. */
    private void open(IntentForResult started) {
        Intent intent = started.intent;
        startedIntents.add(intent);
        String className = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (className == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            className = info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)
                    ? info.activityInfo.name : null;
        }
        Class<? extends Activity> type;
        try {
            type = className == null ? null : Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            System.out.println("(started outside the app, not followed: " + intent + ")");
            return;
        }
        Entry parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (parent != null && parent.resumed) {
            parent.controller.pause();
            parent.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        anyActivity = controller.get();
        stack.add(new Entry(controller.setup(), parent, started.requestCode));
        if (parent != null && !parent.stopped) {
            parent.controller.stop();
            parent.stopped = true;
        }
    }

    /** What the screen shows, to tell when it has stopped changing. */
    private String signature() {
        StringBuilder out = new StringBuilder(screenName());
        Dialog dialog = topDialog();
        if (dialog != null) {
            describe(dialog.getWindow().getDecorView(), out);
        }
        if (top() != null) {
            describe(top().getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        out.append('|').append(view.getClass().getSimpleName()).append(view.getVisibility());
        if (view instanceof TextView) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static boolean clickSpan(TextView view, String target) {
        if (!(view.getText() instanceof Spanned) || view.getText().toString().trim().equals(target)) {
            return false;
        }
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String covered = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            if (covered.contains(target)) {
                span.onClick(view);
                return true;
            }
        }
        return false;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return app.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
