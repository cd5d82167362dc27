/*
 * Inflates the settings layout and looks up its eleven child views once, keeping them in final
 * fields so callers reach each row without searching the view tree again. inflate creates the view
 * hierarchy and passes it to bind. bind finds every view by id and builds the binding only when
 * all of them are present; otherwise it throws an exception naming the first missing id. getRoot
 * returns the outer LinearLayout.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.niucooapp.R;

/** Holds the views of R.layout.activity_setting, the settings screen's rows, as fields. */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's outer view, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountAndSecurity;

  @NonNull
  public final TextView downloadSettings;

  /**
   * Typed as a plain View, unlike the other rows, because bind looks it up without a cast.
   */
  @NonNull
  public final View newsPushRoot;

  @NonNull
  public final TextView openTips;

  @NonNull
  public final TextView toOpen;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView checkForUpdates;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView userLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView accountAndSecurity,
      @NonNull TextView downloadSettings, @NonNull View newsPushRoot, @NonNull TextView openTips,
      @NonNull TextView toOpen, @NonNull TextView feedback, @NonNull TextView checkForUpdates,
      @NonNull TextView userAgreement, @NonNull TextView privacyPolicy, @NonNull TextView about,
      @NonNull TextView userLogout) {
    this.rootView = rootView;
    this.accountAndSecurity = accountAndSecurity;
    this.downloadSettings = downloadSettings;
    this.newsPushRoot = newsPushRoot;
    this.openTips = openTips;
    this.toOpen = toOpen;
    this.feedback = feedback;
    this.checkForUpdates = checkForUpdates;
    this.userAgreement = userAgreement;
    this.privacyPolicy = privacyPolicy;
    this.about = about;
    this.userLogout = userLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false and adding the view afterwards lets parent supply
    // layout params. bind still receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when a lookup fails it identifies the view that
    // was missing.
    int id;
    // Any missing view breaks out of this block, which skips the constructor and falls through to
    // the exception below. The views are checked in field order, and the first null one is the one
    // reported.
    missingId: {
      id = R.id.account_and_security;
      TextView accountAndSecurity = (TextView) rootView.findViewById(id);
      if (accountAndSecurity == null) {
        break missingId;
      }
      id = R.id.download_settings;
      TextView downloadSettings = (TextView) rootView.findViewById(id);
      if (downloadSettings == null) {
        break missingId;
      }
      id = R.id.news_push_root;
      View newsPushRoot = rootView.findViewById(id);
      if (newsPushRoot == null) {
        break missingId;
      }
      id = R.id.open_tips;
      TextView openTips = (TextView) rootView.findViewById(id);
      if (openTips == null) {
        break missingId;
      }
      id = R.id.to_open;
      TextView toOpen = (TextView) rootView.findViewById(id);
      if (toOpen == null) {
        break missingId;
      }
      id = R.id.feedback;
      TextView feedback = (TextView) rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }
      id = R.id.check_for_updates;
      TextView checkForUpdates = (TextView) rootView.findViewById(id);
      if (checkForUpdates == null) {
        break missingId;
      }
      id = R.id.user_agreement;
      TextView userAgreement = (TextView) rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }
      id = R.id.about;
      TextView about = (TextView) rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }
      id = R.id.user_logout;
      TextView userLogout = (TextView) rootView.findViewById(id);
      if (userLogout == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeeded. The cast fails if the root is not a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, accountAndSecurity,
          downloadSettings, newsPushRoot, openTips, toOpen, feedback, checkForUpdates,
          userAgreement, privacyPolicy, about, userLogout);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // feedback row is reported by its full name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
