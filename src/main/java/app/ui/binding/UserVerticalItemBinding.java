/*
 * Binds the vertical user list item: a LinearLayout root holding a user image and a username text.
 * inflate creates it detached, optionally attaches it, and passes the root to bind, which returns
 * the binding or throws naming whichever of the two ids is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A ViewBinding created to access views in layout {@code listitem_user_vertical.xml}.
 */
public final class UserVerticalItemBinding {
  private final LinearLayout rootView;

  public final ImageView userImage;

  public final SingaTextView usernameText;

  private UserVerticalItemBinding(LinearLayout rootView, ImageView userImage,
      SingaTextView usernameText) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.usernameText = usernameText;
  }

  public static UserVerticalItemBinding bind(View rootView) {
    int id;
    // With only two lookups, a missing imgUser stops before txtUsername is searched, and id then
    // names imgUser in the exception.
    missingId:
    {
      id = ViewIds.imgUser;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = ViewIds.txtUsername;
      SingaTextView usernameText = (SingaTextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The root is cast only after both children resolve; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new UserVerticalItemBinding((LinearLayout) rootView, userImage, usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UserVerticalItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach false makes inflate return the item root, which bind needs; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_user_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }
}
