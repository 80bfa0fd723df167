package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class AbroadAddressModule implements BindingFactory {

    public static String provideAbroadAddressTag(
            AbroadAddressEnterAddressFragment abroadAddressEnterAddressFragment) {

        // The bound String is the fragment's header text from headerTextOf, unwrapped before
        // binding.
        return ResultUnwrapper.requireNonNull(AbroadAddressEnterAddressModule.headerTextOf(abroadAddressEnterAddressFragment));
    }
}
