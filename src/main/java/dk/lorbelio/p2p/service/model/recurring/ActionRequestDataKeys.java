/*
 * String keys for request data. Spelling styles are mixed, with snake_case such as agreement_id
 * and PascalCase such as PaymentId, so each key must be used exactly as written here.
 */
package dk.lorbelio.p2p.service.model.recurring;

public class ActionRequestDataKeys {
    public static final String KEY_AGREEMENT_ID = "agreement_id";
    public static final String KEY_ONLINE_PAYMENT_ID = "PaymentId";
    public static final String KEY_GIFT_ID = "GiftId";
    public static final String KEY_PUBLIC_ID = "public_id";
    public static final String KEY_ONLINE_PAYMENT_REQUEST_ID = "RequestId";
    public static final String KEY_PAYMENT_ID = "payment_id";
    public static final String KEY_INVOICE_ID = "invoice_id";
    public static final String KEY_IS_DUAL_DEVICE_FLOW = "IsDualDeviceFlow";
}
