/*
 * Binds the community_view_holder_mine_video layout. The lookups match those of the graphic
 * binding, an ImageView cover_picture and three TextViews, but run against a different layout.
 * inflate produces the tree and defers to bind, which fills the private constructor only when all
 * four views are found and otherwise throws.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

/**
 * 我的视频.
 */
public final class MineVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView coverPicture;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView topic;

    private MineVideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView coverPicture,
            @NonNull TextView status, @NonNull TextView title, @NonNull TextView topic) {
        this.rootLayout = rootLayout;
        this.coverPicture = coverPicture;
        this.status = status;
        this.title = title;
        this.topic = topic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Produces an unattached tree with no parent, so no LayoutParams are generated for the root
     * from a container.
     */
    @NonNull
    public static MineVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_view_holder_mine_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cover_picture;
            // findViewById is generic, so its result is cast to ImageView on assignment. A view
            // with this ID but of another class fails with ClassCastException rather than the
            // missing-view exception below.
            ImageView coverPicture = rootView.findViewById(id);
            if (coverPicture == null) {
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

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout. getRoot later returns this same object.
            return new MineVideoBinding((ConstraintLayout) rootView, coverPicture, status, title,
                    topic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
