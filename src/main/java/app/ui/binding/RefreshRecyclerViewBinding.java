/*
 * Typed access to the pull-to-refresh list layout. It has the same empty, loading and recycler
 * views as the plain list binding plus a SwipeRefreshLayout, all found under a FrameLayout root;
 * inflate builds the tree and hands it to bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.common.R;
import cn.syrania.widget.NiuLoadingView;

public final class RefreshRecyclerViewBinding implements ViewBinding{@NonNull private final FrameLayout root;
     @NonNull  public final TextView emptyView;
     @NonNull  public final NiuLoadingView loadingView;
     @NonNull  public final RecyclerView recyclerView;
     @NonNull  public final SwipeRefreshLayout swipeRefreshLayout;
    private RefreshRecyclerViewBinding(@NonNull FrameLayout root,@NonNull TextView emptyView,@NonNull NiuLoadingView loadingView,@NonNull RecyclerView recyclerView,@NonNull SwipeRefreshLayout swipeRefreshLayout){this.root=root;this.emptyView=emptyView;this.loadingView=loadingView;this.recyclerView=recyclerView;this.swipeRefreshLayout=swipeRefreshLayout;}

    @NonNull
    @Override
    public FrameLayout getRoot(){return root;}

    /**
     * Four lookups in order: empty, loading, recycler, swipe refresh. The labeled block exits at
     * the first null, and the message carries that ID's full resource name. For example, a layout
     * without swipe_refresh_layout passes the first three lookups and then fails naming it. A root
     * that is not a FrameLayout fails on the cast.
     */
    @NonNull
    public static RefreshRecyclerViewBinding bind(@NonNull View rootView){int id;missingId:{id=R.id.empty_view;TextView emptyView=rootView.findViewById(id);if(emptyView==null){break missingId;}id=R.id.loading_view;NiuLoadingView loadingView=rootView.findViewById(id);if(loadingView==null){break missingId;}id=R.id.recycler_View;RecyclerView recyclerView=rootView.findViewById(id);if(recyclerView==null){break missingId;}id=R.id.swipe_refresh_layout;SwipeRefreshLayout swipeRefreshLayout=rootView.findViewById(id);if(swipeRefreshLayout==null){break missingId;}return new RefreshRecyclerViewBinding((FrameLayout)rootView,emptyView,loadingView,recyclerView,swipeRefreshLayout);}String missingId=rootView.getResources().getResourceName(id);throw new NullPointerException("Missing required view with ID: ".concat(missingId));}

    /**
     * Without a parent the root gets no layout params, which the caller must supply when adding
     * it.
     */
    @NonNull
    public static RefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,null,false);}

    /**
     * parent, when given, only supplies layout params during inflation and receives the root only
     * when attachToParent is true.
     */
    @NonNull
    public static RefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,boolean attachToParent){View root=inflater.inflate(R.layout.common_refresh_recycler_view_empty_layout,parent,false);if(attachToParent){parent.addView(root);}return bind(root);}

}
