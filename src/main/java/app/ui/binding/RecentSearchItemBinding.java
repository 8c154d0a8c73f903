/*
 * Binds the recent-search list item layout. inflate builds the view tree, optionally attaches it,
 * and calls bind, which resolves the cover image and two text views into final fields. There is
 * only the three-argument inflate, so callers always pass a parent (or null) and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class RecentSearchItemBinding {
    public final ImageView cover;

    /**
     * Same object as rootView_; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final SingaTextView title;

    public final SingaTextView type;

    public final LinearLayout rootView_;

    private RecentSearchItemBinding(LinearLayout rootView, ImageView cover, LinearLayout rootView_,
            SingaTextView title, SingaTextView type) {
        this.rootView = rootView;
        this.cover = cover;
        this.rootView_ = rootView_;
        this.title = title;
        this.type = type;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecentSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_recent_search_vertical, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecentSearchItemBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // imgCover is looked up before the root is cast, so a missing cover is reported by
            // name even when the root is not a LinearLayout.
            id = R.id.imgCover;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // The cast sits between lookups: with the cover present, a root that is not a
            // LinearLayout fails here with ClassCastException before txtTitle is checked.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.txtTitle;
            SingaTextView title = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtType;
            SingaTextView type = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            return new RecentSearchItemBinding((LinearLayout) rootView, cover, rootView_, title,
                    type);
        }
        // If txtTitle and txtType are both absent, the message names txtTitle, because it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
