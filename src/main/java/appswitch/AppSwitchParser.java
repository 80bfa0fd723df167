/*
 * Turns the extras of an incoming Android Intent into payment, point-of-sale payment, settle-up or
 * auth request objects, and checks the two payment kinds. Each parse method catches any exception
 * and returns null. Each validate method returns false for null, so a parse result can go straight
 * into validation. Validating a normal payment can also shorten its title in place.
 */
package appswitch;

import android.content.Intent;
import android.text.TextUtils;

import dk.lorbelio.p2p.ui.appswitch.model.AuthAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.PosPaymentAppSwitch;
import dk.lorbelio.p2p.ui.appswitch.model.SettleUpAppSwitch;

import java.math.BigDecimal;

public class AppSwitchParser {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppSwitchParser instance;

    private AppSwitchParser() {
    }

    public static AppSwitchParser getInstance() {
        if (instance == null) {
            instance = new AppSwitchParser();
        }
        return instance;
    }

    /**
     * Checks run in order and the first failure returns false: null object, price, comment length,
     * merchant, order id, hmac. The title is not a failure case.
     */
    public boolean validatePayment(PaymentAppSwitch appSwitch) {
        if (appSwitch == null) {
            return false;
        }
        // Price must be strictly above zero; compareTo ignores scale, so 0.00 fails like 0 and
        // negative amounts fail too.
        if (appSwitch.getPrice().compareTo(new BigDecimal(0)) <= 0) {
            return false;
        }
        // A comment of 66 characters passes and one of 67 is rejected; a null comment passes.
        if (appSwitch.getComment() != null && appSwitch.getComment().length() > 66) {
            return false;
        }
        if (!TextUtils.isEmpty(appSwitch.getComment()) && appSwitch.getComment().length() > 66) {
            appSwitch.setComment(appSwitch.getComment().substring(0, 66));
        }
        if (TextUtils.isEmpty(appSwitch.getMerchant())) {
            return false;
        }
        // Order id must have 1 to 50 characters.
        if (TextUtils.isEmpty(appSwitch.getOrderId()) || appSwitch.getOrderId().length() > 50) {
            return false;
        }
        if (TextUtils.isEmpty(appSwitch.getHmac())) {
            return false;
        }
        // A title over 40 characters is cut to its first 40 instead of failing, so this method
        // changes the object it checks.
        if (!TextUtils.isEmpty(appSwitch.getTitle()) && appSwitch.getTitle().length() > 40) {
            appSwitch.setTitle(appSwitch.getTitle().substring(0, 40));
        }
        return true;
    }

    /**
     * Only merchant and order id are required here, with the same 1 to 50 character rule for the
     * order id.
     */
    public boolean validatePosPayment(PosPaymentAppSwitch appSwitch) {
        if (appSwitch == null) {
            return false;
        }
        if (TextUtils.isEmpty(appSwitch.getMerchant())) {
            return false;
        }
        if (TextUtils.isEmpty(appSwitch.getOrderId()) || appSwitch.getOrderId().length() > 50) {
            return false;
        }
        return true;
    }

    public AuthAppSwitch parseAuth(Intent intent) {
        try {
            // If the Intent has no extras bundle, getExtras returns null and the call throws,
            // which yields null; missing keys become empty strings.
            return new AuthAppSwitch(intent.getExtras().getString("nonce", ""), intent.getExtras().getString("appkey", ""));
        } catch (Exception ignored) {
            return null;
        }
    }

    public PaymentAppSwitch parsePayment(Intent intent) {
        try {
            PaymentAppSwitch appSwitch = new PaymentAppSwitch();
            appSwitch.setOrderId(intent.getStringExtra("orderid"));
            appSwitch.setMerchant(intent.getStringExtra("merchantid"));
            // A missing price makes the BigDecimal constructor throw NullPointerException and a
            // non-numeric one throws NumberFormatException; both end in a null result.
            appSwitch.setPrice(new BigDecimal(intent.getStringExtra("productprice")));
            appSwitch.setHmac(intent.getStringExtra("hmac"));
            appSwitch.setTitle(intent.getStringExtra("productname"));
            // Capture defaults to true and gives "Y". An explicit capturetype string then
            // overrides the boolean result.
            if (intent.getBooleanExtra("capture", true)) {
                appSwitch.setCaptureType("Y");
            } else {
                appSwitch.setCaptureType("N");
            }
            if (intent.hasExtra("capturetype")) {
                appSwitch.setCaptureType(intent.getStringExtra("capturetype"));
            }
            if (intent.hasExtra("bulkref")) {
                appSwitch.setBulkRef(intent.getStringExtra("bulkref"));
            } else {
                appSwitch.setBulkRef("");
            }
            // Signature version defaults to 1 and sdk version code defaults to 0 when absent.
            appSwitch.setSignatureVersion(intent.getIntExtra("signatureversion", 1));
            if (intent.hasExtra("sdkversion")) {
                appSwitch.setSdkVersion(intent.getStringExtra("sdkversion"));
            } else {
                appSwitch.setSdkVersion("");
            }
            appSwitch.setSdkVersionCode(intent.getIntExtra("sdkversioncode", 0));
            if (intent.hasExtra("receiptmessage")) {
                appSwitch.setComment(intent.getStringExtra("receiptmessage"));
            }
            if (intent.hasExtra("imagedata")) {
                appSwitch.setImageData(intent.getByteArrayExtra("imagedata"));
            }
            // Return delay is 1 second unless a positive value is given; 0 or -5 keeps 1.
            appSwitch.setReturnSeconds(1);
            if (intent.hasExtra("returnseconds")) {
                int returnSeconds = intent.getIntExtra("returnseconds", 0);
                if (returnSeconds > 0) {
                    appSwitch.setReturnSeconds(returnSeconds);
                }
            }
            // Timeout is set only for a positive value; otherwise the object's own value is left
            // untouched.
            if (intent.hasExtra("timeoutseconds")) {
                int timeoutSeconds = intent.getIntExtra("timeoutseconds", 0);
                if (timeoutSeconds > 0) {
                    appSwitch.setTimeoutSeconds(timeoutSeconds);
                }
            }
            if (intent.hasExtra("servercallbackurl")) {
                appSwitch.setServerCallbackUrl(intent.getStringExtra("servercallbackurl"));
            }
            return appSwitch;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Same return-seconds rule as normal payments, written with early returns: the value stays 1
     * when the extra is missing or not positive.
     */
    public PosPaymentAppSwitch parsePosPayment(Intent intent) {
        try {
            PosPaymentAppSwitch appSwitch = new PosPaymentAppSwitch();
            appSwitch.setOrderId(intent.getStringExtra("orderid"));
            appSwitch.setMerchant(intent.getStringExtra("merchantid"));
            if (intent.hasExtra("sdkversion")) {
                appSwitch.setSdkVersion(intent.getStringExtra("sdkversion"));
            } else {
                appSwitch.setSdkVersion("");
            }
            appSwitch.setReturnSeconds(1);
            if (!intent.hasExtra("returnseconds")) {
                return appSwitch;
            }
            int returnSeconds = intent.getIntExtra("returnseconds", 0);
            if (returnSeconds <= 0) {
                return appSwitch;
            }
            appSwitch.setReturnSeconds(returnSeconds);
            return appSwitch;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * getStringExtra yields null for absent keys, so missing paykey or paytype leave null fields.
     */
    public SettleUpAppSwitch parseSettleUp(Intent intent) {
        try {
            SettleUpAppSwitch appSwitch = new SettleUpAppSwitch();
            appSwitch.setPayKey(intent.getStringExtra("paykey"));
            appSwitch.setPayType(intent.getStringExtra("paytype"));
            return appSwitch;
        } catch (Exception ignored) {
            return null;
        }
    }
}
