package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_view_holder_game_archive_list.xml}.
 */
public final class ViewHolderGameArchiveListBinding implements ViewBinding {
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
    public final FrameLayout archiveUserGetStatusRoot;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView uploadTime;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null.
     */
    private ViewHolderGameArchiveListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appIcon, @NonNull ImageView appIconMod,
            @NonNull ImageView archiveBackground, @NonNull TextView archiveScore,
            @NonNull TextView archiveUserGetStatus, @NonNull FrameLayout archiveUserGetStatusRoot,
            @NonNull TextView title, @NonNull TextView uploadTime) {
        this.root = rootView;
        this.appIcon = appIcon;
        this.appIconMod = appIconMod;
        this.archiveBackground = archiveBackground;
        this.archiveScore = archiveScore;
        this.archiveUserGetStatus = archiveUserGetStatus;
        this.archiveUserGetStatusRoot = archiveUserGetStatusRoot;
        this.title = title;
        this.uploadTime = uploadTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of ViewHolderGameArchiveListBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of ViewHolderGameArchiveListBinding.
     */
    @NonNull
    public static ViewHolderGameArchiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of ViewHolderGameArchiveListBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of ViewHolderGameArchiveListBinding.
     */
    @NonNull
    public static ViewHolderGameArchiveListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams. The view is added below only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.archive_view_holder_game_archive_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of ViewHolderGameArchiveListBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed ViewHolderGameArchiveListBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static ViewHolderGameArchiveListBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // id is updated before each search, so after a break it identifies the first missing view.
        // Later lookups are skipped.
        missingId: {
            // The lookup is limited to rootView and its descendants, so ids reused in other
            // layouts do not interfere.
            id = R.id.app_icon;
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

            id = R.id.archive_user_get_status_root;
            // A view with this id that is not a FrameLayout throws ClassCastException on
            // assignment instead of breaking out.
            FrameLayout archiveUserGetStatusRoot = rootView.findViewById(id);
            if (archiveUserGetStatusRoot == null) {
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
            return new ViewHolderGameArchiveListBinding((ConstraintLayout) rootView, appIcon,
                    appIconMod, archiveBackground, archiveScore, archiveUserGetStatus,
                    archiveUserGetStatusRoot, title, uploadTime);
        }
        // The id is turned into its resource name for the message. An unknown id throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
