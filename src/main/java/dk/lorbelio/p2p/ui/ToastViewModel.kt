/*
 * Reports that a user acknowledged or closed a toast. Terms toasts are settled locally by clearing
 * the stored terms data. Every other type is forwarded to the repository as an action inside a
 * coroutine.
 */
package dk.lorbelio.p2p.ui

import androidx.lifecycle.viewModelScope
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastActionType
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastType
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import kotlinx.coroutines.launch
import timber.log.Timber

class ToastViewModel(
    private val features: FeatureFlags,
    private val toastsRepository: ToastRepository,
    private val persistentState: AppPreferences
) : BaseViewModel() {

    /**
     * Performs action with a toast.
     */
    private fun performToastAction(id: String, type: ToastActionType) {
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared. Failures
        // are logged and dropped, and the caller is not told.
        viewModelScope.launch {
            try {
                toastsRepository.performToastAction(id, type)
            } catch (e: Exception) {
                Timber.e(e, "Error when interacting with toast")
            }
        }
    }

    /**
     * Call this function to mark that the user has acknowledged/seen the toast.
     */
    fun onToastAcknowledged(data: ToastData) {
        when (data.toastType) {
            // Terms toasts never reach the repository: acknowledging and closing them both only
            // clear the stored terms data.
            ToastType.Terms -> persistentState.clearTermsData()
            else -> performToastAction(id = data.id, type = ToastActionType.Acknowledge)
        }
    }

    /**
     * Call this function to mark that the user has closed the toast.
     */
    fun onToastClosed(data: ToastData) {
        when (data.toastType) {
            ToastType.Terms -> persistentState.clearTermsData()
            else -> performToastAction(id = data.id, type = ToastActionType.Close)
        }
    }
}
