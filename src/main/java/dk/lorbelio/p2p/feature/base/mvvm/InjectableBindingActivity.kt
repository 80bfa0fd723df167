package dk.lorbelio.p2p.feature.base.mvvm

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galbeto.app.architecture.mvvm.ViewModelFactory
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * An extension of [BindingActivity] which delegates the [AndroidInjector] methods to
 * [androidInjector] by default.
 * Descendants which do not require injection into their activities do not need to inherit
 * from this class.
 */
abstract class InjectableBindingActivity<T : ViewDataBinding, U : ViewModel> : BindingActivity<T, U>(),
    HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * The factory the view model is obtained with through [ViewModelProvider]
     */
    @Inject
    protected lateinit var factory: ViewModelFactory<U>

    /**
     * getViewModel must not be called before injection, since factory is only set then.
     */
    override val viewModel: U get() = viewModelLazy.value

    /**
     * The factory is read on first access, not at construction, because it is injected afterwards.
     * The view model is scoped to this activity and survives configuration changes.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            factory
        ).get(
            viewModelClass
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that injected fields are set before any
        // base-class code reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
