/*
 * Holds shop details, an address identifier and the address's text fields, parsed from
 * Output.StaticOutput of a response. fromJSON pulls the text fields from ModuleOutput and hands
 * the FixedOutput object to the ResultStatus superclass constructor. It stores everything else in
 * final fields, so an instance does not change after construction.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressTransferRequest extends ResultStatus {
    private static final long serialVersionUID = 819553488824263L;

    private final String shopName;
    private final String shopLogoUrl;
    private final String addressId;
    private final String fullName;
    private final String address;
    private final String postalCodeCity;
    private final String eMail;
    private final String phone;
    private final String countryCode;
    /**
     * True only when the response's DeliveryAddressAllowed is exactly Y.
     */
    private final boolean isDeliveryAllowed;

    /**
     * Declares JSONException, which fromJSON converts to IllegalArgumentException along with its
     * own lookup failures.
     */
    public AddressTransferRequest(JSONObject fixedOutputJSON, String shopName, String shopLogoUrl, String addressId,
                                  String fullName, String address, String postalCodeCity, String eMail, String phone,
                                  String countryCode, boolean isDeliveryAllowed) throws JSONException {
        super( fixedOutputJSON );
        this.shopName = shopName;
        this.shopLogoUrl = shopLogoUrl;
        this.addressId = addressId;
        this.fullName = fullName;
        this.address = address;
        this.postalCodeCity = postalCodeCity;
        this.eMail = eMail;
        this.phone = phone;
        this.countryCode = countryCode;
        this.isDeliveryAllowed = isDeliveryAllowed;
    }

    /**
     * Both ModuleOutput and FixedOutput are required. A missing Output, StaticOutput or either
     * child makes getJSONObject throw JSONException, which is rethrown as IllegalArgumentException
     * with the localized generic error text. Individual module keys are read with an empty-string
     * default instead.
     */
    public static AddressTransferRequest fromJSON( JSONObject json ) {

        try {
            JSONObject moduleOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "ModuleOutput" );
            JSONObject fixedOutputJSON = json.getJSONObject( "Output" ).getJSONObject( "StaticOutput" ).getJSONObject( "FixedOutput" );

            String shopName = JsonUtils.getStringOrDefault(moduleOutputJSON, "ShopName", "");
            String shopLogoUrl = JsonUtils.getStringOrDefault(moduleOutputJSON, "ShopLogoURL", "");
            String addressId = JsonUtils.getStringOrDefault(moduleOutputJSON, "AddressId", "");
            String fullName = JsonUtils.getStringOrDefault(moduleOutputJSON, "FullName", "");
            String address = JsonUtils.getStringOrDefault(moduleOutputJSON, "Address", "");
            String postalCodeCity = JsonUtils.getStringOrDefault(moduleOutputJSON, "PostalCodeCity", "");
            String eMail = JsonUtils.getStringOrDefault(moduleOutputJSON, "Email", "");
            String phone = JsonUtils.getStringOrDefault(moduleOutputJSON, "Phone", "");
            String countryCode = JsonUtils.getStringOrDefault(moduleOutputJSON, "CountryCode", "");
            // Only the exact string Y enables delivery; lowercase or absent gives false.
            boolean isDeliveryAllowed = JsonUtils.getStringOrDefault(moduleOutputJSON, "DeliveryAddressAllowed", "").equals("Y");

            // FixedOutput goes first and is consumed by ResultStatus; the remaining arguments are
            // positional Strings in the same order as the fields.
            return new AddressTransferRequest( fixedOutputJSON, shopName, shopLogoUrl, addressId, fullName, address, postalCodeCity, eMail, phone, countryCode, isDeliveryAllowed);

        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCodeCity() {
        return postalCodeCity;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String geteMail() {
        return eMail;
    }

    public boolean isDeliveryAllowed() {
        return isDeliveryAllowed;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
