/*
 * Holds stateless helpers for an Android client: rotating bitmaps by their EXIF orientation,
 * showing toasts directly or from any thread, reshaping time and date strings, converting between
 * dp and px, measuring the usable window per API level, and turning genre and language codes into
 * localized display names. The methods work independently of each other and keep no state between
 * calls. fixOrientation hands its rotation to the private rotateBitmap, and postToast moves
 * showToast onto the main thread.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object AppUtils {
    /**
     * Builds a new bitmap rotated by the given degrees through a matrix, with filtering on for
     * smoother edges; width and height swap for 90 and 270 degrees. The input is recycled
     * afterwards, so callers must stop using img and keep only the returned bitmap.
     */
    private fun rotateBitmap(img: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        img.recycle()
        return rotatedImg
    }

    /**
     * Toasts need a thread with a Looper, normally the UI thread; postToast is the variant that
     * can be called from background threads.
     */
    fun showToast(c: Context, msg: String, time: Int) {
        val t = Toast.makeText(c, msg, time)
        t.show()
    }

    /**
     * Drops the seconds from a 24-hour time, so "14:05:30" becomes "14:05"; when parsing fails the
     * exception is printed and null is returned, because time is never set.
     */
    fun formatTime(txtDate: String): String? {
        val inputFormat = SimpleDateFormat("HH:mm:ss")
        val outputFormat = SimpleDateFormat("HH:mm")
        var date: Date? = null
        var time: String? = null
        try {
            date = inputFormat.parse(txtDate)
            time = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Divides by the screen density and rounds, so 300 px at density 2.0 gives 150 dp.
     */
    fun pxToDp(context: Context, px: Int): Int {
        val dp = px / context.resources.displayMetrics.density
        return dp.roundToInt()
    }

    /**
     * Multiplies by density and rounds to the nearest pixel, so 16 dp at density 2.625 gives 42
     * px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        val px = dp * density
        return px.roundToInt()
    }

    /**
     * Counts calendar days from the start date to the expiry date, both in dd/MM/yyyy. The start
     * date is the created date when that lies after today, and today otherwise, so days already
     * elapsed are not counted. For example, with today the 10th and expiry the 15th of the same
     * month, the result is 5. The result is negative when expiry comes before the start.
     */
    fun getDaysBetween(createdDateString: String, expireDateString: String): Int {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        var todayWithZeroTime: Date? = null

        try {
            createdConvertedDate = dateFormat.parse(createdDateString)
            expireCovertedDate = dateFormat.parse(expireDateString)
            val today = Date()
            // Formatting today and parsing it back drops the time of day, so today becomes
            // midnight and the comparison below works per day.
            todayWithZeroTime = dateFormat.parse(dateFormat.format(today))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var cYear = 0
        var cMonth = 0
        var cDay = 0

        // A null created date compares as not true and falls to the branch that starts from today.
        if (createdConvertedDate?.after(todayWithZeroTime) == true) {
            val cCal = Calendar.getInstance()
            cCal.time = createdConvertedDate
            cYear = cCal[Calendar.YEAR]
            cMonth = cCal[Calendar.MONTH]
            cDay = cCal[Calendar.DAY_OF_MONTH]

        } else {
            val cCal = Calendar.getInstance()
            // If parsing failed, cCal keeps the current date and time from getInstance.
            if (todayWithZeroTime != null) {
                cCal.time = todayWithZeroTime
            }
            cYear = cCal[Calendar.YEAR]
            cMonth = cCal[Calendar.MONTH]
            cDay = cCal[Calendar.DAY_OF_MONTH]
        }

        val eCal = Calendar.getInstance()
        if (expireCovertedDate != null) {
            eCal.time = expireCovertedDate
        }

        val eYear = eCal[Calendar.YEAR]
        val eMonth = eCal[Calendar.MONTH]
        val eDay = eCal[Calendar.DAY_OF_MONTH]

        val date1 = Calendar.getInstance()
        val date2 = Calendar.getInstance()

        // clear() zeroes every field, including the hour and milliseconds, so both calendars sit
        // exactly at midnight of their day before they are subtracted.
        date1.clear()
        date1[cYear, cMonth] = cDay
        date2.clear()
        date2[eYear, eMonth] = eDay
        val diff: Long = date2.timeInMillis - date1.timeInMillis
        // Rounding instead of truncating absorbs 23-hour and 25-hour days at daylight-saving
        // changes: a 23-hour day gives 0.958, which rounds to 1.
        return Math.round(diff.toFloat() / (24 * 60 * 60 * 1000))
    }

    /**
     * On API 24 and later, compact mode separates block elements with single line breaks; older
     * versions fall back to the one-argument call.
     */
    fun fromHtml(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
    }

    fun getUsableHeight(activity: Activity): Int {
        return when {
            // From API 30 on, system bar insets are subtracted from the window bounds, ignoring
            // visibility so that hidden bars still count. For example, bounds of 2400 with bars of
            // 80 and 48 leave 2272.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                windowMetrics.bounds.height() - insets.top - insets.bottom
            }
            else -> {

                @Suppress("DEPRECATION")
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                @Suppress("DEPRECATION")
                display.getSize(size)
                size.y
            }
        }
    }

    fun getUsableWidth(activity: Activity): Int {
        return when {
            // Same approach as getUsableHeight, subtracting the left and right insets, which are
            // nonzero when the navigation bar sits at the side.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                windowMetrics.bounds.width() - insets.left - insets.right
            }
            else -> {

                @Suppress("DEPRECATION")
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                @Suppress("DEPRECATION")
                display.getSize(size)
                size.x
            }
        }
    }

    /**
     * Matching is exact and case-sensitive on English keys, and values are read from the
     * application's resources, so they follow the device language. Any unknown genre comes back
     * unchanged.
     */
    fun getGenreName(genre: String): String {
        return when (genre) {
            "Schlager" -> SingaApplication.instance.resources.getString(R.string.genre_schlager)
            "Ballad" -> SingaApplication.instance.resources.getString(R.string.genre_ballad)
            "Children" -> SingaApplication.instance.resources.getString(R.string.genre_children)
            "Christmas" -> SingaApplication.instance.resources.getString(R.string.genre_christmas)
            "Opera" -> SingaApplication.instance.resources.getString(R.string.genre_opera)
            "Metal" -> SingaApplication.instance.resources.getString(R.string.genre_metal)
            "Latin" -> SingaApplication.instance.resources.getString(R.string.genre_latin)
            "Folk" -> SingaApplication.instance.resources.getString(R.string.genre_folk)
            "Bluegrass" -> SingaApplication.instance.resources.getString(R.string.genre_bluegrass)
            "Traditional" -> SingaApplication.instance.resources.getString(R.string.genre_traditional)
            "Alternative" -> SingaApplication.instance.resources.getString(R.string.genre_alternative)
            "Reggae" -> SingaApplication.instance.resources.getString(R.string.genre_reggae)
            "Bollywood" -> SingaApplication.instance.resources.getString(R.string.genre_bollywood)
            "Classical" -> SingaApplication.instance.resources.getString(R.string.genre_classical)
            "Religious" -> SingaApplication.instance.resources.getString(R.string.genre_religious)
            "Musical" -> SingaApplication.instance.resources.getString(R.string.genre_musical)
            "Electronic" -> SingaApplication.instance.resources.getString(R.string.genre_electronic)
            "Country" -> SingaApplication.instance.resources.getString(R.string.genre_country)
            else -> genre
        }
    }

    // Display name of the language part of a language tag such as "en-gb"
    fun getLanguageName(language: String): String {
        val split = language.split("-")
        // take first part to handle language and country
        val langOnly = split.firstOrNull() ?: return language
        // setLanguage throws IllformedLocaleException when the subtag is not well formed, for
        // example one that contains digits.
        val locale = Locale.Builder().setLanguage(langOnly).build()
        // The name is rendered in the device's default locale, so "de" shows as "German" on an
        // English device and as "Deutsch" on a German one.
        return locale.getDisplayLanguage(Locale.getDefault())
    }

    /**
     * Reads the EXIF orientation from the file at imagePath, defaulting to normal when the tag is
     * missing. Only the three pure rotations are applied. Flipped or transposed values, like
     * normal, return img unchanged and unrecycled. The ExifInterface constructor throws
     * IOException if the file cannot be read.
     */
    fun fixOrientation(img: Bitmap, imagePath: String): Bitmap {
        val ei = ExifInterface(imagePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(img, 90f)

            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(img, 180f)

            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(img, 270f)

            else -> img
        }
    }

    /**
     * Returns silently on a null context or message. Otherwise the toast is queued on the main
     * looper, so it shows later and asynchronously, even when called from a worker thread.
     */
    fun postToast(context: Context?, msg: String?, length: Int) {
        if (msg == null || context == null) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            showToast(context, msg, length)
        }
    }
}
