/*
 * Obtains the selected recipients as a NonNullLiveData list from
 * RequestFragmentProviders.provideSelectedRecipients for the given RequestFragment. The result
 * goes through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.ui;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.util.List;

public final class RequestRecipientsFactory {
    public static NonNullLiveData<List<Recipient>> provideRecipients(RequestFragmentProviders module, RequestFragment requestFragment) {
        return ResultUnwrapper.checkNotNull(module.provideSelectedRecipients(requestFragment));
    }
}
