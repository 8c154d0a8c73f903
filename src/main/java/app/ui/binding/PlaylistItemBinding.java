/*
 * Binds a horizontal playlist list item: a star icon, a playlist image, owner and title texts and
 * a favorite area inside a frame root. The only inflate takes a parent and an attach flag, and
 * passes the inflated root to bind. bind looks up the five children in field order and throws on
 * the first one absent. The returned object keeps them as fields, so they can be filled without
 * repeated searches.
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
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class PlaylistItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icStar;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final SingaTextView txtPlaylistOwner;

  @NonNull
  public final SingaTextView txtPlaylistTitle;

  @NonNull
  public final LinearLayout viewFavorite;

  private PlaylistItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icStar,
      @NonNull ImageView imgPlaylist, @NonNull SingaTextView txtPlaylistOwner,
      @NonNull SingaTextView txtPlaylistTitle, @NonNull LinearLayout viewFavorite) {
    this.rootView = rootView;
    this.icStar = icStar;
    this.imgPlaylist = imgPlaylist;
    this.txtPlaylistOwner = txtPlaylistOwner;
    this.txtPlaylistTitle = txtPlaylistTitle;
    this.viewFavorite = viewFavorite;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for layout parameters but not attached, so the
    // returned view is the item root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.listitem_playlist_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order icStar, imgPlaylist, txtPlaylistOwner, txtPlaylistTitle,
    // viewFavorite. For example, if the first two are found but the owner text is not, id still
    // holds R.id.txtPlaylistOwner when the block is left, and that name is reported.
    missingId: {
      id = R.id.icStar;
      ImageView icStar = ViewBindings.findChildViewById(rootView, id);
      if (icStar == null) {
        break missingId;
      }

      id = R.id.imgPlaylist;
      ImageView imgPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.txtPlaylistOwner;
      SingaTextView txtPlaylistOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistOwner == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      SingaTextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.viewFavorite;
      LinearLayout viewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorite == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all five lookups succeed. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new PlaylistItemBinding((FrameLayout) rootView, icStar, imgPlaylist, txtPlaylistOwner,
          txtPlaylistTitle, viewFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
