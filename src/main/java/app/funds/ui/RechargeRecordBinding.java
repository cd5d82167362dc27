/*
 * Gives typed access to the three text views of the recharge-record row layout. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each child by id
 * and returns a binding only when all three exist; otherwise it throws, naming the missing id.
 */
package app.funds.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.funds.R;

public final class RechargeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView remark;

  private RechargeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView createTime,
      @NonNull TextView money, @NonNull TextView remark) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.money = money;
    this.remark = remark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated row itself rather than the
    // parent, which is what bind needs. The parent still supplies layout params. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.funds_view_holder_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the failed id and the
    // single error path below can name it.
    missingId: {
      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RechargeRecordBinding((ConstraintLayout) rootView, createTime, money, remark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
