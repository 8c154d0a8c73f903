/*
 * Hosts the inflated fragment_queue_navigator layout with no view logic of its own, and creates a
 * fragment-scoped QueueNavigatorViewModel through its factory in onCreate.
 */
package com.jallevio.client.ui.viewfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jallevio.client.R
import app.common.OptionsMenuFragment

/**
 * Empty Fragment to handle Navigation
 */
class QueueNavigatorFragment : OptionsMenuFragment() {

    private lateinit var viewModel: QueueNavigatorViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // When no activity is attached, the view model is left unset.
        val activity = activity ?: return
        val viewModelFactory = QueueNavigatorViewModel.QueueNavigatorViewModelFactory(
            activity.application
        )

        this.viewModel = ViewModelProvider(this, viewModelFactory).get(
            QueueNavigatorViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_queue_navigator, container, false)
    }
}
