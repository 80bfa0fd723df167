package payment;

import com.galbeto.pos.service.model.SendMoneyPosRequest;
import com.galbeto.pos.service.model.SendMoneyPosResponse;

import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;

/**
 * Both calls return non-null i_2 values; sendMoney requires a non-null request.
 */
public interface PaymentService {

    @NotNull
    i_2<SendMoneyPosResponse> sendMoney(@NotNull SendMoneyPosRequest request);

    @NotNull
    i_2<Boolean> checkAvailability();
}
