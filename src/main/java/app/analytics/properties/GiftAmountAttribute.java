package app.analytics.properties;

public final class GiftAmountAttribute extends DoubleAttribute {
  /**
   * Takes a primitive double, so a null amount cannot reach DoubleAttribute here.
   */
  public GiftAmountAttribute(double amount) {
    super("Gift Amount", amount);
  }
}
