package dk.lorbelio.p2p.feature.base.mvvm

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galbeto.app.architecture.mvvm.ViewModelFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * An extension of [BaseMvvmFragment] which handles the injection into the fragment by automatically
 * delegating the [AndroidInjector] methods to the aforementioned components.
 * Descendants that do not require injection into their fragments do not need to inherit this
 * class.
 */
open abstract class InjectableBindingFragment<T : ViewDataBinding, U : ViewModel> : BaseMvvmFragment<T, U>(),
    HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Calling getViewModel before onAttach throws, because factory is still uninitialized.
     */
    public override val viewModel: U get() = viewModelLazy.value

    /**
     * The factory the view model is obtained with through [ViewModelProvider]
     */
    @Inject
    protected lateinit var factory: ViewModelFactory<U>

    /**
     * The factory is read lazily, after onAttach has injected it. The view model is scoped to this
     * fragment, not to its activity.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            factory
        ).get(
            viewModelClass
        )
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that injected fields exist before any later
        // fragment callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
