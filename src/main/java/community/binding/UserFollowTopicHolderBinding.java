/*
 * Binds the user-follow-topic view-holder layout, a ConstraintLayout root with a follow text, a
 * participants-number text, a topic icon and a topic name. inflate loads one item and calls bind,
 * which resolves the four children in that order and throws on the first missing one, so every
 * field of a returned binding is non-null.
 */
package community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.community.R;

public final class UserFollowTopicHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView participantsNumber;

  @NonNull
  public final ImageView topicIcon;

  @NonNull
  public final TextView topicName;

  private UserFollowTopicHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView follow, @NonNull TextView participantsNumber,
      @NonNull ImageView topicIcon, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.follow = follow;
    this.participantsNumber = participantsNumber;
    this.topicIcon = topicIcon;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFollowTopicHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFollowTopicHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; the optional attachment happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.community_view_holder_user_follow_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFollowTopicHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // id is reassigned before every lookup, so the break leaves it naming the failure; e.g. if
    // topic_icon is absent, follow and participants_number were found and topic_name is skipped.
    missingId: {
      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.participants_number;
      TextView participantsNumber = rootView.findViewById(id);
      if (participantsNumber == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      ImageView topicIcon = rootView.findViewById(id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups and throws ClassCastException for any
      // other root type.
      return new UserFollowTopicHolderBinding((ConstraintLayout) rootView, follow,
          participantsNumber, topicIcon, topicName);
    }
    // getResourceName turns the failing ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
