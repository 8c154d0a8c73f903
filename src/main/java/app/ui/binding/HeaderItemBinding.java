/*
 * Binds a list header row whose RelativeLayout root holds one header text view. inflate builds
 * listitem_header and passes it to bind. bind exposes the root twice, as the private rootView and
 * the public content, and then requires the text child. If that child is missing, bind throws a
 * NullPointerException naming it, so a binding never carries a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

public final class HeaderItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final SingaTextView headerText;

  private HeaderItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull SingaTextView headerText) {
    this.rootView = rootView;
    this.content = content;
    this.headerText = headerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // content is the root itself, so content and getRoot() return the same object. The cast runs
      // before any lookup, so a root of another type throws ClassCastException at once.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.txtHeader;
      // findChildViewById searches below the root, not the root itself. This is why the root is
      // taken by cast rather than looked up by id.
      SingaTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new HeaderItemBinding((RelativeLayout) rootView, content, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
