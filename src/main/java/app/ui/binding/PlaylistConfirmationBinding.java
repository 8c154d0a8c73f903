/*
 * Binds the playlist confirmation screen: a LinearLayout root with a divider, an edit text, error
 * and hint texts, and an included toolbar that gets its own binding. inflate builds
 * fragment_playlist_confirmation and passes it to bind. bind resolves the children in order and
 * throws a NullPointerException naming the first one absent. The included toolbar is first found
 * as a plain View and then handed to CollapsingDoneToolbarBinding.bind, so the nested binding is
 * built over the same tree as this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaEditTextView;
import com.jallevio.client.ui.views.SingaTextView;

public final class PlaylistConfirmationBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills both from a single cast of the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final SingaEditTextView editText;

  /**
   * A nested binding rather than a view. The include's inner views are reached through its fields.
   */
  @NonNull
  public final CollapsingDoneToolbarBinding toolbarInclude;

  @NonNull
  public final SingaTextView errorText;

  @NonNull
  public final SingaTextView hintText;

  private PlaylistConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull View divider, @NonNull SingaEditTextView editText,
      @NonNull CollapsingDoneToolbarBinding toolbarInclude, @NonNull SingaTextView errorText,
      @NonNull SingaTextView hintText) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.editText = editText;
    this.toolbarInclude = toolbarInclude;
    this.errorText = errorText;
    this.hintText = hintText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistConfirmationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root throws ClassCastException before the
      // children are checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etxt;
      SingaEditTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include is found by its own id as a plain View, because the nested binding needs a
      // root view to start from.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // Only the include's root is checked in this method. id stays at R.id.incToolbar during this
      // call, so this method's message never names a view inside the include.
      CollapsingDoneToolbarBinding toolbarInclude = CollapsingDoneToolbarBinding.bind(incToolbar);

      id = R.id.txtError;
      SingaTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.txtHint;
      SingaTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The same root is passed as both rootView and content, which keeps the two fields pointing
      // at one view.
      return new PlaylistConfirmationBinding((LinearLayout) rootView, content, divider, editText,
          toolbarInclude, errorText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
