/*
 * View binding for a push message screen whose layout root is a single ImageView. inflateAttached
 * inflates the layout, optionally adds it to a parent, and passes the view to bind. bind wraps the
 * view as both root and imageView without any child lookup.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.message.R;

import java.util.Objects;

/**
 * ViewBinding for {@code message_activity_umpush_message.xml}
 * (root is ImageView).
 */
public final class UmPushMessageBinding implements ViewBinding {

    @NonNull
    private final ImageView root;

    @NonNull
    public final ImageView imageView;

    private UmPushMessageBinding(@NonNull ImageView root, @NonNull ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static UmPushMessageBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the root is not an ImageView. The same reference
        // then fills both fields.
        ImageView v = (ImageView) rootView;
        return new UmPushMessageBinding(v, v);
    }

    @NonNull
    public static UmPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static UmPushMessageBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the ImageView itself rather than parent, so the cast
        // in bind works. Attaching happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_activity_umpush_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
