package dk.lorbelio.p2p.feature.appswitch

import androidx.lifecycle.Observer

internal class ResetLoadingObserver(
    private val viewModel: SendMoneyViewModel
) : Observer<Boolean> {

    /**
     * Only true clears loading; false leaves it unchanged.
     */
    override fun onChanged(pendingUpdate: Boolean) {
        if (pendingUpdate) {
            viewModel.loading.value = false
        }
    }
}
