/*
 * Shows a paged list of song variants in a full-screen dialog, lets the user pick one, and then
 * handles the chosen song according to the source string passed in the navigation arguments.
 * onCreate builds the view model for the argument's variantId. onViewCreated feeds the view
 * model's paging data into the adapter and observes its loading, selection and message streams.
 * Row taps go to the view model's variant actions, and the selected-song stream they produce
 * drives the source-specific branch. Dismissing the dialog sends a local broadcast asking the
 * variant player to stop.
 */
package com.jallevio.client.ui.views.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import com.jallevio.client.util.PlaybackSource
import com.jallevio.client.util.MessageUtils
import intents.IntentActions
import databinding.FragmentVariantsBinding
import kotlinx.coroutines.launch
import variants.Variant
import variants.VariantListItem
import variants.VariantViewHolder
import variantsdialog.VariantsDialogArgs
import variantsdialog.VariantsNavDirections
import variantsdialog.VariantsViewModel
import base.BaseDialogFragment

class VariantsDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and never cleared here, so every access goes through safe calls.
     */
    private var binding: FragmentVariantsBinding? = null
    /**
     * Assigned only in onCreate; if that method returns early for lack of an activity, the first
     * later access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VariantsViewModel

    /**
     * Reads the navigation arguments from the fragment's bundle on first access and caches them;
     * it throws if the fragment was created without arguments.
     */
    private val viewModelDelegate: NavArgsLazy<VariantsDialogArgs> =
        NavArgsLazy(VariantsDialogArgs::class) {
            arguments
                ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    private val argsModel: VariantsDialogArgs
        get() = viewModelDelegate.value

    // Both the cancel button and the area around the list close the dialog
    override fun onClick(v: View?) {
        // Matching is by view id rather than by view instance, so any clicked view that carries
        // one of these two ids also closes the dialog.
        if (v?.id == binding?.cancelButton?.id || v?.id == binding?.outsideArea?.id) {
            dismiss()
        }
    }

    /**
     * Declared inner so rows can reach the fragment's binding and view model directly.
     */
    inner class VariantAdapter(context: Context) :
        PagingDataAdapter<VariantListItem<Variant>, VariantViewHolder>(
            VariantDiffCallback()
        ) {
        private val appContext = context

        /**
         * Every row uses the same layout, so there is only one view type.
         */
        override fun getItemViewType(position: Int) = R.layout.listitem_variant_vertical

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
            return VariantViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
            if (position >= itemCount) return
            // getItem can return null for an item not loaded yet; only Data items are bound, and
            // any other item leaves the holder untouched.
            val item = getItem(position)

            if (item is VariantListItem.Data) {
                // Hides the spinner as soon as the first real row binds, independently of the
                // load-state listener below.
                binding?.progressBar?.visibility = View.GONE
                holder.bind(
                    appContext,
                    item.value.id,
                    item.value.title,
                    {
                        // Selection is not handled here; its result comes back through the
                        // selectedSong observer in onViewCreated.
                        viewModel.variantActions().selectVariant(item.value.id)
                    },
                    { newFavoriteCount ->
                        viewModel.variantActions().updateVariant(item.value.id, newFavoriteCount)
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a host activity the view model is never created.
        val hostActivity = activity ?: return

        val application = hostActivity.application
        val variantId = argsModel.variantId
        val factory = VariantsViewModel.Factory(application, variantId)
        // Scoping to this fragment keeps the same view model, built for this variantId, across
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[VariantsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature can only be requested before content is added, which is why this runs
        // while the view is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The transparent background lets the layout's own outside area fill the space around the
        // list.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentVariantsBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Receivers of the variant player action read the boolean extra "variantPlayerStop" to
        // stop playback.
        val dismiss = Intent(IntentActions.variantPlayerAction()).apply {
            this.putExtra("variantPlayerStop", true)
        }
        LocalBroadcastManager
            .getInstance(SingaApplication.instance())
            .sendBroadcast(dismiss)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so this animation replaces the one set there.
        dialog?.window?.attributes?.windowAnimations = R.style.SlideUpDownAnimation
        // Fills the whole screen so that the outside area can catch taps around the list.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context ?: return
        dialog?.window?.attributes?.windowAnimations = R.style.RightInOutAnimation
        binding?.cancelButton?.setOnClickListener(this)
        binding?.outsideArea?.setOnClickListener(this)
        val adapter = VariantAdapter(context)
        binding?.variantsList?.layoutManager = SingaLinearLayoutManager(context, false)
        binding?.variantsList?.adapter = adapter

        viewModel.variantsData().pagedVariants().observe(viewLifecycleOwner) { pagingData ->
            lifecycleScope.launch {
                // submitData suspends while the data is collected, so it is launched on the
                // fragment's lifecycle scope instead of running in the observer.
                adapter.submitData(pagingData)
            }
        }

        // Only the refresh state drives the spinner; an Error state leaves it as it was.
        adapter.addLoadStateListener { loadStates ->
            when (val loadState = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    binding?.progressBar?.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    binding?.progressBar?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        viewModel.uiEvents().loading().observe(viewLifecycleOwner) { isLoading ->
            showLoading(isLoading)
        }

        // What happens with the chosen song depends on where the dialog was opened from
        viewModel.variantsData().selectedSong().observe(viewLifecycleOwner) { song ->
            if (argsModel.source == PlaybackSource.SETTINGS.name) {
                // The source is compared with enum names as strings; a source matching none of the
                // four branches leaves the dialog open with no action. SETTINGS and REQUEST differ
                // only in which option sheet is shown, and both pass the picked action to the
                // client action handler.
                showSettingsOptions(song) { action ->
                    activity?.let {
                        viewModel
                            .clientActionHandler()
                            .handle(
                                activity = it,
                                clientAction = action,
                                navController = findNavController()
                            )
                    }
                }
            } else if (argsModel.source == PlaybackSource.REQUEST.name) {
                showRequestOptions(song) { action ->
                    activity?.let {
                        viewModel
                            .clientActionHandler()
                            .handle(
                                activity = it,
                                clientAction = action,
                                navController = findNavController()
                            )
                    }
                }
            } else if (argsModel.source == PlaybackSource.PLAYLIST.name) {
                // The single chosen song id is wrapped in a one-element IntArray for the playlist
                // destination.
                val direction = VariantsNavDirections.toPlaylist(intArrayOf(song.id))
                findNavController().navigate(direction)
            } else if (argsModel.source == PlaybackSource.DEFAULT.name) {
                // With the default source, picking a song just closes the dialog.
                dismiss()
            }
        }

        // Each message is a pair whose first and second values are passed to MessageUtils.show in
        // that order.
        viewModel.uiEvents().messages().observe(viewLifecycleOwner) { newMessage ->
            MessageUtils.show(context, newMessage.first, newMessage.second)
        }
    }
}
