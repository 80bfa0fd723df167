/*
 * Member-injection helpers that write a NotifyFactory and an ImageSelectorHelper straight into the
 * fields of a BaseProvideDocumentationFragment, whatever its binding and view model types. Both
 * methods are static and only assign, so the class's own type parameters play no part.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.helper.ImageSelectorHelper;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MissingAddressBaseInjector<T extends ViewDataBinding, U extends BaseProvideDocumentationViewModel> {

    public static <T extends ViewDataBinding, U extends BaseProvideDocumentationViewModel>
    void injectNotifier(
            BaseProvideDocumentationFragment<T, U> target,
            NotifyFactory userNotifier) {

        // The field takes the reference as given, so the fragment shares the same NotifyFactory
        // instance with whoever supplied it.
        target.userNotifier = userNotifier;
    }

    public static <T extends ViewDataBinding,
            U extends BaseProvideDocumentationViewModel> void injectFullIdHelper(
            BaseProvideDocumentationFragment<T, U> target,
            ImageSelectorHelper selectorHelper) {

        target.imageSelectorHelper = selectorHelper;
    }
}
