/*
 * Holds typed references to the views of the queue screen so callers read them as fields instead
 * of looking up each id. inflate builds the view tree from R.layout.fragment_queue and passes its
 * root to bind. bind resolves eighteen required ids beneath that root, wraps the included toolbar
 * through QueueToolbarBinding, and stores everything in one immutable instance. If the layout
 * lacks any of those ids, bind throws instead of returning a partial binding, so every public
 * field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jallevio.client.R;
import com.jallevio.client.R.ViewIds;
import com.jallevio.client.ui.views.SingaButtonView;
import com.jallevio.client.ui.views.SingaTextView;

public final class FragmentQueueBinding {
  /**
   * Private and reached only through getRoot; bind fills it with the same view it was given, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingaTextView settingsButton;

  @NonNull
  public final SingaButtonView startSingingButton;

  @NonNull
  public final LinearLayout variantButton;

  @NonNull
  public final LinearLayout variantContentContainer;

  /**
   * A nested binding for the included toolbar, built from the view found under incToolbar, not the
   * raw view itself.
   */
  @NonNull
  public final QueueToolbarBinding toolbarInclude;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SingaTextView catalogText;

  @NonNull
  public final SingaTextView duetText;

  @NonNull
  public final SingaTextView explicitText;

  @NonNull
  public final SingaTextView plusText;

  @NonNull
  public final SingaTextView selectText;

  @NonNull
  public final SingaTextView vocalsText;

  @NonNull
  public final LinearLayout bottomControlsView;

  @NonNull
  public final LinearLayout bottomHalfView;

  @NonNull
  public final LinearLayout chooseVersionView;

  @NonNull
  public final LinearLayout labelsView;

  @NonNull
  public final LinearLayout queueControlsView;

  @NonNull
  public final LinearLayout variantInfoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded; the fields are final, so a
   * binding never changes which views it points to.
   */
  private FragmentQueueBinding(@NonNull LinearLayout rootView,
      @NonNull SingaTextView settingsButton, @NonNull SingaButtonView startSingingButton,
      @NonNull LinearLayout variantButton, @NonNull LinearLayout variantContentContainer,
      @NonNull QueueToolbarBinding toolbarInclude, @NonNull RecyclerView recyclerView,
      @NonNull SingaTextView catalogText, @NonNull SingaTextView duetText,
      @NonNull SingaTextView explicitText, @NonNull SingaTextView plusText,
      @NonNull SingaTextView selectText, @NonNull SingaTextView vocalsText,
      @NonNull LinearLayout bottomControlsView, @NonNull LinearLayout bottomHalfView,
      @NonNull LinearLayout chooseVersionView, @NonNull LinearLayout labelsView,
      @NonNull LinearLayout queueControlsView, @NonNull LinearLayout variantInfoView) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.startSingingButton = startSingingButton;
    this.variantButton = variantButton;
    this.variantContentContainer = variantContentContainer;
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
    this.catalogText = catalogText;
    this.duetText = duetText;
    this.explicitText = explicitText;
    this.plusText = plusText;
    this.selectText = selectText;
    this.vocalsText = vocalsText;
    this.bottomControlsView = bottomControlsView;
    this.bottomHalfView = bottomHalfView;
    this.chooseVersionView = chooseVersionView;
    this.labelsView = labelsView;
    this.queueControlsView = queueControlsView;
    this.variantInfoView = variantInfoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that suit
    // that parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    // Attachment is decided by the flag alone; with attachToParent true, parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    // id is declared outside the labeled block so the throw after it can read the last id tried;
    // each step assigns id before its lookup, and a null result breaks out and skips the return.
    // For example, if txtDuet is absent, id holds ViewIds.txtDuet at the break, and the message
    // names it even when later ids are also missing.
    missingId: {
      id = ViewIds.btSettings;
      // The lookup is typed by the receiving variable; if the layout puts a different widget type
      // under this id, the assignment fails with ClassCastException rather than a null break.
      SingaTextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = ViewIds.btStartSinging;
      SingaButtonView startSingingButton = ViewBindings.findChildViewById(rootView, id);
      if (startSingingButton == null) {
        break missingId;
      }

      id = ViewIds.btVariant;
      LinearLayout variantButton = ViewBindings.findChildViewById(rootView, id);
      if (variantButton == null) {
        break missingId;
      }

      id = ViewIds.containerVariantContent;
      LinearLayout variantContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (variantContentContainer == null) {
        break missingId;
      }

      id = ViewIds.incToolbar;
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      // The check above covers only the include's root; its own children are checked inside
      // QueueToolbarBinding.bind.
      QueueToolbarBinding toolbarInclude = QueueToolbarBinding.bind(incToolbar);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.txtCatalog;
      SingaTextView catalogText = ViewBindings.findChildViewById(rootView, id);
      if (catalogText == null) {
        break missingId;
      }

      id = ViewIds.txtDuet;
      SingaTextView duetText = ViewBindings.findChildViewById(rootView, id);
      if (duetText == null) {
        break missingId;
      }

      id = ViewIds.txtExplicit;
      SingaTextView explicitText = ViewBindings.findChildViewById(rootView, id);
      if (explicitText == null) {
        break missingId;
      }

      id = ViewIds.txtPlus;
      SingaTextView plusText = ViewBindings.findChildViewById(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = ViewIds.txtSelect;
      SingaTextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = ViewIds.txtVocals;
      SingaTextView vocalsText = ViewBindings.findChildViewById(rootView, id);
      if (vocalsText == null) {
        break missingId;
      }

      id = ViewIds.viewBottomControls;
      LinearLayout bottomControlsView = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsView == null) {
        break missingId;
      }

      id = ViewIds.viewBottomHalf;
      LinearLayout bottomHalfView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHalfView == null) {
        break missingId;
      }

      id = ViewIds.viewChooseVersion;
      LinearLayout chooseVersionView = ViewBindings.findChildViewById(rootView, id);
      if (chooseVersionView == null) {
        break missingId;
      }

      id = ViewIds.viewLabels;
      LinearLayout labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = ViewIds.viewQueueControls;
      LinearLayout queueControlsView = ViewBindings.findChildViewById(rootView, id);
      if (queueControlsView == null) {
        break missingId;
      }

      id = ViewIds.viewVariantInfo;
      LinearLayout variantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (variantInfoView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so missing ids are reported before a wrong root
      // type shows up as ClassCastException.
      return new FragmentQueueBinding((LinearLayout) rootView, settingsButton, startSingingButton,
          variantButton, variantContentContainer, toolbarInclude, recyclerView, catalogText,
          duetText, explicitText, plusText, selectText, vocalsText, bottomControlsView,
          bottomHalfView, chooseVersionView, labelsView, queueControlsView, variantInfoView);
    }
    // getResourceName turns the numeric id into its resource name for the message, and this runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned in this case; the caller gets only the exception naming the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
