/*
 * Gives typed access to the header layout's views under its ConstraintLayout root. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind, which looks each
 * id up in a fixed sequence, casting to ImageView or TextView or keeping a plain View. The private
 * constructor runs only after the last lookup, so callers never see a binding with an absent
 * field; a null lookup ends in an exception naming the first id not found. getRoot returns the
 * very view bind received.
 */
package bravimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.bravimex.R;

/**
 * Binding for bravimex_detail_header with twenty-one child views, and bind requires every one of
 * them.
 */
public final class BravimexDetailHeaderBinding implements ViewBinding {
  /**
   * The only field not exposed directly; callers get it through getRoot, which is typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentReport;

  @NonNull
  public final View contentRootLine;

  @NonNull
  public final ImageView gameInfoIcon;

  @NonNull
  public final ImageView gameInfoIconMod;

  @NonNull
  public final ImageView gameInfoIconNew;

  @NonNull
  public final TextView gameInfoName;

  @NonNull
  public final View gameRoot;

  @NonNull
  public final TextView issuingTime;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final View likeCountLine;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView gameGift;

  /**
   * Three parallel tag fields; bind fills them from the ids ending _0, _1 and _2 in that order.
   */
  @NonNull
  public final TextView gameTag0;

  @NonNull
  public final TextView gameTag1;

  @NonNull
  public final TextView gameTag2;

  @NonNull
  public final View gameInformationLine;

  @NonNull
  public final TextView replyAllCount;

  @NonNull
  public final TextView replyAllName;

  @NonNull
  public final View replyAllNameRoot;

  /**
   * Parameters must stay in the same order as the arguments in bind: many share the type TextView
   * or View, so swapping two would still compile while wiring a field to the wrong view.
   */
  private BravimexDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView contentReport, @NonNull View contentRootLine,
      @NonNull ImageView gameInfoIcon, @NonNull ImageView gameInfoIconMod,
      @NonNull ImageView gameInfoIconNew, @NonNull TextView gameInfoName, @NonNull View gameRoot,
      @NonNull TextView issuingTime, @NonNull TextView likeCount, @NonNull View likeCountLine,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull ImageView gameGift,
      @NonNull TextView gameTag0, @NonNull TextView gameTag1, @NonNull TextView gameTag2,
      @NonNull View gameInformationLine, @NonNull TextView replyAllCount,
      @NonNull TextView replyAllName, @NonNull View replyAllNameRoot) {
    this.rootView = rootView;
    this.content = content;
    this.contentReport = contentReport;
    this.contentRootLine = contentRootLine;
    this.gameInfoIcon = gameInfoIcon;
    this.gameInfoIconMod = gameInfoIconMod;
    this.gameInfoIconNew = gameInfoIconNew;
    this.gameInfoName = gameInfoName;
    this.gameRoot = gameRoot;
    this.issuingTime = issuingTime;
    this.likeCount = likeCount;
    this.likeCountLine = likeCountLine;
    this.userIcon = userIcon;
    this.userName = userName;
    this.gameGift = gameGift;
    this.gameTag0 = gameTag0;
    this.gameTag1 = gameTag1;
    this.gameTag2 = gameTag2;
    this.gameInformationLine = gameInformationLine;
    this.replyAllCount = replyAllCount;
    this.replyAllName = replyAllName;
    this.replyAllNameRoot = replyAllNameRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravimexDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravimexDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return parent rather than this layout's root, so
    // attaching is done by addView afterwards; that path needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bravimex_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravimexDetailHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block can only be left by a break, since its last statement returns; that is how
    // control reaches the throw.
    missingId: {
      id = R.id.bravimex_detail_content;
      // findViewById searches the whole subtree under rootView, so the view may sit at any depth;
      // a match of the wrong class throws ClassCastException at the cast, before the null check.
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_content_report;
      TextView contentReport = (TextView) rootView.findViewById(id);
      if (contentReport == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_content_root_line;
      // Plain View lookups like this one skip the cast, so the layout may use any widget for them;
      // only the null check applies.
      View contentRootLine = rootView.findViewById(id);
      if (contentRootLine == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_game_info_icon;
      ImageView gameInfoIcon = (ImageView) rootView.findViewById(id);
      if (gameInfoIcon == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_game_info_icon_mod;
      ImageView gameInfoIconMod = (ImageView) rootView.findViewById(id);
      if (gameInfoIconMod == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_game_info_icon_new;
      ImageView gameInfoIconNew = (ImageView) rootView.findViewById(id);
      if (gameInfoIconNew == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_game_info_name;
      TextView gameInfoName = (TextView) rootView.findViewById(id);
      if (gameInfoName == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_game_root;
      View gameRoot = rootView.findViewById(id);
      if (gameRoot == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_issuing_time;
      TextView issuingTime = (TextView) rootView.findViewById(id);
      if (issuingTime == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_like_count;
      TextView likeCount = (TextView) rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_like_count_line;
      View likeCountLine = rootView.findViewById(id);
      if (likeCountLine == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_user_icon;
      ImageView userIcon = (ImageView) rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.bravimex_detail_user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.bravimex_game_gift;
      ImageView gameGift = (ImageView) rootView.findViewById(id);
      if (gameGift == null) {
        break missingId;
      }

      // The tag views are checked one by one; if bravimex_game_tag_1 is absent, tag_0 has already
      // been found but the binding is still not built.
      id = R.id.bravimex_game_tag_0;
      TextView gameTag0 = (TextView) rootView.findViewById(id);
      if (gameTag0 == null) {
        break missingId;
      }

      id = R.id.bravimex_game_tag_1;
      TextView gameTag1 = (TextView) rootView.findViewById(id);
      if (gameTag1 == null) {
        break missingId;
      }

      id = R.id.bravimex_game_tag_2;
      TextView gameTag2 = (TextView) rootView.findViewById(id);
      if (gameTag2 == null) {
        break missingId;
      }

      id = R.id.game_information_line;
      View gameInformationLine = rootView.findViewById(id);
      if (gameInformationLine == null) {
        break missingId;
      }

      id = R.id.reply_all_count;
      TextView replyAllCount = (TextView) rootView.findViewById(id);
      if (replyAllCount == null) {
        break missingId;
      }

      id = R.id.reply_all_name;
      TextView replyAllName = (TextView) rootView.findViewById(id);
      if (replyAllName == null) {
        break missingId;
      }

      id = R.id.reply_all_name_root;
      View replyAllNameRoot = rootView.findViewById(id);
      if (replyAllNameRoot == null) {
        break missingId;
      }

      // The root cast runs only here, after all the child lookups, so a wrong root type surfaces
      // only once every child is present.
      return new BravimexDetailHeaderBinding((ConstraintLayout) rootView, content, contentReport,
          contentRootLine, gameInfoIcon, gameInfoIconMod, gameInfoIconNew, gameInfoName, gameRoot,
          issuingTime, likeCount, likeCountLine, userIcon, userName, gameGift, gameTag0, gameTag1,
          gameTag2, gameInformationLine, replyAllCount, replyAllName, replyAllNameRoot);
    }
    // The resource name is of the form package:type/entry, so the message identifies the id by
    // name, such as reply_all_name_root when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
