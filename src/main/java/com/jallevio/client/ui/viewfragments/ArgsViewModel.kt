/*
 * Holds two optional string arguments in an AndroidViewModel; the nested factory lets
 * ViewModelProvider pass the Application and both strings to the constructor.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ArgsViewModel(
    app: Application,
    val firstArg: String?,
    val secondArg: String?
) : AndroidViewModel(app) {

    class ArgsViewModelFactory(
        private val application: Application,
        private val firstArg: String?,
        private val secondArg:String?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns an ArgsViewModel for any requested modelClass, cast to T.
            return ArgsViewModel(application, firstArg, secondArg) as T
        }
    }
}
