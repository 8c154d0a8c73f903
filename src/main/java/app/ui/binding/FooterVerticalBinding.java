/*
 * Binds a vertical footer list item whose root LinearLayout holds a title text and an arrow icon.
 * inflate builds the tree from listitem_footer_vertical and passes the root to bind. bind checks
 * for btTitle and then icSongsArrow, and throws with the name of the first one that is absent. The
 * root itself needs no lookup and is exposed both through getRoot and through the outerLayout
 * field.
 */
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

public final class FooterVerticalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView btTitle;

  @NonNull
  public final ImageView icSongsArrow;

  /**
   * Same instance as the private root; bind sets it from the cast root view.
   */
  @NonNull
  public final LinearLayout outerLayout;

  private FooterVerticalBinding(@NonNull LinearLayout rootView, @NonNull SingaTextView btTitle,
      @NonNull ImageView icSongsArrow, @NonNull LinearLayout outerLayout) {
    this.rootView = rootView;
    this.btTitle = btTitle;
    this.icSongsArrow = icSongsArrow;
    this.outerLayout = outerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_footer_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterVerticalBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btTitle;
      SingaTextView btTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.icSongsArrow;
      ImageView icSongsArrow = ViewBindings.findChildViewById(rootView, id);
      if (icSongsArrow == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so when a child is missing the id error is thrown
      // even if the root has the wrong type.
      LinearLayout outerLayout = (LinearLayout) rootView;

      return new FooterVerticalBinding((LinearLayout) rootView, btTitle, icSongsArrow,
          outerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
