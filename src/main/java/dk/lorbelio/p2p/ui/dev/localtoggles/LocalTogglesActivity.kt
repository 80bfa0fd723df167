/*
 * Dev screen for local toggles. The divider is added to the list once in onCreate, and each
 * emission of the view model's toggles swaps in a new LocalToggleAdapter backed by the injected
 * LocalToggleStore.
 */
package dk.lorbelio.p2p.ui.dev.localtoggles

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.features.LocalToggleStore
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SuggestionsListBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.widget.recyclerview.DividerItemDecoration
import javax.inject.Inject

class LocalTogglesActivity : InjectableBindingActivity<SuggestionsListBinding, LocalTogglesViewModel>() {

    @Inject
    lateinit var localQaToggle: LocalToggleStore

    override fun shouldRunSetup(): Boolean {
        return false
    }

    override val layoutId: Int get() {
        return R.layout.activity_local_toggles
    }

    override fun initViewModel(viewModel: LocalTogglesViewModel) {
        super.initViewModel(viewModel)

        viewModel.toggles.observe(this) {
            findViewById<RecyclerView>(ViewIds.localTogglesList).adapter = LocalToggleAdapter(it, localQaToggle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The divider is added here rather than in the observer, so replacing the adapter on each
        // emission does not stack another divider.
        findViewById<RecyclerView>(ViewIds.localTogglesList).addItemDecoration(DividerItemDecoration.fromContext(this))
    }

    companion object
}
