/*
 * Wraps an existing location-prompt view tree: a LinearLayout root with an enable-location button
 * and title and ingress text views. Instances come only from bind, which needs the view already
 * inflated. A failed lookup surfaces as a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class LocationPromptBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaButtonView btEnableLocation;

  /**
   * Refers to the root view itself, not to a separate child, so it and the private root field are
   * one object.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final SingaTextView txtEmptyIngress;

  @NonNull
  public final SingaTextView txtEmptyTitle;

  private LocationPromptBinding(@NonNull LinearLayout rootView,
      @NonNull SingaButtonView btEnableLocation, @NonNull LinearLayout emptyContainer,
      @NonNull SingaTextView txtEmptyIngress, @NonNull SingaTextView txtEmptyTitle) {
    this.rootView = rootView;
    this.btEnableLocation = btEnableLocation;
    this.emptyContainer = emptyContainer;
    this.txtEmptyIngress = txtEmptyIngress;
    this.txtEmptyTitle = txtEmptyTitle;
  }

  @NonNull
  public static LocationPromptBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      // The button is checked first, so if it and a text view are both absent, only the button's
      // id is reported.
      id = R.ViewIds.btEnableLocation;
      SingaButtonView btEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btEnableLocation == null) {
        break missingId;
      }

      // The root is the container, so it is cast rather than searched for, because
      // findChildViewById looks only below the root. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout emptyContainer = (LinearLayout) rootView;

      id = R.ViewIds.txtEmptyIngress;
      SingaTextView txtEmptyIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyIngress == null) {
        break missingId;
      }

      id = R.ViewIds.txtEmptyTitle;
      SingaTextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      return new LocationPromptBinding((LinearLayout) rootView, btEnableLocation, emptyContainer,
          txtEmptyIngress, txtEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
