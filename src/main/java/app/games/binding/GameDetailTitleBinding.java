/*
 * Wraps the inflated game detail title layout, holding its root ConstraintLayout plus the
 * expansion text, content text, labels view and title text, so callers reach them without repeated
 * lookups. Both inflate overloads inflate the layout and hand its root to bind. bind resolves each
 * child by id and is the only path to the private constructor, and it can also be called directly
 * on a view inflated elsewhere. All references are final, so a binding always reflects the views
 * found at bind time.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.widget.LabelsView;

public final class GameDetailTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView gamesContentTextExpansion;
    @NonNull
    public final TextView gamesItemGameDetailContent;
    @NonNull
    public final LabelsView gamesItemGameDetailLabels;
    @NonNull
    public final TextView gamesItemGameInfoTitle;

    private GameDetailTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gamesContentTextExpansion,
            @NonNull TextView gamesItemGameDetailContent, @NonNull LabelsView gamesItemGameDetailLabels,
            @NonNull TextView gamesItemGameInfoTitle) {
        this.rootView = rootView;
        this.gamesContentTextExpansion = gamesContentTextExpansion;
        this.gamesItemGameDetailContent = gamesItemGameDetailContent;
        this.gamesItemGameDetailLabels = gamesItemGameDetailLabels;
        this.gamesItemGameInfoTitle = gamesItemGameInfoTitle;
    }

    @NonNull
    public static GameDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout parameters.
        // Attaching is left to addView below, so passing attachToParent as true needs a non-null
        // parent.
        final View root = inflater.inflate(cn.syrania.games.R.layout.games_view_holder_game_detail_title_context_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailTitleBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view, so the error names the missing one
        int id = cn.syrania.games.R.id.games_content_text_expansion;
        final TextView textView = rootView.findViewById(id);
        if (textView != null) {

            id = cn.syrania.games.R.id.games_item_game_detail_content;

            final TextView textView4 = rootView.findViewById(id);
            if (textView4 != null) {

                id = cn.syrania.games.R.id.games_item_game_detail_labels;

                final LabelsView labelsView = rootView.findViewById(id);
                if (labelsView != null) {

                    id = cn.syrania.games.R.id.games_item_game_info_title;
                    final TextView textView3 = rootView.findViewById(id);
                    if (textView3 != null) {

                        // Reached only when the expansion, content, labels and title lookups, made
                        // in that order, all returned non-null. If the labels view is missing, id
                        // stays at games_item_game_detail_labels and the title lookup never runs.
                        // The cast assumes the layout's root is a ConstraintLayout; any other root
                        // class throws ClassCastException here.
                        return new GameDetailTitleBinding((ConstraintLayout) rootView, textView, textView4, labelsView, textView3);
                    }
                }
            }
        }

        // getResourceName returns the full package:type/entry form, so the message ends in
        // something like ":id/games_item_game_detail_labels".
        final String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is never attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
