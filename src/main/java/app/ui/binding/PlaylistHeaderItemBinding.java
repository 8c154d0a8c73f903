/*
 * Binds a playlist list header: a LinearLayout root, exposed both privately and as content, with
 * one title text view inside. inflate builds listitem_header_playlist and passes it to bind. bind
 * casts the root, requires the title child, and throws a NullPointerException naming R.id.txtTitle
 * if that child is absent.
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
import com.jallevio.client.ui.views.SingaTextView;

public final class PlaylistHeaderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SingaTextView titleText;

  private PlaylistHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull SingaTextView titleText) {
    this.rootView = rootView;
    this.content = content;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only if attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.listitem_header_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast happens first, so a root of another type fails with ClassCastException before the
      // title is searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.txtTitle;
      // Only the title is looked up, so this is the single id the error path can report.
      SingaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PlaylistHeaderItemBinding((LinearLayout) rootView, content, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
