package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class PaymentAmountAttribute extends DoubleAttribute {

  /**
   * The nullable Double goes to DoubleAttribute with no check in this class.
   */
  public PaymentAmountAttribute(@Nullable Double amount) {
    super("Payment Amount", amount);
  }
}
