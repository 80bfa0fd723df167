package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address;

import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.EnterAddressData;

import inject.BindingFactory;

import checks.ResultUnwrapper;

public final class AbroadAddressDataModule implements BindingFactory {

    /**
     * The address data comes from the fragment through enterAddressDataOf and is unwrapped before
     * it is bound.
     */
    public static EnterAddressData provideEnterAddressData(
            AbroadAddressEnterAddressFragment abroadAddressEnterAddressFragment) {

        return ResultUnwrapper.requireNonNull(
                AbroadAddressEnterAddressModule.enterAddressDataOf(
                        abroadAddressEnterAddressFragment));
    }
}
