/*
 * Player view model that also acts as both player and queue controls, built through a factory for
 * the view model provider.
 */
package com.jallevio.client.ui.viewfragments

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.PlayerViewModel
import ui.PlayerControls
import ui.QueueControls

class QueueViewModel(application: Application) : PlayerViewModel(application),
    PlayerControls, QueueControls {
    /**
     * Private self-references typed as the two control interfaces.
     */
    private val playerControls: PlayerControls = this
    private val queueControls: QueueControls = this

    /**
     * Ignores modelClass and always returns a QueueViewModel through an unchecked cast.
     */
    class QueueViewModelFactory(private val application: Application) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QueueViewModel(application) as T
        }
    }

    companion object {
        /** The factory under the name the queue navigator screen (QueueNavigatorViewModel) calls it by. */
        fun QueueNavigatorViewModelFactory(application: Application) = QueueViewModelFactory(application)
    }
}
