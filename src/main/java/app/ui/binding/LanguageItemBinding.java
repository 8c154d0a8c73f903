/*
 * Wraps the views of one horizontal language list item. inflate builds the item's view tree and
 * hands it to bind. bind looks up the close button and the title under the root and stores them,
 * with the root, in final fields. If either child is absent, binding stops with an exception
 * naming that child's resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;
import androidx.viewbinding.ViewBindings;

public final class LanguageItemBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final SingaTextView title;

  private LanguageItemBinding(LinearLayout rootView, ImageView closeButton,
      SingaTextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view. addView then attaches it only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_language_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.btClose;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      SingaTextView title = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // instead of the missing-view message.
      return new LanguageItemBinding((LinearLayout) rootView, closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
