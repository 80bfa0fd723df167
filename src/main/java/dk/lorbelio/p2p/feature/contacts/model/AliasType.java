package dk.lorbelio.p2p.feature.contacts.model;

import serialization.SerializedName;

public enum AliasType {
    PrivatePayment,
    /**
     * Serialized as "Occasion", so renaming Box leaves the wire value unchanged.
     */
    @SerializedName("Occasion")
    Box,
    @SerializedName("MyShop")
    MyShop,
    Unknown
}
