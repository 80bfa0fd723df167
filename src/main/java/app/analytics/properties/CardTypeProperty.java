/*
 * Maps a nullable CardBrand to a display string for the "Card Type" property. A brand with no
 * mapping, or a null brand, falls back to "Unknown" after the value is handed to
 * UnknownValueLoggingKt.logUnknownValue.
 */
package app.analytics.properties;

import app.action.CardBrand;
import app.core.base.Property;
import app.setup.UnknownValueLoggingKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardTypeProperty extends Property<String> {

    private final CardBrand brand;

    public CardTypeProperty(@Nullable CardBrand brand) {
        super("Card Type");
        this.brand = brand;
    }

    @NotNull
    @Override
    public String getValue() {
        // Checked first because switching on a null enum throws NullPointerException.
        if (brand != null) {
            switch (brand) {
                case DANKORT: return "Dankort";
                case VISA_DANKORT: return "Visa Dankort";
                case VISA: return "Visa";
                case VISA_ELECTRON: return "Visa Electron";
                case MAESTRO: return "Maestro";
                case MASTERCARD: return "Mastercard";
                // Any other brand constant leaves the switch and takes the unknown path below.
                default:
                    break;
            }
        }
        // Reached only for null or unmapped brands, since every mapped case returns above.
        UnknownValueLoggingKt.logUnknownValue(this, brand);
        return "Unknown";
    }
}
