/*
 * Reports a nullable merchant ID string through OptionalStringProperty under "Merchant ID".
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class MerchantIdProperty extends OptionalStringProperty {

    public MerchantIdProperty(@Nullable String value) {
        super("Merchant ID", value);
    }
}
