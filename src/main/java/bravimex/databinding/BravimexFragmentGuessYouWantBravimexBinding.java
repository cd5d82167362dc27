/*
 * Binds the guess-you-want layout to typed fields: its root FrameLayout and the RecyclerView that
 * lists the guessed games. inflate builds the view tree and hands it to bind. bind looks the
 * RecyclerView up by id and fails at once if it is absent, so code holding a binding can use both
 * fields without null checks.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;

/**
 * Binding for bravimex_fragment_guess_you_want_bravimex: the list of guessed games.
 */
public final class BravimexFragmentGuessYouWantBravimexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bravimexGuessYouWantBravimexRecyclerView;

  private BravimexFragmentGuessYouWantBravimexBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bravimexGuessYouWantBravimexRecyclerView) {
    this.rootView = rootView;
    this.bravimexGuessYouWantBravimexRecyclerView = bravimexGuessYouWantBravimexRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexFragmentGuessYouWantBravimexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand. So when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bravimex_fragment_guess_you_want_bravimex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexFragmentGuessYouWantBravimexBinding bind(@NonNull View rootView) {
    int id = R.id.bravimex_guess_you_want_bravimex_recycler_view;
    // A layout without this id fails here, with the id's resource name in the message, instead of
    // failing later at first use.
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root view is a FrameLayout; any other root throws
    // ClassCastException.
    return new BravimexFragmentGuessYouWantBravimexBinding((FrameLayout) rootView, recyclerView);
  }
}
