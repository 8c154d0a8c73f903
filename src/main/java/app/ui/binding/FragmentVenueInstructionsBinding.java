/*
 * Binds a CoordinatorLayout root with two buttons, a success image, three texts and two slide
 * containers from one layout. inflate creates the tree and hands its root to bind. bind verifies
 * all eight children in order before the private constructor stores them. A partly built binding
 * can't exist: the first absent view ends bind with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class FragmentVenueInstructionsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SingaButtonView btClose;

  @NonNull
  public final SingaButtonView btFind;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final SingaTextView txtConnected;

  @NonNull
  public final SingaTextView txtIngress;

  @NonNull
  public final SingaTextView txtTitle;

  @NonNull
  public final LinearLayout viewFirstSlide;

  @NonNull
  public final LinearLayout viewSecondSlide;

  /**
   * Private, so instances only come from bind, after every argument has passed its null check.
   */
  private FragmentVenueInstructionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SingaButtonView btClose, @NonNull SingaButtonView btFind,
      @NonNull ImageView imgSuccess, @NonNull SingaTextView txtConnected,
      @NonNull SingaTextView txtIngress, @NonNull SingaTextView txtTitle,
      @NonNull LinearLayout viewFirstSlide, @NonNull LinearLayout viewSecondSlide) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btFind = btFind;
    this.imgSuccess = imgSuccess;
    this.txtConnected = txtConnected;
    this.txtIngress = txtIngress;
    this.txtTitle = txtTitle;
    this.viewFirstSlide = viewFirstSlide;
    this.viewSecondSlide = viewSecondSlide;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVenueInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVenueInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so root is always the layout root that bind
    // expects. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_venue_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVenueInstructionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so after a break id names the first missing child.
    // Example: with btClose and btFind present but imgSuccess absent, the third check breaks and
    // the message ends with id/imgSuccess.
    missingId: {
      id = R.ViewIds.btClose;
      SingaButtonView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.btFind;
      // The generic lookup result is cast on assignment, so a view of another class carrying this
      // id throws ClassCastException rather than reaching the null check.
      SingaButtonView btFind = ViewBindings.findChildViewById(rootView, id);
      if (btFind == null) {
        break missingId;
      }

      id = R.ViewIds.imgSuccess;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.ViewIds.txtConnected;
      SingaTextView txtConnected = ViewBindings.findChildViewById(rootView, id);
      if (txtConnected == null) {
        break missingId;
      }

      id = R.ViewIds.txtIngress;
      SingaTextView txtIngress = ViewBindings.findChildViewById(rootView, id);
      if (txtIngress == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      SingaTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.ViewIds.viewFirstSlide;
      LinearLayout viewFirstSlide = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstSlide == null) {
        break missingId;
      }

      id = R.ViewIds.viewSecondSlide;
      LinearLayout viewSecondSlide = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondSlide == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentVenueInstructionsBinding((CoordinatorLayout) rootView, btClose, btFind,
          imgSuccess, txtConnected, txtIngress, txtTitle, viewFirstSlide, viewSecondSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
