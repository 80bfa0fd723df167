/*
 * Parses the list of banks from the TupasBanks array in ModuleOutput, keeping array order, and
 * passes FixedOutput to ResultStatus. A missing nested object or array raises JSONException, which
 * is rethrown as IllegalArgumentException with the localized generic error text.
 */
package dk.lorbelio.p2p.service.model;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TupasBankWrapper extends ResultStatus {
    private final List<TupasBank> banks;

    public static TupasBankWrapper fromJSON(JSONObject json) {
        try {
            JSONObject output = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("FixedOutput");

            JSONObject moduleOutput = json.getJSONObject("Output")
                    .getJSONObject("StaticOutput")
                    .getJSONObject("ModuleOutput");


            List<TupasBank> banks = new ArrayList<>();
            JSONArray bankArray = moduleOutput.getJSONArray("TupasBanks");

            // Each element goes through TupasBank.fromJSON, and an empty array gives an empty
            // list. A bad element throws IllegalArgumentException, which is not a JSONException,
            // so it passes this catch unchanged and aborts the whole list.
            for (int index = 0; index < bankArray.length(); index++) {
                banks.add(TupasBank.fromJSON(bankArray.getJSONObject(index)));
            }

            return new TupasBankWrapper(banks, output);
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext()
                    .getString(R.string.error_generic_error), e);
        }
    }

    public TupasBankWrapper(List<TupasBank> banks, JSONObject json) throws JSONException {
        super(json);
        this.banks = banks;
    }

    /**
     * Returns the list instance held by this object, so changes the caller makes are visible here.
     */
    public List<TupasBank> getBanks() {
        return banks;
    }
}
