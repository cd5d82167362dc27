/*
 * Typed access to the title layout with an image button on the right, also inflated by
 * BaseTitleActivity.showRightIconTitle. bind finds the back image, the right icon and the title
 * text under a LinearLayout root and throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;

public final class TitleRightIconBinding implements ViewBinding{@NonNull private final LinearLayout root;
     @NonNull  public final ImageView titleBack;
     @NonNull  public final ImageView rightIcon;
     @NonNull  public final TextView titleText;
    private TitleRightIconBinding(@NonNull LinearLayout root,@NonNull ImageView titleBack,@NonNull ImageView rightIcon,@NonNull TextView titleText){this.root=root;this.titleBack=titleBack;this.rightIcon=rightIcon;this.titleText=titleText;}

    @NonNull
    @Override
    public LinearLayout getRoot(){return root;}

    /**
     * parent only supplies layout params unless attachToParent is true, in which case the root is
     * added to it and parent must be non-null.
     */
    @NonNull
    public static TitleRightIconBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.common_title_right_icon,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

    /**
     * The lookups run back, right icon, then title text, and id keeps the one in progress. A
     * layout without the right icon fails on the second step, naming that resource. A root that is
     * not a LinearLayout fails on the cast.
     */
    @NonNull
    public static TitleRightIconBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.common_title_back;ImageView titleBack=rootView.findViewById(id);if(titleBack==null){break missingId;}id=R.id.common_title_right_icon;ImageView rightIcon=rootView.findViewById(id);if(rightIcon==null){break missingId;}id=R.id.common_title_text;TextView titleText=rootView.findViewById(id);if(titleText==null){break missingId;}return new TitleRightIconBinding((LinearLayout)rootView,titleBack,rightIcon,titleText);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    @NonNull
    public static TitleRightIconBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

}
