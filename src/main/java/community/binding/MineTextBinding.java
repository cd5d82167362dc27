/*
 * Binds the community_view_holder_mine_text layout. inflate builds the tree and passes its root to
 * bind, which finds four TextViews by ID and gives them, with the root cast to ConstraintLayout,
 * to the private constructor. The constructor is private and bind returns only after every lookup
 * succeeds, so each public field refers to a view present in the tree.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

/**
 * 我的文本.
 */
public final class MineTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView topic;

    private MineTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView contentText,
            @NonNull TextView status, @NonNull TextView title, @NonNull TextView topic) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.status = status;
        this.title = title;
        this.topic = topic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MineTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so the returned view is the layout root that bind
        // expects. With a non-null parent, it still provides LayoutParams. Attaching, when
        // requested, happens afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.community_view_holder_mine_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_text;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topic;
            TextView topic = rootView.findViewById(id);
            if (topic == null) {
                break missingId;
            }

            return new MineTextBinding((ConstraintLayout) rootView, contentText, status, title,
                    topic);
        }
        // Reached only through a break. getResourceName turns the recorded ID into
        // package:type/entry form, so a layout lacking the title view yields a message ending in
        // id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
