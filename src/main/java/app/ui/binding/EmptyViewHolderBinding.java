/*
 * Binds an empty-state list item: a LinearLayout root with a title, an ingress text, a
 * SingaTextView under the btHorizontal id and a SingaButtonView under btVertical. inflate creates
 * R.layout.listitem_empty_view_holder and hands it to bind. bind checks each required child and
 * throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class EmptyViewHolderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the btHorizontal view to SingaTextView, so the layout must declare that class for
   * this id or bind throws ClassCastException.
   */
  @NonNull
  public final SingaTextView horizontalButtonText;

  @NonNull
  public final SingaButtonView verticalButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SingaTextView ingressText;

  @NonNull
  public final SingaTextView titleText;

  private EmptyViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull SingaTextView horizontalButtonText, @NonNull SingaButtonView verticalButton,
      @NonNull LinearLayout container, @NonNull SingaTextView ingressText,
      @NonNull SingaTextView titleText) {
    this.rootView = rootView;
    this.horizontalButtonText = horizontalButtonText;
    this.verticalButton = verticalButton;
    this.container = container;
    this.ingressText = ingressText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btHorizontal;
      SingaTextView horizontalButtonText =
          (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonText == null) {
        break missingId;
      }

      id = R.ViewIds.btVertical;
      SingaButtonView verticalButton = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (verticalButton == null) {
        break missingId;
      }

      // container is the root itself, taken between the button lookups and the text lookups
      // without a search, so it can never be the id reported as missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.ViewIds.txtIngress;
      SingaTextView ingressText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (ingressText == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      SingaTextView titleText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container and the private root are the same object, so getRoot and the container field
      // give the same view.
      return new EmptyViewHolderBinding((LinearLayout) rootView, horizontalButtonText,
          verticalButton, container, ingressText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView does the attaching, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_empty_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
