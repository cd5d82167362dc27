/*
 * Finds the views of the recharge layout and holds them: the root LinearLayout, two TextViews, the
 * amount RecyclerView, the payment RadioGroup and the "recharge now" TextView. inflate builds the
 * layout and hands it to bind. bind looks up each view by its ID and throws as soon as one is
 * missing, so a binding object exists only when every view was found.
 */
package app.core.funds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.funds.R;

/** Binds the views of funds_activity_mine_niu_shell (the recharge screen). */
public final class FundsActivityMineNiuShellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView rechargeAmountRecyclerView;

  /**
   * Despite its name, this field holds a RadioGroup.
   */
  @NonNull
  public final RadioGroup paymentMethodRecyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView rechargeNow;

  private FundsActivityMineNiuShellBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull RecyclerView rechargeAmountRecyclerView, @NonNull RadioGroup paymentMethodRecyclerView,
      @NonNull TextView tips, @NonNull TextView rechargeNow) {
    this.rootView = rootView;
    this.textView = textView;
    this.rechargeAmountRecyclerView = rechargeAmountRecyclerView;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.tips = tips;
    this.rechargeNow = rechargeNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundsActivityMineNiuShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsActivityMineNiuShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it to the parent, and is added by hand below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.funds_activity_mine_niu_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsActivityMineNiuShellBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the view about to be looked up, so after a break it still
    // names the view that was missing.
    int id;
    // Each missing view breaks out of this labelled block and skips the constructor, so the code
    // after the block runs only when a lookup fails.
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recharge_amount_recycler_view;
      RecyclerView rechargeAmountRecyclerView = rootView.findViewById(id);
      if (rechargeAmountRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_method_recycler_view;
      RadioGroup paymentMethodRecyclerView = rootView.findViewById(id);
      if (paymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.recharge_now;
      TextView rechargeNow = rootView.findViewById(id);
      if (rechargeNow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the layout's top view to be one.
      return new FundsActivityMineNiuShellBinding((LinearLayout) rootView, textView,
          rechargeAmountRecyclerView, paymentMethodRecyclerView, tips, rechargeNow);
    }
    // Converts the missing ID to its resource name so the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
