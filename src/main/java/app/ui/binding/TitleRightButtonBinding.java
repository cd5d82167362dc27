/*
 * Typed access to the title layout with a text button on the right, also inflated by
 * BaseTitleActivity.showRightButtonTitle. bind finds the back image, the right text and the title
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

public final class TitleRightButtonBinding implements ViewBinding{@NonNull private final LinearLayout root;
     @NonNull  public final ImageView titleBack;
     @NonNull  public final TextView titleRightText;
     @NonNull  public final TextView titleText;
    private TitleRightButtonBinding(@NonNull LinearLayout root,@NonNull ImageView titleBack,@NonNull TextView titleRightText,@NonNull TextView titleText){this.root=root;this.titleBack=titleBack;this.titleRightText=titleRightText;this.titleText=titleText;}

    @NonNull
    @Override
    public LinearLayout getRoot(){return root;}

    /**
     * parent only supplies layout params unless attachToParent is true; only then is the root
     * added, and parent must be non-null.
     */
    @NonNull
    public static TitleRightButtonBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.common_title_right_button,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

    /**
     * The lookups run back, right text, then title text. Leaving the labeled block keeps the
     * failing ID in id, so a layout without the title text fails on the last step and the message
     * names that resource. A root that is not a LinearLayout fails on the cast.
     */
    @NonNull
    public static TitleRightButtonBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.common_title_back;ImageView titleBack=rootView.findViewById(id);if(titleBack==null){break missingId;}id=R.id.common_title_right_text;TextView titleRightText=rootView.findViewById(id);if(titleRightText==null){break missingId;}id=R.id.common_title_text;TextView titleText=rootView.findViewById(id);if(titleText==null){break missingId;}return new TitleRightButtonBinding((LinearLayout)rootView,titleBack,titleRightText,titleText);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    @NonNull
    public static TitleRightButtonBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

}
