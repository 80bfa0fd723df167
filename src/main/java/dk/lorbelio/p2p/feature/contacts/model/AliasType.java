/*
 * Lists alias kinds; with Gson, Box maps to the JSON name "Occasion".
 */
package dk.lorbelio.p2p.feature.contacts.model;

import com.google.gson.annotations.SerializedName;

public enum AliasType {
    PrivatePayment,
    @SerializedName("Occasion")
    Box,
    @SerializedName("MyShop")
    MyShop,
    Unknown
}
