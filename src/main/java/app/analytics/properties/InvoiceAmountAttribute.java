package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class InvoiceAmountAttribute extends DoubleAttribute {

  /**
   * The boxed Double may be null and goes to DoubleAttribute unchecked.
   */
  public InvoiceAmountAttribute(@Nullable Double amount) {
    super("Invoice Amount", amount);
  }
}
