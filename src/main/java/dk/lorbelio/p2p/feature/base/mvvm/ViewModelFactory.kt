package dk.lorbelio.p2p.feature.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A simple [ViewModelProvider.Factory] which returns the view model supplied by the wrapped
 * provider, whatever class is requested, in order to instantiate view models without the need
 * to implement the factory per view.
 */
class ViewModelFactory<out T>(private val viewModel: Provider<T>)
    :
    ViewModelProvider.Factory where T : ViewModel {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every requested class receives viewModel.get(). A mismatched
        // type fails with ClassCastException at the caller.
        return viewModel.get() as T
    }
}
