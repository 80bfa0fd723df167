/*
 * Holds one bank entry, read from the BankID, BankName and BankURL keys of a single array element.
 * Unlike the sibling models it does not extend ResultStatus and takes no FixedOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TupasBank {
   private final String bankId;
   private final String bankName;
   private final String bankUrl;

    public static TupasBank fromJSON(JSONObject json) {

        String bankID;
        String bankName;
        String bankURL;

        // All three keys are read without fallbacks, and any exception raised while reading them
        // is converted into IllegalArgumentException with the localized generic error text.
        try {
            bankID = JsonUtils.getString(json, "BankID");
            bankName = JsonUtils.getString(json, "BankName");
            bankURL = JsonUtils.getString(json, "BankURL");
        } catch (Exception e) { // JsonUtils throws JSONException undeclared (@SneakyThrows)
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                        .getString(R.string.error_generic_error), e);
        }

        return new TupasBank(bankID, bankName, bankURL);
    }

    public TupasBank(String bankId, String bankName, String bankUrl) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankUrl = bankUrl;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankUrl() {
        return bankUrl;
    }
}
