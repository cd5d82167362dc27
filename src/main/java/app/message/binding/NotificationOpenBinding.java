/*
 * View binding for a dialog with a ConstraintLayout root that holds close and top ImageViews and
 * title, message and toOpen TextViews. inflateAttached inflates the layout, optionally adds it to
 * a parent, and hands the root to bind. bind looks up the five views in a fixed order (close,
 * message, title, toOpen, top). It stops at the first one it cannot find, throwing a
 * NullPointerException that names that id, so later views are not searched.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.message.R;

/**
 * ViewBinding for {@code message_dialog_notification_open.xml}.
 */
public final class NotificationOpenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toOpen;

    @NonNull
    public final ImageView top;

    private NotificationOpenBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView close,
            @NonNull TextView message,
            @NonNull TextView title,
            @NonNull TextView toOpen,
            @NonNull ImageView top
    ) {
        this.root = root;
        this.close = close;
        this.message = message;
        this.title = title;
        this.toOpen = toOpen;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NotificationOpenBinding bind(@NonNull View rootView) {
        int id;
        // Every step stores its id before its lookup, so a break leaves id on the failing view.
        // For example, if title is missing, the lookups for toOpen and top never run, and the
        // message names dialog_notification_open_title.
        missingId:
        {
            id = R.id.dialog_notification_open_cloase;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialog_notification_open_message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.dialog_notification_open_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.dialog_notification_open_to_open;
            TextView toOpen = rootView.findViewById(id);
            if (toOpen == null) {
                break missingId;
            }

            id = R.id.dialog_notification_open_top;
            ImageView top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new NotificationOpenBinding(
                    (ConstraintLayout) rootView,
                    close,
                    message,
                    title,
                    toOpen,
                    top
            );
        }
        // Turns the last recorded id into its resource name, so the exception says which view was
        // missing.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static NotificationOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static NotificationOpenBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating without attaching makes inflate return the dialog's own root rather than
        // parent, which bind casts. Callers that pass attachToParent true must supply a non-null
        // parent.
        View root = inflater.inflate(R.layout.message_dialog_notification_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
