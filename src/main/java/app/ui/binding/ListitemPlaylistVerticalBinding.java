package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Class is responsible for binding view elements and properties from a view to a viewholder<br>
 * and provide all view components (programatically) and elements from xml layout which are<br>
 * important for the layout.
 * @param rootView rootView {@link View} - default param
 * @param imgPlaylist imageview for playlist
 * @param rootLayout root layout, the same view as rootView
 * @param txtPlaylistSize textview for playlist size
 * @param txtPlaylistTitle textview for playlist name
 **/
public final class ListitemPlaylistVerticalBinding {
  /**
   * The same object as rootLayout; bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SingaTextView txtPlaylistSize;

  @NonNull
  public final SingaTextView txtPlaylistTitle;

  /**
   * Private; only bind creates instances. txtPlaylistSize and txtPlaylistTitle share a type and
   * sit side by side, so swapping them in the call in bind would compile.
   */
  private ListitemPlaylistVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPlaylist, @NonNull LinearLayout rootLayout,
      @NonNull SingaTextView txtPlaylistSize, @NonNull SingaTextView txtPlaylistTitle) {
    this.rootView = rootView;
    this.imgPlaylist = imgPlaylist;
    this.rootLayout = rootLayout;
    this.txtPlaylistSize = txtPlaylistSize;
    this.txtPlaylistTitle = txtPlaylistTitle;
  }

  /**
   * get rootview for this layout
   * @return root {@link LinearLayout}
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Static helper to inflate a specific view and bind as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @param parent parent layout container
   * @param attachToParent whether the inflated view is added to the parent
   * @return rootview <b>R.layout.listitem_playlist_vertical</b>
   */
  @NonNull
  public static ListitemPlaylistVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the result the new row rather than parent. A true attachToParent requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.listitem_playlist_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a specific view and its children as a context-dependent object.
   * @param rootView rootView {@link View}
   * @return binding
   */
  @NonNull
  public static ListitemPlaylistVerticalBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw, which names the first missing id in lookup order.
    missingId: {
      id = R.id.imgPlaylist;
      ImageView imgPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      // The root is not searched for by id. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtPlaylistSize;
      SingaTextView txtPlaylistSize = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistSize == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      SingaTextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      return new ListitemPlaylistVerticalBinding((LinearLayout) rootView, imgPlaylist, rootLayout,
          txtPlaylistSize, txtPlaylistTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
