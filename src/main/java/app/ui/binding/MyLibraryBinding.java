/*
 * Gives typed access to the views of fragment_my_library: three favorites rows laid out as
 * ConstraintLayouts, a song history text inside a frame, icons with their arrow icons, a nested
 * profile toolbar binding and a RecyclerView. inflate builds the tree and hands its root to bind.
 * bind resolves thirteen children in a fixed order and throws with the name of the first one
 * missing. The toolbar is a separate binding object, created by passing the included view to
 * ProfileToolbarBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class MyLibraryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btFavoriteArtists;

  @NonNull
  public final ConstraintLayout btFavoriteSinglists;

  @NonNull
  public final ConstraintLayout btFavoriteSongs;

  @NonNull
  public final SingaTextView btSongHistory;

  @NonNull
  public final FrameLayout frameSongHistory;

  @NonNull
  public final ImageView icArtists;

  @NonNull
  public final ImageView icArtistsArrow;

  @NonNull
  public final ImageView icSinglists;

  /**
   * Populated from the child with resource id icSinglistssArrow, a name that differs from this
   * field's.
   */
  @NonNull
  public final ImageView icSinglistsArrow;

  @NonNull
  public final ImageView icSongs;

  @NonNull
  public final ImageView icSongsArrow;

  /**
   * A nested binding rather than a view; its root is the child with id incToolbar.
   */
  @NonNull
  public final ProfileToolbarBinding toolbarInclude;

  @NonNull
  public final RecyclerView recyclerView;

  private MyLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btFavoriteArtists,
      @NonNull ConstraintLayout btFavoriteSinglists, @NonNull ConstraintLayout btFavoriteSongs,
      @NonNull SingaTextView btSongHistory, @NonNull FrameLayout frameSongHistory,
      @NonNull ImageView icArtists, @NonNull ImageView icArtistsArrow,
      @NonNull ImageView icSinglists, @NonNull ImageView icSinglistsArrow,
      @NonNull ImageView icSongs, @NonNull ImageView icSongsArrow,
      @NonNull ProfileToolbarBinding toolbarInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btFavoriteArtists = btFavoriteArtists;
    this.btFavoriteSinglists = btFavoriteSinglists;
    this.btFavoriteSongs = btFavoriteSongs;
    this.btSongHistory = btSongHistory;
    this.frameSongHistory = frameSongHistory;
    this.icArtists = icArtists;
    this.icArtistsArrow = icArtistsArrow;
    this.icSinglists = icSinglists;
    this.icSinglistsArrow = icSinglistsArrow;
    this.icSongs = icSongs;
    this.icSongsArrow = icSongsArrow;
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same root as getRoot below; both read the one private field.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params suited to
    // that parent and leaves attaching to the next step. An attachToParent of true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLibraryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btFavoriteArtists;
      // Each generic lookup result is checked against the declared type on assignment, so a child
      // with this id but of another class throws ClassCastException.
      ConstraintLayout btFavoriteArtists = ViewBindings.findChildViewById(rootView, id);
      if (btFavoriteArtists == null) {
        break missingId;
      }

      id = R.id.btFavoriteSinglists;
      ConstraintLayout btFavoriteSinglists = ViewBindings.findChildViewById(rootView, id);
      if (btFavoriteSinglists == null) {
        break missingId;
      }

      id = R.id.btFavoriteSongs;
      ConstraintLayout btFavoriteSongs = ViewBindings.findChildViewById(rootView, id);
      if (btFavoriteSongs == null) {
        break missingId;
      }

      id = R.id.btSongHistory;
      SingaTextView btSongHistory = ViewBindings.findChildViewById(rootView, id);
      if (btSongHistory == null) {
        break missingId;
      }

      id = R.id.frameSongHistory;
      FrameLayout frameSongHistory = ViewBindings.findChildViewById(rootView, id);
      if (frameSongHistory == null) {
        break missingId;
      }

      id = R.id.icArtists;
      ImageView icArtists = ViewBindings.findChildViewById(rootView, id);
      if (icArtists == null) {
        break missingId;
      }

      id = R.id.icArtistsArrow;
      ImageView icArtistsArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArtistsArrow == null) {
        break missingId;
      }

      id = R.id.icSinglists;
      ImageView icSinglists = ViewBindings.findChildViewById(rootView, id);
      if (icSinglists == null) {
        break missingId;
      }

      id = R.id.icSinglistssArrow;
      ImageView icSinglistsArrow = ViewBindings.findChildViewById(rootView, id);
      if (icSinglistsArrow == null) {
        break missingId;
      }

      id = R.id.icSongs;
      ImageView icSongs = ViewBindings.findChildViewById(rootView, id);
      if (icSongs == null) {
        break missingId;
      }

      id = R.id.icSongsArrow;
      ImageView icSongsArrow = ViewBindings.findChildViewById(rootView, id);
      if (icSongsArrow == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // A missing include is caught here, before ProfileToolbarBinding.bind is ever called with
      // it.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates directly, so in that case
      // recyclerView is never checked.
      ProfileToolbarBinding toolbarInclude = ProfileToolbarBinding.bind(incToolbar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed; a root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new MyLibraryBinding((LinearLayout) rootView, btFavoriteArtists, btFavoriteSinglists,
          btFavoriteSongs, btSongHistory, frameSongHistory, icArtists, icArtistsArrow, icSinglists,
          icSinglistsArrow, icSongs, icSongsArrow, toolbarInclude, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
