/*
 * View binding for the portrait game recommendation dialog. It uses the same close and image view
 * ids as the landscape binding, applied to the portrait layout. inflateAttached inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind fetches both
 * ImageViews and throws a NullPointerException naming the first absent id.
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
 * ViewBinding for {@code message_dialog_notice_game_recommendation_portrait.xml}.
 */
public final class GameRecommendationPortraitBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView imageView;

    private GameRecommendationPortraitBinding(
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
    public static GameRecommendationPortraitBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is updated, so leaving this block by break carries the missing
        // view's id to the error code below. If the close view is missing, the image view is never
        // searched.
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

            // Reached only when close and the image view were both found. The root cast fails with
            // ClassCastException for any root other than a ConstraintLayout.
            return new GameRecommendationPortraitBinding((ConstraintLayout) rootView, close, iv);
        }
        // Resolves the recorded id to its resource name for the exception text.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static GameRecommendationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static GameRecommendationPortraitBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false returns the portrait layout's own root rather than parent,
        // so bind can cast it. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.message_dialog_notice_game_recommendation_portrait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
