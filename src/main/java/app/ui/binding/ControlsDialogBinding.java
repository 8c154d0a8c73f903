/*
 * Wraps an inflated dialog_controls layout and holds typed references to its playback, pitch, seek
 * and time views, so callers avoid repeated id lookups. Either inflate overload inflates the
 * layout, optionally attaches it, and hands the root to bind. bind resolves each child by id and
 * builds the object through the private constructor. bind fails fast: the first required child it
 * cannot find aborts with a NullPointerException naming that id, so a binding either holds every
 * view or is never created. The root must be a FrameLayout, because bind casts it before any
 * lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding helper class for view R.layout.dialog_controls.
 */
public final class ControlsDialogBinding {
    /**
     * Holds the same FrameLayout object as the public rootView_; getRoot returns it.
     */
    private final FrameLayout rootView;

    /**
     * Found by R.id.frameLayout. Like every child field, it is assigned once in the constructor
     * from a lookup that bind has already checked for null.
     */
    public final FrameLayout frameLayout;

    public final FrameLayout frameLayoutForwards;

    public final FrameLayout frameLayoutPause;

    public final FrameLayout frameLayoutRewind;

    /**
     * The seven buttons are resolved from ids with an ic prefix, for example forwardsButton from
     * R.id.icForwards and playPauseButton from R.id.icPlayPause, so the field names do not match
     * the ids.
     */
    public final ImageButton forwardsButton;

    public final ImageButton pitchMinusButton;

    public final ImageButton pitchPlusButton;

    public final ImageButton playPauseButton;

    public final ImageButton rewindButton;

    public final ImageButton settingsButton;

    public final ImageButton stopButton;

    /**
     * firstRow, secondRow and thirdRow come from R.id.linearLayout1, linearLayout2 and
     * linearLayout3 respectively. Renaming either side of this mapping means updating the lookup
     * in bind.
     */
    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final SeekBar seekBar;

    /**
     * The three text fields map to txtCurrentPitch, txtCurrentTime and txtDuration.
     */
    public final SingaTextView currentPitchText;

    public final SingaTextView currentTimeText;

    public final SingaTextView durationText;

    /**
     * Public alias of the root view. bind casts it from the same object it passes to the
     * constructor as rootView.
     */
    public final FrameLayout rootView_;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     * Many adjacent parameters share a type, so a swapped argument in the call at the end of bind
     * would still compile; keep that call in the same order as this list.
     */
    private ControlsDialogBinding(FrameLayout rootView, FrameLayout rootView_,
            FrameLayout frameLayout, FrameLayout frameLayoutForwards,
            FrameLayout frameLayoutPause, FrameLayout frameLayoutRewind,
            ImageButton forwardsButton, ImageButton pitchMinusButton,
            ImageButton pitchPlusButton, ImageButton playPauseButton, ImageButton rewindButton,
            ImageButton settingsButton, ImageButton stopButton, LinearLayout firstRow,
            LinearLayout secondRow, LinearLayout thirdRow, SeekBar seekBar,
            SingaTextView currentPitchText, SingaTextView currentTimeText,
            SingaTextView durationText) {
        this.rootView = rootView;
        this.rootView_ = rootView_;
        this.frameLayout = frameLayout;
        this.frameLayoutForwards = frameLayoutForwards;
        this.frameLayoutPause = frameLayoutPause;
        this.frameLayoutRewind = frameLayoutRewind;
        this.forwardsButton = forwardsButton;
        this.pitchMinusButton = pitchMinusButton;
        this.pitchPlusButton = pitchPlusButton;
        this.playPauseButton = playPauseButton;
        this.rewindButton = rewindButton;
        this.settingsButton = settingsButton;
        this.stopButton = stopButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.seekBar = seekBar;
        this.currentPitchText = currentPitchText;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is created without a parent to supply
     * layout params and is left unattached.
     */
    public static ControlsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ControlsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root itself rather than the
        // parent. A non-null parent only supplies layout params here; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.dialog_controls, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; with a null parent this
            // call throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose hierarchy contains all the required ids, such as a root inflated
     * elsewhere. findChildViewById searches beneath the root and does not match the root itself.
     */
    public static ControlsDialogBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // The labeled block gives every failed lookup one shared exit. break leaves the block with
        // id still holding the id just searched for, and control falls through to the throw after
        // the block.
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException rather than the missing-view error.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.frameLayout;
            // If a child with this id exists but is of another class, the cast throws
            // ClassCastException; only an absent child is reported by name.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.frameLayoutForwards;
            FrameLayout frameLayoutForwards = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutForwards == null) {
                break missingId;
            }

            id = R.id.frameLayoutPause;
            FrameLayout frameLayoutPause = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutPause == null) {
                break missingId;
            }

            id = R.id.frameLayoutRewind;
            FrameLayout frameLayoutRewind = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutRewind == null) {
                break missingId;
            }

            id = R.id.icForwards;
            ImageButton forwardsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (forwardsButton == null) {
                break missingId;
            }

            id = R.id.icPitchMinus;
            ImageButton pitchMinusButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (pitchMinusButton == null) {
                break missingId;
            }

            id = R.id.icPitchPlus;
            ImageButton pitchPlusButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (pitchPlusButton == null) {
                break missingId;
            }

            id = R.id.icPlayPause;
            ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.icRewind;
            ImageButton rewindButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (rewindButton == null) {
                break missingId;
            }

            id = R.id.icSettings;
            ImageButton settingsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.icStop;
            ImageButton stopButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.txtCurrentPitch;
            SingaTextView currentPitchText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentPitchText == null) {
                break missingId;
            }

            id = R.id.txtCurrentTime;
            SingaTextView currentTimeText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (currentTimeText == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            SingaTextView durationText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null. The root is cast again
            // here and passed twice, once for the private getRoot field and once for rootView_.
            return new ControlsDialogBinding((FrameLayout) rootView, rootView_, frameLayout,
                    frameLayoutForwards, frameLayoutPause, frameLayoutRewind, forwardsButton,
                    pitchMinusButton, pitchPlusButton, playPauseButton, rewindButton,
                    settingsButton, stopButton, firstRow, secondRow, thirdRow, seekBar,
                    currentPitchText, currentTimeText, durationText);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:id/entry. For example, when the play/pause button is absent the message shows
        // id/icPlayPause instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers can never receive a partly
        // populated binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
