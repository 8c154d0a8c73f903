/*
 * Inflates or wraps a list item whose root is a LinearLayout and keeps typed references to its
 * horizontal and vertical buttons, icon and ingress text. inflate builds the view tree from
 * listitem_empty_view_holder_no_title, optionally adds it to the parent, then hands the root to
 * bind. bind resolves every required child by id and throws if any of them is missing. getRoot
 * returns the root LinearLayout.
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
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class EmptyViewHolderBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView btHorizontal;

  @NonNull
  public final SingaButtonView btVertical;

  /**
   * Refers to the root LinearLayout itself, not to a child; bind assigns the cast root view here.
   */
  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final SingaTextView txtIngress;

  private EmptyViewHolderBinding2(@NonNull LinearLayout rootView,
      @NonNull SingaTextView btHorizontal, @NonNull SingaButtonView btVertical,
      @NonNull LinearLayout outerLayout, @NonNull ImageView imgIcon,
      @NonNull SingaTextView txtIngress) {
    this.rootView = rootView;
    this.btHorizontal = btHorizontal;
    this.btVertical = btVertical;
    this.outerLayout = outerLayout;
    this.imgIcon = imgIcon;
    this.txtIngress = txtIngress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewHolderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's layout
    // params from that parent without adding it. Attaching is done explicitly below, so when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.listitem_empty_view_holder_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewHolderBinding2 bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.btHorizontal;
      SingaTextView btHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (btHorizontal == null) {
        break missingId;
      }

      id = R.id.btVertical;
      SingaButtonView btVertical = ViewBindings.findChildViewById(rootView, id);
      if (btVertical == null) {
        break missingId;
      }

      // The root is cast only after the two button lookups succeed, so a missing button is
      // reported before a wrong root type would throw ClassCastException.
      LinearLayout outerLayout = (LinearLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtIngress;
      SingaTextView txtIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtIngress == null) {
        break missingId;
      }

      return new EmptyViewHolderBinding2((LinearLayout) rootView, btHorizontal, btVertical,
          outerLayout, imgIcon, txtIngress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
