/*
 * Maps the user_fragment_user layout onto 35 typed, final child references plus a NestedScrollView
 * root. inflate builds the tree, attaching it to a parent only on request, then calls bind. bind
 * walks the 35 IDs one after another and aborts with NullPointerException naming the first absent
 * ID. Only when all are present does it call the private constructor, so a constructed instance
 * always has every field set.
 */
package user.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syrania.user.R;

public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final TextView archiveSubmission;

  @NonNull
  public final TextView browsingHistory;

  @NonNull
  public final View commonFunctionsBg;

  /**
   * Declared as Space, so the view with this ID in the layout must be a Space or lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final Space commonFunctionsLine;

  /**
   * A separate ConstraintLayout found by ID inside the scroll root. It is a different object from
   * the one getRoot returns, which is the NestedScrollView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  @NonNull
  public final View customStatusBarColor;

  @NonNull
  public final TextView enterTheInvitationCode;

  @NonNull
  public final ImageView fundsBg;

  @NonNull
  public final View fundsBgBottom;

  @NonNull
  public final View fundsBgLine;

  @NonNull
  public final TextView gameManager;

  @NonNull
  public final TextView messageCenter;

  @NonNull
  public final TextView mineBravimex;

  @NonNull
  public final TextView mineArchive;

  @NonNull
  public final TextView myCollection;

  @NonNull
  public final TextView myComment;

  @NonNull
  public final TextView myCreation;

  @NonNull
  public final View otherFunctionsBg;

  /**
   * Also declared as Space; the same type rule as commonFunctionsLine applies.
   */
  @NonNull
  public final Space otherFunctionsLine;

  @NonNull
  public final TextView userEarnPoints;

  @NonNull
  public final TextView userEditInformation;

  @NonNull
  public final TextView userExchangeShop;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final TextView userFollowCount;

  /**
   * ImageView, not TextView; code that sets text on it will not compile, and the layout's view
   * with this ID must be an ImageView.
   */
  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userHeadImgTips;

  @NonNull
  public final TextView userIcInviteFriends;

  @NonNull
  public final TextView userIntegralNumber;

  @NonNull
  public final TextView userIntegralNumberTitle;

  @NonNull
  public final TextView userNIntegralNumber;

  @NonNull
  public final TextView userNIntegralNumberTitle;

  @NonNull
  public final TextView userNIntegralRecharge;

  @NonNull
  public final TextView userPraisedCount;

  @NonNull
  public final ImageView userSetting;

  @NonNull
  public final ImageView userSignIn;

  /**
   * Private and reached only from bind after each argument has passed its null check. The
   * parameter order must match the argument order in bind exactly, because many adjacent
   * parameters share the type TextView and a swap would still compile.
   */
  private UserFragmentBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull TextView archiveSubmission, @NonNull TextView browsingHistory,
      @NonNull View commonFunctionsBg, @NonNull Space commonFunctionsLine,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull View customStatusBarColor,
      @NonNull TextView enterTheInvitationCode, @NonNull ImageView fundsBg,
      @NonNull View fundsBgBottom, @NonNull View fundsBgLine, @NonNull TextView gameManager,
      @NonNull TextView messageCenter, @NonNull TextView mineBravimex, @NonNull TextView mineArchive,
      @NonNull TextView myCollection, @NonNull TextView myComment, @NonNull TextView myCreation,
      @NonNull View otherFunctionsBg, @NonNull Space otherFunctionsLine,
      @NonNull TextView userEarnPoints, @NonNull TextView userEditInformation,
      @NonNull TextView userExchangeShop, @NonNull TextView userFansCount,
      @NonNull TextView userFollowCount, @NonNull ImageView userHeadImg,
      @NonNull TextView userHeadImgTips, @NonNull TextView userIcInviteFriends,
      @NonNull TextView userIntegralNumber, @NonNull TextView userIntegralNumberTitle,
      @NonNull TextView userNIntegralNumber, @NonNull TextView userNIntegralNumberTitle,
      @NonNull TextView userNIntegralRecharge, @NonNull TextView userPraisedCount,
      @NonNull ImageView userSetting, @NonNull ImageView userSignIn) {
    this.rootScrollView = rootScrollView;
    this.archiveSubmission = archiveSubmission;
    this.browsingHistory = browsingHistory;
    this.commonFunctionsBg = commonFunctionsBg;
    this.commonFunctionsLine = commonFunctionsLine;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.customStatusBarColor = customStatusBarColor;
    this.enterTheInvitationCode = enterTheInvitationCode;
    this.fundsBg = fundsBg;
    this.fundsBgBottom = fundsBgBottom;
    this.fundsBgLine = fundsBgLine;
    this.gameManager = gameManager;
    this.messageCenter = messageCenter;
    this.mineBravimex = mineBravimex;
    this.mineArchive = mineArchive;
    this.myCollection = myCollection;
    this.myComment = myComment;
    this.myCreation = myCreation;
    this.otherFunctionsBg = otherFunctionsBg;
    this.otherFunctionsLine = otherFunctionsLine;
    this.userEarnPoints = userEarnPoints;
    this.userEditInformation = userEditInformation;
    this.userExchangeShop = userExchangeShop;
    this.userFansCount = userFansCount;
    this.userFollowCount = userFollowCount;
    this.userHeadImg = userHeadImg;
    this.userHeadImgTips = userHeadImgTips;
    this.userIcInviteFriends = userIcInviteFriends;
    this.userIntegralNumber = userIntegralNumber;
    this.userIntegralNumberTitle = userIntegralNumberTitle;
    this.userNIntegralNumber = userNIntegralNumber;
    this.userNIntegralNumberTitle = userNIntegralNumberTitle;
    this.userNIntegralRecharge = userNIntegralRecharge;
    this.userPraisedCount = userPraisedCount;
    this.userSetting = userSetting;
    this.userSignIn = userSignIn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Return this root when adding the screen to a container, for example from a fragment's view
    // creation.
    return rootScrollView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Instead the root is added below with addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById. A break therefore leaves id on the failing
    // ID, and the two lines after the block use it to build the message.
    missingId: {
      id = R.id.archive_submission;
      // findViewById searches rootView and all of its descendants and casts the result to the
      // declared type. A view of another type with this ID throws ClassCastException here instead
      // of taking the missing-view path.
      TextView archiveSubmission = rootView.findViewById(id);
      if (archiveSubmission == null) {
        break missingId;
      }

      id = R.id.browsing_history;
      TextView browsingHistory = rootView.findViewById(id);
      if (browsingHistory == null) {
        break missingId;
      }

      id = R.id.common_functions_bg;
      View commonFunctionsBg = rootView.findViewById(id);
      if (commonFunctionsBg == null) {
        break missingId;
      }

      id = R.id.common_functions_line;
      Space commonFunctionsLine = rootView.findViewById(id);
      if (commonFunctionsLine == null) {
        break missingId;
      }

      id = R.id.constraint_layout_root;
      // This lookup finds the inner ConstraintLayout. It succeeds only if that view is a
      // ConstraintLayout, and it is checked like every other child.
      ConstraintLayout constraintLayoutRoot = rootView.findViewById(id);
      if (constraintLayoutRoot == null) {
        break missingId;
      }

      id = R.id.custom_status_bar_color;
      View customStatusBarColor = rootView.findViewById(id);
      if (customStatusBarColor == null) {
        break missingId;
      }

      id = R.id.enter_the_invitation_code;
      TextView enterTheInvitationCode = rootView.findViewById(id);
      if (enterTheInvitationCode == null) {
        break missingId;
      }

      id = R.id.funds_bg;
      ImageView fundsBg = rootView.findViewById(id);
      if (fundsBg == null) {
        break missingId;
      }

      id = R.id.funds_bg_bottom;
      View fundsBgBottom = rootView.findViewById(id);
      if (fundsBgBottom == null) {
        break missingId;
      }

      id = R.id.funds_bg_line;
      View fundsBgLine = rootView.findViewById(id);
      if (fundsBgLine == null) {
        break missingId;
      }

      id = R.id.game_manager;
      TextView gameManager = rootView.findViewById(id);
      if (gameManager == null) {
        break missingId;
      }

      id = R.id.message_center;
      TextView messageCenter = rootView.findViewById(id);
      if (messageCenter == null) {
        break missingId;
      }

      // mine_bravimex is looked up before mine_archive. The order determines only which ID is
      // reported when several are missing.
      id = R.id.mine_bravimex;
      TextView mineBravimex = rootView.findViewById(id);
      if (mineBravimex == null) {
        break missingId;
      }

      id = R.id.mine_archive;
      TextView mineArchive = rootView.findViewById(id);
      if (mineArchive == null) {
        break missingId;
      }

      id = R.id.my_collection;
      TextView myCollection = rootView.findViewById(id);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.my_comment;
      TextView myComment = rootView.findViewById(id);
      if (myComment == null) {
        break missingId;
      }

      id = R.id.my_creation;
      TextView myCreation = rootView.findViewById(id);
      if (myCreation == null) {
        break missingId;
      }

      id = R.id.other_functions_bg;
      View otherFunctionsBg = rootView.findViewById(id);
      if (otherFunctionsBg == null) {
        break missingId;
      }

      id = R.id.other_functions_line;
      Space otherFunctionsLine = rootView.findViewById(id);
      if (otherFunctionsLine == null) {
        break missingId;
      }

      id = R.id.user_earn_points;
      TextView userEarnPoints = rootView.findViewById(id);
      if (userEarnPoints == null) {
        break missingId;
      }

      id = R.id.user_edit_information;
      TextView userEditInformation = rootView.findViewById(id);
      if (userEditInformation == null) {
        break missingId;
      }

      id = R.id.user_exchange_shop;
      TextView userExchangeShop = rootView.findViewById(id);
      if (userExchangeShop == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      TextView userFansCount = rootView.findViewById(id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_follow_count;
      TextView userFollowCount = rootView.findViewById(id);
      if (userFollowCount == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = rootView.findViewById(id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_head_img_tips;
      TextView userHeadImgTips = rootView.findViewById(id);
      if (userHeadImgTips == null) {
        break missingId;
      }

      id = R.id.user_ic_invite_friends;
      TextView userIcInviteFriends = rootView.findViewById(id);
      if (userIcInviteFriends == null) {
        break missingId;
      }

      id = R.id.user_integral_number;
      TextView userIntegralNumber = rootView.findViewById(id);
      if (userIntegralNumber == null) {
        break missingId;
      }

      id = R.id.user_integral_number_title;
      TextView userIntegralNumberTitle = rootView.findViewById(id);
      if (userIntegralNumberTitle == null) {
        break missingId;
      }

      // The user_n_integral_* IDs are distinct from the user_integral_* IDs above, and each is
      // checked separately.
      id = R.id.user_n_integral_number;
      TextView userNIntegralNumber = rootView.findViewById(id);
      if (userNIntegralNumber == null) {
        break missingId;
      }

      id = R.id.user_n_integral_number_title;
      TextView userNIntegralNumberTitle = rootView.findViewById(id);
      if (userNIntegralNumberTitle == null) {
        break missingId;
      }

      id = R.id.user_n_integral_recharge;
      TextView userNIntegralRecharge = rootView.findViewById(id);
      if (userNIntegralRecharge == null) {
        break missingId;
      }

      id = R.id.user_praised_count;
      TextView userPraisedCount = rootView.findViewById(id);
      if (userPraisedCount == null) {
        break missingId;
      }

      id = R.id.user_setting;
      ImageView userSetting = rootView.findViewById(id);
      if (userSetting == null) {
        break missingId;
      }

      id = R.id.user_sign_in;
      ImageView userSignIn = rootView.findViewById(id);
      if (userSignIn == null) {
        break missingId;
      }

      // All 35 lookups have passed. rootView must be the NestedScrollView itself, or this cast
      // throws ClassCastException.
      return new UserFragmentBinding((NestedScrollView) rootView, archiveSubmission,
          browsingHistory, commonFunctionsBg, commonFunctionsLine, constraintLayoutRoot,
          customStatusBarColor, enterTheInvitationCode, fundsBg, fundsBgBottom, fundsBgLine,
          gameManager, messageCenter, mineBravimex, mineArchive, myCollection, myComment, myCreation,
          otherFunctionsBg, otherFunctionsLine, userEarnPoints, userEditInformation,
          userExchangeShop, userFansCount, userFollowCount, userHeadImg, userHeadImgTips,
          userIcInviteFriends, userIntegralNumber, userIntegralNumberTitle, userNIntegralNumber,
          userNIntegralNumberTitle, userNIntegralRecharge, userPraisedCount, userSetting,
          userSignIn);
    }
    // Converts the failing numeric ID to its package:type/entry resource name, so the message
    // identifies the view, for example the entry user_sign_in if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
