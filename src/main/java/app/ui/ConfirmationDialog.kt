/*
 * Shows a confirmation dialog with an optional title, an optional subtitle and up to two buttons,
 * and reports the tapped button to the listener. init copies the constructor arguments into
 * fields, which only onCreate reads. onCreate picks one of two layouts and binds the views.
 * onClick turns a String view tag into a MenuAction that carries the dialog's own tag, then
 * dismisses the dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import app.common.MenuAction
import com.jallevio.client.R
import com.jallevio.client.ui.views.SingaTextView

internal class ConfirmationDialog(
    context: Context,
    primary: Boolean,
    title: String?,
    subtitle: String?,
    positiveText: String?,
    negativeText: String?,
    tag: Any?,
    listener: ((MenuAction) -> Unit)?
): Dialog(context), View.OnClickListener
{
    // These are copies of the constructor arguments, filled by init. Only onCreate reads them, so
    // changing them after the views are bound has no visible effect.
    private var primary = true
    private var title: String? = null
    private var subtitle: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var listener: ((MenuAction) -> Unit)? = null
    private var tag: Any? = null

    private var titleView: SingaTextView? = null
    private var positiveButton: SingaTextView? = null
    private var negativeButton: SingaTextView? = null
    private var subtitleView: SingaTextView? = null
    private var closeButton: ImageView? = null

    init
    {
        this.primary = primary
        this.title = title
        this.subtitle = subtitle
        this.positiveText = positiveText
        this.negativeText = negativeText
        this.tag = tag
        this.listener = listener
    }

    override fun onClick(v: View)
    {
        // Only a view whose tag is a String produces a MenuAction. The tag string is passed first
        // and the dialog's tag second. Every click, tagged or not, ends by dismissing the dialog.
        if (v.tag != null)
        {
            if (v.tag is String)
            {
                listener?.invoke(MenuAction(v.tag as String, tag, null))
            }
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The primary variant is stretched to full width, pinned to the bottom of the screen and
        // gets a close button. The accent variant keeps the window's default size and position.
        if (primary)
        {
            setContentView(R.layout.singa_confimation_dialog_primary)
            window?.let { dialog ->
                val layoutParams = dialog.attributes
                dialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM
                dialog.attributes = layoutParams
            }
            closeButton = findViewById<View>(R.id.img_close) as ImageView
            closeButton?.setOnClickListener(this)
        }
        else
        {
            setContentView(R.layout.singa_confimation_dialog_accent)
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both layouts must contain these four ids, because a missing view makes the non-null cast
        // throw.
        titleView = findViewById<View>(R.id.title) as SingaTextView
        subtitleView = findViewById<View>(R.id.subtitle) as SingaTextView
        negativeButton = findViewById<View>(R.id.bt_negative) as SingaTextView
        positiveButton = findViewById<View>(R.id.bt_positive) as SingaTextView
        // Each text is shown only when it is non-null. A null hides the view, while an empty
        // string still leaves it visible.
        if (title != null)
        {
            titleView?.text = title
        }
        else
        {
            titleView?.visibility = View.GONE
        }
        if (subtitle != null)
        {
            subtitleView?.text = subtitle
        }
        else
        {
            subtitleView?.visibility = View.GONE
        }
        // A button gets this click listener only when it has text, so a hidden button can never
        // fire.
        if (positiveText != null)
        {
            positiveButton?.text = positiveText
            positiveButton?.setOnClickListener(this)
        }
        else
        {
            positiveButton?.visibility = View.GONE
        }
        if (negativeText != null)
        {
            negativeButton?.text = negativeText
            negativeButton?.setOnClickListener(this)
        }
        else
        {
            negativeButton?.visibility = View.GONE
        }
    }
}
