package dk.lorbelio.p2p;

import dk.lorbelio.p2p.service.model.PaySource;

import io.reactivex.i_2;

import java.util.List;

public interface PaySourceRepositoryContract {
    /**
     * May answer from a stored list instead of fetching.
     */
    i_2<List<PaySource>> getPaySources();

    void clearCache();
}
