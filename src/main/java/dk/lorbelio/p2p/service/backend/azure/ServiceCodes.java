package dk.lorbelio.p2p.service.backend.azure;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks a short service code for a request URL from a fixed list of path segments.
 */
public final class ServiceCodes {
    @NotNull
    public static final String resolveServiceCode(@Nullable String url) {
        // A null or blank URL yields "".
        if (url != null && !StringsKt.isBlank(url)) {
            // Each segment is tested with StringsKt.L from left to right, and the first match
            // wins. Both cardpassthrough segments give "ONL", the same code as
            // "/delivery-restapi/". All three paymentsources segments give "SRC", and both pos
            // segments give "POS". A URL matching none of them gives "".
            return StringsKt.L(url, "/activity-restapi/", false, 2, null) ? "ACT" : (StringsKt.L(url, "/bluedot-restapi/", false, 2, null) ? "BLU" : (!StringsKt.L(url, "/cardpassthrough-card-restapi/", false, 2, null) && !StringsKt.L(url, "/cardpassthrough-restapi/", false, 2, null) ? (StringsKt.L(url, "/client-authentication/", false, 2, null) ? "SEC" : (StringsKt.L(url, "/client-authentication-connect/", false, 2, null) ? "CON" : (StringsKt.L(url, "/delivery-restapi/", false, 2, null) ? "ONL" : (StringsKt.L(url, "/giftcards-restapi/", false, 2, null) ? "GCD" : (StringsKt.L(url, "/gifts-restapi/", false, 2, null) ? "GFT" : (StringsKt.L(url, "/invoice-restapi/", false, 2, null) ? "INV" : (StringsKt.L(url, "/marketplace-restapi/", false, 2, null) ? "MKP" : (StringsKt.L(url, "/mobilepaynumber-restapi/", false, 2, null) ? "MYS" : (StringsKt.L(url, "/moneygifts-restapi/", false, 2, null) ? "MFT" : (StringsKt.L(url, "/occasions-restapi/", false, 2, null) ? "BOX" : (StringsKt.L(url, "/payment-aliasdictionary-restapi/", false, 2, null) ? "PAY" : (!StringsKt.L(url, "/paymentsources-accounts-restapi/", false, 2, null) && !StringsKt.L(url, "/paymentsources-cards-restapi/", false, 2, null) && !StringsKt.L(url, "/paymentsources-restapi/", false, 2, null) ? (!StringsKt.L(url, "/pos-receipts-restapi/", false, 2, null) && !StringsKt.L(url, "/pos-settings-restapi/", false, 2, null) ? (StringsKt.L(url, "/recurringpayments-restapi/", false, 2, null) ? "SUB" : (StringsKt.L(url, "/release-restapi/", false, 2, null) ? "FTT" : "")) : "POS") : "SRC")))))))))))) : "ONL"));
        } else {
            return "";
        }
    }
}
