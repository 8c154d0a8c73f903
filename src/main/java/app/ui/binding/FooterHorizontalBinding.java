/*
 * Holds typed references for a horizontal footer list item whose root is a FrameLayout containing
 * a main LinearLayout and a title text. inflate creates the view tree from
 * listitem_footer_horizontal and delegates to bind. bind looks up both children by id and throws,
 * naming the first one that is absent. It casts the root to FrameLayout only when building the
 * result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class FooterHorizontalBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the resource id main_layout, whose spelling differs from this field's name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final SingaTextView txtTitle;

  private FooterHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull SingaTextView txtTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_footer_horizontal, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks to attach; with attachToParent true, a null parent fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHorizontalBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      SingaTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FooterHorizontalBinding((FrameLayout) rootView, mainLayout, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
