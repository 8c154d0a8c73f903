/*
 * Binds a list header whose root is a ConstraintLayout and which holds one included toggle layout.
 * bind casts the root, looks up viewAutomaticVersionSelectionToggle beneath it, and wraps that
 * view with AutomaticVariantBinding. headerLayout and the private root are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;

public final class ListitemHeaderVariantVerticalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView: it is the cast root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AutomaticVariantBinding automaticVersionToggle;

  private ListitemHeaderVariantVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout,
      @NonNull AutomaticVariantBinding automaticVersionToggle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.automaticVersionToggle = automaticVersionToggle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemHeaderVariantVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_header_variant_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemHeaderVariantVerticalBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before a missing child could be reported.
    ConstraintLayout headerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.viewAutomaticVersionSelectionToggle;
      View viewAutomaticVersionSelectionToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewAutomaticVersionSelectionToggle == null) {
        break missingId;
      }
      // Only the include's root is checked here; its own children are checked inside
      // AutomaticVariantBinding.bind.
      AutomaticVariantBinding automaticVersionToggle = AutomaticVariantBinding.bind(viewAutomaticVersionSelectionToggle);

      return new ListitemHeaderVariantVerticalBinding((ConstraintLayout) rootView, headerLayout,
          automaticVersionToggle);
    }
    // Reached only when the toggle lookup breaks out, with id still holding that toggle's resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
