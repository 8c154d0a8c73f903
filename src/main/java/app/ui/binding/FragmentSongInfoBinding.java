package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.ui.views.SingaTextView;

/**
 * Class is responsible for binding view elements and properties from a view to a viewholder<br>
 * and provide all view components (programatically) and elements from xml layout which are<br>
 * important for the layout.
 * @param rootView rootView {@link View} - default param
 * @param incToolbar toolbar for this fragment
 * @param rootLayout root layout, the same view as rootView
 * @param txtArtist textview for artist
 * @param txtComposers textview for composer
 * @param txtComposersTitle headline for composer
 * @param txtCopyright textview for copyright
 * @param txtCopyrightTitle headline for copyright
 * @param txtCreditsTitle headline for credits
 * @param txtDuration textview for song duration
 * @param txtGenre textview genre
 * @param txtLyrics textview for lyrics
 * @param txtLyricsTitle headline for lyrics
 * @param txtName textview for name of song
 * @param txtPublisher textview for publisher
 * @param txtPublisherTitle headline for publisher
 * @param txtTitleDuration headline duration
 * @param txtYear textview for year
 **/
public final class FragmentSongInfoBinding {
  /**
   * The same object as rootLayout; bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included toolbar, not a view. Its root is the view found under
   * R.id.incToolbar.
   */
  @NonNull
  public final ToolbarCollapsingBinding incToolbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SingaTextView txtArtist;

  @NonNull
  public final SingaTextView txtComposers;

  @NonNull
  public final SingaTextView txtComposersTitle;

  @NonNull
  public final SingaTextView txtCopyright;

  @NonNull
  public final SingaTextView txtCopyrightTitle;

  @NonNull
  public final SingaTextView txtCreditsTitle;

  @NonNull
  public final SingaTextView txtDuration;

  @NonNull
  public final SingaTextView txtGenre;

  @NonNull
  public final SingaTextView txtLyrics;

  @NonNull
  public final SingaTextView txtLyricsTitle;

  @NonNull
  public final SingaTextView txtName;

  @NonNull
  public final SingaTextView txtPublisher;

  @NonNull
  public final SingaTextView txtPublisherTitle;

  @NonNull
  public final SingaTextView txtTitleDuration;

  @NonNull
  public final SingaTextView txtYear;

  /**
   * Private; only bind creates instances. The arguments are positional and almost all
   * SingaTextView, so a reordering that does not match the call in bind still compiles and crosses
   * the fields.
   */
  private FragmentSongInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarCollapsingBinding incToolbar, @NonNull LinearLayout rootLayout,
      @NonNull SingaTextView txtArtist, @NonNull SingaTextView txtComposers,
      @NonNull SingaTextView txtComposersTitle, @NonNull SingaTextView txtCopyright,
      @NonNull SingaTextView txtCopyrightTitle, @NonNull SingaTextView txtCreditsTitle,
      @NonNull SingaTextView txtDuration, @NonNull SingaTextView txtGenre,
      @NonNull SingaTextView txtLyrics, @NonNull SingaTextView txtLyricsTitle,
      @NonNull SingaTextView txtName, @NonNull SingaTextView txtPublisher,
      @NonNull SingaTextView txtPublisherTitle, @NonNull SingaTextView txtTitleDuration,
      @NonNull SingaTextView txtYear) {
    this.rootView = rootView;
    this.incToolbar = incToolbar;
    this.rootLayout = rootLayout;
    this.txtArtist = txtArtist;
    this.txtComposers = txtComposers;
    this.txtComposersTitle = txtComposersTitle;
    this.txtCopyright = txtCopyright;
    this.txtCopyrightTitle = txtCopyrightTitle;
    this.txtCreditsTitle = txtCreditsTitle;
    this.txtDuration = txtDuration;
    this.txtGenre = txtGenre;
    this.txtLyrics = txtLyrics;
    this.txtLyricsTitle = txtLyricsTitle;
    this.txtName = txtName;
    this.txtPublisher = txtPublisher;
    this.txtPublisherTitle = txtPublisherTitle;
    this.txtTitleDuration = txtTitleDuration;
    this.txtYear = txtYear;
  }

  /**
   * get rootview for this layout
   * @return root {@link LinearLayout}
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Static helper to inflate a specific view and bind as a context-dependent object.
   * @param inflater {@link LayoutInflater}
   * @param parent parent layout container
   * @param attachToParent whether the inflated view is added to the parent
   * @return rootview <b>R.layout.fragment_song_info</b>
   */
  @NonNull
  public static FragmentSongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the new root rather than parent; parent only supplies layout
    // params. This class has no one-argument inflate, so callers always pass both parent and flag.
    View root = inflater.inflate(R.layout.fragment_song_info, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView. The view is
    // attached before bind, so a failing bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a specific view and its children as a context-dependent object.
   * @param rootView rootView {@link View}
   * @return binding
   */
  @NonNull
  public static FragmentSongInfoBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; a break jumps to the throw, which reports that id.
    missingId: {
      id = R.id.incToolbar;
      // Looked up as a plain View, because the id given to the include lands on the included
      // layout's root. The nested binding is then built from that root.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the text views are checked. If it throws, that exception
      // leaves this method instead of the missing-view message below.
      ToolbarCollapsingBinding binding_incToolbar = ToolbarCollapsingBinding.bind(incToolbar);

      // The root itself, cast rather than searched for. A root of another type throws
      // ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtArtist;
      SingaTextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtComposers;
      SingaTextView txtComposers = ViewBindings.findChildViewById(rootView, id);
      if (txtComposers == null) {
        break missingId;
      }

      id = R.id.txtComposersTitle;
      SingaTextView txtComposersTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtComposersTitle == null) {
        break missingId;
      }

      id = R.id.txtCopyright;
      SingaTextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txtCopyrightTitle;
      SingaTextView txtCopyrightTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyrightTitle == null) {
        break missingId;
      }

      id = R.id.txtCreditsTitle;
      SingaTextView txtCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditsTitle == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      SingaTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtGenre;
      SingaTextView txtGenre = ViewBindings.findChildViewById(rootView, id);
      if (txtGenre == null) {
        break missingId;
      }

      id = R.id.txtLyrics;
      SingaTextView txtLyrics = ViewBindings.findChildViewById(rootView, id);
      if (txtLyrics == null) {
        break missingId;
      }

      id = R.id.txtLyricsTitle;
      SingaTextView txtLyricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLyricsTitle == null) {
        break missingId;
      }

      id = R.id.txtName;
      SingaTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPublisher;
      SingaTextView txtPublisher = ViewBindings.findChildViewById(rootView, id);
      if (txtPublisher == null) {
        break missingId;
      }

      id = R.id.txtPublisherTitle;
      SingaTextView txtPublisherTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPublisherTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleDuration;
      SingaTextView txtTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDuration == null) {
        break missingId;
      }

      id = R.id.txtYear;
      SingaTextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      return new FragmentSongInfoBinding((LinearLayout) rootView, binding_incToolbar, rootLayout,
          txtArtist, txtComposers, txtComposersTitle, txtCopyright, txtCopyrightTitle,
          txtCreditsTitle, txtDuration, txtGenre, txtLyrics, txtLyricsTitle, txtName, txtPublisher,
          txtPublisherTitle, txtTitleDuration, txtYear);
    }
    // Reached only through break missingId, and names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
