/*
 * Binds the community_activity_topic_detail layout under a NiuCoordinatorLayout root and exposes
 * sixteen views. These include text views for count, desc, follow, hottest, newest and topicName,
 * back and share images, a FloatingActionButton, a RecyclerView, a Toolbar, a topicNameJing image
 * and three user icons. coordinator is not looked up: bind assigns it the root itself, so it and
 * getRoot() return the same object. Both inflate overloads end in bind, which checks the other
 * fifteen ids in field order and throws on the first one absent.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;
import cn.syrania.widget.NiuCoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class TopicDetailBinding implements ViewBinding {
  @NonNull
  private final NiuCoordinatorLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView detailBack;

  @NonNull
  public final ImageView detailShare;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView hottest;

  @NonNull
  public final TextView newest;

  @NonNull
  public final FloatingActionButton recommendCreate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same instance as rootView, taken from the root cast rather than from an id lookup.
   */
  @NonNull
  public final NiuCoordinatorLayout coordinator;

  /**
   * Typed as the androidx appcompat Toolbar; a view with this id of another Toolbar class fails
   * the cast at lookup.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final ImageView topicNameJing;

  /**
   * Exactly three user icon slots exist, each bound to its own id.
   */
  @NonNull
  public final ImageView userIcon1;

  @NonNull
  public final ImageView userIcon2;

  @NonNull
  public final ImageView userIcon3;

  private TopicDetailBinding(@NonNull NiuCoordinatorLayout rootView, @NonNull TextView count,
      @NonNull TextView desc, @NonNull ImageView detailBack, @NonNull ImageView detailShare,
      @NonNull TextView follow, @NonNull TextView hottest, @NonNull TextView newest,
      @NonNull FloatingActionButton recommendCreate, @NonNull RecyclerView recyclerView,
      @NonNull NiuCoordinatorLayout coordinator, @NonNull Toolbar toolBar,
      @NonNull TextView topicName, @NonNull ImageView topicNameJing, @NonNull ImageView userIcon1,
      @NonNull ImageView userIcon2, @NonNull ImageView userIcon3) {
    this.rootView = rootView;
    this.count = count;
    this.desc = desc;
    this.detailBack = detailBack;
    this.detailShare = detailShare;
    this.follow = follow;
    this.hottest = hottest;
    this.newest = newest;
    this.recommendCreate = recommendCreate;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.toolBar = toolBar;
    this.topicName = topicName;
    this.topicNameJing = topicNameJing;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
    this.userIcon3 = userIcon3;
  }

  @Override
  @NonNull
  public NiuCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the NiuCoordinatorLayout root as the returned view, so the root
    // casts in bind apply to it.
    View root = inflater.inflate(R.layout.community_activity_topic_detail, parent, false);
    // A non-null parent is required when attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any lookup leaves the block with id set to that view's resource id, so only the
    // first absent view is ever reported.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.detail_back;
      ImageView detailBack = rootView.findViewById(id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_share;
      ImageView detailShare = rootView.findViewById(id);
      if (detailShare == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.hottest;
      TextView hottest = rootView.findViewById(id);
      if (hottest == null) {
        break missingId;
      }

      id = R.id.newest;
      TextView newest = rootView.findViewById(id);
      if (newest == null) {
        break missingId;
      }

      id = R.id.recommend_create;
      // The material FloatingActionButton class is expected; a plain button with this id throws
      // ClassCastException instead of reporting it as missing.
      FloatingActionButton recommendCreate = rootView.findViewById(id);
      if (recommendCreate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up, so this step has no missing-id branch. A
      // root of another class throws ClassCastException here, before tool_bar and the later ids
      // are checked.
      NiuCoordinatorLayout coordinator = (NiuCoordinatorLayout) rootView;

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.topic_name_jing;
      ImageView topicNameJing = rootView.findViewById(id);
      if (topicNameJing == null) {
        break missingId;
      }

      // The icons are resolved in order 1, 2, 3; if user_icon_2 is absent the exception names it
      // and user_icon_3 is never queried.
      id = R.id.user_icon_1;
      ImageView userIcon1 = rootView.findViewById(id);
      if (userIcon1 == null) {
        break missingId;
      }

      id = R.id.user_icon_2;
      ImageView userIcon2 = rootView.findViewById(id);
      if (userIcon2 == null) {
        break missingId;
      }

      id = R.id.user_icon_3;
      ImageView userIcon3 = rootView.findViewById(id);
      if (userIcon3 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through coordinator, so both fields
      // refer to one object.
      return new TopicDetailBinding((NiuCoordinatorLayout) rootView, count, desc, detailBack,
          detailShare, follow, hottest, newest, recommendCreate, recyclerView, coordinator, toolBar,
          topicName, topicNameJing, userIcon1, userIcon2, userIcon3);
    }
    // Only the break paths reach this point; a wrong root class has already thrown a
    // ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
