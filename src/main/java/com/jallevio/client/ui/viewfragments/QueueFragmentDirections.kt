/*
 * Gives the queue screen a navigation action to the edit-queue screen that carries no arguments.
 */
package com.jallevio.client.ui.viewfragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jallevio.client.R

abstract class QueueFragmentDirections private constructor() {
    companion object {
        fun actionToEditQueue(): NavDirections = ActionOnlyNavDirections(R.id.action_queueFragment_to_editQueueFragment)
    }
}
