/*
 * Binds the reply header layout: a ConstraintLayout root with a block of game icons, name and
 * producer, an archive icon with its background, a title, the commenter's name, icon, NiuRatingBar
 * and issuing time, like count, positive and reverse text views, reply-all counters and a
 * scrollable content area with report text and separator views. Both inflate overloads inflate
 * comment_view_holder_header_reply without attaching and pass its root to bind. bind resolves
 * twenty-four required children by id in a labeled block; the first null jumps to a
 * NullPointerException naming that id, and full success stores every reference in the public final
 * fields.
 */
package comment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syrania.comment.R;
import cn.syrania.widget.NiuRatingBar;

/**
 * The constructor is private, so instances come only from bind; every field is set once and points
 * into the single hierarchy bind was given.
 */
public final class CommentHeaderReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveGameIcon;

  @NonNull
  public final ImageView archiveGameIconBg;

  @NonNull
  public final ImageView gameInfoIcon;

  @NonNull
  public final ImageView gameInfoIconMod;

  @NonNull
  public final TextView gameInfoName;

  @NonNull
  public final TextView gameInfoProducer;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView issuingTime;

  @NonNull
  public final TextView likeCount;

  /**
   * This field, gameInformationLine, replyAllNameRoot and userContentRootLine are typed as plain
   * View, so their concrete classes in the layout can change without touching this class.
   */
  @NonNull
  public final View likeCountLine;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView reverse;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final NiuRatingBar userRating;

  @NonNull
  public final View gameInformationLine;

  @NonNull
  public final TextView replyAllCount;

  @NonNull
  public final TextView replyAllName;

  @NonNull
  public final View replyAllNameRoot;

  /**
   * Unlike the plain View separators, this one must be an android.widget.Space; any other class at
   * title_start_line makes bind throw ClassCastException.
   */
  @NonNull
  public final Space titleStartLine;

  @NonNull
  public final TextView userContent;

  @NonNull
  public final TextView userContentReport;

  @NonNull
  public final ScrollView userContentRoot;

  @NonNull
  public final View userContentRootLine;

  private CommentHeaderReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveGameIcon, @NonNull ImageView archiveGameIconBg,
      @NonNull ImageView gameInfoIcon, @NonNull ImageView gameInfoIconMod,
      @NonNull TextView gameInfoName, @NonNull TextView gameInfoProducer,
      @NonNull TextView detailTitle, @NonNull TextView issuingTime, @NonNull TextView likeCount,
      @NonNull View likeCountLine, @NonNull TextView positive, @NonNull TextView reverse,
      @NonNull ImageView userIcon, @NonNull TextView userName, @NonNull NiuRatingBar userRating,
      @NonNull View gameInformationLine, @NonNull TextView replyAllCount,
      @NonNull TextView replyAllName, @NonNull View replyAllNameRoot,
      @NonNull Space titleStartLine, @NonNull TextView userContent,
      @NonNull TextView userContentReport, @NonNull ScrollView userContentRoot,
      @NonNull View userContentRootLine) {
    this.rootView = rootView;
    this.archiveGameIcon = archiveGameIcon;
    this.archiveGameIconBg = archiveGameIconBg;
    this.gameInfoIcon = gameInfoIcon;
    this.gameInfoIconMod = gameInfoIconMod;
    this.gameInfoName = gameInfoName;
    this.gameInfoProducer = gameInfoProducer;
    this.detailTitle = detailTitle;
    this.issuingTime = issuingTime;
    this.likeCount = likeCount;
    this.likeCountLine = likeCountLine;
    this.positive = positive;
    this.reverse = reverse;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userRating = userRating;
    this.gameInformationLine = gameInformationLine;
    this.replyAllCount = replyAllCount;
    this.replyAllName = replyAllName;
    this.replyAllNameRoot = replyAllNameRoot;
    this.titleStartLine = titleStartLine;
    this.userContent = userContent;
    this.userContentReport = userContentReport;
    this.userContentRoot = userContentRoot;
    this.userContentRootLine = userContentRootLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts and
    // searches; the parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.comment_view_holder_header_reply, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent; the view
      // is added after inflation, so the binding's root is the same view now inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches the root itself and descendants at any depth, so a duplicated id in the
   * layout binds only one of the matches. Each result is assigned to its declared type, so a wrong
   * widget class throws ClassCastException at that assignment instead of being reported by id.
   */
  @NonNull
  public static CommentHeaderReplyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.archive_game_icon;
      ImageView archiveGameIcon = rootView.findViewById(id);
      if (archiveGameIcon == null) {
        break missingId;
      }

      id = R.id.archive_game_icon_bg;
      ImageView archiveGameIconBg = rootView.findViewById(id);
      if (archiveGameIconBg == null) {
        break missingId;
      }

      id = R.id.comment_detail_game_info_icon;
      ImageView gameInfoIcon = rootView.findViewById(id);
      if (gameInfoIcon == null) {
        break missingId;
      }

      id = R.id.comment_detail_game_info_icon_mod;
      ImageView gameInfoIconMod = rootView.findViewById(id);
      if (gameInfoIconMod == null) {
        break missingId;
      }

      id = R.id.comment_detail_game_info_name;
      TextView gameInfoName = rootView.findViewById(id);
      if (gameInfoName == null) {
        break missingId;
      }

      id = R.id.comment_detail_game_info_producer;
      TextView gameInfoProducer = rootView.findViewById(id);
      if (gameInfoProducer == null) {
        break missingId;
      }

      id = R.id.comment_detail_title;
      TextView detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      // This id and the comment_*, reply_all_* and user_comment_user_content* ids are the same
      // R.id constants used by CommentHeaderPostReplyBinding; renaming one means updating both
      // layouts and both classes.
      id = R.id.comment_issuing_time;
      TextView issuingTime = rootView.findViewById(id);
      if (issuingTime == null) {
        break missingId;
      }

      id = R.id.comment_like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.comment_like_count_line;
      View likeCountLine = rootView.findViewById(id);
      if (likeCountLine == null) {
        break missingId;
      }

      id = R.id.comment_positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.comment_reverse;
      TextView reverse = rootView.findViewById(id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.comment_user_icon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // userRating is the only NiuRatingBar here and is required like every other child, so a
      // reply header layout without it cannot be bound.
      id = R.id.comment_user_rating;
      NiuRatingBar userRating = rootView.findViewById(id);
      if (userRating == null) {
        break missingId;
      }

      id = R.id.game_information_line;
      View gameInformationLine = rootView.findViewById(id);
      if (gameInformationLine == null) {
        break missingId;
      }

      id = R.id.reply_all_count;
      TextView replyAllCount = rootView.findViewById(id);
      if (replyAllCount == null) {
        break missingId;
      }

      id = R.id.reply_all_name;
      TextView replyAllName = rootView.findViewById(id);
      if (replyAllName == null) {
        break missingId;
      }

      id = R.id.reply_all_name_root;
      View replyAllNameRoot = rootView.findViewById(id);
      if (replyAllNameRoot == null) {
        break missingId;
      }

      id = R.id.title_start_line;
      Space titleStartLine = rootView.findViewById(id);
      if (titleStartLine == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content;
      TextView userContent = rootView.findViewById(id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_report;
      TextView userContentReport = rootView.findViewById(id);
      if (userContentReport == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_root;
      ScrollView userContentRoot = rootView.findViewById(id);
      if (userContentRoot == null) {
        break missingId;
      }

      id = R.id.user_comment_user_content_root_line;
      View userContentRootLine = rootView.findViewById(id);
      if (userContentRootLine == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups pass, so a wrong root class surfaces
      // here as ClassCastException, never as the missing-id message.
      return new CommentHeaderReplyBinding((ConstraintLayout) rootView, archiveGameIcon,
          archiveGameIconBg, gameInfoIcon, gameInfoIconMod, gameInfoName, gameInfoProducer,
          detailTitle, issuingTime, likeCount, likeCountLine, positive, reverse, userIcon, userName,
          userRating, gameInformationLine, replyAllCount, replyAllName, replyAllNameRoot,
          titleStartLine, userContent, userContentReport, userContentRoot, userContentRootLine);
    }
    // Reached only by break; id holds the id of the failed lookup. For example, if
    // comment_user_rating is missing, the first fourteen lookups have succeeded, id equals
    // R.id.comment_user_rating, and the message ends with package:id/comment_user_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
