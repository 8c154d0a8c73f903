/*
 * Wraps a RelativeLayout root that holds a browse button: bind finds btBrowse and returns a
 * binding whose private root and container field are the same view. A binding comes only from
 * calling bind on a view that was already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;

import androidx.viewbinding.ViewBindings;

public final class BrowseButtonBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SingaButtonView browseButton;

  @NonNull
  public final RelativeLayout container;

  private BrowseButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull SingaButtonView browseButton, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.browseButton = browseButton;
    this.container = container;
  }

  @NonNull
  public static BrowseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btBrowse;
      SingaButtonView browseButton = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      // container is not looked up: it is the root itself, so it can never be reported missing,
      // and a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new BrowseButtonBinding((RelativeLayout) rootView, browseButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
