package app.analytics.properties;

import org.jetbrains.annotations.Nullable;

/**
 * A null currency is accepted and passed to OptionalStringProperty as given.
 */
public final class CurrencyAttribute extends OptionalStringProperty {

    public CurrencyAttribute(@Nullable String _value) {
        super("Currency", _value);
    }

}
