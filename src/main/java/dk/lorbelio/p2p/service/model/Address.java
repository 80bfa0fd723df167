/*
 * A serializable, mutable address value, built either from constructor arguments or from a
 * back-end JSON payload. fromJSON reads Output.StaticOutput.ModuleOutput, or the top level of the
 * payload when that path is absent. It turns missing keys into empty strings, the postal code into
 * a BigDecimal and flag strings into booleans, then hands everything to the full constructor,
 * which normalizes the storey. getAddressLine later joins street, house number, storey and door
 * into one display line, choosing a format by which parts are non-empty.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Address implements Serializable {
    private static final long serialVersionUID = -494327890234347819L;

    private String firstName;
    private String surname;
    private String company;
    private String title;
    private String att;
    private String street;
    private String houseNo;
    private String storey;
    private String door;
    private BigDecimal zipCode;
    private String city;
    private String eMail;
    private String phone;
    private String addressId;
    private String countryCode;
    private boolean isDelivery;
    private boolean isHomeAddress;
    private boolean isDawa;
    private boolean isCPR;

    /**
     * Delegates to the full constructor with an empty country code.
     */
    public Address(String firstName, String surname, String title, String company, String street, String houseNo, String storey, String door, BigDecimal zipCode, String city, String eMail, String phone, String att, String addressId, boolean isDelivery, boolean isHomeAddress, boolean isDawa, boolean isCPR) {
        this(firstName, surname, title, company, street, houseNo, storey, door, zipCode, city, eMail, phone, att, addressId, "", isDelivery, isHomeAddress, isDawa, isCPR);
    }

    /**
     * Every field is first reset to its default and then overwritten by the matching argument, so
     * a null argument leaves the field null. storey must not be null, because isEmpty is called on
     * it.
     */
    public Address(String firstName, String surname, String title, String company, String street, String houseNo, String storey, String door, BigDecimal zipCode, String city, String eMail, String phone, String att, String addressId, String countryCode, boolean isDelivery, boolean isHomeAddress, boolean isDawa, boolean isCPR) {
        this.firstName = "";
        this.surname = "";
        this.title = "";
        this.att = "";
        this.company = "";
        this.street = "";
        this.houseNo = "";
        this.storey = "";
        this.door = "";
        this.zipCode = BigDecimal.ZERO;
        this.city = "";
        this.eMail = "";
        this.phone = "";
        this.addressId = "";
        this.countryCode = "";
        this.isDelivery = false;
        this.isHomeAddress = false;
        this.isDawa = false;
        this.isCPR = false;
        this.firstName = firstName;
        this.surname = surname;
        this.title = title;
        this.company = company;
        this.street = street;
        this.houseNo = houseNo;
        String storey2 = storey;
        // Adds a trailing dot to a non-empty storey: "2" becomes "2.", while "2." and "" are kept
        // as they are.
        if (!storey.isEmpty() && !storey.endsWith(".")) {
            storey2 = storey + ".";
        }
        this.storey = storey2;
        this.door = door;
        this.zipCode = zipCode;
        this.city = city;
        this.eMail = eMail;
        this.phone = phone;
        this.att = att;
        this.addressId = addressId;
        this.countryCode = countryCode;
        this.isDelivery = isDelivery;
        this.isHomeAddress = isHomeAddress;
        this.isDawa = isDawa;
        this.isCPR = isCPR;
    }

    /**
     * Sets only the four street parts; every other field keeps its default (empty string, zero zip
     * code, false flags). Unlike the full constructor, this one adds no dot to storey.
     */
    public Address(String street, String houseNo, String storey, String door) {
        this.firstName = "";
        this.surname = "";
        this.title = "";
        this.att = "";
        this.company = "";
        this.street = "";
        this.houseNo = "";
        this.storey = "";
        this.door = "";
        this.zipCode = BigDecimal.ZERO;
        this.city = "";
        this.eMail = "";
        this.phone = "";
        this.addressId = "";
        this.countryCode = "";
        this.isDelivery = false;
        this.isHomeAddress = false;
        this.isDawa = false;
        this.isCPR = false;
        this.street = street;
        this.houseNo = houseNo;
        this.storey = storey;
        this.door = door;
    }


    /**
     * Never returns null. Any failure while reading fields is turned into
     * IllegalArgumentException.
     */
    public static Address fromJSON(JSONObject backEndModelPayload) {
        JSONObject moduleOutput = null;
        try {
            moduleOutput = backEndModelPayload.getJSONObject("Output").getJSONObject(
                    "StaticOutput").getJSONObject("ModuleOutput");
        } catch (JSONException e) {
            // ModuleOutput may be missing; the payload itself is used instead
        }

        try {

            // When the nested ModuleOutput path is absent, the payload is read as a flat address
            // object with the same keys.
            if ( moduleOutput == null ) {
                moduleOutput = backEndModelPayload;
            }

            String firstName = JsonUtils.getStringOrDefault(moduleOutput, "FirstName", "");
            String surname = JsonUtils.getStringOrDefault(moduleOutput, "SurName", "");
            String title = JsonUtils.getStringOrDefault(moduleOutput, "AddressNickName", "");
            String company = JsonUtils.getStringOrDefault(moduleOutput, "Company", "");
            String street = JsonUtils.getStringOrDefault(moduleOutput, "Street", "");
            String houseno = JsonUtils.getStringOrDefault(moduleOutput, "HouseNo", "");
            String storey = JsonUtils.getStringOrDefault(moduleOutput, "Storey", "");
            String door = JsonUtils.getStringOrDefault(moduleOutput, "Door", "");
            // A missing PostalCode defaults to "0". Trimming lets " 2100 " parse as 2100.
            String zipCode = JsonUtils.getStringOrDefault(moduleOutput, "PostalCode", "0").trim();
            String city = JsonUtils.getStringOrDefault(moduleOutput, "City", "");
            JsonUtils.getStringOrDefault(moduleOutput, "Municipality", "");
            String countryCode = JsonUtils.getStringOrDefault(moduleOutput, "CountryCode", "");
            String email = JsonUtils.getStringOrDefault(moduleOutput, "Email", "");
            String phone = JsonUtils.getStringOrDefault(moduleOutput, "Phone", "");
            String att = JsonUtils.getStringOrDefault(moduleOutput, "Attention", "");
            String addressId = JsonUtils.getStringOrDefault(moduleOutput, "AddressId", "");
            // Y/N flags count as true only for an exact, case-sensitive "Y", so "y" or "N" give
            // false. IsDaWa is compared with "1" instead.
            boolean isdelivery = JsonUtils.getStringOrDefault(moduleOutput, "IsPreferredDelivery", "").equals("Y");
            boolean ishomeAddress = JsonUtils.getStringOrDefault(moduleOutput, "IsHomeAddress", "").equals("Y");
            boolean isDawa = JsonUtils.getStringOrDefault(moduleOutput, "IsDaWa", "").equals("1");
            boolean isCpr = JsonUtils.getStringOrDefault(moduleOutput, "IsCPR", "").equals("Y");

            BigDecimal postCode = new BigDecimal(0);

            try {
                // A postal code that is blank after trimming keeps the zero value. An unparsable
                // one such as "12A" is logged and also stays zero, so parsing continues.
                if (!zipCode.isEmpty()) {
                    postCode = new BigDecimal(zipCode);
                }
            } catch (NumberFormatException e) {
                Timber.e(e, "Unable to parse zipCode: %s", zipCode);
            }

            return new Address(firstName, surname, title, company, street, houseno, storey, door, postCode, city, email, phone, att, addressId, countryCode, isdelivery, ishomeAddress, isDawa, isCpr);
        } catch (Exception e) { // JsonUtils throws JSONException undeclared (@SneakyThrows)
            throw new IllegalArgumentException(BaseApplication.getAppContext().
                    getString(R.string.error_generic_error), e);
        }
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getSurname() {
        return this.surname;
    }

    public String getCompany() {
        return this.company;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAtt() {
        return this.att;
    }

    public String getStreet() {
        return this.street;
    }

    public String getHouseNo() {
        return this.houseNo;
    }

    public String getStorey() {
        return this.storey;
    }

    public String getDoor() {
        return this.door;
    }

    public BigDecimal getZipCode() {
        return this.zipCode;
    }

    public String getCity() {
        return this.city;
    }

    public String getEmail() {
        return this.eMail;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getCountryCode() {
        return this.countryCode;
    }


    public boolean isDelivery() {
        return this.isDelivery;
    }

    public boolean isHomeAddress() {
        return this.isHomeAddress;
    }

    public boolean isDawa() {
        return this.isDawa;
    }

    public boolean isCPR() {
        return this.isCPR;
    }

    public void setFirstName(String fname) {
        this.firstName = fname;
    }

    public void setSurname(String sname) {
        this.surname = sname;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAtt(String att) {
        this.att = att;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    /**
     * Stores the value as given. The trailing dot is added only later, by getAddressLine.
     */
    public void setStorey(String storey) {
        this.storey = storey;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public void setZipCode(BigDecimal zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String eMail) {
        this.eMail = eMail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setIsDelivery(boolean isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setIsHomeAddress(boolean isHomeAddress) {
        this.isHomeAddress = isHomeAddress;
    }

    public void setDawa(boolean isDawa) {
        this.isDawa = isDawa;
    }

    public void setIsCPR(boolean isCPR) {
        this.isCPR = isCPR;
    }

    /**
     * Leaves the door unchanged when it is th, tv or mf, with or without a trailing dot and in any
     * case, or when it already starts with "-". Any other value gets a "-" prefix, so "3" becomes
     * "-3" and "TV" stays "TV".
     */
    private String parseDoor() {
        if (door.toLowerCase().matches("^(th|tv|mf|th\\.|tv\\.|mf\\.)$")) {
            return door;
        }
        if (door.startsWith("-")) {
            return door;
        }
        return "-" + door;
    }

    /**
     * Appending the dot changes the storey field itself, so getStorey returns "2." after this call
     * even when setStorey("2") was used. All four street parts must be non-null, because equals is
     * called on each.
     */
    public String getAddressLine() {
        if(!storey.isEmpty() && !storey.endsWith(".")){
            storey += ".";
        }

        // With street "Main" and house "12": storey "2" and door "tv" give "Main 12, 2. tv" (door
        // unchanged); no storey and door "3" give "Main 12, -3" via parseDoor; storey only gives
        // "Main 12, 2."; neither gives "Main 12". A street without a house number gives just the
        // street. An empty street gives null whatever else is set.
        return (!street.equals("") && !houseNo.equals("") && !storey.equals("") && !door.equals("")) ? street + " " + houseNo + ", " + storey + " " + door :
                    (!street.equals("") && !houseNo.equals("") && !door.equals("")) ? street + " " + houseNo + ", " + parseDoor() :
                        (!street.equals("") && !houseNo.equals("") && !storey.equals("")) ? street + " " + houseNo + ", " + storey :
                            (!street.equals("") && !houseNo.equals("")) ? street + " " + houseNo :
                                (!street.equals("")) ? street : null;
    }
}
