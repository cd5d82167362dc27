/*
 * Typed access to a list layout that holds an empty-state text, a loading view and a RecyclerView
 * under one FrameLayout root. bind checks the three IDs in that order and throws with the name of
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;
import cn.syrania.widget.NiuLoadingView;

public final class EmptyRecyclerViewBinding implements ViewBinding{@NonNull private final FrameLayout root;
     @NonNull  public final TextView emptyView;
     @NonNull  public final NiuLoadingView loadingView;
     @NonNull  public final RecyclerView recyclerView;
    private EmptyRecyclerViewBinding(@NonNull FrameLayout root,@NonNull TextView emptyView,@NonNull NiuLoadingView loadingView,@NonNull RecyclerView recyclerView){this.root=root;this.emptyView=emptyView;this.loadingView=loadingView;this.recyclerView=recyclerView;}

    @NonNull
    @Override
    public FrameLayout getRoot(){return root;}

    /**
     * The lookups run empty view, loading view, then recycler. If, say, loading_view is absent, id
     * still holds it when the block is left, so the exception names loading_view. A root that is
     * not a FrameLayout fails on the cast.
     */
    @NonNull
    public static EmptyRecyclerViewBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.empty_view;TextView emptyView=rootView.findViewById(id);if(emptyView==null){break missingId;}id=R.id.loading_view;NiuLoadingView loadingView=rootView.findViewById(id);if(loadingView==null){break missingId;}id=R.id.recycler_View;RecyclerView recyclerView=rootView.findViewById(id);if(recyclerView==null){break missingId;}return new EmptyRecyclerViewBinding((FrameLayout)rootView,emptyView,loadingView,recyclerView);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    /**
     * With no parent, the root's layout params stay null until it is added somewhere.
     */
    @NonNull
    public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

    /**
     * parent, when given, only supplies layout params during inflation; it receives the root only
     * when attachToParent is true.
     */
    @NonNull
    public static EmptyRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.common_recycler_view_empty_layout,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

}
