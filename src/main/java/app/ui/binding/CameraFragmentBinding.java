/*
 * Wraps the fragment_camera layout so callers reach its child views and its included toolbar
 * through typed final fields instead of repeated lookups. inflate builds the view tree from the
 * layout and hands it to bind. bind can also be used on a tree that already exists: it looks up
 * each required child by id in a fixed order, wraps the included toolbar in its own binding, and
 * only then calls the private constructor. If a child is absent, bind stops at the first one it
 * misses and throws a NullPointerException naming that id, so no view field that bind fills is
 * ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaButtonView;

public final class CameraFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingaButtonView btRetakePhoto;

  @NonNull
  public final SingaButtonView btSavePhoto;

  @NonNull
  public final ImageView btSwitchCamera;

  /**
   * btTakePhoto is a ConstraintLayout rather than a button widget, so anything that reacts to a
   * tap on it is attached to the layout itself.
   */
  @NonNull
  public final ConstraintLayout btTakePhoto;

  @NonNull
  public final ImageView btToggleFlash;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgView;

  /**
   * Binding of the included toolbar layout, built from the view with id incToolbar rather than
   * from an id named toolbar.
   */
  @NonNull
  public final ToolbarCollapsingBinding toolbar;

  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final ConstraintLayout viewPreviewPhoto;

  @NonNull
  public final ConstraintLayout viewTakePhoto;

  private CameraFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingaButtonView btRetakePhoto, @NonNull SingaButtonView btSavePhoto,
      @NonNull ImageView btSwitchCamera, @NonNull ConstraintLayout btTakePhoto,
      @NonNull ImageView btToggleFlash, @NonNull Guideline guideline, @NonNull ImageView imgView,
      @NonNull ToolbarCollapsingBinding toolbar, @NonNull PreviewView viewFinder,
      @NonNull ConstraintLayout viewPreviewPhoto, @NonNull ConstraintLayout viewTakePhoto) {
    this.rootView = rootView;
    this.btRetakePhoto = btRetakePhoto;
    this.btSavePhoto = btSavePhoto;
    this.btSwitchCamera = btSwitchCamera;
    this.btTakePhoto = btTakePhoto;
    this.btToggleFlash = btToggleFlash;
    this.guideline = guideline;
    this.imgView = imgView;
    this.toolbar = toolbar;
    this.viewFinder = viewFinder;
    this.viewPreviewPhoto = viewPreviewPhoto;
    this.viewTakePhoto = viewTakePhoto;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent, when given, still supplies layout params
    // while the new tree stays detached; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child is reported only after the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static CameraFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view's id.
    int id;
    missingId: {
      id = R.ViewIds.btRetakePhoto;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root view itself.
      SingaButtonView btRetakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btRetakePhoto == null) {
        break missingId;
      }

      id = R.ViewIds.btSavePhoto;
      SingaButtonView btSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btSavePhoto == null) {
        break missingId;
      }

      id = R.ViewIds.btSwitchCamera;
      ImageView btSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btSwitchCamera == null) {
        break missingId;
      }

      id = R.ViewIds.btTakePhoto;
      ConstraintLayout btTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      id = R.ViewIds.btToggleFlash;
      ImageView btToggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (btToggleFlash == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The include's root view is wrapped here; checking the toolbar's own children is left to
      // ToolbarCollapsingBinding.bind.
      ToolbarCollapsingBinding toolbar = ToolbarCollapsingBinding.bind(incToolbar);

      id = R.ViewIds.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.ViewIds.viewPreviewPhoto;
      ConstraintLayout viewPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviewPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.viewTakePhoto;
      ConstraintLayout viewTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewTakePhoto == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new CameraFragmentBinding((ConstraintLayout) rootView, btRetakePhoto, btSavePhoto,
          btSwitchCamera, btTakePhoto, btToggleFlash, guideline, imgView, toolbar, viewFinder,
          viewPreviewPhoto, viewTakePhoto);
    }
    // Converts the numeric id left by the failed step into its resource name in package:type/entry
    // form. For example, a missing viewFinder is reported by the name of R.ViewIds.viewFinder
    // rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
