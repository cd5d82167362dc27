/*
 * Binds an app info list item rooted at a ConstraintLayout and exposes twelve of its views as
 * final fields. The fields hold text, icons, three tags, a download progress button and a bottom
 * line. inflate inflates the item and passes the root to bind. bind resolves each view by id and
 * calls the private constructor only once all are found, so every field of an instance is
 * non-null.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;
import cn.syrania.widget.DownloadProgressButton;

/**
 * A view binding for the given layout file.
 */
public final class TencentChoiceAppInfoBinding implements ViewBinding {

    /**
     * Object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconMod;

    @NonNull
    public final ImageView iconNew;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rating;

    /**
     * The only field of the custom DownloadProgressButton type; its lookup casts to that class, so
     * another view under this id fails bind with ClassCastException.
     */
    @NonNull
    public final DownloadProgressButton status;

    @NonNull
    public final TextView tag0;

    @NonNull
    public final TextView tag1;

    @NonNull
    public final TextView tag2;

    /**
     * Typed as plain View, so any view class under its id is accepted without a cast.
     */
    @NonNull
    public final View bottomLine;

    /**
     * Ten of the twelve view parameters are TextView or ImageView. Argument order in bind must
     * match this list exactly, since mismatched neighbours of the same type still compile.
     */
    private TencentChoiceAppInfoBinding(@NonNull ConstraintLayout root,
                                        @NonNull TextView description, @NonNull ImageView gift, @NonNull ImageView icon,
                                        @NonNull ImageView iconMod, @NonNull ImageView iconNew, @NonNull TextView name,
                                        @NonNull TextView rating, @NonNull DownloadProgressButton status, @NonNull TextView tag0,
                                        @NonNull TextView tag1, @NonNull TextView tag2, @NonNull View bottomLine) {
        this.root = root;
        this.description = description;
        this.gift = gift;
        this.icon = icon;
        this.iconMod = iconMod;
        this.iconNew = iconNew;
        this.name = name;
        this.rating = rating;
        this.status = status;
        this.tag0 = tag0;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.bottomLine = bottomLine;
    }

    /**
     * Searches this root and its descendants, one id at a time. id is updated before each search,
     * so the labeled break leaves it naming the first view that was not found. Lookups after that
     * point are skipped.
     */
    @NonNull
    public static TencentChoiceAppInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.common_app_base_info_description;
            TextView description = (TextView) rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_gift;
            ImageView gift = (ImageView) rootView.findViewById(id);
            if (gift == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_icon_mod;
            ImageView iconMod = (ImageView) rootView.findViewById(id);
            if (iconMod == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_icon_new;
            ImageView iconNew = (ImageView) rootView.findViewById(id);
            if (iconNew == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_rating;
            TextView rating = (TextView) rootView.findViewById(id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_status;
            DownloadProgressButton status = (DownloadProgressButton) rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            // tag_0, tag_1 and tag_2 are bound in that order to tag0, tag1 and tag2.
            id = R.id.common_app_base_info_tag_0;
            TextView tag0 = (TextView) rootView.findViewById(id);
            if (tag0 == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_tag_1;
            TextView tag1 = (TextView) rootView.findViewById(id);
            if (tag1 == null) {
                break missingId;
            }

            id = R.id.common_app_base_info_tag_2;
            TextView tag2 = (TextView) rootView.findViewById(id);
            if (tag2 == null) {
                break missingId;
            }

            // Unlike the other ids here, this one carries the layout's own name prefix; lookup is
            // still limited to this root's subtree.
            id = R.id.games_view_holder_choice_app_info_bottom_line;
            // Only absence can fail this step, because the result is not cast.
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new TencentChoiceAppInfoBinding((ConstraintLayout) rootView, description, gift,
                    icon, iconMod, iconNew, name, rating, status, tag0, tag1, tag2, bottomLine);
        }
        // For example, if common_app_base_info_rating is missing, id holds it here, and the
        // message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TencentChoiceAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TencentChoiceAppInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the root, not parent, is returned and bound. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.games_view_holder_tencent_choice_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
