package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_main_game_archive.xml}.
 */
public final class ViewHolderMainGameArchiveBinding implements ViewBinding {
    /**
     * getRoot returns this as a ConstraintLayout, so the layout's top-level view must be one.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final ImageView appIconMod;

    @NonNull
    public final ImageView archiveBackground;

    @NonNull
    public final TextView archiveScore;

    @NonNull
    public final TextView archiveUserGetStatus;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView uploadTime;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null.
     */
    private ViewHolderMainGameArchiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appIcon, @NonNull ImageView appIconMod,
            @NonNull ImageView archiveBackground, @NonNull TextView archiveScore,
            @NonNull TextView archiveUserGetStatus, @NonNull TextView title,
            @NonNull TextView uploadTime) {
        this.root = rootView;
        this.appIcon = appIcon;
        this.appIconMod = appIconMod;
        this.archiveBackground = archiveBackground;
        this.archiveScore = archiveScore;
        this.archiveUserGetStatus = archiveUserGetStatus;
        this.title = title;
        this.uploadTime = uploadTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderMainGameArchiveBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderMainGameArchiveBinding.
     */
    @NonNull
    public static ViewHolderMainGameArchiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderMainGameArchiveBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderMainGameArchiveBinding.
     */
    @NonNull
    public static ViewHolderMainGameArchiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The view is added below only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.archive_view_holder_main_game_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of ViewHolderMainGameArchiveBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderMainGameArchiveBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static ViewHolderMainGameArchiveBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is updated before each search, so after a break it identifies the first missing view.
        // Later lookups are skipped.
        missingId: {
            // The lookup is limited to rootView and its descendants, so ids reused in other
            // layouts do not interfere.
            id = R.id.app_icon;
            // Assigning to a typed local casts the result, so a view of the wrong type under this
            // id throws ClassCastException rather than breaking out.
            ImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_icon_mod;
            ImageView appIconMod = rootView.findViewById(id);
            if (appIconMod == null) {
                break missingId;
            }

            id = R.id.archive_archive_bg;
            ImageView archiveBackground = rootView.findViewById(id);
            if (archiveBackground == null) {
                break missingId;
            }

            id = R.id.archive_score;
            TextView archiveScore = rootView.findViewById(id);
            if (archiveScore == null) {
                break missingId;
            }

            id = R.id.archive_user_get_status;
            TextView archiveUserGetStatus = rootView.findViewById(id);
            if (archiveUserGetStatus == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.upload_time;
            TextView uploadTime = rootView.findViewById(id);
            if (uploadTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewHolderMainGameArchiveBinding((ConstraintLayout) rootView, appIcon,
                    appIconMod, archiveBackground, archiveScore, archiveUserGetStatus, title,
                    uploadTime);
        }
        // The id is turned into its resource name for the message. An unknown id throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
