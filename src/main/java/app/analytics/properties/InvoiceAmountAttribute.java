package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class InvoiceAmountAttribute extends OptionalDoubleProperty {

  /**
   * The boxed Double may be null and goes to OptionalDoubleProperty unchecked.
   */
  public InvoiceAmountAttribute(@Nullable Double amount) {
    super("Invoice Amount", amount);
  }
}
