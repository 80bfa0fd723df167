/*
 * Adds an RxJava stream of T values to the PaymentController operations.
 */
package dk.lorbelio.pos.sdk;

import org.jetbrains.annotations.NotNull;

public interface ObservablePaymentController<T> extends PaymentController {
   @NotNull
   io.reactivex.Observable<T> observe();
}
