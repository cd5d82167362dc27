/*
 * Exposes five views of an inflated ConstraintLayout as final fields, resolved by id in bind. The
 * inflate methods produce the layout and hand its root to bind. bind either fills every field or
 * throws, so a constructed instance never holds a null view.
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
public final class BigPictureWordInBinding implements ViewBinding {

    /**
     * Same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView bgTag;

    @NonNull
    public final TextView editorsChoice;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView gameRating;

    /**
     * Each lookup sets id first. A null result breaks out of the labeled block with id naming the
     * first missing view, and later views are not checked.
     */
    @NonNull
    public static BigPictureWordInBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.big_picture_word_in_bg;
            ImageView bgImage = (ImageView) rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.big_picture_word_in_bg_tag;
            ImageView bgTag = (ImageView) rootView.findViewById(id);
            if (bgTag == null) {
                break missingId;
            }

            id = R.id.editor_s_choice;
            TextView editorsChoice = (TextView) rootView.findViewById(id);
            if (editorsChoice == null) {
                break missingId;
            }

            // game_name and the next id are unprefixed; lookup is confined to this root's subtree,
            // so matching ids in other layouts do not conflict.
            id = R.id.game_name;
            TextView gameName = (TextView) rootView.findViewById(id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.game_rating;
            TextView gameRating = (TextView) rootView.findViewById(id);
            if (gameRating == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a ConstraintLayout.
            return new BigPictureWordInBinding((ConstraintLayout) rootView, bgImage, bgTag,
                    editorsChoice, gameName, gameRating);
        }
        // Turns the numeric id into its package:type/entry name so the exception names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BigPictureWordInBinding(@NonNull ConstraintLayout root, @NonNull ImageView bgImage,
                                    @NonNull ImageView bgTag, @NonNull TextView editorsChoice, @NonNull TextView gameName,
                                    @NonNull TextView gameRating) {
        this.root = root;
        this.bgImage = bgImage;
        this.bgTag = bgTag;
        this.editorsChoice = editorsChoice;
        this.gameName = gameName;
        this.gameRating = gameRating;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BigPictureWordInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BigPictureWordInBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the new root, not parent, is returned; attaching is done below. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.games_view_holder_choice_big_picture_word_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
