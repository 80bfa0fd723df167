package dk.lorbelio.p2p.service.model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of Payment/ShowDetails: the module output is the payment with its details. The
 * response does not repeat the payment type, so the type that was asked for is set on it.
 */
public class PaymentDetailsWrapper extends ResultStatus {
    private static final long serialVersionUID = 2710651170302651387L;

    private final PaymentWithDetails payment;

    public PaymentDetailsWrapper(JSONObject fixedOutput, PaymentWithDetails payment) throws JSONException {
        super(fixedOutput);
        this.payment = payment;
    }

    public static PaymentDetailsWrapper fromJSON(JSONObject json, String payType) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            PaymentWithDetails payment = new PaymentWithDetails(staticOutput.getJSONObject("ModuleOutput"), true);
            payment.setType(payType);
            return new PaymentDetailsWrapper(staticOutput.getJSONObject("FixedOutput"), payment);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public PaymentWithDetails getPayment() {
        return payment;
    }
}
