/*
 * Supplies one shared property named "Redeem Gift With" whose value is always "Enter Redeem Code";
 * the private constructor leaves the static instance as the only one.
 */
package app.analytics.properties;

import app.core.base.Property;

import org.jetbrains.annotations.NotNull;

public final class RedeemGiftWithAttribute extends Property<String> {

    @NotNull
    public static final RedeemGiftWithAttribute instance = new RedeemGiftWithAttribute();

    private RedeemGiftWithAttribute() {
        super("Redeem Gift With");
    }

    @NotNull
    private static final String value = "Enter Redeem Code";

    @NotNull
    @Override
    public String getValue() {
        return value;
    }
}
