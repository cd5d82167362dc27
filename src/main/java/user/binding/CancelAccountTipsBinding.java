/*
 * Binds the cancellation-tips layout: inflate creates the tree and bind resolves seven required
 * views into public final fields, including a plain View, a Space, an ImageView and four
 * TextViews. The private constructor leaves bind as the single way to build an instance, and bind
 * either returns a fully populated binding or throws. No state is kept beyond the root and these
 * view references.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class CancelAccountTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  /**
   * Typed as plain View, so any view class at tips_bg is accepted, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View tipsBg;

  /**
   * Typed as Space, so the view at tips_bottom_space must be a Space or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space tipsBottomSpace;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userName;

  private CancelAccountTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull View tipsBg, @NonNull Space tipsBottomSpace, @NonNull TextView tipsContent,
      @NonNull TextView tipsTitle, @NonNull ImageView userHeadImg, @NonNull TextView userName) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tipsBg = tipsBg;
    this.tipsBottomSpace = tipsBottomSpace;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
    this.userHeadImg = userHeadImg;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the XML root's layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.user_cancel_account_tips_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The seven lookups run top to bottom, so with tips_title and user_name both missing the
    // message names tips_title.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tips_bg;
      // findViewById searches this root and its descendants, so any view in the tree with this id
      // satisfies the check.
      View tipsBg = rootView.findViewById(id);
      if (tipsBg == null) {
        break missingId;
      }

      id = R.id.tips_bottom_space;
      Space tipsBottomSpace = rootView.findViewById(id);
      if (tipsBottomSpace == null) {
        break missingId;
      }

      id = R.id.tips_content;
      TextView tipsContent = rootView.findViewById(id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = rootView.findViewById(id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new CancelAccountTipsBinding((ConstraintLayout) rootView, confirm, tipsBg,
          tipsBottomSpace, tipsContent, tipsTitle, userHeadImg, userName);
    }
    // id still holds the value whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
