/*
 * Binds the song request screen: close and disconnect controls, a toolbar, a RecyclerView, three
 * text views, and an included empty-state layout that gets its own nested binding. inflate creates
 * the view tree and delegates to bind, which resolves the eight children in a fixed order. bind
 * stops at the first absent child and throws a NullPointerException naming it. The LinearLayout
 * root is reachable only through getRoot; there is no public alias field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;
import com.jallevio.client.ui.views.SingaToolbar;

import androidx.viewbinding.ViewBindings;

public final class SongRequestBinding {
    /**
     * closeButton and disconnectButton are plain ImageViews, found by R.id.btClose and
     * R.id.btDisconnect.
     */
    public final ImageView closeButton;

    public final ImageView disconnectButton;

    /**
     * Nested binding over the view with id incEmptyView, built by BrowseButtonBinding.bind rather
     * than by a cast.
     */
    public final BrowseButtonBinding emptyState;

    /**
     * Found by R.id.incToolbar and cast directly to the toolbar class, not wrapped in a nested
     * binding.
     */
    public final SingaToolbar toolbar;

    public final RecyclerView recyclerView;

    /**
     * queueCount and queueLength map to txtQueueCount and txtQueueLength.
     */
    public final SingaTextView queueCount;

    public final SingaTextView queueLength;

    public final SingaTextView title;

    private final LinearLayout rootView;

    private SongRequestBinding(LinearLayout rootView, ImageView closeButton, ImageView disconnectButton,
            BrowseButtonBinding emptyState, SingaToolbar toolbar, RecyclerView recyclerView,
            SingaTextView queueCount, SingaTextView queueLength, SingaTextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.disconnectButton = disconnectButton;
        this.emptyState = emptyState;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.queueCount = queueCount;
        this.queueLength = queueLength;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SongRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_song_request, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SongRequestBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.btClose;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btDisconnect;
            ImageView disconnectButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (disconnectButton == null) {
                break missingId;
            }

            id = R.id.incEmptyView;
            // Fetched as a plain View because it is handed to the nested bind rather than stored
            // directly.
            View incEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (incEmptyView == null) {
                break missingId;
            }
            // Runs before the toolbar lookup, so any exception from the nested bind surfaces ahead
            // of any later missing id in this layout.
            BrowseButtonBinding binding_emptyState = BrowseButtonBinding.bind(incEmptyView);

            id = R.id.incToolbar;
            SingaToolbar toolbar = (SingaToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtQueueCount;
            SingaTextView queueCount = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (queueCount == null) {
                break missingId;
            }

            id = R.id.txtQueueLength;
            SingaTextView queueLength = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (queueLength == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            SingaTextView title = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a missing child is reported before
            // a wrong root type would be noticed.
            return new SongRequestBinding((LinearLayout) rootView, closeButton, disconnectButton,
                    binding_emptyState, toolbar, recyclerView, queueCount, queueLength, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
