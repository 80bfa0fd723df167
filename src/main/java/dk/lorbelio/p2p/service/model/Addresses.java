/*
 * Parses a list of addresses from the response's ModuleOutput.Addresses array, converting each
 * element with Address.fromJSON and passing the FixedOutput object to the ResultStatus superclass.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Addresses extends ResultStatus {
    private final List<Address> addresses;

    public Addresses(JSONObject fixedOutput, List<Address> addresses) throws JSONException {
        super( fixedOutput );
        this.addresses = addresses;
    }

    public static Addresses fromJSON( JSONObject json ) {
        try {
            List<Address> addresses = new ArrayList<>();

            JSONObject fixedOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "FixedOutput" );
            JSONObject moduleOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "ModuleOutput" );
            JSONArray addressesJSON = JsonUtils.getJsonArray(moduleOutputJSON, "Addresses");
            // Elements are converted in array order, so the list order matches the response. An
            // empty array yields an empty list, and a non-object element makes getJSONObject throw
            // JSONException.
            for ( int i = 0; i < addressesJSON.length(); i++ ) {
                JSONObject addressJSON = addressesJSON.getJSONObject( i );
                addresses.add( Address.fromJSON( addressJSON ) );
            }

            return new Addresses( fixedOutputJSON, addresses );

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    /**
     * Returns the same list instance given to the constructor, so changes made through it are seen
     * by every holder of this object.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    @Override
    public String getKey() {
        return Addresses.class.getSimpleName();
    }
}
