/*
 * Binds a CoordinatorLayout screen that holds a collapsing toolbar, wrapped by a nested
 * ToolbarCollapsingBinding, and one description text view. bind resolves the included toolbar
 * first, then the description, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class TextFragmentBinding {
    public final SingaTextView description;

    /**
     * Nested binding for the view found by R.id.incToolbar, not the toolbar view itself.
     */
    public final ToolbarCollapsingBinding toolbar;

    /**
     * There is no public root alias here; getRoot is the only access to the CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    private TextFragmentBinding(CoordinatorLayout rootView, ToolbarCollapsingBinding toolbar,
            SingaTextView description) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.description = description;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TextFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_text, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextFragmentBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.incToolbar;
            View incToolbar = ViewBindings.findChildViewById(rootView, id);
            if (incToolbar == null) {
                break missingId;
            }
            // Runs before txtDescription is checked, so an exception from the nested bind ends the
            // method even when the description is present.
            ToolbarCollapsingBinding binding_toolbar = ToolbarCollapsingBinding.bind(incToolbar);

            id = R.id.txtDescription;
            SingaTextView description = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The root is cast only at construction, so a root that is not a CoordinatorLayout is
            // noticed only after both children are found.
            return new TextFragmentBinding((CoordinatorLayout) rootView, binding_toolbar,
                    description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
