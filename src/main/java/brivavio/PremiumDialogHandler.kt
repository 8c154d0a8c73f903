/*
 * Most values are read-only LiveData, but actionSelection is MutableLiveData, so callers can post
 * the picked plan to it directly. router is a mutable, nullable TrialInfo.
 */
package brivavio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.brivavio.ProductType
import app.common.TrialInfo
import app.model.UserProfile

/** What the premium dialog shows: its texts, the user, the selected and resolved plan. */
interface PremiumDialogHandler {
    val user: LiveData<UserProfile>
    val title: LiveData<String>
    val ingress: LiveData<String>
    val action: LiveData<ProductType>
    val success: LiveData<Boolean>
    val actionSelection: MutableLiveData<ProductType>
    var router: TrialInfo?
}
