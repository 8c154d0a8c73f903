/*
 * Binds the search footer list item, whose one required child is a text view found by
 * R.id.btTitle; the LinearLayout root is exposed through getRoot and the public rootView_ field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchFooterItemBinding {
    private final LinearLayout rootView;

    public final SingaTextView title;

    public final LinearLayout rootView_;

    private SearchFooterItemBinding(LinearLayout rootView, SingaTextView title,
            LinearLayout rootView_) {
        this.rootView = rootView;
        this.title = title;
        this.rootView_ = rootView_;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchFooterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_search_footer_vertical, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFooterItemBinding bind(View rootView) {
        // With a single lookup there is no labeled block; the null check throws directly. Note
        // that the field is named title but the id is btTitle.
        int id = R.id.btTitle;
        SingaTextView title = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast follows the lookup, so a missing btTitle is reported before a wrong root type
        // would be noticed.
        LinearLayout rootView_ = (LinearLayout) rootView;

        return new SearchFooterItemBinding((LinearLayout) rootView, title, rootView_);
    }
}
