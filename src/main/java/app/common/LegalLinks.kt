/*
 * Opens either the terms-of-use page or the privacy-policy page with an ACTION_VIEW intent,
 * picking the page by comparing the given name against two localized action strings. It returns
 * null when the page opens or when the name matches neither string. It returns a one-shot Flow
 * only when no installed activity can handle the intent. That Flow carries a failure result, the
 * generic failure toast text paired with 0, and null, for the caller to collect.
 */
package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.jallevio.client.R
import com.jallevio.client.SingaApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.sync.FetchResult

abstract class LegalLinks {

    companion object {
        fun openLegalLink(
            activity: Activity,
            name: String
        ): Flow<Triple<FetchResult<*>, Pair<String, Int>, Any?>>? {
            val applicationContext = SingaApplication.instance
            val resources = applicationContext.resources
            val toast = Pair(
                resources.getString(R.string.toast_generic_fail),
                0
            )
            // The match is against the resource text in the current locale, so callers must pass
            // that displayed string, not a key.
            if (name == resources.getString(R.string.action_registration_terms_of_use)) {
                return try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app.example/uk/terms-of-use")
                        )
                    )
                    null
                } catch (e: ActivityNotFoundException) {
                    // The flow is cold, so nothing is emitted until the caller collects it.
                    flow {
                        emit(
                            Triple(
                                FetchResult.Failure<Nothing>(null),
                                toast,
                                null
                            )
                        )
                    }
                }
            } else if (name == resources.getString(R.string.action_registration_privacy_policy)) {
                return try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://app.example/uk/privacy-policy")
                        )
                    )
                    null
                } catch (e: ActivityNotFoundException) {
                    flow {
                        emit(
                            Triple(
                                FetchResult.Failure<Nothing>(null),
                                toast,
                                null
                            )
                        )
                    }
                }
            }
            return null
        }
    }

}
