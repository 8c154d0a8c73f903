/*
 * Looks up a guideline and an automatic-variant switch below a ConstraintLayout root and keeps
 * them as final public fields, so callers reach those views without searching again. bind is the
 * only way to build an instance. It checks the two children in turn and, if one is absent, throws
 * a NullPointerException naming that resource rather than returning a partly filled object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;

public final class AutomaticVariantBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SwitchCompat automaticVariantSwitch;

  private AutomaticVariantBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull SwitchCompat automaticVariantSwitch) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.automaticVariantSwitch = automaticVariantSwitch;
  }

  @NonNull
  public static AutomaticVariantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the error path while id still holds the view that
    // failed. For example, if guideline2 is found but the switch is not, id is
    // R.id.switchAutomaticVariantSelection there.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.switchAutomaticVariantSelection;
      SwitchCompat automaticVariantSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticVariantSwitch == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view message.
      return new AutomaticVariantBinding((ConstraintLayout) rootView, guideline,
          automaticVariantSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
