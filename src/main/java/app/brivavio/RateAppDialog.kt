/*
 * Shows a two-step rating prompt and records the user's path through it in shared preferences and
 * analytics. onCreate inflates the layout, bumps the view counters and shows the first question.
 * onClick then chooses the next step by comparing the current button labels to string resources,
 * so the labels act as the dialog's state. A right click on the first question leads to the
 * store-rating step and a left click to the feedback step; each second step then opens the store,
 * opens an email chooser, or closes. The flags eventSent, stepAdvanced, rateUsShown and
 * feedbackShown tell dismiss which step to report as dismissed.
 */
package app.brivavio

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.jallevio.client.AppInitializer
import com.jallevio.client.R
import app.ui.binding.DialogRateThisAppBinding
import app.common.AnalyticsProvider
import app.common.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RateAppDialog(context: Context) : Dialog(context), View.OnClickListener {
    /**
     * All counters and flags live in the "ratingValues" preferences file; the editor is created
     * once and reused, and each put is followed by its own apply().
     */
    private val prefs: SharedPreferences
    private val prefsEditor: SharedPreferences.Editor
    /**
     * rateUsShown and feedbackShown mark which second step is on screen; showRateStep and
     * showFeedbackStep set them as a pair, so at most one is true.
     */
    private var rateUsShown = false
    private var feedbackShown = false
    /**
     * Set before every dismiss that follows a recorded answer, so the dismiss override does not
     * also log a Dismissed event for that step.
     */
    private var eventSent = false
    /**
     * False until either second step is shown; dismiss uses it to report a close against the first
     * question.
     */
    private var stepAdvanced = false
    /**
     * Assigned in onCreate; any method that touches binding before then, including the public
     * showFeedbackStep, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRateThisAppBinding

    init {
        prefs = context.getSharedPreferences("ratingValues", Context.MODE_PRIVATE)
        prefsEditor = prefs.edit()
    }

    private fun buildStoreIntent(url: String): Intent {
        val link = String.format("%s?id=%s", url, context.packageName)
        val playUri = Uri.parse(link)
        val openStore = Intent(Intent.ACTION_VIEW, playUri)
        openStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        return openStore
    }

    /**
     * First question: clears stepAdvanced and puts the positive answer on the right button and the
     * negative one on the left. Neither label matches the strings onClick tests, which is what
     * routes the first click to a second step.
     */
    private fun showInitialState() {
        stepAdvanced = false
        binding.feedbackView.visibility = View.GONE
        binding.mainView.visibility = View.VISIBLE
        Glide.with(context).load(ResourcesCompat.getDrawable(context.resources, R.drawable.img_rate_this_app_modal, null)).into(binding.imgBanner)
        binding.leftButton.text = context.resources.getString(R.string.action_rating_enjoy_singa_negative)
        binding.rightButton.text = context.resources.getString(R.string.action_rating_enjoy_singa_positive)
        binding.rightButton.setTextColor(ResourcesCompat.getColor(context.resources, R.color.purple60, null))
        binding.titleText.text = context.resources.getString(R.string.prompt_rating_enjoy_singa_title)
        binding.ingressText.visibility = View.GONE
    }

    /**
     * Store-rating step: the left button becomes the no-thanks label and the right becomes the
     * rate-this-app label, which the next click in onClick will match.
     */
    private fun showRateStep() {
        stepAdvanced = true
        feedbackShown = false
        rateUsShown = true
        AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Like Singa", hashMapOf("user_action" to "Yes"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
        val params = binding.ingressText.layoutParams as LinearLayout.LayoutParams
        binding.ingressText.layoutParams = params
        // Without a banner view the rest of this step is skipped
        val imgBanner = binding.imgBanner ?: return
        Glide.with(context).load(ResourcesCompat.getDrawable(context.resources, R.drawable.img_rate_this_app_modal, null)).into(imgBanner)
        binding.leftButton.text = context.resources.getString(R.string.action_rating_no_thanks)
        binding.rightButton.text = context.resources.getString(R.string.action_rating_rate_this_app_positive)
        binding.titleText.text = context.resources.getString(R.string.prompt_rating_rate_this_app_title)
        binding.ingressText.visibility = View.VISIBLE
    }

    /**
     * Tries the market scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same request is retried as an https store link; a failure
     * of that fallback is not caught.
     */
    fun openStore() {
        try {
            val openPlay = buildStoreIntent("market://details")
            ContextCompat.startActivity(context, openPlay, null)
        } catch (anfe: ActivityNotFoundException) {
            val openPlay = buildStoreIntent("https://play.google.com/store/apps/details")
            ContextCompat.startActivity(context, openPlay, null)
        }
    }

    /**
     * Feedback step: swaps the main view for the feedback view, counts the visit in
     * timesFeedbackViewSeen, and sets the left button to give-feedback and the right to no-thanks.
     * The no-thanks label sits on the right here but on the left in the rating step, so onClick
     * tells the two steps apart by button side plus label.
     */
    fun showFeedbackStep() {
        stepAdvanced = true
        feedbackShown = true
        rateUsShown = false
        AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Like Singa", hashMapOf("user_action" to "No"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
        // Read, increment, write: a first visit stores 1, since the default is 0.
        val feedbackCount = prefs.getInt("timesFeedbackViewSeen", 0) + 1
        prefsEditor.putInt("timesFeedbackViewSeen", feedbackCount).apply()
        binding.mainView.visibility = View.GONE
        binding.feedbackView.visibility = View.VISIBLE
        // The top margin of the ingress text is 16 dp converted to pixels for this device.
        val locationIngress = AppUtils.dpToPx(context, 16)
        val params = binding.ingressText.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, locationIngress, 0, 0)
        binding.ingressText.layoutParams = params
        Glide.with(context).load(ResourcesCompat.getDrawable(context.resources, R.drawable.img_rate_this_app_modal, null)).into(binding.imgBanner)
        binding.leftButton.text = context.resources.getString(R.string.action_rating_give_feedback_positive)
        binding.rightButton.text = context.resources.getString(R.string.action_rating_no_thanks)
        binding.rightButton.setTextColor(ResourcesCompat.getColor(context.resources, R.color.purple60, null))
    }

    /**
     * Logs a Dismissed event only when no answer was recorded. Before any step it is reported
     * against the first question, otherwise against whichever second step is showing. For example,
     * the close button on the feedback step leaves eventSent false with stepAdvanced and
     * feedbackShown true, so the Feedback Dismissed event is sent.
     */
    override fun dismiss() {
        if (!eventSent) {
            if (!stepAdvanced) {
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Like Singa", hashMapOf("user_action" to "Dismissed"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
            } else if (rateUsShown) {
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Rate us", hashMapOf("user_action" to "Dismissed"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
            } else if (feedbackShown) {
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Feedback", hashMapOf("user_action" to "Dismissed"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
            }
        }
        super.dismiss()
    }

    override fun onClick(v: View) {
        // Labels are compared with the current button text, so changing a string resource or the
        // label a step sets changes which branch runs.
        if (v.id == binding.rightButton.id) {
            if (binding.rightButton.text == context.resources.getString(R.string.action_rating_no_thanks)) {
                eventSent = true
                val declineFeedbackCount = prefs.getInt("timesDeclinedFeedback", 0) + 1
                prefsEditor.putInt("timesDeclinedFeedback", declineFeedbackCount).apply()
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Feedback", hashMapOf("user_action" to "No"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                dismiss() //user declined feedback, close modal
            } else if (binding.rightButton.text == context.resources.getString(R.string.action_rating_rate_this_app_positive)) {
                eventSent = true
                prefsEditor.putBoolean("hasRatedOrGivenFeedback", true).apply()
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Rate us", hashMapOf("user_action" to "Yes"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                openStore() //Opens the Google Play store
                dismiss()
            } else {
                // The right button shows neither second-step label only on the first question, so
                // a right click here is a yes and moves to the rating step.
                showRateStep()
            }
        } else if (v.id == binding.leftButton.id) {
            //User declined rating prompt
            if (binding.leftButton.text == context.resources.getString(R.string.action_rating_no_thanks)) {
                // eventSent is set before dismiss so the override skips its Dismissed event.
                eventSent = true
                val declineRateCount = prefs.getInt("timesDeclinedRating", 0) + 1
                prefsEditor.putInt("timesDeclinedRating", declineRateCount).apply()
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Rate us", hashMapOf("user_action" to "No"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                dismiss()
            } else if (binding.leftButton.text == context.resources.getString(R.string.action_rating_give_feedback_positive)) {
                eventSent = true
                // Both positive answers, rating and feedback, set the same hasRatedOrGivenFeedback
                // flag.
                prefsEditor.putBoolean("hasRatedOrGivenFeedback", true).apply()
                AppInitializer.getInstance().getAnalytics().trackEvent("Rate App_Step: Feedback", hashMapOf("user_action" to "Yes"), listOf(AnalyticsProvider.MIXPANEL, AnalyticsProvider.INTERCOM))
                val emailSubject = context.resources.getString(R.string.prompt_rating_feedback_email_title)
                val selectorIntent = Intent(Intent.ACTION_SEND)
                selectorIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@feedback.example"))
                selectorIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                // This MIME type narrows the chooser to apps that handle email messages.
                selectorIntent.type = "message/rfc822"
                context.startActivity(Intent.createChooser(selectorIntent, "Send Email using:"))
                dismiss()
            } else {
                // The first question was answered no, so the dialog moves to the feedback step.
                showFeedbackStep()
            }
        } else if (v.id == binding.closeButton.id) {
            // Close does not set eventSent, so dismiss logs a Dismissed event for the current
            // step.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogRateThisAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up button click handlers
        binding.closeButton.setOnClickListener(this)
        binding.leftButton.setOnClickListener(this)
        binding.rightButton.setOnClickListener(this)
        // Formats today's date as day/month/year text in the device's default locale.
        val currentDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        // Each creation resets songCount to 0, stores lastSeen and increments
        // howManyTimesDialogSeen before any answer is given.
        prefsEditor.putInt("songCount", 0).apply()
        prefsEditor.putString("lastSeen", currentDate).apply()
        val feedbackDialogViews = prefs.getInt("howManyTimesDialogSeen", 0) + 1
        prefsEditor.putInt("howManyTimesDialogSeen", feedbackDialogViews).apply()
        // Called last so the listeners and counters are in place before the first question
        // appears.
        showInitialState()
    }
}
