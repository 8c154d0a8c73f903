/*
 * Binds the song settings dialog layout. Its only required child is a container that
 * SettingsPanelBinding.bind wraps in a nested binding. The LinearLayout root is exposed both
 * through getRoot and through the public rootView_ field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallevio.client.R;

import androidx.viewbinding.ViewBindings;

public final class SongSettingsDialogBinding {
    private final LinearLayout rootView;

    public final SettingsPanelBinding songSettingsContainer;

    public final LinearLayout rootView_;

    private SongSettingsDialogBinding(LinearLayout rootView, LinearLayout rootView_,
            SettingsPanelBinding songSettingsContainer) {
        this.rootView = rootView;
        this.rootView_ = rootView_;
        this.songSettingsContainer = songSettingsContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attachment, so the root gets no layout
     * params from a parent.
     */
    public static SongSettingsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SongSettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_song_settings, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static SongSettingsDialogBinding bind(View rootView) {
        // The required child is looked up; a missing id is reported by name.
        int id;
        missingId: {
            // The cast happens first, so a root that is not a LinearLayout fails with
            // ClassCastException before the container is checked.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.viewSongSettingsContainer;
            View viewSongSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewSongSettingsContainer == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged, and no
            // binding is created.
            SettingsPanelBinding binding_songSettingsContainer = SettingsPanelBinding.bind(viewSongSettingsContainer);

            return new SongSettingsDialogBinding((LinearLayout) rootView, rootView_,
                    binding_songSettingsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
