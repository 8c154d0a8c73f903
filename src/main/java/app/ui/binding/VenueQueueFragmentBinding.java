/*
 * Binds the venue queue fragment layout under a RelativeLayout root: a RecyclerView, a toolbar
 * container and a title text. bind finds the three children in order and throws, naming the first
 * missing id, if any is absent. inflate builds the tree detached and attaches it on request before
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code fragment_venue_queue.xml}.
 */
public final class VenueQueueFragmentBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * Looked up by the toolbar id but typed as a LinearLayout, so the layout's toolbar element must
   * be a LinearLayout for the cast in bind to succeed.
   */
  public final LinearLayout toolbarLayout;

  public final SingaTextView titleText;

  private VenueQueueFragmentBinding(RelativeLayout rootView, RecyclerView recyclerView,
      LinearLayout toolbarLayout, SingaTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  public static VenueQueueFragmentBinding bind(View rootView) {
    int id;
    // id tracks the current lookup; e.g. if recyclerView is found but toolbar is not, id names
    // toolbar at the throw and txtTitle is never searched.
    missingId:
    {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      SingaTextView titleText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new VenueQueueFragmentBinding((RelativeLayout) rootView, recyclerView, toolbarLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VenueQueueFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false returns the root instead of the parent; parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_venue_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootView() {
    return rootView;
  }
}
