/*
 * Wraps the game list collect item layout: a LinearLayout root holding an album background image,
 * like count, title, user icon, a collect CheckBox and a user name. The inflate methods inflate
 * the layout and hand the root to bind. bind resolves the six children by id in that order and
 * throws on the first one missing. Every child reference is final and public, while the root is
 * private and reached through getRoot.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class GameListCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView albumBg;
    @NonNull
    public final TextView albumLikeCount;
    @NonNull
    public final TextView albumTitle;
    @NonNull
    public final ImageView albumUserIcon;
    @NonNull
    public final CheckBox gameListCollectCheckBox;
    @NonNull
    public final TextView shareListCollectUserName;

    private GameListCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView albumBg,
            @NonNull TextView albumLikeCount, @NonNull TextView albumTitle, @NonNull ImageView albumUserIcon,
            @NonNull CheckBox gameListCollectCheckBox, @NonNull TextView shareListCollectUserName) {
        this.rootView = rootView;
        this.albumBg = albumBg;
        this.albumLikeCount = albumLikeCount;
        this.albumTitle = albumTitle;
        this.albumUserIcon = albumUserIcon;
        this.gameListCollectCheckBox = gameListCollectCheckBox;
        this.shareListCollectUserName = shareListCollectUserName;
    }

    @NonNull
    public static GameListCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout parameters here. Attaching is done by
        // addView, which needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_view_holder_game_list_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameListCollectBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.album_bg;
        ImageView imageView = rootView.findViewById(id);
        if (imageView != null) {

            id = cn.syrania.games.R.id.album_like_count;
            TextView textView = rootView.findViewById(id);
            if (textView != null) {

                id = cn.syrania.games.R.id.album_title;
                TextView textView2 = rootView.findViewById(id);
                if (textView2 != null) {

                    id = cn.syrania.games.R.id.album_user_icon;
                    ImageView imageView2 = rootView.findViewById(id);
                    if (imageView2 != null) {

                        id = cn.syrania.games.R.id.game_list_collect_check_box;
                        CheckBox checkBox = rootView.findViewById(id);
                        if (checkBox != null) {

                            id = cn.syrania.games.R.id.share_list_collect_user_name;
                            TextView textView3 = rootView.findViewById(id);
                            if (textView3 != null) {

                                // Reached only when all six lookups returned non-null. The
                                // argument order must match the constructor, since the ImageViews
                                // and TextViews are told apart only by position. Swapping textView
                                // and textView2 would still compile but would put the title view
                                // in albumLikeCount.
                                return new GameListCollectBinding((LinearLayout) rootView, imageView, textView, textView2, imageView2, checkBox, textView3);
                            }
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources()
                .getResourceName(id);
        // A layout lacking the check box stops at game_list_collect_check_box.
        // share_list_collect_user_name is then never checked, and the message names only the check
        // box.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameListCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
