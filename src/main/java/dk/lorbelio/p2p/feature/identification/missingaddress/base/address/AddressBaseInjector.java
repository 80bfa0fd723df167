/*
 * Static helper that assigns a NotifyFactory to the userNotifier field of a
 * BaseEnterAddressFragment, whatever its binding and view model types.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.base.address;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AddressBaseInjector<T extends ViewDataBinding, U extends BaseEnterAddressViewModel> {

    public static <T extends ViewDataBinding, U extends BaseEnterAddressViewModel> void
    injectNotifier(BaseEnterAddressFragment<T, U> target, NotifyFactory userNotifier) {
        target.userNotifier = userNotifier;
    }
}
