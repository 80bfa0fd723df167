/*
 * Binds a String that MissingAddressArgs.readProcessId reads from MissingAddressActivity; the
 * value is unwrapped through ResultUnwrapper.requireNonNull and returned by
 * provideMissingAddressTitle.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class MissingAddressActivityModule implements BindingFactory {

    public static String provideMissingAddressTitle(MissingAddressActivity missingAddressActivity) {
        return ResultUnwrapper.requireNonNull(MissingAddressArgs.readProcessId(missingAddressActivity));
    }
}
