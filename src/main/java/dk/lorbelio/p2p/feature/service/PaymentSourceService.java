/*
 * Reactive lookups of a payment source by id and of a result status by id, each emitted as an
 * Observable of ServiceResult2.
 */
package dk.lorbelio.p2p.feature.service;

import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface PaymentSourceService {

    @NotNull
    Observable<ServiceResult2<PaySource>> fetchPaySource(@NotNull String paySourceId);

    @NotNull
    Observable<ServiceResult2<ResultStatus>> fetchResultStatus(@NotNull String resultId);

    /**
     * Same argument and result types as fetchResultStatus: both look up a ResultStatus by result
     * id.
     */
    @NotNull
    Observable<ServiceResult2<ResultStatus>> fetchResultStatusAlt(@NotNull String resultId);

}
