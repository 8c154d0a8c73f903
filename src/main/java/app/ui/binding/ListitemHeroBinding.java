/*
 * Binds a hero list item with a LinearLayout root that holds a cover image, a content layout, and
 * text views for the title, ingress and premium label. bind looks up five required ids in order
 * and throws on the first absent one. It then treats the root itself as containerLayout, so
 * getRoot and containerLayout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

public final class ListitemHeroBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SingaTextView ingressText;

  @NonNull
  public final SingaTextView premiumLabelText;

  @NonNull
  public final SingaTextView titleText;

  /**
   * Not a separate child: bind assigns the cast root here, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private ListitemHeroBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull LinearLayout contentLayout, @NonNull SingaTextView ingressText,
      @NonNull SingaTextView premiumLabelText, @NonNull SingaTextView titleText,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.ingressText = ingressText;
    this.premiumLabelText = premiumLabelText;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemHeroBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    // id outlives the labeled block so the throw can name the last lookup tried. For example, if
    // txtIngress is absent, imgCover and linearLayout5 were found, the break skips the return, and
    // the message names txtIngress.
    missingId: {
      id = ViewIds.imgCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The field contentLayout is paired with the id linearLayout5; a rename on either side must
      // keep the two in step.
      id = ViewIds.linearLayout5;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.txtIngress;
      SingaTextView ingressText = ViewBindings.findChildViewById(rootView, id);
      if (ingressText == null) {
        break missingId;
      }

      id = ViewIds.txtPremiumLabel;
      SingaTextView premiumLabelText = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabelText == null) {
        break missingId;
      }

      id = ViewIds.txtTitle;
      SingaTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast follows the lookups, so missing children are reported before a wrong root type
      // can show up as ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ListitemHeroBinding((LinearLayout) rootView, coverImage, contentLayout,
          ingressText, premiumLabelText, titleText, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
