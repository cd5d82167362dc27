/*
 * Binds the views of one fragment layout to typed fields, so callers can reach each child without
 * looking it up again. Callers either use an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind directly on a root they already hold. bind looks up each
 * required child by id in a fixed order and builds an instance only when every one is found;
 * otherwise it throws, naming the first missing id. The root must itself be a SwipeRefreshLayout,
 * and that one object is exposed through both getRoot and refreshLayout. The field references
 * never change after construction.
 */
package app.archive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.archive.R;

/**
 * View binding for the layout {@code archive_fragment_archive_main.xml}.
 */
public final class FragmentArchiveMainBinding implements ViewBinding {
    /**
     * Holds the same object as refreshLayout: both are assigned the root view passed to bind, and
     * neither is looked up by id.
     */
    @NonNull
    private final SwipeRefreshLayout root;

    @NonNull
    public final ImageView memberBg;

    @NonNull
    public final RecyclerView redemptionRecyclerView;

    @NonNull
    public final TextView redemptionTitle;

    @NonNull
    public final TextView redemptionTitleMore;

    @NonNull
    public final ConstraintLayout constraintLayoutRoot;

    @NonNull
    public final TextView goToLogIn;

    @NonNull
    public final ImageView memberCardButton;

    @NonNull
    public final ImageView memberCardDescription;

    @NonNull
    public final TextView memberCardTimeName;

    @NonNull
    public final TextView memberCardTimeValue;

    @NonNull
    public final TextView memberCardTips;

    @NonNull
    public final TextView mineArchiveAdd;

    @NonNull
    public final RecyclerView mineArchiveRecyclerView;

    @NonNull
    public final TextView mineArchiveTitle;

    @NonNull
    public final TextView mineArchiveTitleMore;

    @NonNull
    public final LinearLayout notLoginRoot;

    /**
     * Not found by id, because bind casts the root view itself, so this field and getRoot return
     * the one SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView modRedeemedRecyclerView;

    @NonNull
    public final TextView modRedeemedTitle;

    @NonNull
    public final TextView modRedeemedTitleMore;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the arguments
     * arrive in the order bind finds them, with refreshLayout being the same object as rootView.
     */
    private FragmentArchiveMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView memberBg,
            @NonNull RecyclerView redemptionRecyclerView, @NonNull TextView redemptionTitle,
            @NonNull TextView redemptionTitleMore, @NonNull ConstraintLayout constraintLayoutRoot,
            @NonNull TextView goToLogIn, @NonNull ImageView memberCardButton,
            @NonNull ImageView memberCardDescription, @NonNull TextView memberCardTimeName,
            @NonNull TextView memberCardTimeValue, @NonNull TextView memberCardTips,
            @NonNull TextView mineArchiveAdd, @NonNull RecyclerView mineArchiveRecyclerView,
            @NonNull TextView mineArchiveTitle, @NonNull TextView mineArchiveTitleMore,
            @NonNull LinearLayout notLoginRoot, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView modRedeemedRecyclerView, @NonNull TextView modRedeemedTitle,
            @NonNull TextView modRedeemedTitleMore) {
        this.root = rootView;
        this.memberBg = memberBg;
        this.redemptionRecyclerView = redemptionRecyclerView;
        this.redemptionTitle = redemptionTitle;
        this.redemptionTitleMore = redemptionTitleMore;
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.goToLogIn = goToLogIn;
        this.memberCardButton = memberCardButton;
        this.memberCardDescription = memberCardDescription;
        this.memberCardTimeName = memberCardTimeName;
        this.memberCardTimeValue = memberCardTimeValue;
        this.memberCardTips = memberCardTips;
        this.mineArchiveAdd = mineArchiveAdd;
        this.mineArchiveRecyclerView = mineArchiveRecyclerView;
        this.mineArchiveTitle = mineArchiveTitle;
        this.mineArchiveTitleMore = mineArchiveTitleMore;
        this.notLoginRoot = notLoginRoot;
        this.refreshLayout = refreshLayout;
        this.modRedeemedRecyclerView = modRedeemedRecyclerView;
        this.modRedeemedTitle = modRedeemedTitle;
        this.modRedeemedTitleMore = modRedeemedTitleMore;
    }

    /**
     * Returns the outermost view of the inflated layout, which is what the ViewBinding contract
     * requires.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new instance of FragmentArchiveMainBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @return a newly inflated instance of FragmentArchiveMainBinding.
     */
    @NonNull
    public static FragmentArchiveMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated without any parent's layout
        // parameters and is left detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new instance of FragmentArchiveMainBinding.
     *
     * @param inflater the LayoutInflater for this Binding.
     * @param parent the container for this Binding.
     * @param attachToParent whether to add the inflated view to {@code parent}.
     * @return a newly inflated instance of FragmentArchiveMainBinding.
     */
    @NonNull
    public static FragmentArchiveMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the parent; a non-null parent only supplies layout parameters. Attaching is
        // then done by hand, so bind still receives the inflated root.
        View root = inflater.inflate(R.layout.archive_fragment_archive_main, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the layout lacks a required id, and by then the view may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Binds the views within the given root view to a new instance of FragmentArchiveMainBinding.
     *
     * @param rootView the root view to bind.
     * @return a newly constructed FragmentArchiveMainBinding for the given root view.
     * @throws NullPointerException if any of the required views are not found.
     */
    @NonNull
    public static FragmentArchiveMainBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the view
        // that was not found. For example, if archive_mine_member_bg is found but
        // archive_of_my_redemption_recycler_view is not, the break after the second lookup leaves
        // id at that second resource, and the exception names it. Only the first missing view in
        // this order is reported, even if several are absent.
        missingId: {
            id = R.id.archive_mine_member_bg;
            // findViewById searches rootView itself and all of its descendants. The result is
            // assigned through a generic cast, so a view of another type under this id fails with
            // ClassCastException rather than with the missing-view exception.
            ImageView memberBg = rootView.findViewById(id);
            if (memberBg == null) {
                break missingId;
            }

            id = R.id.archive_of_my_redemption_recycler_view;
            RecyclerView redemptionRecyclerView = rootView.findViewById(id);
            if (redemptionRecyclerView == null) {
                break missingId;
            }

            id = R.id.archive_of_my_redemption_title;
            TextView redemptionTitle = rootView.findViewById(id);
            if (redemptionTitle == null) {
                break missingId;
            }

            id = R.id.archive_of_my_redemption_title_more;
            TextView redemptionTitleMore = rootView.findViewById(id);
            if (redemptionTitleMore == null) {
                break missingId;
            }

            id = R.id.constraint_layout_root;
            ConstraintLayout constraintLayoutRoot = rootView.findViewById(id);
            if (constraintLayoutRoot == null) {
                break missingId;
            }

            id = R.id.go_to_log_in;
            TextView goToLogIn = rootView.findViewById(id);
            if (goToLogIn == null) {
                break missingId;
            }

            id = R.id.member_card_button;
            ImageView memberCardButton = rootView.findViewById(id);
            if (memberCardButton == null) {
                break missingId;
            }

            id = R.id.member_card_description;
            ImageView memberCardDescription = rootView.findViewById(id);
            if (memberCardDescription == null) {
                break missingId;
            }

            id = R.id.member_card_time_name;
            TextView memberCardTimeName = rootView.findViewById(id);
            if (memberCardTimeName == null) {
                break missingId;
            }

            id = R.id.member_card_time_value;
            TextView memberCardTimeValue = rootView.findViewById(id);
            if (memberCardTimeValue == null) {
                break missingId;
            }

            id = R.id.member_card_tips;
            TextView memberCardTips = rootView.findViewById(id);
            if (memberCardTips == null) {
                break missingId;
            }

            id = R.id.mine_archive_add;
            TextView mineArchiveAdd = rootView.findViewById(id);
            if (mineArchiveAdd == null) {
                break missingId;
            }

            id = R.id.mine_archive_recycler_view;
            RecyclerView mineArchiveRecyclerView = rootView.findViewById(id);
            if (mineArchiveRecyclerView == null) {
                break missingId;
            }

            id = R.id.mine_archive_title;
            TextView mineArchiveTitle = rootView.findViewById(id);
            if (mineArchiveTitle == null) {
                break missingId;
            }

            id = R.id.mine_archive_title_more;
            TextView mineArchiveTitleMore = rootView.findViewById(id);
            if (mineArchiveTitleMore == null) {
                break missingId;
            }

            id = R.id.not_login_root;
            LinearLayout notLoginRoot = rootView.findViewById(id);
            if (notLoginRoot == null) {
                break missingId;
            }

            // There is no id check here: the root itself is the refresh layout, so a root of any
            // other type throws ClassCastException at this cast, before the remaining lookups run.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.the_mod_i_redeemed_recycler_view;
            RecyclerView modRedeemedRecyclerView = rootView.findViewById(id);
            if (modRedeemedRecyclerView == null) {
                break missingId;
            }

            id = R.id.the_mod_i_redeemed_title;
            TextView modRedeemedTitle = rootView.findViewById(id);
            if (modRedeemedTitle == null) {
                break missingId;
            }

            id = R.id.the_mod_i_redeemed_title_more;
            TextView modRedeemedTitleMore = rootView.findViewById(id);
            if (modRedeemedTitleMore == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded, so each argument passed is non-null,
            // as the constructor's annotations require.
            return new FragmentArchiveMainBinding((SwipeRefreshLayout) rootView, memberBg,
                    redemptionRecyclerView, redemptionTitle, redemptionTitleMore,
                    constraintLayoutRoot, goToLogIn, memberCardButton, memberCardDescription,
                    memberCardTimeName, memberCardTimeValue, memberCardTips, mineArchiveAdd,
                    mineArchiveRecyclerView, mineArchiveTitle, mineArchiveTitleMore, notLoginRoot,
                    refreshLayout, modRedeemedRecyclerView, modRedeemedTitle, modRedeemedTitleMore);
        }
        // Turns the numeric id into its full resource name (package, type and entry) so the
        // message is readable; this runs only after a break out of the labelled block.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, as the bind contract documents, so only the message
        // tells callers which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
