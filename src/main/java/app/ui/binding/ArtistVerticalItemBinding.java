/*
 * Binds the artist list-item layout. bind looks up the image, the name text and the
 * market-unavailable panel under a FrameLayout root, then hands them to the private constructor.
 * inflate builds R.layout.listitem_artist_vertical and passes the result to bind. Every field is
 * final and set once, so a binding keeps the views found when bind ran.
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

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class ArtistVerticalItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final SingaTextView artistName;

  /**
   * Required like the other two views, so a layout without viewMarketNotAvailable makes bind throw
   * instead of leaving this field null.
   */
  @NonNull
  public final LinearLayout marketUnavailableView;

  private ArtistVerticalItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView artistImage, @NonNull SingaTextView artistName,
      @NonNull LinearLayout marketUnavailableView) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.marketUnavailableView = marketUnavailableView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtistVerticalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the id of
    // the first view not found, and the message below names it through getResourceName.
    missingId: {
      id = R.ViewIds.imgArtist;
      ImageView artistImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.ViewIds.txtArtist;
      SingaTextView artistName = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.ViewIds.viewMarketNotAvailable;
      LinearLayout marketUnavailableView =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (marketUnavailableView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed, and it fails with
      // ClassCastException if the root is another view type.
      return new ArtistVerticalItemBinding((FrameLayout) rootView, artistImage, artistName,
          marketUnavailableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ArtistVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false, so parent only supplies layout parameters; attaching
    // is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listitem_artist_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
