/*
 * View binding for an announcement dialog layout. inflateAttached inflates it, optionally adds it
 * to a parent, and passes the root to bind. bind finds the content and confirm TextViews and wraps
 * them together with the LinearLayout root. It throws a NullPointerException naming the first
 * required view it cannot find, so a layout edit that drops an id fails when the binding is made.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.message.R;

/**
 * ViewBinding for {@code message_dialog_notice_announcement.xml}.
 */
public final class AnnouncementNoticeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView confirm;

    private AnnouncementNoticeBinding(
            @NonNull LinearLayout root,
            @NonNull TextView content,
            @NonNull TextView confirm
    ) {
        this.root = root;
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AnnouncementNoticeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this labeled block leaves it holding
        // the missing view's id. The code after the block uses it in the error message.
        missingId:
        {
            id = R.id.announcement_notice_content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.announcement_notice_define;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            // Reached only when both views exist. The cast throws ClassCastException if the layout
            // root is not a LinearLayout.
            return new AnnouncementNoticeBinding((LinearLayout) rootView, content, confirm);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static AnnouncementNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AnnouncementNoticeBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach stays false here so inflate returns the dialog root rather than parent. Attaching
        // happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.message_dialog_notice_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
