package payment;

import com.galbeto.pos.service.model.SendMoneyPosRequest;
import com.galbeto.pos.service.model.SendMoneyPosResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Both calls return non-null Observable values; sendMoney requires a non-null request.
 */
public interface PaymentService {

    @NotNull
    Observable<SendMoneyPosResponse> sendMoney(@NotNull SendMoneyPosRequest request);

    @NotNull
    Observable<Boolean> checkAvailability();
}
