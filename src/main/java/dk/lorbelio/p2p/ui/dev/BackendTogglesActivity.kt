/*
 * Dev screen that lists backend feature toggles. It observes the view model's toggle list and, on
 * each emission, builds a fresh BackendToggleAdapter around that list and the injected overrides
 * store, then sets it on the RecyclerView.
 */
package dk.lorbelio.p2p.ui.dev

import androidx.recyclerview.widget.RecyclerView
import app.features.BackendQaOverrides
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecyclerListBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import javax.inject.Inject

class BackendTogglesActivity : InjectableBindingActivity<RecyclerListBinding, BackendTogglesViewModel>() {

    @Inject
    lateinit var backendQaToggle: BackendQaOverrides

    override fun shouldRunSetup(): Boolean {
        return false
    }

    override val layoutId: Int get() {
        return R.layout.activity_toggles
    }

    override fun initViewModel(viewModel: BackendTogglesViewModel) {
        super.initViewModel(viewModel)

        // Because each emission gets a new adapter, earlier row state is dropped whenever the list
        // is published again.
        viewModel.toggles.observe(this) {
            val adapter = BackendToggleAdapter(it, backendQaToggle)

            findViewById<RecyclerView>(ViewIds.backendTogglesList).adapter = adapter
        }
    }

    companion object
}
