/*
 * Shows a bottom-anchored list dialog built from DialogItem rows and reports the chosen row to the
 * listener. init copies the constructor arguments into fields. onCreate then configures the
 * window, inflates SingaDialogBinding, fills the header and adds one row per item to
 * itemsContainer. Each clickable row carries its item's title as its tag, which onClick turns into
 * a MenuAction with the payload before dismissing. The primary and compact flags switch between
 * centred and start-aligned text, icons, and rounded rows with a checkmark.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.common.DialogItem
import app.common.MenuAction
import app.ui.binding.SingaDialogBinding
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import com.jallevio.client.ui.views.SingaTextView
import java.util.ArrayList

internal class SelectionDialog(
    context: Context,
    primary: Boolean,
    title: String?,
    subtitle: String?,
    closable: Boolean,
    items: ArrayList<DialogItem>,
    payload: Parcelable?,
    listener: ((MenuAction) -> Unit)?,
    boldItems: Boolean = true,
    compact: Boolean = false
) : Dialog(context, R.style.RequestDialogStyle), View.OnClickListener
{
    private var primary = false
    private var title: String? = null
    private var subtitle: String? = null
    private var closable = false
    private var items = ArrayList<DialogItem>()
    private var listener: ((MenuAction) -> Unit)? = null
    private var payload: Parcelable? = null
    private var boldItems: Boolean = true
    private var compact: Boolean = false

    // This is assigned in onCreate, and reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: SingaDialogBinding

    init
    {
        this.primary = primary
        this.title = title
        this.subtitle = subtitle
        this.closable = closable
        this.items = items
        this.payload = payload
        this.listener = listener
        this.boldItems = boldItems
        this.compact = compact
    }

    override fun onClick(v: View)
    {
        // The row tag is the item's title, so two items with the same title send identical
        // actions. A click on a view without a String tag only dismisses the dialog.
        if (v.tag != null)
        {
            if (v.tag is String)
            {
                listener?.invoke(MenuAction(v.tag as String, payload, null))
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView below. The window's full
        // width, bottom gravity and slide animation are also set before content is added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window?.attributes?.windowAnimations = R.style.SlideUpDownAnimation
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding = SingaDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Header and cancel text are centred by default, and primary or compact dialogs align them
        // to the start instead.
        if (primary || compact)
        {
            binding.txtTitle.gravity = Gravity.START
            binding.txtSubtitle.gravity = Gravity.START
            binding.btCancel.gravity = Gravity.START
        }

        if (title != null)
        {
            binding.txtTitle.text = title
        }
        else
        {
            binding.txtTitle.visibility = View.GONE
        }

        if (subtitle != null)
        {
            binding.txtSubtitle.text = subtitle
        }
        else
        {
            binding.txtSubtitle.visibility = View.GONE
        }

        // The cancel button is only shown and wired up when closable is true.
        if (closable)
        {
            binding.btCancel.setOnClickListener(this)
        }
        else
        {
            binding.btCancel.visibility = View.GONE
        }

        for (item in items)
        {
            val horizontalLayout = LinearLayout(context)
            horizontalLayout.orientation = LinearLayout.HORIZONTAL
            horizontalLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_ripple_effect)
            horizontalLayout.background = drawable

            // Vertical row padding is 5dp in compact mode and 10dp otherwise.
            val padding = AppUtils.dpToPx(context, if (compact)5 else 10)
            horizontalLayout.setPadding(0, padding, 0, padding)

            horizontalLayout.tag = item.title

            // Only attached to the row in compact mode
            val paddedLayout = ConstraintLayout(context)

            if (compact)
            {
                // A generated id is needed because the checkmark's constraints below refer to
                // paddedLayout.id.
                paddedLayout.id = View.generateViewId()
                paddedLayout.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val padding = AppUtils.dpToPx(context, 8)
                paddedLayout.setPadding(0, padding, 0, padding)

                // The active item gets the stroked background, and every other item gets the grey
                // selector.
                if (item.isActive)
                {
                    paddedLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_slightly_rounded_transparent_with_grey20_strokes)
                }
                else
                {
                    paddedLayout.background = ContextCompat.getDrawable(context, R.drawable.selector_slightly_rounded_grey10)
                }
                paddedLayout.tag = item.title
                horizontalLayout.addView(paddedLayout)
            }

            val font: Typeface
            // Icons appear only when item.icon is a positive resource id and the dialog is
            // primary, and such rows use the regular font. Otherwise boldItems picks the bold or
            // the regular font.
            if (item.icon > 0 && primary)
            {
                val icon = ImageView(context)
                icon.setImageDrawable(ContextCompat.getDrawable(context, item.icon))
                // The icon is tinted medium grey and drawn at 20 by 20 dp with a 20dp gap before
                // the text.
                icon.setColorFilter(ContextCompat.getColor(SingaApplication.getInstance(), R.color.singa_medium_gray), PorterDuff.Mode.SRC_IN)

                val width = AppUtils.dpToPx(context, 20)
                val height = AppUtils.dpToPx(context, 20)
                val iconLayoutParams = LinearLayout.LayoutParams(width, height)
                iconLayoutParams.setMargins(0, 0, AppUtils.dpToPx(context, 20), 0)
                iconLayoutParams.gravity = Gravity.END

                icon.layoutParams = iconLayoutParams

                // An icon for a disabled or premium-locked item is dimmed to half opacity,
                // matching its text below.
                if (!item.isEnabled || !item.isPremiumFeatureEnabled)
                {
                    icon.alpha = 0.5f
                }

                horizontalLayout.addView(icon)
                font = Typeface.createFromAsset(context.assets, context.getString(R.string.font_reg))
            }
            else
            {
                if (boldItems)
                {
                    font = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold));
                }
                else
                {
                    font = Typeface.createFromAsset(context.assets, context.getString(R.string.font_reg));
                }
            }

            val textView = SingaTextView(context)
            textView.text = item.title
            textView.typeface = font
            textView.textSize = 16f
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))

            val textLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Text starts at the leading edge in primary dialogs and is centred otherwise.
            textView.gravity = if (primary) Gravity.START else Gravity.CENTER

            // Only enabled rows get a listener, so tapping a disabled row does nothing and leaves
            // the dialog open.
            if (item.isEnabled)
            {
                horizontalLayout.setOnClickListener(this)
            }

            // Dimming and clickability are decided separately. An enabled item with
            // isPremiumFeatureEnabled false is drawn at 0.5 alpha yet still fires the listener
            // when tapped.
            if (!item.isPremiumFeatureEnabled || !item.isEnabled)
            {
                textView.alpha = 0.5f
            }

            textView.layoutParams = textLayoutParams

            // In compact mode the text sits inside paddedLayout so it shares the rounded
            // background and the checkmark, and otherwise it goes straight into the row.
            if (compact)
            {
                paddedLayout.addView(textView)
            }
            else
            {
                horizontalLayout.addView(textView)
            }

            // A checkmark marks the active item, and only in compact mode. addView gives it
            // default ConstraintLayout.LayoutParams, which are edited and reassigned so the
            // checkmark sits 20dp square at the end, centred vertically between top and bottom.
            if (item.isActive && compact)
            {
                val checkmark = ImageView(context)
                checkmark.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkmark_circle))
                paddedLayout.addView(checkmark)

                // Constrain the checkmark to its container
                val layoutParams = checkmark.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.endToEnd = paddedLayout.id
                layoutParams.topToTop = paddedLayout.id
                layoutParams.bottomToBottom = paddedLayout.id
                layoutParams.width = AppUtils.dpToPx(context, 20)
                layoutParams.height = AppUtils.dpToPx(context, 20)
                layoutParams.setMarginStart(AppUtils.dpToPx(context, 20))
                layoutParams.setMarginEnd(AppUtils.dpToPx(context, 20))
                checkmark.layoutParams = layoutParams
            }

            // Rows are appended in list order, so items appear in the same order as in the
            // ArrayList.
            binding.itemsContainer.addView(horizontalLayout)
        }
    }
}
