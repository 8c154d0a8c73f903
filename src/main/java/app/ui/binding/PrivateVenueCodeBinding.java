/*
 * Binds the private venue code screen: a CoordinatorLayout root with an app bar, a toolbar and its
 * title text, a code entry field and a submit control. inflate builds fragment_private_venue_code
 * and passes it to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first one absent. A binding therefore exists only when every field is non-null, and
 * getRoot returns the outer view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;
import com.jallevio.client.ui.views.SingaToolbar;

public final class PrivateVenueCodeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as a text view rather than a Button, and bound to R.id.btSubmit.
   */
  @NonNull
  public final SingaTextView submitButton;

  @NonNull
  public final SingaEditTextView codeEditText;

  @NonNull
  public final SingaToolbar toolbar;

  @NonNull
  public final SingaTextView toolbarTitle;

  private PrivateVenueCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SingaTextView submitButton,
      @NonNull SingaEditTextView codeEditText, @NonNull SingaToolbar toolbar,
      @NonNull SingaTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.submitButton = submitButton;
    this.codeEditText = codeEditText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateVenueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching. The flag below decides
    // whether the view is added.
    View root = inflater.inflate(R.layout.fragment_private_venue_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateVenueCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This layout's app bar uses the app_bar_layout id, not the appBarLayout id looked up in
      // PlaylistBinding.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      SingaTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.etxtCode;
      // If the view with this id is not that edit text type, the assignment throws
      // ClassCastException instead of breaking out.
      SingaEditTextView codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SingaToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      SingaTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A mismatched root type therefore
      // surfaces as ClassCastException, not as a missing-view message.
      return new PrivateVenueCodeBinding((CoordinatorLayout) rootView, appBarLayout, submitButton,
          codeEditText, toolbar, toolbarTitle);
    }
    // Reached only through a break, with id left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
