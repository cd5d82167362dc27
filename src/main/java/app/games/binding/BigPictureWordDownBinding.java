/*
 * Wraps an inflated ConstraintLayout and exposes twelve of its descendant views as final fields,
 * each looked up once by resource id. The inflate methods inflate a fixed item layout and pass its
 * root to bind. bind can also be called directly on a root inflated elsewhere. bind does every
 * lookup and is the only caller of the private constructor, so after it returns all fields are
 * non-null and never change.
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

/**
 * A view binding for the given layout file.
 */
public final class BigPictureWordDownBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView bgTag;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final ImageView gameIconMod;

    @NonNull
    public final ImageView gameIconNew;

    @NonNull
    public final TextView gameName;

    /**
     * tag0, tag1 and tag2 are all TextViews, so only their argument position in the constructor
     * call keeps them tied to ids ending in tag_0, tag_1 and tag_2.
     */
    @NonNull
    public final TextView tag0;

    @NonNull
    public final TextView tag1;

    @NonNull
    public final TextView tag2;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final TextView editorsChoice;

    @NonNull
    public final TextView gameRating;

    /**
     * Looks views up one by one in a fixed order, assigning id before each lookup. When a lookup
     * returns null, the break leaves the labeled block while id still names that view. Only the
     * first missing view is reported, and later ones are never looked up. A view found under the
     * right id but of another type makes its cast throw ClassCastException instead.
     */
    @NonNull
    public static BigPictureWordDownBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.big_picture_word_down_bg;
            ImageView bgImage = (ImageView) rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_bg_tag;
            ImageView bgTag = (ImageView) rootView.findViewById(id);
            if (bgTag == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_icon;
            ImageView gameIcon = (ImageView) rootView.findViewById(id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_icon_mod;
            ImageView gameIconMod = (ImageView) rootView.findViewById(id);
            if (gameIconMod == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_icon_new;
            ImageView gameIconNew = (ImageView) rootView.findViewById(id);
            if (gameIconNew == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_name;
            TextView gameName = (TextView) rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_tag_0;
            TextView tag0 = (TextView) rootView.findViewById(id);
            if (tag0 == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_tag_1;
            TextView tag1 = (TextView) rootView.findViewById(id);
            if (tag1 == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_game_tag_2;
            TextView tag2 = (TextView) rootView.findViewById(id);
            if (tag2 == null) {
                break missingId;
            }

            id = R.id.big_picture_word_down_gift;
            ImageView gift = (ImageView) rootView.findViewById(id);
            if (gift == null) {
                break missingId;
            }

            // editor_s_choice and game_rating have no layout prefix, but findViewById only
            // searches this root and its descendants, so the same ids in other layouts cannot be
            // picked up.
            id = R.id.editor_s_choice;
            TextView editorsChoice = (TextView) rootView.findViewById(id);
            if (editorsChoice == null) {
                break missingId;
            }

            id = R.id.game_rating;
            TextView gameRating = (TextView) rootView.findViewById(id);
            if (gameRating == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the root itself must be a
            // ConstraintLayout or this cast throws.
            return new BigPictureWordDownBinding((ConstraintLayout) rootView, bgImage, bgTag,
                    gameIcon, gameIconMod, gameIconNew, gameName, tag0, tag1, tag2, gift,
                    editorsChoice, gameRating);
        }
        // For example, if big_picture_word_down_bg_tag is absent, id still holds that value here,
        // and the message carries its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parameters are positional; swapping two of the same view type would compile but cross the
     * fields.
     */
    private BigPictureWordDownBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
                                      @NonNull ImageView bgTag, @NonNull ImageView gameIcon, @NonNull ImageView gameIconMod,
                                      @NonNull ImageView gameIconNew, @NonNull TextView gameName, @NonNull TextView tag0,
                                      @NonNull TextView tag1, @NonNull TextView tag2, @NonNull ImageView gift,
                                      @NonNull TextView editorsChoice, @NonNull TextView gameRating) {
        this.root = root;
        this.bgImage = bgImage;
        this.bgTag = bgTag;
        this.gameIcon = gameIcon;
        this.gameIconMod = gameIconMod;
        this.gameIconNew = gameIconNew;
        this.gameName = gameName;
        this.tag0 = tag0;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.gift = gift;
        this.editorsChoice = editorsChoice;
        this.gameRating = gameRating;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BigPictureWordDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BigPictureWordDownBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching: parent only supplies layout params. With
        // true, the inflater would return parent rather than the new root, and bind would search
        // the wrong view.
        View root = inflater.inflate(R.layout.games_view_holder_choice_big_picture_word_down, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
