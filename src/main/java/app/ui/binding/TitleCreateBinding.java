/*
 * Typed access to the create-style title layout, the same layout that
 * BaseTitleActivity.showCreateTitle inflates by hand. It holds a back image, the title text, a
 * right text action and a title_line view under a ConstraintLayout root, and bind fails with the
 * name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;

public final class TitleCreateBinding implements ViewBinding{@NonNull private final ConstraintLayout root;
     @NonNull  public final ImageView titleBack;
     @NonNull  public final TextView titleRightText;
     @NonNull  public final TextView titleText;
     /**
      * Typed only as View, so any view class under that ID is accepted.
      */
     @NonNull  public final View titleLine;
    private TitleCreateBinding(@NonNull ConstraintLayout root,@NonNull ImageView titleBack,@NonNull TextView titleRightText,@NonNull TextView titleText,@NonNull View titleLine){this.root=root;this.titleBack=titleBack;this.titleRightText=titleRightText;this.titleText=titleText;this.titleLine=titleLine;}

    @NonNull
    @Override
    public ConstraintLayout getRoot(){return root;}

    /**
     * parent only supplies layout params unless attachToParent is true, in which case parent must
     * be non-null and receives the root.
     */
    @NonNull
    public static TitleCreateBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.common_title_create,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

    /**
     * The lookups run back, right text, title text, then title_line. id keeps the one being looked
     * up, so a missing title_line fails only after the first three succeed, and the message names
     * it. A root that is not a ConstraintLayout fails on the cast.
     */
    @NonNull
    public static TitleCreateBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.common_title_back;ImageView titleBack=rootView.findViewById(id);if(titleBack==null){break missingId;}id=R.id.common_title_right_text;TextView titleRightText=rootView.findViewById(id);if(titleRightText==null){break missingId;}id=R.id.common_title_text;TextView titleText=rootView.findViewById(id);if(titleText==null){break missingId;}id=R.id.title_line;View titleLine=rootView.findViewById(id);if(titleLine==null){break missingId;}return new TitleCreateBinding((ConstraintLayout)rootView,titleBack,titleRightText,titleText,titleLine);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    /**
     * With no parent, the root's layout params stay null until it is placed.
     */
    @NonNull
    public static TitleCreateBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

}
