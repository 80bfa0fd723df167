package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class PaymentAmountAttribute extends OptionalDoubleProperty {

  /**
   * The nullable Double goes to OptionalDoubleProperty with no check in this class.
   */
  public PaymentAmountAttribute(@Nullable Double amount) {
    super("Payment Amount", amount);
  }
}
