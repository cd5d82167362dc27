/*
 * Wraps the history list item layout: a ConstraintLayout root with an app info block plus a
 * history CheckBox. The block holds the description, gift, icon, icon_mod and icon_new images,
 * name, rating, a DownloadProgressButton for status, and three tag texts. inflate inflates the
 * layout and delegates to bind. bind looks up all twelve children by id in a fixed sequence and
 * builds the binding only if every one is present, so each public field of a returned binding is
 * non-null.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.widget.DownloadProgressButton;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView commonAppBaseInfoDescription;
    @NonNull
    public final ImageView commonAppBaseInfoGift;
    @NonNull
    public final ImageView commonAppBaseInfoIcon;
    @NonNull
    public final ImageView commonAppBaseInfoIconMod;
    @NonNull
    public final ImageView commonAppBaseInfoIconNew;
    @NonNull
    public final TextView commonAppBaseInfoName;
    @NonNull
    public final TextView commonAppBaseInfoRating;
    @NonNull
    public final DownloadProgressButton commonAppBaseInfoStatus;
    @NonNull
    public final TextView commonAppBaseInfoTag0;
    @NonNull
    public final TextView commonAppBaseInfoTag1;
    @NonNull
    public final TextView commonAppBaseInfoTag2;
    /**
     * The only view outside the common_app_base_info id group. It is looked up last, so its
     * absence is reported only after the other eleven have been found.
     */
    @NonNull
    public final CheckBox historyCheckBox;

    /**
     * Thirteen parameters, several of the same type in a row. The caller in bind must pass them in
     * exactly this order, because the compiler cannot catch a swap between, for example, the three
     * tag TextViews.
     */
    private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commonAppBaseInfoDescription,
            @NonNull ImageView commonAppBaseInfoGift, @NonNull ImageView commonAppBaseInfoIcon,
            @NonNull ImageView commonAppBaseInfoIconMod, @NonNull ImageView commonAppBaseInfoIconNew,
            @NonNull TextView commonAppBaseInfoName, @NonNull TextView commonAppBaseInfoRating,
            @NonNull DownloadProgressButton commonAppBaseInfoStatus, @NonNull TextView commonAppBaseInfoTag0,
            @NonNull TextView commonAppBaseInfoTag1, @NonNull TextView commonAppBaseInfoTag2,
            @NonNull CheckBox historyCheckBox) {
        this.rootView = rootView;
        this.commonAppBaseInfoDescription = commonAppBaseInfoDescription;
        this.commonAppBaseInfoGift = commonAppBaseInfoGift;
        this.commonAppBaseInfoIcon = commonAppBaseInfoIcon;
        this.commonAppBaseInfoIconMod = commonAppBaseInfoIconMod;
        this.commonAppBaseInfoIconNew = commonAppBaseInfoIconNew;
        this.commonAppBaseInfoName = commonAppBaseInfoName;
        this.commonAppBaseInfoRating = commonAppBaseInfoRating;
        this.commonAppBaseInfoStatus = commonAppBaseInfoStatus;
        this.commonAppBaseInfoTag0 = commonAppBaseInfoTag0;
        this.commonAppBaseInfoTag1 = commonAppBaseInfoTag1;
        this.commonAppBaseInfoTag2 = commonAppBaseInfoTag2;
        this.historyCheckBox = historyCheckBox;
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout parameters, and attaching happens through
        // addView. For that reason, attachToParent true needs a non-null parent.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_view_holder_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.common_app_base_info_description;
        TextView textView = rootView.findViewById(id);
        if (textView != null) {

            id = cn.syrania.games.R.id.common_app_base_info_gift;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {

                id = cn.syrania.games.R.id.common_app_base_info_icon;
                ImageView imageView2 = rootView.findViewById(id);
                if (imageView2 != null) {

                    id = cn.syrania.games.R.id.common_app_base_info_icon_mod;
                    ImageView imageView3 = rootView.findViewById(id);
                    if (imageView3 != null) {

                        id = cn.syrania.games.R.id.common_app_base_info_icon_new;
                        ImageView imageView4 = rootView.findViewById(id);
                        if (imageView4 != null) {

                            id = cn.syrania.games.R.id.common_app_base_info_name;
                            TextView textView2 = rootView.findViewById(id);
                            if (textView2 != null) {

                                id = cn.syrania.games.R.id.common_app_base_info_rating;
                                TextView textView3 = rootView.findViewById(id);
                                if (textView3 != null) {

                                    id = cn.syrania.games.R.id.common_app_base_info_status;
                                    // findViewById's generic result is cast to
                                    // DownloadProgressButton on assignment. A view of another
                                    // class under this id throws ClassCastException rather than
                                    // reaching the missing-view message.
                                    DownloadProgressButton downloadProgressButton = rootView.findViewById(id);
                                    if (downloadProgressButton != null) {

                                        // The three tag texts are searched in the order 0, 1, 2,
                                        // so the first absent one is the one reported.
                                        id = cn.syrania.games.R.id.common_app_base_info_tag_0;
                                        TextView textView4 = rootView.findViewById(id);
                                        if (textView4 != null) {

                                            id = cn.syrania.games.R.id.common_app_base_info_tag_1;
                                            TextView textView5 = rootView.findViewById(id);
                                            if (textView5 != null) {

                                                id = cn.syrania.games.R.id.common_app_base_info_tag_2;
                                                TextView textView6 = rootView.findViewById(id);
                                                if (textView6 != null) {

                                                    id = cn.syrania.games.R.id.history_check_box;
                                                    CheckBox checkBox = rootView.findViewById(id);
                                                    if (checkBox != null) {

                                                        // Arguments follow lookup order, which matches the
                                                        // constructor's parameters one to one. textView is
                                                        // the description, imageView2 the icon, textView2
                                                        // the name, textView3 the rating, and textView4
                                                        // through textView6 the tags.
                                                        return new HistoryItemBinding((ConstraintLayout) rootView, textView, imageView, imageView2, imageView3, imageView4, textView2, textView3, downloadProgressButton, textView4, textView5, textView6, checkBox);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // If every view is present except common_app_base_info_rating, the chain stops right after
        // the name lookup succeeds. id then holds the rating id and the message names it, while
        // status, the tags and the check box are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given container layout parameters.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
