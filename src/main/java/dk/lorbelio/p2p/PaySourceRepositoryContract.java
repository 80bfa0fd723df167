/*
 * Defines fetching the pay-source list as an Observable and clearing any cache behind it.
 */
package dk.lorbelio.p2p;

import dk.lorbelio.p2p.service.model.PaySource;

import io.reactivex.Observable;

import java.util.List;

public interface PaySourceRepositoryContract {
    Observable<List<PaySource>> getPaySources();

    void clearCache();
}
