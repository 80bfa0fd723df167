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
            // Each segment is tested with StringsKt.contains from left to right, and the first match
            // wins. Both cardpassthrough segments give "ONL", the same code as
            // "/delivery-restapi/". All three paymentsources segments give "SRC", and both pos
            // segments give "POS". A URL matching none of them gives "".
            return StringsKt.contains(url, "/activity-restapi/", false) ? "ACT" : (StringsKt.contains(url, "/bluedot-restapi/", false) ? "BLU" : (!StringsKt.contains(url, "/cardpassthrough-card-restapi/", false) && !StringsKt.contains(url, "/cardpassthrough-restapi/", false) ? (StringsKt.contains(url, "/client-authentication/", false) ? "SEC" : (StringsKt.contains(url, "/client-authentication-connect/", false) ? "CON" : (StringsKt.contains(url, "/delivery-restapi/", false) ? "ONL" : (StringsKt.contains(url, "/giftcards-restapi/", false) ? "GCD" : (StringsKt.contains(url, "/gifts-restapi/", false) ? "GFT" : (StringsKt.contains(url, "/invoice-restapi/", false) ? "INV" : (StringsKt.contains(url, "/marketplace-restapi/", false) ? "MKP" : (StringsKt.contains(url, "/mobilepaynumber-restapi/", false) ? "MYS" : (StringsKt.contains(url, "/moneygifts-restapi/", false) ? "MFT" : (StringsKt.contains(url, "/occasions-restapi/", false) ? "BOX" : (StringsKt.contains(url, "/payment-aliasdictionary-restapi/", false) ? "PAY" : (!StringsKt.contains(url, "/paymentsources-accounts-restapi/", false) && !StringsKt.contains(url, "/paymentsources-cards-restapi/", false) && !StringsKt.contains(url, "/paymentsources-restapi/", false) ? (!StringsKt.contains(url, "/pos-receipts-restapi/", false) && !StringsKt.contains(url, "/pos-settings-restapi/", false) ? (StringsKt.contains(url, "/recurringpayments-restapi/", false) ? "SUB" : (StringsKt.contains(url, "/release-restapi/", false) ? "FTT" : "")) : "POS") : "SRC")))))))))))) : "ONL"));
        } else {
            return "";
        }
    }
}
