/*
 * Binds the four required children of the variants layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through inflate, which always ends
 * in bind, or pass an already inflated root straight to bind. bind looks up each child by id in a
 * fixed order and throws on the first one that is absent, so a returned binding never holds a null
 * view. The root itself is cast to FrameLayout, so the layout's top element must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;

/**
 * Holds the views of R.layout.fragment_variants.
 */
public final class FragmentVariantsBinding {
  /**
   * The view bind was called with, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingaButtonView cancelButton;

  @NonNull
  public final View outsideArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView variantsList;

  private FragmentVariantsBinding(@NonNull FrameLayout rootView,
      @NonNull SingaButtonView cancelButton, @NonNull View outsideArea,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView variantsList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.outsideArea = outsideArea;
    this.progressBar = progressBar;
    this.variantsList = variantsList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching. With true it would return the parent
    // instead of the new root, and bind must run on the root.
    View root = inflater.inflate(R.layout.fragment_variants, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVariantsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id.
    int id;
    // id is set before every lookup, so on break it holds the failing id. For example, if
    // outsideArea is absent, cancelButton was found, id equals R.id.outsideArea, and progressBar
    // is never looked up.
    missingId: {
      id = R.id.cancelButton;
      SingaButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.outsideArea;
      View outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.variantsList;
      RecyclerView variantsList = ViewBindings.findChildViewById(rootView, id);
      if (variantsList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentVariantsBinding((FrameLayout) rootView, cancelButton, outsideArea,
          progressBar, variantsList);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
