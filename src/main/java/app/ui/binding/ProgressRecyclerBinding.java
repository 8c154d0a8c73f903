/*
 * Binds an already inflated layout that holds a progress bar, a recycler view and an optional
 * automatic-variant toggle. bind finds each child under the given root. When the toggle is
 * present, bind wraps it in its own binding. It returns one holder of final references, and throws
 * with the failing resource name when a required child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.R;
import androidx.viewbinding.ViewBindings;

public final class ProgressRecyclerBinding {
  private final View rootView;

  public final View contentView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Null when the layout has no toggle view, so callers must check it before use.
   */
  public final AutomaticVariantBinding versionToggle;

  private ProgressRecyclerBinding(View rootView, View contentView,
      ProgressBar progressBar, RecyclerView recyclerView,
      AutomaticVariantBinding versionToggle) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.versionToggle = versionToggle;
  }

  public static ProgressRecyclerBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as the content view, so contentView and the private root field hold
      // the same object.
      View contentView = rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The version toggle is optional in this layout.
      id = R.id.viewAutomaticVersionSelectionToggle;
      // No break follows this lookup. An absent toggle still leaves the binding valid, while a
      // present one is bound at once through its own binding class.
      View viewAutomaticVersionSelectionToggle = ViewBindings.findChildViewById(rootView, id);
      AutomaticVariantBinding versionToggle;
      if (viewAutomaticVersionSelectionToggle != null) {
        versionToggle = AutomaticVariantBinding.bind(viewAutomaticVersionSelectionToggle);
      } else {
        versionToggle = null;
      }

      return new ProgressRecyclerBinding(rootView, contentView, progressBar, recyclerView,
          versionToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The views under the names the song screen reads them by.
  public View getContainer() { return rootView; }
  public RecyclerView getRecycler() { return recyclerView; }
}
