/*
 * Binds the privacy-agreement dialog layout: inflate builds the view tree and bind resolves eight
 * required children, a ScrollView and seven TextViews, into public final fields. The constructor
 * is private, so instances come only from bind, which checks each view in turn and throws on the
 * first one absent. getRoot returns the ConstraintLayout handed to bind; nothing else is stored or
 * shared between instances.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rightButton;

  /**
   * Typed as ScrollView, so the view at text_view_root must be a ScrollView or subclass, or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final ScrollView textViewRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView viewTheFullVersion;

  @NonNull
  public final TextView viewTheFullVersionAnd;

  private PrivacyDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView privacyPolicy, @NonNull TextView rightButton,
      @NonNull ScrollView textViewRoot, @NonNull TextView title, @NonNull TextView userAgreement,
      @NonNull TextView viewTheFullVersion, @NonNull TextView viewTheFullVersionAnd) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.privacyPolicy = privacyPolicy;
    this.rightButton = rightButton;
    this.textViewRoot = textViewRoot;
    this.title = title;
    this.userAgreement = userAgreement;
    this.viewTheFullVersion = viewTheFullVersion;
    this.viewTheFullVersionAnd = viewTheFullVersionAnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the XML root are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself, which bind needs; the parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.user_dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups follow field order, so with both title and user_agreement missing, the exception
    // names title.
    missingId: {
      id = R.id.left_button;
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.text_view_root;
      ScrollView textViewRoot = rootView.findViewById(id);
      if (textViewRoot == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById searches this root and every descendant, so the first view with this id in
      // the tree satisfies the check, wherever it sits.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.view_the_full_version;
      // Assigning to a TextView casts the result, so a view of another class at this id throws
      // ClassCastException rather than the missing-view message.
      TextView viewTheFullVersion = rootView.findViewById(id);
      if (viewTheFullVersion == null) {
        break missingId;
      }

      id = R.id.view_the_full_version_and;
      TextView viewTheFullVersionAnd = rootView.findViewById(id);
      if (viewTheFullVersionAnd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new PrivacyDialogBinding((ConstraintLayout) rootView, leftButton, privacyPolicy,
          rightButton, textViewRoot, title, userAgreement, viewTheFullVersion, viewTheFullVersionAnd);
    }
    // Only reached through a break, when id holds the id whose lookup returned null;
    // getResourceName turns that number into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
