package app.analytics.properties;

public final class GiftAmountAttribute extends OptionalDoubleProperty {
  /**
   * Takes a primitive double, so a null amount cannot reach OptionalDoubleProperty here.
   */
  public GiftAmountAttribute(double amount) {
    super("Gift Amount", amount);
  }
}
