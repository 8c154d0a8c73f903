/*
 * Binds the venue screen layout: action buttons, a header image, a scroll area, a toolbar and nine
 * text views, each held as a final field typed to the class the layout uses. inflate creates the
 * view tree and calls bind, which resolves twenty children in a fixed order. bind aborts at the
 * first absent child with a NullPointerException that names it. The CoordinatorLayout root is cast
 * partway through the lookups and stored twice, as the private field behind getRoot and as the
 * public rootView_.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

public final class VenueFragmentBinding {
    /**
     * Found by R.id.btCheckin. It is the only field typed as the custom button view class.
     */
    public final SingaButtonView checkinButton;

    /**
     * infoButton and shareButton are ImageViews (btInfo, btShare), while mapButton and
     * openingHoursButton are LinearLayouts (btMap, btOpeningHours). Code that touches them must
     * use these types.
     */
    public final ImageView infoButton;

    public final LinearLayout mapButton;

    public final LinearLayout openingHoursButton;

    public final ImageView shareButton;

    /**
     * Found by R.id.buttonContainer, the last id checked before the root is cast.
     */
    public final LinearLayout buttonContainer;

    /**
     * Same object as rootView_; getRoot returns it.
     */
    private final CoordinatorLayout rootView;

    /**
     * Found by R.id.imgVenue, the first lookup after the root cast.
     */
    public final ImageView venueImage;

    public final LinearLayout scrollChildren;

    /**
     * Found by R.id.scrollview, spelled with a lower-case v, unlike the field name.
     */
    public final ScrollView scrollView;

    /**
     * Typed as the AndroidX appcompat Toolbar and found by R.id.toolbar.
     */
    public final Toolbar toolbar;

    /**
     * The nine text fields from here to venueTitle map to ids with a txt prefix, for example
     * openText from R.id.txtOpen and openingHoursText from R.id.txtOpeningHours. bind checks them
     * in the order they are declared here.
     */
    public final SingaTextView address;

    public final SingaTextView distanceToVenue;

    public final SingaTextView karaokeState;

    public final SingaTextView openText;

    public final SingaTextView openingHoursText;

    public final SingaTextView queueWaitTime;

    public final SingaTextView timeFormat;

    public final SingaTextView venueDescription;

    public final SingaTextView venueTitle;

    /**
     * Found by R.id.viewRoundInfoLayout, the last lookup, so its absence is reported only when all
     * nineteen other children exist.
     */
    public final LinearLayout roundInfoLayout;

    /**
     * Public alias of the root, cast in bind from the same object passed as rootView.
     */
    public final CoordinatorLayout rootView_;

    /**
     * Private, so only bind calls it. The parameter order differs from the field declaration
     * order, and many adjacent parameters share a type, so the call in bind must be kept in step
     * with this list by hand.
     */
    private VenueFragmentBinding(CoordinatorLayout rootView, SingaButtonView checkinButton,
            ImageView infoButton, LinearLayout mapButton, LinearLayout openingHoursButton,
            ImageView shareButton, LinearLayout buttonContainer, CoordinatorLayout rootView_,
            ImageView venueImage, LinearLayout scrollChildren, ScrollView scrollView,
            Toolbar toolbar, SingaTextView address, SingaTextView distanceToVenue,
            SingaTextView karaokeState, SingaTextView openText, SingaTextView openingHoursText,
            SingaTextView queueWaitTime, SingaTextView timeFormat, SingaTextView venueDescription,
            SingaTextView venueTitle, LinearLayout roundInfoLayout) {
        this.rootView = rootView;
        this.checkinButton = checkinButton;
        this.infoButton = infoButton;
        this.mapButton = mapButton;
        this.openingHoursButton = openingHoursButton;
        this.shareButton = shareButton;
        this.buttonContainer = buttonContainer;
        this.rootView_ = rootView_;
        this.venueImage = venueImage;
        this.scrollChildren = scrollChildren;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.address = address;
        this.distanceToVenue = distanceToVenue;
        this.karaokeState = karaokeState;
        this.openText = openText;
        this.openingHoursText = openingHoursText;
        this.queueWaitTime = queueWaitTime;
        this.timeFormat = timeFormat;
        this.venueDescription = venueDescription;
        this.venueTitle = venueTitle;
        this.roundInfoLayout = roundInfoLayout;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static VenueFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching, so it returns the inflated root; parent
        // supplies only layout params.
        View root = inflater.inflate(R.layout.fragment_venue, parent, false);
        if (attachToParent) {
            // parent must be non-null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry all twenty ids; findChildViewById does not match
     * the root itself.
     */
    public static VenueFragmentBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Each failed check breaks out of this labeled block with id still set to the id just
        // searched for, and the throw after the block uses it.
        missingId: {
            id = R.id.btCheckin;
            // If a view with this id exists but is of another class, the cast throws
            // ClassCastException; only absence is reported by name.
            SingaButtonView checkinButton = (SingaButtonView) ViewBindings.findChildViewById(rootView, id);
            if (checkinButton == null) {
                break missingId;
            }

            id = R.id.btInfo;
            ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoButton == null) {
                break missingId;
            }

            id = R.id.btMap;
            LinearLayout mapButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapButton == null) {
                break missingId;
            }

            id = R.id.btOpeningHours;
            LinearLayout openingHoursButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (openingHoursButton == null) {
                break missingId;
            }

            id = R.id.btShare;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // The cast comes after six lookups, so a wrong root type surfaces as
            // ClassCastException only when btCheckin through buttonContainer are all present.
            CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

            id = R.id.imgVenue;
            ImageView venueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (venueImage == null) {
                break missingId;
            }

            id = R.id.scrollChildren;
            LinearLayout scrollChildren = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollChildren == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtAddress;
            SingaTextView address = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.txtDistanceToVenue;
            SingaTextView distanceToVenue = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceToVenue == null) {
                break missingId;
            }

            id = R.id.txtKaraokeState;
            SingaTextView karaokeState = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (karaokeState == null) {
                break missingId;
            }

            id = R.id.txtOpen;
            SingaTextView openText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (openText == null) {
                break missingId;
            }

            id = R.id.txtOpeningHours;
            SingaTextView openingHoursText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (openingHoursText == null) {
                break missingId;
            }

            id = R.id.txtQueueWaitTime;
            SingaTextView queueWaitTime = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (queueWaitTime == null) {
                break missingId;
            }

            id = R.id.txtTimeFormat;
            SingaTextView timeFormat = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeFormat == null) {
                break missingId;
            }

            id = R.id.txtVenueDescription;
            SingaTextView venueDescription = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (venueDescription == null) {
                break missingId;
            }

            id = R.id.txtVenueTitle;
            SingaTextView venueTitle = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
            if (venueTitle == null) {
                break missingId;
            }

            id = R.id.viewRoundInfoLayout;
            LinearLayout roundInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (roundInfoLayout == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, so no field of the result is null.
            return new VenueFragmentBinding((CoordinatorLayout) rootView, checkinButton, infoButton,
                    mapButton, openingHoursButton, shareButton, buttonContainer, rootView_,
                    venueImage, scrollChildren, scrollView, toolbar, address, distanceToVenue,
                    karaokeState, openText, openingHoursText, queueWaitTime, timeFormat,
                    venueDescription, venueTitle, roundInfoLayout);
        }
        // Example: if txtOpen is absent and every earlier id is present, id holds R.id.txtOpen and
        // the message ends with its resource name, package:id/txtOpen.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
