package dk.lorbelio.p2p.feature.appswitch

import androidx.lifecycle.Observer

internal class ResetLoadingObserver(
    private val viewModel: SendMoneyViewModel
) : Observer<Boolean> {

    /**
     * Only true clears loading; false and null leave it unchanged.
     */
    override fun onChanged(pendingUpdate: Boolean?) {
        if (pendingUpdate == true) {
            viewModel.loading.value = false
        }
    }
}
