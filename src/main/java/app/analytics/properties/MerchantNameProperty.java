/*
 * Reports a nullable merchant name under "Merchant Name" through OptionalStringProperty.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class MerchantNameProperty extends OptionalStringProperty {

    /**
     * Holds the same reference that is passed to the parent constructor.
     */
    @Nullable private final String merchantName;

    public MerchantNameProperty(@Nullable String merchantName) {
        super("Merchant Name", merchantName);
        this.merchantName = merchantName;
    }
}
