/*
 * Shows the play queue as a horizontally snapping carousel of queue entries, with a bottom panel
 * describing the chosen variant and a button to start singing. onCreate builds the view models and
 * the paging adapter once per fragment instance. onViewCreated gates the screen on an active
 * subscription, sizes the carousel, and wires observers that keep the list, focused entry and
 * bottom panel in step with the view model. Progress changes pick the focused entry, report it to
 * the player and fade the bottom panel. The inner adapter swaps in a single empty-state item when
 * a finished load has no rows, and its load-state listener decides when that check runs.
 */
package com.jallevio.client.ui.viewfragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.common.ConfirmationAction
import app.common.NavigationTarget
import app.common.OptionsMenuFragment
import app.common.Settings
import app.common.SongMenuResult
import app.model.QueueEntry
import app.ui.SubscriptionPrompt as QueueEntryAccess
import app.ui.adapter.ListItem
import app.ui.adapter.QueueItemViewHolder
import app.ui.binding.FragmentQueueBinding
import app.venuelist.MessageViewHolder
import com.jallevio.client.AppInitializer
import com.jallevio.client.MainActivity
import com.jallevio.client.MainViewModel
import com.jallevio.client.QueueActions
import com.jallevio.client.QueueActivity
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaLinearLayoutManager
import snap.QueueSnapHelper
import kotlinx.coroutines.launch
import ui.divider.DividerItemDecoration

/**
 * Acts as its own click listener, so one onClick tells the toolbar menu, start-singing, variant
 * and settings buttons apart by view id.
 */
class QueueFragment
	: OptionsMenuFragment(), View.OnClickListener
{
	private lateinit var viewModel: PlaybackViewModel
	private lateinit var sharedViewModel: MainViewModel

	// Models: recycler adapter.
	//
	private lateinit var recyclerAdapter: RecyclerAdapter

	// Selected view items.
	//
	private var binding: FragmentQueueBinding? = null

	// The view models and adapter are created here, not in onViewCreated, so they outlive view
	// recreation; every later callback assumes they are set.
	override fun onCreate(savedInstance: Bundle?)
	{
		super.onCreate(savedInstance)

		val activity = activity ?: return
		val context = context ?: return

		// Runs once per fragment creation, not once per view recreation.
		AppInitializer.instance.trackerfy.trackScreen("QueueView", null, null)

		// Scoped to this fragment through a factory given the application; the shared model below
		// is scoped to the activity, so other fragments see the same instance.
		viewModel = ViewModelProvider(
				this,
				PlaybackViewModel
						.PlaybackViewModelFactory(activity.application))
				.get(PlaybackViewModel::class.java)

		sharedViewModel = ViewModelProvider(activity).get(MainViewModel::class.java)

		// The same adapter is reattached to each new RecyclerView, so its paging data and flags
		// survive a view rebuild.
		recyclerAdapter = RecyclerAdapter(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View?
	{
		setHasOptionsMenu(true)

		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = FragmentQueueBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// All later view access goes through binding?, so observers or animation callbacks that
		// fire after this touch nothing.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstance: Bundle?)
	{
		super.onViewCreated(view, savedInstance)

		@Suppress("NAME_SHADOWING")
		val context = context ?: return
		val activity = activity ?: return

		val navController = findNavController()

		// Top appBar
        //
        val options = AppBarConfiguration
			.Builder(navController.graph)
			.setOpenableLayout(null)
			.setFallbackOnNavigateUpListener { false }
			.build()

        // Without a toolbar no other setup runs, leaving the list and observers unwired.
        val toolbar = binding?.toolbarInclude?.toolbar ?: return

        binding?.toolbarInclude?.collapsingToolbar?.let { collapsingToolbar ->
            NavigationUI.setupWithNavController(
                collapsingToolbar,
                toolbar,
                navController,
                options)
        }

        binding?.toolbarInclude?.toolbarTitle?.setText(getString(R.string.title_drawer_song_q))

        binding?.toolbarInclude?.queueMenuButton?.setOnClickListener(this)

		// Read once when the view is created; the gate below is not re-run if the subscription
		// changes while the screen is open.
		val userProfile = viewModel.repository.userProfile.value
		val isActive = userProfile?.subscription?.isActive ?: false

        // Non-subscribers have this destination popped inclusively, are shown the unlock dialog,
        // and none of the list or observer setup happens.
        if (!isActive)
        {
            navController.popBackStack(R.id.queueFragment, true)
            (activity as? MainActivity)?.showUnlockQueueDialog()

            return
        }
        else
		{
			binding?.variantButton?.setOnClickListener(this)
			binding?.settingsButton?.setOnClickListener(this)
			binding?.startSingingButton?.setOnClickListener(this)

            // Kept hidden until the adapter resolves a real item type, which makes it visible
            // again.
            binding?.bottomHalfView?.visibility = View.GONE
        }

		val dividerDrawable = (ContextCompat.getDrawable(
				context,
				R.drawable.div_default) ?: return)

		// Item width: 42% of the usable height, scaled by 0.9.
		// The divider margin centers the item, less 12 dp of item padding.
		//
		val width = AppUtils
				.getUsableHeight(activity) * 0.42 * .9

		val horizontalMargin = AppUtils
				.pxToDp(context,
						(AppUtils
								.getUsableWidth(activity) - width.toInt()) / 2
						- AppUtils.dpToPx(context, 12))

		val decorator = DividerItemDecoration(
				dividerDrawable,
				context,
				false,
				false,
				false,
				true,
				horizontalMargin)

		// One LayoutParams instance is shared so both buttons match the carousel item width.
		val prms = LinearLayout.LayoutParams(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

		binding?.variantButton?.layoutParams = prms
		binding?.startSingingButton?.layoutParams = prms

		val layoutManager = SingaLinearLayoutManager(
				activity,
				LinearLayoutManager.HORIZONTAL,
				false)

		binding?.recyclerView?.layoutManager = layoutManager
		binding?.recyclerView?.addItemDecoration(decorator)

		// Attached after the layout manager is set, so snapping works on the horizontal layout.
		val snapHelper = QueueSnapHelper()
		snapHelper.attachToRecyclerView(binding?.recyclerView)

		binding?.recyclerView?.adapter = recyclerAdapter

		// Song menu results
		//
        viewModel
                .songActions
                .settings
                .observe(
                        viewLifecycleOwner,
                        Observer<Any?>
                {
                        result ->

                        when (result)
                        {
                                is SongMenuResult.RequiresConfirmation ->
                                        showActionMenu(result.action)
                                        {
                                                action ->

                                                viewModel
                                                        .navigator
                                                        .showInActivity(activity,
                                                                action,
                                                                findNavController())
                                        }

                                is SongMenuResult.RequiresVariant ->
                                        navigateToVariantSelection(
                                                result.song,
                                                result.variantSelectionActionType)

                                is SongMenuResult.Dismissed ->
                                        navController.navigateUp()

                                is SongMenuResult.Completed ->
                                {
                                        // Skipped once the fragment's state is saved, so no dialog
                                        // change is made after onSaveInstanceState.
                                        if (!isStateSaved)
                                        {
                                                val status = menuDialog?.isShowing

                                                // A null status, meaning there is no dialog, is
                                                // treated the same as a dialog that is not showing.
                                                if(status != null && status)
                                                {
                                                        menuDialog?.dismiss()
                                                }
                                        }
                                }
                        }
                })

		viewModel
				.queueInterface
				.currentSong
				.observe(
						viewLifecycleOwner,
						Observer
				{
						_ ->

				})

		// Each event is destructured into access type, profile and queue item; every handled case
		// acts only when both profile and item are non-null, otherwise the event is dropped.
		viewModel
				.queueInterface.events.observe(
						viewLifecycleOwner,
						Observer
				{
						value ->

						val (access, profile, queueItem) = value

						when (access)
						{
								QueueEntryAccess.SHOW_PREMIUM_AD ->
								{
										if (profile != null && queueItem != null)
										{
											(activity as? MainActivity)
													?.showFreemiumPrompt(true, true, null, null)
										}
								}

								QueueEntryAccess.OUT_OF_SONGS ->
								{
										if (profile != null && queueItem != null)
										{
											(activity as? MainActivity)?.showSubscriptionAd()
										}
								}

								QueueEntryAccess.SHOW_DEQUEUE_BEFORE_CONFIRMATION ->
								{
										if (profile != null && queueItem != null)
										{
											showActionMenu(
													ConfirmationAction
														(
														userPrimary = false,
														title = getString(R.string.prompt_queue_start_from_middle_title),
														subtitle = getString(R.string.prompt_queue_start_from_middle_ingress),
														confirm = getString(R.string.action_generic_sing),
														cancel = getString(R.string.action_generic_cancel))
												)
											{
												action ->

												viewModel
														.navigator
														.showInActivity(activity,
																action,
																findNavController())
											}
										}
								}

								QueueEntryAccess.SUBSCRIBER ->
								{
										if (profile != null && queueItem != null)
										{
												// NEW_TASK with CLEAR_TOP reuses an existing
												// QueueActivity in the task and clears activities
												// above it; the extra marks this launch as starting
												// from the first song.
												val intent = Intent(context, QueueActivity::class.java)
												intent.addFlags(
													Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

												intent.putExtra("isFirstSong", true)
												startActivity(intent)
										}
								}

								else ->
								{}
						}
				})

		// submitData suspends until the next submission or cancellation, so it runs in a coroutine
		// tied to the fragment's lifecycle.
		viewModel.queueInterface.songStates.observe(viewLifecycleOwner, Observer {
			data ->
            lifecycleScope.launch {
                recyclerAdapter.submitData(data)
            }
        })

		// The emitted songs are ignored; each emission only makes the player recompute its next
		// song.
		viewModel.repository.songs.asLiveData().observe(
				viewLifecycleOwner,
				Observer
				{ _ ->

						viewModel
								.playerInterface
								.updateNextSong()
				})

		viewModel.queueInterface.progress.observe(viewLifecycleOwner, Observer {
			data ->

			val index = data.first

			// When both values of the progress pair are equal, the carousel only scrolls to that
			// index and skips the entry update and fade.
			if(index == data.second)
			{
                binding?.recyclerView?.scrollToPosition(index)
				return@Observer
            }

			// Guards peek against an empty snapshot.
			if (recyclerAdapter.snapshot().isEmpty())
			{
				return@Observer
			}

			// peek reads the presented item without signalling an access to Paging, so it does not
			// trigger a page load.
			val item = recyclerAdapter.peek(index)
					as? ListItem?
			val entry = item?.asItem()
					as QueueEntry?

			if (entry != null)
			{
				viewModel.playerInterface.onQueueEntryChanged(entry)
			}

			// Both panels are hidden at once; the fade-out below then restores them and fades back
			// in, 500 ms in total.
			binding?.variantContentContainer?.visibility = View.INVISIBLE
			binding?.bottomHalfView?.visibility = View.INVISIBLE

            // Fade the bottom half out, then back in once the new entry is shown.
            val ani = AlphaAnimation(1.0f, 0.0f)
            ani.duration = 250L
            ani.setAnimationListener(object: Animation.AnimationListener {

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}

                // Uses binding? because the view may be destroyed during the 250 ms fade.
                override fun onAnimationEnd(animation: Animation) {
					binding?.variantContentContainer?.visibility = View.VISIBLE
                    binding?.bottomHalfView?.visibility = View.VISIBLE
                    val ani = AlphaAnimation(0.0f, 1.0f)
                    ani.duration = 250L
                    binding?.bottomHalfView?.startAnimation(ani)
                }
            })

            binding?.bottomHalfView?.startAnimation(ani);

		})

		// A non-null variant shows its catalog and labels, the settings button and a positive
		// start background; null shows the choose-version prompt and a gray start background.
		viewModel.queueInterface.nextSongData.observe(
								viewLifecycleOwner, Observer { variant ->

                        if (variant != null)
						{
								binding?.selectText?.visibility = View.GONE
								binding?.variantInfoView?.visibility = View.VISIBLE
                                binding?.chooseVersionView?.visibility = View.GONE

                                binding?.startSingingButton?.background =
								ContextCompat.getDrawable(context, R.drawable.rounded_solid_semantic_positive_background_selector)

                                binding?.settingsButton?.visibility = View.VISIBLE
                                binding?.catalogText?.text = variant.catalog.name
								binding?.labelsView?.visibility = View.VISIBLE
								binding?.plusText?.visibility = if (variant.isPremium) View.VISIBLE else View.GONE
								binding?.vocalsText?.visibility = if (variant.hasVocals) View.VISIBLE else View.GONE
								binding?.duetText?.visibility = if (variant.isDuet) View.VISIBLE else View.GONE
								binding?.explicitText?.visibility = if (variant.isExplicit) View.VISIBLE else View.GONE
                        }
						else
						{
                                binding?.selectText?.visibility = View.VISIBLE
								binding?.variantInfoView?.visibility = View.GONE
								binding?.chooseVersionView?.visibility = View.VISIBLE
								binding?.settingsButton?.visibility = View.GONE

                                binding?.startSingingButton?.background =
									ContextCompat.getDrawable(context, R.drawable.bg_rounded_solid_dark_gray)
                        }
                })

		// Any navigation result, whatever its value, makes the player load the selected song.
		sharedViewModel.navigator2.result.observe(
				viewLifecycleOwner,
				Observer<Any?>
		{ _ ->
				viewModel
						.playerInterface
						.loadSelectedSong()
		})

		// Loading hides the list and drops the empty state; Error shows the list and drops it;
		// NotLoading shows the list and recomputes whether the queue is empty.
		recyclerAdapter.addLoadStateListener { status ->

			when (status.refresh)
			{
				is LoadState.Loading ->
				{
						binding?.recyclerView?.visibility = View.GONE

						recyclerAdapter.clearEmptyState()
				}

				is LoadState.Error ->
				{
						binding?.recyclerView?.visibility = View.VISIBLE

						recyclerAdapter.clearEmptyState()
				}

				is LoadState.NotLoading ->
				{
						binding?.recyclerView?.visibility = View.VISIBLE

                        recyclerAdapter.refreshEmptyState()
                }
			}
		}
	}

    // Returns true when the microphone permission is already held, and also when the fragment is
    // detached, because the check then does not run. Otherwise it shows a rationale toast when the
    // system asks for one, requests the permission with request code 13, and returns false. The
    // result arrives asynchronously in the activity's permission callback, so the caller must not
    // continue on that tap.
    private fun ensureRecordAudioPermission(): Boolean
    {
        val context = context
        val activity = activity

        if (context != null && activity != null &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.RECORD_AUDIO))
            {
                AppUtils
                        .postToast(context,
                                resources.getString(R.string.error_permission_microphone),
                                Toast.LENGTH_LONG)
            }

            ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO), 13)

            return false
        }

        return true
    }

	override fun onClick(v: View)
	{
        // The null checks keep a missing binding from matching any view id.
        if (binding?.toolbarInclude?.queueMenuButton != null &&
			v.id == binding?.toolbarInclude?.queueMenuButton?.id)
        {
            findNavController()
                    .navigate(QueueFragmentDirections.actionToEditQueue())

            return
        }

		if (binding?.startSingingButton != null &&
			v.id == binding?.startSingingButton?.id)
		{
            // The microphone is only required when audio loopback is enabled; without permission
            // the tap does nothing more.
            if (Settings.INSTANCE.isAudioLoopback)
            {
                if (!ensureRecordAudioPermission())
                {
                    return
                }
            }

			viewModel.playerInterface.loadSelectedSong()

			return
		}

        if ((binding?.variantButton != null && v.id == binding?.variantButton?.id)
                        || (binding?.settingsButton != null && v.id == binding?.settingsButton?.id))
        {
            // Uses the current progress index to find the focused entry; with no progress yet, or
            // no entry or song at that index, the tap is ignored.
            val adapterIndex = viewModel
                    .queueInterface
                    .progress
                    .value?.first

            if(adapterIndex != null)
            {
                val item = recyclerAdapter.peek(adapterIndex)
                        as? ListItem?
                val entry = item?.asItem()
                        as QueueEntry?
                val song = entry?.song

                if (song != null)
                {
                    navigateToVariantSelection(song, NavigationTarget.QUEUE)
                }
            }
        }
	}

	// An inner class, so it can reach the fragment's binding, view models and nav controller.
	inner class RecyclerAdapter(private val context: Context)
		: PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback())
	{
		/**
		 * Guards a one-time broadcast; since the adapter lives as long as the fragment, it is sent
		 * once per fragment, not once per view.
		 */
		private var firstItemPlayed = false

		/**
		 * When true, getItemCount reports one row and that row is drawn as the empty-state
		 * message.
		 */
		private var emptyState = false

		// The first refresh after creation leaves the empty state untouched.
		private var skipNextRefresh = true

		/**
		 * Only a true-to-false change triggers a full rebind.
		 */
		fun clearEmptyState()
		{
			val emptyWasActive = emptyState
			emptyState = false

			if(emptyWasActive)
			{
				notifyDataSetChanged()
			}
		}

		/**
		 * The first call after creation only clears the skip flag and leaves the empty state
		 * unchanged.
		 */
		fun refreshEmptyState()
		{
			if (skipNextRefresh)
			{
				skipNextRefresh = false

				return
			}

			// NOTE: to prevent spurious notifyDataSetChanged calls, we'll hold
			// onto the empty state for comparison.
			//
			val emptyWasActive = emptyState

			// Must be reset before reading itemCount, because getItemCount reports 1 while the
			// empty state is on, which would hide a queue that really is empty.
			emptyState = false

			if (itemCount == 0)
			{
				emptyState = true
			}
			else
			{
				// Falls back to index 0 when no progress has been published yet, so the first
				// entry is reported to the player.
				val index = viewModel
						.queueInterface
						.progress
						.value?.first
						?: 0

				val item = peek(index)
						as? ListItem?
				val entry = item?.asItem()
						as QueueEntry?

				if (entry != null)
				{
					viewModel.playerInterface.onQueueEntryChanged(entry)
				}
			}

			// Notifies only when the empty state changes, avoiding a full rebind on every finished
			// load.
			if (emptyWasActive != emptyState)
			{
				notifyDataSetChanged()
			}
		}

		/**
		 * Besides counting, hides the bottom panel whenever the empty state is shown.
		 */
		override fun getItemCount(): Int
		{
			var count = super.getItemCount()

			if(emptyState)
			{
				count = 1

				binding?.bottomHalfView?.visibility = View.GONE
			}

			return count
		}

		/**
		 * Positions past the count map to a no-view layout and the empty state to the message
		 * layout. The first time position 0 resolves to a song, a local broadcast reports position
		 * 0 as focused; every song position also makes the bottom panel visible.
		 */
		override fun getItemViewType(position: Int): Int
		{
			if(position >= itemCount)
			{
				return R.layout.listitem_no_view
			}

			if(emptyState)
			{
				return R.layout.listitem_empty_view_holder
            }
            else if(position == 0 && !firstItemPlayed)
            {
				firstItemPlayed = true
				val intent = Intent(QueueActions.updateFocusedQueueItemAction)
				intent.putExtra("currentPosition", 0)

				LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(intent)
			}

			binding?.bottomHalfView?.visibility = View.VISIBLE

			return R.layout.listitem_song_variant_horizontal
		}

		/**
		 * The view type is a layout id; anything other than the empty-state type, including the
		 * no-view type, gets a queue item holder.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
		{
			if(viewType == R.layout.listitem_empty_view_holder)
			{
				return MessageViewHolder.create(parent)
			}

			return QueueItemViewHolder.create(parent)
		}

		/**
		 * Binding is skipped when the fragment is detached, because the queue holder needs the
		 * activity.
		 */
		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
		{
			val activity = this@QueueFragment.activity ?: return

			if(position >= itemCount)
			{
				return
			}

			val item = when
			{
				// Unlike peek, getItem signals an access to Paging, which can trigger loading the
				// next page.
				!emptyState -> getItem(position)
				as? ListItem
				else ->
				{
					null
				}
			}

			if (holder is QueueItemViewHolder)
			{
				val entry = item?.asItem()
						as QueueEntry?

				if (entry != null)
				{
					// Entries that resolve to null leave the recycled holder with its previous
					// content.
					holder.bindQueueEntry(
							activity,
							context,
							entry)
				}
			}
			else if(holder is MessageViewHolder)
			{
				// The message's button sends the user to the discovery screen to add songs.
				holder.bind(context,
                        centeredVertical = true,
                        SingaApplication.instance.resources.getString(R.string.notice_queue_time_to_add),
                        SingaApplication.instance.resources.getString(R.string.prompt_queue_add_to_queue),
						SingaApplication.instance.resources.getString(R.string.action_generic_browse_songs))
				{
						findNavController()
								.navigate(R.id.discoveryFragment)
				}
			}
		}
    }
}
