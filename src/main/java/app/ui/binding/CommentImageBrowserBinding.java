/*
 * Typed access to the image-browser overlay layout: inflate builds the view tree, and bind looks
 * up the page number indicator and the save button by ID, failing at once with the name of the
 * first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;

public final class CommentImageBrowserBinding implements ViewBinding{@NonNull private final RelativeLayout root;
     @NonNull  public final TextView numberIndicator;
     @NonNull  public final TextView save;
    private CommentImageBrowserBinding(@NonNull RelativeLayout root,@NonNull TextView numberIndicator,@NonNull TextView save){this.root=root;this.numberIndicator=numberIndicator;this.save=save;}

    @NonNull
    @Override
    public RelativeLayout getRoot(){return root;}

    /**
     * Inflates with attach set to false, so the parent only supplies layout params, then adds the
     * root to the parent only when attachToParent is true; the parent must be non-null in that
     * case.
     */
    @NonNull
    public static CommentImageBrowserBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.comment_image_browser_custom,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

    /**
     * id always holds the ID being looked up, so leaving the labeled block reports the first
     * missing view. For example, a layout without save fails with that ID's full resource name. A
     * root that is not a RelativeLayout fails on the cast.
     */
    @NonNull
    public static CommentImageBrowserBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.number_indicator;TextView numberIndicatorView=rootView.findViewById(id);if(numberIndicatorView==null){break missingId;}id=R.id.save;TextView saveView=rootView.findViewById(id);if(saveView==null){break missingId;}return new CommentImageBrowserBinding((RelativeLayout)rootView,numberIndicatorView,saveView);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    @NonNull
    public static CommentImageBrowserBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

}
