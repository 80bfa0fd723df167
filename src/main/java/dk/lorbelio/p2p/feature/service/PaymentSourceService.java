package dk.lorbelio.p2p.feature.service;

import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.service.ServiceResult2;

import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;

public interface PaymentSourceService {

    @NotNull
    i_2<ServiceResult2<PaySource>> fetchPaySource(@NotNull String paySourceId);

    @NotNull
    i_2<ServiceResult2<ResultStatus>> fetchResultStatus(@NotNull String resultId);

    /**
     * Same parameter and result types as fetchResultStatus, so the compiler cannot catch a call to
     * the wrong one.
     */
    @NotNull
    i_2<ServiceResult2<ResultStatus>> fetchResultStatusAlt(@NotNull String resultId);

}
