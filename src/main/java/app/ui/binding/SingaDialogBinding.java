/*
 * Binds a dialog layout with title and subtitle texts, a cancel text, a scroll view and an items
 * container under a linear root. Either inflate overload builds the tree and passes its root to
 * bind; the one-argument form uses no parent and never attaches. bind looks up the five children
 * in a fixed order and throws on the first absent one. Any returned binding therefore holds five
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class SingaDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView btCancel;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SingaTextView txtSubtitle;

  @NonNull
  public final SingaTextView txtTitle;

  private SingaDialogBinding(@NonNull LinearLayout rootView, @NonNull SingaTextView btCancel,
      @NonNull LinearLayout itemsContainer, @NonNull ScrollView scrollView,
      @NonNull SingaTextView txtSubtitle, @NonNull SingaTextView txtTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.itemsContainer = itemsContainer;
    this.scrollView = scrollView;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make layout parameters from, so layout
    // attributes on the root are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent but attached separately, so the value handed to bind is
    // always the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_singa_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btCancel;
      SingaTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      SingaTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      SingaTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SingaDialogBinding((LinearLayout) rootView, btCancel, itemsContainer, scrollView,
          txtSubtitle, txtTitle);
    }
    // Example: with every view present except txtTitle, id ends as R.id.txtTitle. The exception
    // text then ends with that id's full resource name, in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
