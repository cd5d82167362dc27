/*
 * Holds typed references to the views of the fragment_find_main layout under a ConstraintLayout
 * root: a TabLayout with a divider view, three ImageViews, a ViewPager, a search TextView, a
 * searchTopRoot view and a status-bar color view. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. It looks each child up once by ID and passes all of
 * them to the private constructor, so every public field is set once and is never null. The IDs
 * are read from three different R classes.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.syrania.archive.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentFindMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View customStatusBarColor;

  @NonNull
  public final TabLayout findMainTabLayout;

  @NonNull
  public final View findMainTabLayoutLine;

  @NonNull
  public final ImageView findMainTopDownload;

  @NonNull
  public final ImageView findMainTopMessage;

  @NonNull
  public final ImageView findMainTopSignIn;

  @NonNull
  public final ViewPager findMainViewPager;

  @NonNull
  public final TextView searchInput;

  @NonNull
  public final View searchTopRoot;

  private FragmentFindMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View customStatusBarColor, @NonNull TabLayout findMainTabLayout,
      @NonNull View findMainTabLayoutLine, @NonNull ImageView findMainTopDownload,
      @NonNull ImageView findMainTopMessage, @NonNull ImageView findMainTopSignIn,
      @NonNull ViewPager findMainViewPager, @NonNull TextView searchInput,
      @NonNull View searchTopRoot) {
    this.rootView = rootView;
    this.customStatusBarColor = customStatusBarColor;
    this.findMainTabLayout = findMainTabLayout;
    this.findMainTabLayoutLine = findMainTabLayoutLine;
    this.findMainTopDownload = findMainTopDownload;
    this.findMainTopMessage = findMainTopMessage;
    this.findMainTopSignIn = findMainTopSignIn;
    this.findMainViewPager = findMainViewPager;
    this.searchInput = searchInput;
    this.searchTopRoot = searchTopRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params for the root;
    // attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(cn.syrania.niucooapp.R.layout.fragment_find_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindMainBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // came back null. For example, if find_main_top_message is absent, the four earlier lookups
    // succeed, the break leaves id at find_main_top_message, and the exception reports that
    // resource name.
    int id;
    missingId: {
      id = R.id.custom_status_bar_color;
      View customStatusBarColor = rootView.findViewById(id);
      if (customStatusBarColor == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_tab_layout;
      TabLayout findMainTabLayout = rootView.findViewById(id);
      if (findMainTabLayout == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_tab_layout_line;
      View findMainTabLayoutLine = rootView.findViewById(id);
      if (findMainTabLayoutLine == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_top_download;
      ImageView findMainTopDownload = rootView.findViewById(id);
      if (findMainTopDownload == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_top_message;
      ImageView findMainTopMessage = rootView.findViewById(id);
      if (findMainTopMessage == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_top_sign_in;
      ImageView findMainTopSignIn = rootView.findViewById(id);
      if (findMainTopSignIn == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.find_main_view_pager;
      ViewPager findMainViewPager = rootView.findViewById(id);
      if (findMainViewPager == null) {
        break missingId;
      }

      id = com.ralrafen.R.id.search_input;
      TextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = cn.syrania.niucooapp.R.id.search_top_root;
      View searchTopRoot = rootView.findViewById(id);
      if (searchTopRoot == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new FragmentFindMainBinding((ConstraintLayout) rootView, customStatusBarColor,
          findMainTabLayout, findMainTabLayoutLine, findMainTopDownload, findMainTopMessage,
          findMainTopSignIn, findMainViewPager, searchInput, searchTopRoot);
    }
    // Only reached through a break; turning id into its resource name makes the exception say
    // which child is missing rather than failing later on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
