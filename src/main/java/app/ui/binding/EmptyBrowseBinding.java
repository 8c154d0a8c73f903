/*
 * Binds an empty-state view tree that already exists: a LinearLayout root holding a browse button
 * and title and ingress text views. Instances come only from bind, so the caller must provide an
 * inflated view. If a required child is missing, bind throws a NullPointerException carrying that
 * id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class EmptyBrowseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaButtonView btEmptyBrowse;

  /**
   * The same object as the root view; bind assigns it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final SingaTextView txtEmptyIngress;

  @NonNull
  public final SingaTextView txtEmptyTitle;

  private EmptyBrowseBinding(@NonNull LinearLayout rootView,
      @NonNull SingaButtonView btEmptyBrowse, @NonNull LinearLayout emptyContainer,
      @NonNull SingaTextView txtEmptyIngress, @NonNull SingaTextView txtEmptyTitle) {
    this.rootView = rootView;
    this.btEmptyBrowse = btEmptyBrowse;
    this.emptyContainer = emptyContainer;
    this.txtEmptyIngress = txtEmptyIngress;
    this.txtEmptyTitle = txtEmptyTitle;
  }

  @NonNull
  public static EmptyBrowseBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      id = R.ViewIds.btEmptyBrowse;
      SingaButtonView btEmptyBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btEmptyBrowse == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the container, which is the root, is
      // taken by a cast. If the root is not a LinearLayout, this cast throws ClassCastException
      // before the text views are checked.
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

      return new EmptyBrowseBinding((LinearLayout) rootView, btEmptyBrowse, emptyContainer,
          txtEmptyIngress, txtEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
