/*
 * Binds the comment_activity_comment_detail layout: a ConstraintLayout root with a reply
 * RecyclerView, a SmartRefreshLayout, an EditText, a LinearLayout around the input and a TextView
 * used as the publish control. The inflate methods create the view tree and pass it to bind, which
 * looks up the five children by id and stores them in final fields. If any child is missing, bind
 * throws and names the first missing one.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView replyAllRecyclerView;

  @NonNull
  public final SmartRefreshLayout replyAllSmartRefreshLayout;

  @NonNull
  public final EditText replyInput;

  @NonNull
  public final LinearLayout replyInputRoot;

  @NonNull
  public final TextView replyPublish;

  /**
   * Private; only bind creates instances, and only after all five lookups have succeeded.
   */
  private CommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView replyAllRecyclerView,
      @NonNull SmartRefreshLayout replyAllSmartRefreshLayout, @NonNull EditText replyInput,
      @NonNull LinearLayout replyInputRoot, @NonNull TextView replyPublish) {
    this.rootView = rootView;
    this.replyAllRecyclerView = replyAllRecyclerView;
    this.replyAllSmartRefreshLayout = replyAllSmartRefreshLayout;
    this.replyInput = replyInput;
    this.replyInputRoot = replyInputRoot;
    this.replyPublish = replyPublish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the view is added below
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it still holds the failing id when control breaks out of the
    // labelled block.
    int id;
    missingId: {
      id = R.id.reply_all_recycler_view;
      RecyclerView replyAllRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (replyAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_all_smart_refresh_layout;
      SmartRefreshLayout replyAllSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (replyAllSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.reply_input;
      EditText replyInput = (EditText) rootView.findViewById(id);
      if (replyInput == null) {
        break missingId;
      }

      id = R.id.reply_input_root;
      LinearLayout replyInputRoot = (LinearLayout) rootView.findViewById(id);
      if (replyInputRoot == null) {
        break missingId;
      }

      id = R.id.reply_publish;
      TextView replyPublish = (TextView) rootView.findViewById(id);
      if (replyPublish == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new CommentDetailBinding((ConstraintLayout) rootView, replyAllRecyclerView,
          replyAllSmartRefreshLayout, replyInput, replyInputRoot, replyPublish);
    }
    // Builds the message from the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
