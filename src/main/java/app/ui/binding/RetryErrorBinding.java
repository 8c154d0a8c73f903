/*
 * Binds three required child views of a ConstraintLayout root, two SingaTextViews and a
 * ProgressBar, to public final fields. The static bind method looks them up in field order with
 * ViewBindings.findChildViewById and either returns an instance holding all three or, at the first
 * id that yields null, throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class RetryErrorBinding {
  private final ConstraintLayout rootView;

  public final SingaTextView btRetry;

  public final ProgressBar progressBar;

  public final SingaTextView txtError;

  private RetryErrorBinding(ConstraintLayout rootView, SingaTextView btRetry,
      ProgressBar progressBar, SingaTextView txtError) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.progressBar = progressBar;
    this.txtError = txtError;
  }

  public static RetryErrorBinding bind(View rootView) {
    // Each lookup stores its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.btRetry;
      SingaTextView btRetry = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtError;
      SingaTextView txtError = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      return new RetryErrorBinding((ConstraintLayout) rootView, btRetry, progressBar, txtError);
    }
    // getResourceName expands the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
