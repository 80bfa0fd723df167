/*
 * Supplies the title LiveData for a RequestFragment from
 * RequestFragmentProviders.provideRequestAmount. The title therefore carries whatever that amount
 * provider emits.
 */
package dk.lorbelio.p2p.feature.request.ui;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

public final class RequestTitleFactory {
    public static NonNullLiveData<String> provideTitle(RequestFragmentProviders module, RequestFragment requestFragment) {
        return ResultUnwrapper.checkNotNull(module.provideRequestAmount(requestFragment));
    }
}
