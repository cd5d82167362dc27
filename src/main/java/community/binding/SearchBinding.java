/*
 * Wraps the community_activity_search layout, whose root must be a FrameLayout, without looking up
 * any child views. bind casts the root and stores it both as the private root and as the public
 * frameLayout, so getRoot and frameLayout return the same object.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

import java.util.Objects;

public final class SearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;

    private SearchBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null rootView would pass straight
        // into the constructor. A non-FrameLayout root instead throws ClassCastException on the
        // next line.
        Objects.requireNonNull(rootView, "rootView");

        FrameLayout frameLayout = (FrameLayout) rootView;

        return new SearchBinding(frameLayout, frameLayout);
    }
}
