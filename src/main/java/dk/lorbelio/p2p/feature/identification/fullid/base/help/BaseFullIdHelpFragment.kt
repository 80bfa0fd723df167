/*
 * Base for full ID help screens: subclasses choose the binding and view model types, all share one
 * help layout, and each gets an injected notifier for user messages.
 */
package dk.lorbelio.p2p.feature.identification.fullid.base.help

import androidx.databinding.ViewDataBinding
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import javax.inject.Inject

abstract class BaseFullIdHelpFragment<T: ViewDataBinding, U: FullIdHelpViewModel> : InjectableBindingFragment<T, U>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int get() = R.layout.fragment_base_full_id_help
}
