/*
 * View binding for the landscape game recommendation dialog: a ConstraintLayout root holding a
 * close ImageView and an image ImageView. inflateAttached inflates the layout, optionally adds it
 * to a parent, and calls bind. bind looks the two views up in order and throws a
 * NullPointerException naming whichever id it fails to find first.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.message.R;

/**
 * ViewBinding for {@code message_dialog_notice_game_recommendation_landscape.xml}.
 */
public final class GameRecommendationLandscapeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView imageView;

    private GameRecommendationLandscapeBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView close,
            @NonNull ImageView imageView
    ) {
        this.root = root;
        this.close = close;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameRecommendationLandscapeBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups record their id before searching, so a break exits with id naming the view
        // that was absent. For example, a missing image view breaks at the second check with id
        // set to notice_game_recommendation_image_view.
        missingId:
        {
            id = R.id.notice_game_recommendation_close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.notice_game_recommendation_image_view;
            ImageView iv = rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            // Runs only after both lookups succeed. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new GameRecommendationLandscapeBinding((ConstraintLayout) rootView, close, iv);
        }
        // Turns the numeric id into its resource name, so the exception message names the view
        // instead of a bare number.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static GameRecommendationLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static GameRecommendationLandscapeBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating unattached makes inflate return this layout's root rather than parent, which
        // bind requires. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.message_dialog_notice_game_recommendation_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
