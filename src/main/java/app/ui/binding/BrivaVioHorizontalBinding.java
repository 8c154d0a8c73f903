/*
 * Binds the horizontal song-variant list item layout. bind finds six required children under a
 * FrameLayout root and returns a binding holding all of them, or throws naming the first absent
 * id. inflate creates the item detached, attaches it when asked, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code listitem_song_variant_horizontal.xml}.
 */
public final class BrivaVioHorizontalBinding {
  private final FrameLayout rootView;

  public final ImageView songImage;

  public final LinearLayout changeSizeLayout;

  public final FrameLayout songImageLayout;

  public final SingaTextView artistText;

  public final SingaTextView songText;

  /**
   * Separate from rootView: a LinearLayout child found by the viewRoot id, not the FrameLayout
   * root itself.
   */
  public final LinearLayout rootLayout;

  private BrivaVioHorizontalBinding(FrameLayout rootView, ImageView songImage,
      LinearLayout changeSizeLayout, FrameLayout songImageLayout, SingaTextView artistText,
      SingaTextView songText, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.songImage = songImage;
    this.changeSizeLayout = changeSizeLayout;
    this.songImageLayout = songImageLayout;
    this.artistText = artistText;
    this.songText = songText;
    this.rootLayout = rootLayout;
  }

  public static BrivaVioHorizontalBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; id always holds the current
    // lookup's id, so e.g. a missing txtArtist leaves id equal to that value at the throw, and
    // txtSong and viewRoot are never searched.
    missingId:
    {
      id = ViewIds.imgSong;
      ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImage == null) {
        break missingId;
      }

      id = ViewIds.layoutChangeSize;
      LinearLayout changeSizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeSizeLayout == null) {
        break missingId;
      }

      id = ViewIds.song_image_layout;
      FrameLayout songImageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (songImageLayout == null) {
        break missingId;
      }

      id = ViewIds.txtArtist;
      SingaTextView artistText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = ViewIds.txtSong;
      SingaTextView songText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (songText == null) {
        break missingId;
      }

      id = ViewIds.viewRoot;
      LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new BrivaVioHorizontalBinding((FrameLayout) rootView, songImage, changeSizeLayout,
          songImageLayout, artistText, songText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BrivaVioHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the item root instead of the parent, so bind searches the right
    // subtree; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_song_variant_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView.
   */
  public FrameLayout getRoot() {
    return rootView;
  }
}
