/*
 * Binds the community_activity_post_video_detail layout: a ConstraintLayout root with twenty-six
 * required child views. They include the three common_title_ views and titleRoot, the
 * niu_nested_scroll_view, three video_ views, a game RecyclerView, and the post fields shared with
 * the post detail binding. Unlike that binding, it has no ViewPager2 or IndicatorView. inflate
 * creates the tree and delegates to bind, which resolves the children in alphabetical order of ID
 * name. bind then passes them to the private constructor, or throws for the first ID it cannot
 * find.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.video.SuperPlayerView;
import cn.syrania.widget.NiuNestedScrollView;

/**
 * 视频详情.
 */
public final class PostVideoDetailBinding implements ViewBinding {
    /**
     * The same object that bind received as rootView. Only getRoot exposes it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View bottomRoot;
    /**
     * bottomRoot, bottomRootLine and commentLine are typed as plain View, so any view class with
     * these IDs is accepted.
     */
    @NonNull
    public final View bottomRootLine;
    @NonNull
    public final TextView comment;
    @NonNull
    public final FrameLayout commentFrame;
    @NonNull
    public final View commentLine;
    @NonNull
    public final ImageView commonTitleBack;
    @NonNull
    public final ImageView commonTitleRightIcon;
    @NonNull
    public final TextView commonTitleText;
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
    @NonNull
    public final TextView issuingTime;
    @NonNull
    public final TextView like;
    /**
     * Typed as the project's NiuNestedScrollView, so the layout must declare a view of that class,
     * or a subclass, with this ID.
     */
    @NonNull
    public final NiuNestedScrollView niuNestedScrollView;
    @NonNull
    public final TextView report;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout titleRoot;
    @NonNull
    public final TextView topic;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public final TextView userName;
    /**
     * videoCoverView, videoView and videoViewRoot are found separately. bind does not check how
     * they are nested relative to one another.
     */
    @NonNull
    public final ImageView videoCoverView;
    /**
     * Typed as SuperPlayerView from cn.syrania.video. bind only finds it and calls nothing on it.
     */
    @NonNull
    public final SuperPlayerView videoView;
    @NonNull
    public final FrameLayout videoViewRoot;
    @NonNull
    public final TextView viewCount;

    /**
     * Twenty-six child views are passed by position, thirteen of them TextViews and four
     * ImageViews. The compiler cannot catch two same-typed arguments swapped, so bind's call must
     * follow this parameter order exactly.
     */
    private PostVideoDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomRoot,
                                   @NonNull View bottomRootLine, @NonNull TextView comment,
                                   @NonNull FrameLayout commentFrame, @NonNull View commentLine,
                                   @NonNull ImageView commonTitleBack,
                                   @NonNull ImageView commonTitleRightIcon,
                                   @NonNull TextView commonTitleText, @NonNull TextView content,
                                   @NonNull TextView createComment, @NonNull TextView favorites,
                                   @NonNull TextView follow, @NonNull RecyclerView gameRecyclerView,
                                   @NonNull TextView issuingTime, @NonNull TextView like,
                                   @NonNull NiuNestedScrollView niuNestedScrollView,
                                   @NonNull TextView report, @NonNull TextView title,
                                   @NonNull LinearLayout titleRoot, @NonNull TextView topic,
                                   @NonNull ImageView userIcon, @NonNull TextView userName,
                                   @NonNull ImageView videoCoverView,
                                   @NonNull SuperPlayerView videoView,
                                   @NonNull FrameLayout videoViewRoot,
                                   @NonNull TextView viewCount) {
        // Plain assignments. Every argument was already checked non-null by bind, the only caller
        // of this private constructor.
        this.rootLayout = rootLayout;
        this.bottomRoot = bottomRoot;
        this.bottomRootLine = bottomRootLine;
        this.comment = comment;
        this.commentFrame = commentFrame;
        this.commentLine = commentLine;
        this.commonTitleBack = commonTitleBack;
        this.commonTitleRightIcon = commonTitleRightIcon;
        this.commonTitleText = commonTitleText;
        this.content = content;
        this.createComment = createComment;
        this.favorites = favorites;
        this.follow = follow;
        this.gameRecyclerView = gameRecyclerView;
        this.issuingTime = issuingTime;
        this.like = like;
        this.niuNestedScrollView = niuNestedScrollView;
        this.report = report;
        this.title = title;
        this.titleRoot = titleRoot;
        this.topic = topic;
        this.userIcon = userIcon;
        this.userName = userName;
        this.videoCoverView = videoCoverView;
        this.videoView = videoView;
        this.videoViewRoot = videoViewRoot;
        this.viewCount = viewCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PostVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no LayoutParams are generated for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's own root, which bind then casts;
        // with true, the inflater would return the parent. The optional attach follows via addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.community_activity_post_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostVideoDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        missingId: {
            id = R.id.bottom_root;
            View bottomRoot = rootView.findViewById(id);
            if (bottomRoot == null) {
                break missingId;
            }

            id = R.id.bottom_root_line;
            View bottomRootLine = rootView.findViewById(id);
            if (bottomRootLine == null) {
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

            // A null result at any step breaks out immediately. A missing common_title_back
            // therefore hides whether any later view, such as video_view, is also absent. Adding
            // one ID to the layout can surface the next missing one.
            id = R.id.common_title_back;
            ImageView commonTitleBack = rootView.findViewById(id);
            if (commonTitleBack == null) {
                break missingId;
            }

            id = R.id.common_title_right_icon;
            ImageView commonTitleRightIcon = rootView.findViewById(id);
            if (commonTitleRightIcon == null) {
                break missingId;
            }

            id = R.id.common_title_text;
            TextView commonTitleText = rootView.findViewById(id);
            if (commonTitleText == null) {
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

            // Only the view is found here. No adapter or layout manager is set.
            id = R.id.game_recycler_view;
            RecyclerView gameRecyclerView = rootView.findViewById(id);
            if (gameRecyclerView == null) {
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

            // Like every other lookup, this covers the whole tree, because findViewById also
            // returns matches among nested descendants and the root itself.
            id = R.id.niu_nested_scroll_view;
            NiuNestedScrollView niuNestedScrollView = rootView.findViewById(id);
            if (niuNestedScrollView == null) {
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

            // titleRoot must be a LinearLayout or a subclass. bind relies on the generic cast at
            // assignment to enforce that.
            id = R.id.title_root;
            LinearLayout titleRoot = rootView.findViewById(id);
            if (titleRoot == null) {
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

            id = R.id.video_cover_view;
            ImageView videoCoverView = rootView.findViewById(id);
            if (videoCoverView == null) {
                break missingId;
            }

            id = R.id.video_view;
            // The generic findViewById casts to SuperPlayerView on assignment. A view with this ID
            // but of another class throws ClassCastException here, not the missing-view exception.
            SuperPlayerView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.video_view_root;
            FrameLayout videoViewRoot = rootView.findViewById(id);
            if (videoViewRoot == null) {
                break missingId;
            }

            id = R.id.view_count;
            TextView viewCount = rootView.findViewById(id);
            if (viewCount == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups succeed. The root cast throws
            // ClassCastException unless the layout's top-level view is a ConstraintLayout.
            return new PostVideoDetailBinding((ConstraintLayout) rootView, bottomRoot,
                    bottomRootLine, comment, commentFrame, commentLine, commonTitleBack,
                    commonTitleRightIcon, commonTitleText, content, createComment, favorites, follow,
                    gameRecyclerView, issuingTime, like, niuNestedScrollView, report, title,
                    titleRoot, topic, userIcon, userName, videoCoverView, videoView, videoViewRoot,
                    viewCount);
        }
        // getResourceName maps the recorded ID to package:type/entry form. For example, a layout
        // without view_count gives a message ending in id/view_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
