/*
 * Holds typed references to the views of the archive_activity_user_archive_detail layout, whose
 * root must be a FrameLayout. Callers get an instance through either inflate method, which
 * inflates that layout and hands the root to bind, or by calling bind on an existing tree. bind
 * looks up seventeen ids in a fixed order and stops at the first one that finds no view, throwing
 * a NullPointerException that names it. Otherwise it passes every view to the private constructor.
 * Several ids are the same as those checked by ArchiveDetailBinding.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * Exposes the root only through getRoot; unlike ArchiveDetailBinding, no second field refers to
 * the root.
 */
public final class UserArchiveDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final ImageView appIconMod;
    @NonNull
    public final ImageView archiveBackground;
    @NonNull
    public final TextView archiveName;
    @NonNull
    public final TextView archiveNotesContent;
    /**
     * Kept as a plain View because bind does not cast it, so any view class at this id is
     * accepted.
     */
    @NonNull
    public final View archiveNotesRoot;
    /**
     * Declared as Space, so bind requires a Space or a subclass at archive_notes_space.
     */
    @NonNull
    public final Space archiveNotesSpace;
    @NonNull
    public final TextView archiveNotesTitle;
    @NonNull
    public final TextView archiveUploadTime;
    @NonNull
    public final TextView userGetStatus;
    @NonNull
    public final ImageView commonTitleBack;
    @NonNull
    public final TextView contentTextExpansion;
    @NonNull
    public final View gameInfoRoot;
    /**
     * Uses the same id that ArchiveFragmentBinding uses for its FrameLayout, and the same type is
     * required here.
     */
    @NonNull
    public final FrameLayout gameDetailFragmentAd;
    @NonNull
    public final TextView wantFeedback;
    @NonNull
    public final ImageView superPlayerImageView;
    @NonNull
    public final ImageView trashCan;

    /**
     * Stores each argument in the field of the same name with no checks. Most parameters share
     * ImageView or TextView, so only the argument order in bind keeps each field on the right
     * view.
     */
    private UserArchiveDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView appIcon,
            @NonNull ImageView appIconMod,
            @NonNull ImageView archiveBackground,
            @NonNull TextView archiveName,
            @NonNull TextView archiveNotesContent,
            @NonNull View archiveNotesRoot,
            @NonNull Space archiveNotesSpace,
            @NonNull TextView archiveNotesTitle,
            @NonNull TextView archiveUploadTime,
            @NonNull TextView userGetStatus,
            @NonNull ImageView commonTitleBack,
            @NonNull TextView contentTextExpansion,
            @NonNull View gameInfoRoot,
            @NonNull FrameLayout gameDetailFragmentAd,
            @NonNull TextView wantFeedback,
            @NonNull ImageView superPlayerImageView,
            @NonNull ImageView trashCan) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appIconMod = appIconMod;
        this.archiveBackground = archiveBackground;
        this.archiveName = archiveName;
        this.archiveNotesContent = archiveNotesContent;
        this.archiveNotesRoot = archiveNotesRoot;
        this.archiveNotesSpace = archiveNotesSpace;
        this.archiveNotesTitle = archiveNotesTitle;
        this.archiveUploadTime = archiveUploadTime;
        this.userGetStatus = userGetStatus;
        this.commonTitleBack = commonTitleBack;
        this.contentTextExpansion = contentTextExpansion;
        this.gameInfoRoot = gameInfoRoot;
        this.gameDetailFragmentAd = gameDetailFragmentAd;
        this.wantFeedback = wantFeedback;
        this.superPlayerImageView = superPlayerImageView;
        this.trashCan = trashCan;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserArchiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so no container supplies layout parameters and the root stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserArchiveDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the new root and not
        // parent. Attachment follows only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.archive_activity_user_archive_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants with findViewById for each id in turn. A view found
     * under the right id but of another class throws ClassCastException instead of the missing-id
     * error.
     */
    @NonNull
    public static UserArchiveDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id set to the failed lookup, skipping the constructor
        // call and falling through to the throw.
        missingId:
        {
            id = R.id.app_icon;
            ImageView appIcon = (ImageView) rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_icon_mod;
            ImageView appIconMod = (ImageView) rootView.findViewById(id);
            if (appIconMod == null) {
                break missingId;
            }

            id = R.id.archive_archive_bg;
            ImageView archiveBackground = (ImageView) rootView.findViewById(id);
            if (archiveBackground == null) {
                break missingId;
            }

            id = R.id.archive_name;
            TextView archiveName = (TextView) rootView.findViewById(id);
            if (archiveName == null) {
                break missingId;
            }

            id = R.id.archive_notes_content;
            TextView archiveNotesContent = (TextView) rootView.findViewById(id);
            if (archiveNotesContent == null) {
                break missingId;
            }

            id = R.id.archive_notes_root;
            View archiveNotesRoot = rootView.findViewById(id);
            if (archiveNotesRoot == null) {
                break missingId;
            }

            id = R.id.archive_notes_space;
            Space archiveNotesSpace = (Space) rootView.findViewById(id);
            if (archiveNotesSpace == null) {
                break missingId;
            }

            id = R.id.archive_notes_title;
            TextView archiveNotesTitle = (TextView) rootView.findViewById(id);
            if (archiveNotesTitle == null) {
                break missingId;
            }

            id = R.id.archive_upload_time;
            TextView archiveUploadTime = (TextView) rootView.findViewById(id);
            if (archiveUploadTime == null) {
                break missingId;
            }

            id = R.id.archive_user_get_status;
            TextView userGetStatus = (TextView) rootView.findViewById(id);
            if (userGetStatus == null) {
                break missingId;
            }

            id = R.id.common_title_back;
            ImageView commonTitleBack = (ImageView) rootView.findViewById(id);
            if (commonTitleBack == null) {
                break missingId;
            }

            id = R.id.content_text_expansion;
            TextView contentTextExpansion = (TextView) rootView.findViewById(id);
            if (contentTextExpansion == null) {
                break missingId;
            }

            // The same id that ArchiveDetailBinding uses for its game info root, and here too it
            // is typed only as View, with no cast.
            id = R.id.detail_game_info_root;
            View gameInfoRoot = rootView.findViewById(id);
            if (gameInfoRoot == null) {
                break missingId;
            }

            id = R.id.game_detail_fragment_ad;
            FrameLayout gameDetailFragmentAd = (FrameLayout) rootView.findViewById(id);
            if (gameDetailFragmentAd == null) {
                break missingId;
            }

            id = R.id.i_want_feedback;
            TextView wantFeedback = (TextView) rootView.findViewById(id);
            if (wantFeedback == null) {
                break missingId;
            }

            id = R.id.super_player_view_image_view;
            ImageView superPlayerImageView = (ImageView) rootView.findViewById(id);
            if (superPlayerImageView == null) {
                break missingId;
            }

            id = R.id.trash_can;
            ImageView trashCan = (ImageView) rootView.findViewById(id);
            if (trashCan == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The root cast here throws
            // ClassCastException if the root is not a FrameLayout, and it runs only after every
            // child was found.
            return new UserArchiveDetailBinding(
                    (FrameLayout) rootView,
                    appIcon,
                    appIconMod,
                    archiveBackground,
                    archiveName,
                    archiveNotesContent,
                    archiveNotesRoot,
                    archiveNotesSpace,
                    archiveNotesTitle,
                    archiveUploadTime,
                    userGetStatus,
                    commonTitleBack,
                    contentTextExpansion,
                    gameInfoRoot,
                    gameDetailFragmentAd,
                    wantFeedback,
                    superPlayerImageView,
                    trashCan);
        }
        // For example, a tree with every view except trash_can passes sixteen checks, breaks at
        // the last one, and reports trash_can's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
