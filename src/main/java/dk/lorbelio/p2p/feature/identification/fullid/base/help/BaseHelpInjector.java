/*
 * Sets the notifier on a BaseFullIdHelpFragment from outside the fragment, for any binding type
 * and help view model type that the fragment is built with, by writing its userNotifier field
 * directly.
 */
package dk.lorbelio.p2p.feature.identification.fullid.base.help;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class BaseHelpInjector<T extends ViewDataBinding, U extends FullIdHelpViewModel> {
    public static <T extends ViewDataBinding, U extends FullIdHelpViewModel> void injectNotifier(
            BaseFullIdHelpFragment<T, U> instance,
            NotifyFactory notifier
    ) {
        instance.userNotifier = notifier;
    }
}
