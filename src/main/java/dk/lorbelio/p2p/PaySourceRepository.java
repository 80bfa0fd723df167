/*
 * Serves the pay-source card list. Cards from a service result with data are cached, and the cache
 * is emitted directly until clearCache resets it.
 */
package dk.lorbelio.p2p;

import dk.lorbelio.p2p.service.PosPaymentService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.service.model.PaySource;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class PaySourceRepository implements PaySourceRepositoryContract {
    private List<PaySource> pendingSources;
    private List<PaySource> clearCache;

    /**
     * A result with data stores its cards as the cache. Without data this returns an empty list and leaves
     * the cache unchanged.
     */
    private List extractCards(ServiceResult2 cardInformation) {
        if (cardInformation.getData() != null) {
            clearCache = ((CardInformationWrapper) cardInformation.getData()).getCards();
            return ((CardInformationWrapper) cardInformation.getData()).getCards();
        }

        return Collections.emptyList();
    }

    @Override
    public Observable<List<PaySource>> getPaySources() {
        // A cache hit emits the stored list and completes without any service request.
        if (clearCache != null) {
            return Observable.just(clearCache);
        }
        final PaySourceRepository paySourceRepository = this;
        // Each emission of the service call passes through extractCards, which fills the cache
        // when the result has data.
        return PosPaymentService.getInstance().getCardInformation().map(cardInformation -> paySourceRepository.extractCards(cardInformation));
    }

    @Override
    public void clearCache() {
        // Resetting both fields makes the next getPaySources call fetch from the service again.
        pendingSources = null;
        clearCache = null;
    }
}
