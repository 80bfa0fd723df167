/*
 * Reports a nullable merchant ID under "Merchant ID", the same label MerchantIdProperty uses.
 */
package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

public final class MerchantIdLegacyProperty extends OptionalStringProperty {

    public MerchantIdLegacyProperty(@Nullable String value) {
        super("Merchant ID", value);
    }
}
