/*
 * Binds the community_activity_post_detail layout: a ConstraintLayout root holding nineteen
 * required child views. These are twelve TextViews, a FrameLayout, two plain Views, a
 * RecyclerView, a ViewPager2 with an IndicatorView, and an ImageView. inflate creates the tree and
 * hands its root to bind. bind resolves the children one by one in alphabetical order of ID name
 * and passes them to the private constructor, or throws naming the first ID it cannot find.
 * Instances hold no state beyond these final references.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.syrania.community.R;

import com.zhpan.indicator.IndicatorView;

/**
 * 帖子详情.
 */
public final class PostDetailBinding implements ViewBinding {
    /**
     * The tree root. It is private and exposed only through getRoot, the method the ViewBinding
     * interface declares.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Declared as plain View, so bind accepts any view class carrying the bottom_root ID. The same
     * holds for commentLine.
     */
    @NonNull
    public final View bottomRoot;
    @NonNull
    public final TextView comment;
    @NonNull
    public final FrameLayout commentFrame;
    @NonNull
    public final View commentLine;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView createComment;
    @NonNull
    public final TextView favorites;
    @NonNull
    public final TextView follow;
    @NonNull
    public final RecyclerView gameRecyclerView;
    /**
     * imageViews and indicator are looked up independently. bind only finds them and does not
     * connect them to each other.
     */
    @NonNull
    public final ViewPager2 imageViews;
    @NonNull
    public final IndicatorView indicator;
    @NonNull
    public final TextView issuingTime;
    @NonNull
    public final TextView like;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView topic;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView viewCount;

    /**
     * Arguments are positional and twelve of them are TextViews, so a swap in bind's call would
     * compile and silently bind the wrong views. Keep that call in the same order as this
     * parameter list.
     */
    private PostDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomRoot,
                              @NonNull TextView comment, @NonNull FrameLayout commentFrame,
                              @NonNull View commentLine, @NonNull TextView content,
                              @NonNull TextView createComment, @NonNull TextView favorites,
                              @NonNull TextView follow, @NonNull RecyclerView gameRecyclerView,
                              @NonNull ViewPager2 imageViews, @NonNull IndicatorView indicator,
                              @NonNull TextView issuingTime, @NonNull TextView like,
                              @NonNull TextView report, @NonNull TextView title,
                              @NonNull TextView topic, @NonNull ImageView userIcon,
                              @NonNull TextView userName, @NonNull TextView viewCount) {
        this.rootLayout = rootLayout;
        this.bottomRoot = bottomRoot;
        this.comment = comment;
        this.commentFrame = commentFrame;
        this.commentLine = commentLine;
        this.content = content;
        this.createComment = createComment;
        this.favorites = favorites;
        this.follow = follow;
        this.gameRecyclerView = gameRecyclerView;
        this.imageViews = imageViews;
        this.indicator = indicator;
        this.issuingTime = issuingTime;
        this.like = like;
        this.report = report;
        this.title = title;
        this.topic = topic;
        this.userIcon = userIcon;
        this.userName = userName;
        this.viewCount = viewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience form with no parent. The inflater then has no container to build LayoutParams
     * from, so none are generated for the root.
     */
    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root instead of
        // the parent and bind can cast it. Attaching is done afterwards, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.community_activity_post_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDetailBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last assigned value survives a
        // break and identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.bottom_root;
            View bottomRoot = rootView.findViewById(id);
            if (bottomRoot == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_frame;
            FrameLayout commentFrame = rootView.findViewById(id);
            if (commentFrame == null) {
                break missingId;
            }

            id = R.id.comment_line;
            View commentLine = rootView.findViewById(id);
            if (commentLine == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.create_comment;
            TextView createComment = rootView.findViewById(id);
            if (createComment == null) {
                break missingId;
            }

            id = R.id.favorites;
            TextView favorites = rootView.findViewById(id);
            if (favorites == null) {
                break missingId;
            }

            id = R.id.follow;
            TextView follow = rootView.findViewById(id);
            if (follow == null) {
                break missingId;
            }

            // findViewById's result is cast to the declared type at assignment. A view with this
            // ID but a different class therefore throws ClassCastException here instead of
            // reaching the missing-view message.
            id = R.id.game_recycler_view;
            RecyclerView gameRecyclerView = rootView.findViewById(id);
            if (gameRecyclerView == null) {
                break missingId;
            }

            id = R.id.image_views;
            ViewPager2 imageViews = rootView.findViewById(id);
            if (imageViews == null) {
                break missingId;
            }

            id = R.id.indicator;
            IndicatorView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.issuing_time;
            TextView issuingTime = rootView.findViewById(id);
            if (issuingTime == null) {
                break missingId;
            }

            id = R.id.like;
            TextView like = rootView.findViewById(id);
            if (like == null) {
                break missingId;
            }

            id = R.id.report;
            TextView report = rootView.findViewById(id);
            if (report == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topic;
            TextView topic = rootView.findViewById(id);
            if (topic == null) {
                break missingId;
            }

            id = R.id.user_icon;
            ImageView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.view_count;
            TextView viewCount = rootView.findViewById(id);
            if (viewCount == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded. The cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new PostDetailBinding((ConstraintLayout) rootView, bottomRoot, comment,
                    commentFrame, commentLine, content, createComment, favorites, follow,
                    gameRecyclerView, imageViews, indicator, issuingTime, like, report, title, topic,
                    userIcon, userName, viewCount);
        }
        // getResourceName gives package:type/entry form. For example, a layout without the like
        // view produces a message ending in id/like. The exception type is NullPointerException
        // even though the cause is a view absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
