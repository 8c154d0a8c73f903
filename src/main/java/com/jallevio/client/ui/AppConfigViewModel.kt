/*
 * Exposes one nullable configuration value to the UI through configResults, either loaded from the
 * repository or set to null at once. When enabled is false, the init block collects
 * observeUserResult in viewModelScope and posts the resource on Success or null on Error. Other
 * states leave configResults unchanged. When enabled is true no request is made and observers
 * receive null straight away. Factory exists because the view model needs the Application and the
 * flag as constructor arguments.
 */
package com.jallevio.client.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.PlayerViewModel
import app.flow.toCallState
import inputs.ConfigActions
import inputs.ConfigInputs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.sync.ResourceState
import app.sync.createUserRepository

class AppConfigViewModel(application: Application, enabled: Boolean) : PlayerViewModel(application), ConfigActions, ConfigInputs {

    class Factory(private val application: Application, private val enabled: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AppConfigViewModel(application, enabled) as T
        }
    }

    private val configInputs: ConfigInputs = this
    val configActions: ConfigActions = this
    private val configState = MutableLiveData<Any?>()
    override val configResults: LiveData<Any?> = configState

    init {
        if (!enabled) {
            viewModelScope.launch {
                val appConfigs: Flow<ResourceState<Any?>> = repository.createUserRepository().observeUserResult()
                appConfigs.collect(object : FlowCollector<ResourceState<Any?>> {
                    override suspend fun emit(value: ResourceState<Any?>) {
                        // Every emission goes to the inherited songState first, so states other
                        // than Success and Error still reach its observers even though configState
                        // ignores them.
                        songState.postValue(value.toCallState())
                        when (value) {
                            is ResourceState.Success -> configState.postValue(value.resource)
                            is ResourceState.Error -> configState.postValue(null)
                            else -> {}
                        }
                    }
                })
            }
        } else {
            configState.postValue(null)
        }
    }
}
