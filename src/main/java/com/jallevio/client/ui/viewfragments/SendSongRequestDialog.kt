/*
 * A dialog that lets the user send a song request with a display name and a key offset. The offset
 * starts from the song variant's stored preference. onCreate inflates the binding and registers
 * the dialog as the listener for its buttons, name field and seek bar. Seek bar moves update the
 * offset and the highlighted key label. Pressing send checks the name and passes a SEND_REQUEST
 * ClientAction to onMenuAction.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import model.Song

import androidx.core.content.res.ResourcesCompat as FontLoader

import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.util.ClientActionType

import state.IntentActions
import state.AppViewModels

import databinding.SendSongRequestBinding

import actions.SongRequestPayload
import actions.SongVariants
import actions.ClientAction

/**
 * The dialog acts as its own click, show, seek bar and text listener, so every callback reads and
 * writes the same offset and binding.
 */
class SendSongRequestDialog(
    context: Context,
    private val song: Song,
    private val onMenuAction: ((ClientAction) -> Unit)?
) : Dialog(context, R.style.RequestDialogStyle), View.OnClickListener, DialogInterface.OnShowListener, SeekBar.OnSeekBarChangeListener, TextWatcher {

    /**
     * Key offset sent with the request, expected in -4..4. It stays 0 unless the init block finds
     * a stored preference.
     */
    private var offset = 0
    /**
     * Assigned only in onCreate. Any method that touches binding before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : SendSongRequestBinding

    /**
     * Both lookups must return non-null for the stored keyOffset to be used; otherwise offset
     * keeps its default of 0.
     */
    init {
        SongVariants.variantOf(song)?.let { variant ->
            SongVariants.preferencesOf(variant)?.let { pref ->
                this.offset = pref.keyOffset()
            }
        }
    }

    private fun showError(error: String) {
        binding.nameInput.error = error
    }


    // Dims all key labels and highlights the one matching the selected offset
    private fun updateFontStyles() {
        val boldFont = FontLoader.getFont(context, R.font.roboto_bold)
        val regularFont = FontLoader.getFont(context, R.font.roboto_regular)

        binding.keySelector.keyMinusFour.alpha = 0.2f
        binding.keySelector.keyMinusFour.typeface = regularFont
        binding.keySelector.keyMinusThree.alpha = 0.2f
        binding.keySelector.keyMinusThree.typeface = regularFont
        binding.keySelector.keyMinusTwo.alpha = 0.2f
        binding.keySelector.keyMinusTwo.typeface = regularFont
        binding.keySelector.keyMinusOne.alpha = 0.2f
        binding.keySelector.keyMinusOne.typeface = regularFont
        binding.keySelector.keyZero.alpha = 0.2f
        binding.keySelector.keyZero.typeface = regularFont
        binding.keySelector.keyPlusOne.alpha = 0.2f
        binding.keySelector.keyPlusOne.typeface = regularFont
        binding.keySelector.keyPlusTwo.alpha = 0.2f
        binding.keySelector.keyPlusTwo.typeface = regularFont
        binding.keySelector.keyPlusThree.alpha = 0.2f
        binding.keySelector.keyPlusThree.typeface = regularFont
        binding.keySelector.keyPlusFour.alpha = 0.2f
        binding.keySelector.keyPlusFour.typeface = regularFont

        // Any offset outside -4..4 matches no branch, so every label stays dimmed.
        when (offset) {
            -4 -> {
                binding.keySelector.keyMinusFour.alpha = 1.0f
                binding.keySelector.keyMinusFour.typeface = boldFont
            }

            -3 -> {
                binding.keySelector.keyMinusThree.alpha = 1.0f
                binding.keySelector.keyMinusThree.typeface = boldFont
            }

            -2 -> {
                binding.keySelector.keyMinusTwo.alpha = 1.0f
                binding.keySelector.keyMinusTwo.typeface = boldFont
            }

            -1 -> {
                binding.keySelector.keyMinusOne.alpha = 1.0f
                binding.keySelector.keyMinusOne.typeface = boldFont
            }

            0 -> {
                binding.keySelector.keyZero.alpha = 1.0f
                binding.keySelector.keyZero.typeface = boldFont
            }

            1 -> {
                binding.keySelector.keyPlusOne.alpha = 1.0f
                binding.keySelector.keyPlusOne.typeface = boldFont
            }
            2 -> {
                binding.keySelector.keyPlusTwo.alpha = 1.0f
                binding.keySelector.keyPlusTwo.typeface = boldFont
            }
            3 -> {
                binding.keySelector.keyPlusThree.alpha = 1.0f
                binding.keySelector.keyPlusThree.typeface = boldFont
            }
            4 -> {
                binding.keySelector.keyPlusFour.alpha = 1.0f
                binding.keySelector.keyPlusFour.typeface = boldFont
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == binding.sendButton.id) {
            // A null text makes the click return without any feedback.
            val name = binding.nameInput.text?.toString() ?: return
            // With no variant the method returns before the button is disabled, so the button
            // stays usable.
            val variant = SongVariants.variantOf(song) ?: return

            // Disabling the button here blocks a second tap while the name is checked. Each error
            // branch turns it back on, and the success branch closes the dialog instead.
            binding.sendButton.isEnabled = false

            if (name.isEmpty()) {
                showError(SingaApplication.instance.getString(R.string.error_requestdialog_insert_name))
                binding.sendButton.isEnabled = true
            } else if (name.length > 32) {
                showError(SingaApplication.instance.getString(R.string.error_requestdialog_name_too_long))
                binding.sendButton.isEnabled = true
            } else {
                // The request carries the offset as it stands when send is pressed. If
                // onMenuAction is null, the dialog still closes but nothing is sent.
                onMenuAction?.invoke(ClientAction(ClientActionType.SEND_REQUEST.name,
                    SongRequestPayload(variant, this.offset, name), null)
                )
                dismiss()
            }
        } else if( v.id == binding.cancelButton.id){
            dismiss()
        }
    }

    // Seek bar progress 0..8 maps to key offset -4..4
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // For example, progress 2 gives 2 - 5 + 1 = -2, and progress 8 gives 4.
        this.offset = progress - 5 + 1
        updateFontStyles()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    override fun onShow(dialog: DialogInterface) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Elvis binds tighter than the comparison, so this reads as (length or 0) > 0. Send is
        // enabled only while the field has text.
        binding.sendButton.isEnabled = s?.length ?: 0 > 0
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.RightInOutAnimation
        binding = SendSongRequestBinding.inflate(layoutInflater )
        setContentView(binding.root)


        binding.cancelButton.setOnClickListener(this)
        val intent = Intent(IntentActions.requestDialogOpened())
        // A local broadcast announces the dialog each time onCreate runs.
        LocalBroadcastManager.getInstance(SingaApplication.instance).sendBroadcast(intent)

        // The name field is prefilled and the cursor moved to the end only when a current user is
        // present.
        AppViewModels.instance.users().currentUser().value?.let {
            binding.nameInput.setText(it.displayName())
            val pos: Int = binding.nameInput.length()
            binding.nameInput.setSelection(pos)
        }
        // The text listener is added after the prefill, so setText does not run onTextChanged.
        binding.nameInput.addTextChangedListener(this)
        binding.sendButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.keySelector.seekBar.setOnSeekBarChangeListener(this)
        // This inverts the mapping in onProgressChanged, so an offset of -2 puts the bar at 2. The
        // listener is already attached, so a changed progress recomputes the same offset.
        binding.keySelector.seekBar.progress = this.offset + 4
        // Called directly so the labels are styled even when setting the progress does not trigger
        // onProgressChanged.
        updateFontStyles()
    }
}
