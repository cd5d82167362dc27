/*
 * Binds a LinearLayout item holding a title and two numbered sets of six text views, named 0 to 5
 * and value 0 to 5. inflate builds the view from games_view_holder_game_detail_game_information
 * and passes it to bind. bind looks up the six names, then the title, then the six values, and
 * builds the binding only if all thirteen are found. The order of lookups sets which id the error
 * reports when several are missing.
 */
package app.games.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syrania.games.R;

public final class GameDetailGameInformationViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gameInfoName0;

  @NonNull
  public final TextView gameInfoName1;

  @NonNull
  public final TextView gameInfoName2;

  @NonNull
  public final TextView gameInfoName3;

  @NonNull
  public final TextView gameInfoName4;

  @NonNull
  public final TextView gameInfoName5;

  @NonNull
  public final TextView gameInfoTitle;

  @NonNull
  public final TextView gameInfoValue0;

  @NonNull
  public final TextView gameInfoValue1;

  @NonNull
  public final TextView gameInfoValue2;

  @NonNull
  public final TextView gameInfoValue3;

  @NonNull
  public final TextView gameInfoValue4;

  @NonNull
  public final TextView gameInfoValue5;

  /**
   * Parameters are positional and all TextView. The title sits between the name set and the value
   * set, so misplacing an argument would compile without error.
   */
  private GameDetailGameInformationViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameInfoName0, @NonNull TextView gameInfoName1,
      @NonNull TextView gameInfoName2, @NonNull TextView gameInfoName3,
      @NonNull TextView gameInfoName4, @NonNull TextView gameInfoName5,
      @NonNull TextView gameInfoTitle, @NonNull TextView gameInfoValue0,
      @NonNull TextView gameInfoValue1, @NonNull TextView gameInfoValue2,
      @NonNull TextView gameInfoValue3, @NonNull TextView gameInfoValue4,
      @NonNull TextView gameInfoValue5) {
    this.rootView = rootView;
    this.gameInfoName0 = gameInfoName0;
    this.gameInfoName1 = gameInfoName1;
    this.gameInfoName2 = gameInfoName2;
    this.gameInfoName3 = gameInfoName3;
    this.gameInfoName4 = gameInfoName4;
    this.gameInfoName5 = gameInfoName5;
    this.gameInfoTitle = gameInfoTitle;
    this.gameInfoValue0 = gameInfoValue0;
    this.gameInfoValue1 = gameInfoValue1;
    this.gameInfoValue2 = gameInfoValue2;
    this.gameInfoValue3 = gameInfoValue3;
    this.gameInfoValue4 = gameInfoValue4;
    this.gameInfoValue5 = gameInfoValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailGameInformationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot derive layout params for the root, so its layout
    // attributes are not applied as they would be under a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailGameInformationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout params still apply. The root is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.games_view_holder_game_detail_game_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailGameInformationViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id left at that lookup's id. The
    // constructor call is reached only after all thirteen have succeeded.
    missingId: {
      id = R.id.games_item_game_info_name_0;
      TextView gameInfoName0 = (TextView) rootView.findViewById(id);
      if (gameInfoName0 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_name_1;
      TextView gameInfoName1 = (TextView) rootView.findViewById(id);
      if (gameInfoName1 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_name_2;
      TextView gameInfoName2 = (TextView) rootView.findViewById(id);
      if (gameInfoName2 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_name_3;
      TextView gameInfoName3 = (TextView) rootView.findViewById(id);
      if (gameInfoName3 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_name_4;
      TextView gameInfoName4 = (TextView) rootView.findViewById(id);
      if (gameInfoName4 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_name_5;
      TextView gameInfoName5 = (TextView) rootView.findViewById(id);
      if (gameInfoName5 == null) {
        break missingId;
      }

      // The title is checked after all six names. If the title and value_2 are both missing, the
      // message names games_item_game_info_title.
      id = R.id.games_item_game_info_title;
      TextView gameInfoTitle = (TextView) rootView.findViewById(id);
      if (gameInfoTitle == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_0;
      TextView gameInfoValue0 = (TextView) rootView.findViewById(id);
      if (gameInfoValue0 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_1;
      TextView gameInfoValue1 = (TextView) rootView.findViewById(id);
      if (gameInfoValue1 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_2;
      TextView gameInfoValue2 = (TextView) rootView.findViewById(id);
      if (gameInfoValue2 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_3;
      TextView gameInfoValue3 = (TextView) rootView.findViewById(id);
      if (gameInfoValue3 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_4;
      TextView gameInfoValue4 = (TextView) rootView.findViewById(id);
      if (gameInfoValue4 == null) {
        break missingId;
      }

      id = R.id.games_item_game_info_value_5;
      TextView gameInfoValue5 = (TextView) rootView.findViewById(id);
      if (gameInfoValue5 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after every child
      // lookup has already succeeded.
      return new GameDetailGameInformationViewHolderBinding((LinearLayout) rootView, gameInfoName0,
          gameInfoName1, gameInfoName2, gameInfoName3, gameInfoName4, gameInfoName5, gameInfoTitle,
          gameInfoValue0, gameInfoValue1, gameInfoValue2, gameInfoValue3, gameInfoValue4,
          gameInfoValue5);
    }
    // The id is converted to its resource name so the exception states which of the thirteen views
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
