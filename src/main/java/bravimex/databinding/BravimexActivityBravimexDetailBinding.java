/*
 * Gives typed access to the views of one detail layout. Both inflate overloads produce a root view
 * and pass it to bind, which looks up five child ids in a fixed order, casts each to its declared
 * type and only then builds the binding. If a lookup returns null, bind skips construction and
 * throws with that id's resource name, so no partly filled binding can exist.
 */
package bravimex.databinding;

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

import cn.syrania.bravimex.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of bravimex_activity_bravimex_detail. Instances come only from bind, which rejects a
 * layout lacking any of them.
 */
public final class BravimexActivityBravimexDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and is the exact view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText replyInput;

  @NonNull
  public final LinearLayout replyInputRoot;

  @NonNull
  public final TextView replyPublish;

  private BravimexActivityBravimexDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EditText replyInput, @NonNull LinearLayout replyInputRoot,
      @NonNull TextView replyPublish) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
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
  public static BravimexActivityBravimexDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexActivityBravimexDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than parent;
    // parent only shapes layout params, and attaching happens afterwards through addView.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.bravimex_activity_bravimex_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexActivityBravimexDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bravimex_detail_recycler_view;
      // The cast runs before the null check, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_smart_refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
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

      return new BravimexActivityBravimexDetailBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout, replyInput, replyInputRoot, replyPublish);
    }
    // Reached only by break; the name has the package:type/entry form, so if the refresh layout is
    // absent the message ends with its id entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
