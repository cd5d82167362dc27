/*
 * Wraps a layout whose root is a single TextView, with inflate and bind factories that all end in
 * bind, which rejects null and casts the root view.
 */
package widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.widget.R;

public final class NotHaveMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private NotHaveMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static NotHaveMoreBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView fails here with a ClassCastException.
        return new NotHaveMoreBinding((TextView) rootView);
    }

    @NonNull
    public static NotHaveMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotHaveMoreBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added afterwards only when requested, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_holder_not_have_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
