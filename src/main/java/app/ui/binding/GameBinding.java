/*
 * Binds the game layout's views. inflate builds the layout's view tree and passes its root to
 * bind. bind looks up the game view and two slide-show image views under that root and throws on
 * the first one it cannot find. A returned object therefore holds every view as a non-null field,
 * so callers never search by id again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.game.GameView;

public final class GameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView slideShowBelowImage;

  @NonNull
  public final ImageView slideShowUpperImage;

  private GameBinding(@NonNull FrameLayout rootView, @NonNull GameView gameView,
      @NonNull FrameLayout rootLayout, @NonNull ImageView slideShowBelowImage,
      @NonNull ImageView slideShowUpperImage) {
    this.rootView = rootView;
    this.gameView = gameView;
    this.rootLayout = rootLayout;
    this.slideShowBelowImage = slideShowBelowImage;
    this.slideShowUpperImage = slideShowUpperImage;
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it. Attaching is
    // left false so the call returns the layout root, not the parent. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gameView;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      // The root itself is the root layout, so it is cast rather than searched for.
      // findChildViewById looks only below the root. A root that is not a FrameLayout throws
      // ClassCastException here, after the game view check has passed.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.slideShowBelowImage;
      ImageView slideShowBelowImage = ViewBindings.findChildViewById(rootView, id);
      if (slideShowBelowImage == null) {
        break missingId;
      }

      id = R.id.slideShowUpperImage;
      ImageView slideShowUpperImage = ViewBindings.findChildViewById(rootView, id);
      if (slideShowUpperImage == null) {
        break missingId;
      }

      return new GameBinding((FrameLayout) rootView, gameView, rootLayout, slideShowBelowImage,
          slideShowUpperImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
