/*
 * Holds one address receipt: a billing address, an optional separate delivery address, shop name
 * and logo URL, a date and three Y/N flags. fromJSON is the only builder here. It reads every
 * value from a single JSON object, turns the postal codes into BigDecimal and the flag strings
 * into booleans, and passes them by position into the constructor. getAddressLine and
 * getDeliveryAddressLine build a one-line street address from the street, house number, storey and
 * door parts. The four setters let callers change the billing parts that getAddressLine reads.
 * Instances are Serializable, so every non-transient field must stay serializable.
 */
package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AddressReceiptResponse implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -494327890234347819L;

    /**
     * The constructor assigns every field, so these initial values never survive construction, and
     * a null argument is stored as null.
     */
    private String firstName = "";
    private String surname = "";
    /**
     * Filled from the JSON key AddressNickname, not from a key named Title.
     */
    private String title = "";
    private String att = "";
    private String company = "";
    private String street = "";
    private String houseNo = "";
    private String storey = "";
    private String door = "";
    private String city = "";
    private BigDecimal zipCode = BigDecimal.ZERO;
    private String eMail = "";
    private String phone = "";
    private String shopLogoUrl = "";
    private String shopName = "";
    private String deliveryFirstName = "";
    private String deliverySurName = "";
    private String deliveryAtt = "";
    private String deliveryCompany = "";
    private String deliveryStreet = "";
    private String deliveryHouseNo = "";
    private String deliveryStorey = "";
    private String deliveryDoor = "";
    private String deliveryCity = "";
    private BigDecimal deliveryZipCode = BigDecimal.ZERO;

    /**
     * Null when the JSON had no non-empty AddressDate.
     */
    private Date date;
    private boolean deliveryAddressIsSame = false;
    private boolean showResendButton = false;
    private boolean payWithMP = false;

    /**
     * Arguments are positional and mostly Strings, so the compiler cannot catch swapped values.
     * zipCode comes before city here, and deliveryAtt and deliveryCompany come after deliveryDoor,
     * which differs from the field order.
     */
    public AddressReceiptResponse(String firstName, String surname, String title, String company, String street, String houseNo,
                                  String storey, String door, BigDecimal zipCode, String city, String eMail, String phone,
                                  String att, boolean deliveryAddressIsSame, boolean showResendButton,
                                  boolean payWithMP, String deliveryFirstName, String deliverySurName, String deliveryStreet, String deliveryHouseNo,
                                  String deliveryStorey, String deliveryDoor, String deliveryAtt, String deliveryCompany, String deliveryCity,
                                  BigDecimal deliveryZipCode, String shopLogoUrl, String shopName, Date date) {
        this.firstName = firstName;
        this.surname = surname;
        this.title = title;
        this.company = company;
        this.street = street;
        this.houseNo = houseNo;
        this.storey = storey;
        this.door = door;
        this.zipCode = zipCode;
        this.city = city;
        this.eMail = eMail;
        this.phone = phone;
        this.att = att;
        this.deliveryAddressIsSame = deliveryAddressIsSame;
        this.showResendButton = showResendButton;
        this.payWithMP = payWithMP;

        this.deliveryFirstName = deliveryFirstName;
        this.deliverySurName = deliverySurName;
        this.deliveryStreet = deliveryStreet;
        this.deliveryHouseNo = deliveryHouseNo;
        this.deliveryStorey = deliveryStorey;
        this.deliveryDoor = deliveryDoor;
        this.deliveryAtt = deliveryAtt;
        this.deliveryCompany = deliveryCompany;
        this.deliveryCity = deliveryCity;
        this.deliveryZipCode = deliveryZipCode;

        this.shopLogoUrl = shopLogoUrl;
        this.shopName = shopName;
        this.date = date;
    }

    /**
     * Reads from Output.StaticOutput.ModuleOutput when that path exists and from the root object
     * otherwise. Any exception raised while reading, including from date parsing, is rethrown as
     * IllegalArgumentException carrying the localized generic error text, with the original
     * exception as its cause.
     */
    public static AddressReceiptResponse fromJSON(JSONObject jsonObject) {
        try {
            JSONObject moduleOutputJSON = null;

            // org.json's getJSONObject throws JSONException when a key is missing or is not an
            // object, so any break in the three-level path lands in this catch with
            // moduleOutputJSON still null.
            try {
                moduleOutputJSON = jsonObject.getJSONObject("Output")
                        .getJSONObject("StaticOutput")
                        .getJSONObject("ModuleOutput");
            } catch (JSONException e) {
                // Falls back to the root object below.
            }

            if ((moduleOutputJSON == null)) {
                moduleOutputJSON = jsonObject;
            }

            // Parses only when AddressDate is present and non-empty; an empty or absent value
            // leaves date null instead of passing an empty string to the parser.
            Date date = null;
            if (!TextUtils.isEmpty(JsonUtils.getStringOrDefault(moduleOutputJSON, "AddressDate", ""))) {
                date = DateAmountFormatter.parseDate(JsonUtils.getString(moduleOutputJSON, "AddressDate"));
            }
            String firstName = JsonUtils.getStringOrDefault(moduleOutputJSON, "FirstName", "");
            String surname = JsonUtils.getStringOrDefault(moduleOutputJSON, "Surname", "");
            String title = JsonUtils.getStringOrDefault(moduleOutputJSON, "AddressNickname", "");
            String company = JsonUtils.getStringOrDefault(moduleOutputJSON, "Company", "");
            String street = JsonUtils.getStringOrDefault(moduleOutputJSON, "Street", "");
            String houseNo = JsonUtils.getStringOrDefault(moduleOutputJSON, "HouseNo", "");
            String storey = JsonUtils.getStringOrDefault(moduleOutputJSON, "Storey", "");
            String door = JsonUtils.getStringOrDefault(moduleOutputJSON, "Door", "");
            String zipCodeString = JsonUtils.getStringOrDefault(moduleOutputJSON, "PostalCode", "");
            String city = JsonUtils.getStringOrDefault(moduleOutputJSON, "City", "");
            String eMail = JsonUtils.getStringOrDefault(moduleOutputJSON, "Email", "");
            String phone = JsonUtils.getStringOrDefault(moduleOutputJSON, "Phone", "");
            String att = JsonUtils.getStringOrDefault(moduleOutputJSON, "Att", "");

            // Each flag is true only for the exact string Y; y, true or an absent key all give
            // false.
            boolean deliveryAddressIsSame = JsonUtils.getStringOrDefault(moduleOutputJSON, "DeliveryAddressIsSame", "").equals("Y");
            boolean showResendButton = JsonUtils.getStringOrDefault(moduleOutputJSON, "ShowResendButton", "").equals("Y");
            boolean payWithMP = JsonUtils.getStringOrDefault(moduleOutputJSON, "PayWithMP", "").equals("Y");

            // Delivery keys carry a Del prefix, but company and attention are read from
            // DelCompanyName and DelAttention rather than DelCompany and DelAtt.
            String deliveryFirstName = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelFirstName", "");
            String deliverySurname = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelSurname", "");
            String deliveryCompanyName = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelCompanyName", "");
            String deliveryStreet = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelStreet", "");
            String deliveryHouseNo = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelHouseNo", "");
            String deliveryStorey = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelStorey", "");
            String deliveryDoor = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelDoor", "");
            String deliveryZipCodeString = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelPostalCode", "");
            String deliveryCity = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelCity", "");
            String deliveryAtt = JsonUtils.getStringOrDefault(moduleOutputJSON, "DelAttention", "");

            String shopLogoUrl = JsonUtils.getStringOrDefault(moduleOutputJSON, "ShopLogoURL", "");
            String shopName = JsonUtils.getStringOrDefault(moduleOutputJSON, "ShopName", "");

            // Postal codes are parsed after trimming. An empty or non-numeric value throws
            // NumberFormatException, which is logged and leaves zero. For example, " 2100 " gives
            // 2100, "" gives 0, and "0800" gives 800 because BigDecimal keeps no leading zeros.
            BigDecimal zipCode = new BigDecimal(0);
            try {
                zipCode = new BigDecimal(zipCodeString.trim());
            } catch (NumberFormatException e) {
                Timber.d(e);
            }

            // Same trimming, parsing and zero fallback, applied to the delivery postal code.
            BigDecimal deliveryZipCode = new BigDecimal(0);
            try {
                deliveryZipCode = new BigDecimal(deliveryZipCodeString.trim());
            } catch (NumberFormatException e) {
                Timber.d(e);
            }
            return new AddressReceiptResponse(firstName, surname, title, company, street, houseNo, storey, door, zipCode, city, eMail, phone, att,
                    deliveryAddressIsSame, showResendButton, payWithMP, deliveryFirstName, deliverySurname, deliveryStreet, deliveryHouseNo, deliveryStorey,
                    deliveryDoor, deliveryAtt, deliveryCompanyName, deliveryCity, deliveryZipCode, shopLogoUrl, shopName, date);

        } catch (Exception e) { // JsonUtils throws JSONException undeclared (@SneakyThrows)
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    /**
     * Tries the fullest form first and drops trailing parts when they are empty. Street Main,
     * houseNo 4, storey 2 and door tv give "Main 4, 2. tv". With no door the result is "Main 4,
     * 2.", and with no storey it is "Main 4" even when a door is set. Returns null, not an empty
     * string, when street or house number is empty.
     */
    public String getAddressLine() {
        if (!this.street.equals("") && !this.houseNo.equals("") && !this.storey.equals("") && !this.door.equals("")) {
            return this.street + " " + this.houseNo + ", " + this.storey + ". " + this.door;
        } else if (!this.street.equals("") && !this.houseNo.equals("") && !this.storey.equals("")) {
            return this.street + " " + this.houseNo + ", " + this.storey + ".";
        } else if (!this.street.equals("") && !this.houseNo.equals("")) {
            return this.street + " " + this.houseNo;
        }
        return null;
    }

    public String getAtt() {
        return this.att;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompany() {
        return this.company;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Same rules as getAddressLine, applied to the delivery fields; the result does not depend on
     * deliveryAddressIsSame.
     */
    public String getDeliveryAddressLine() {
        if (!this.deliveryStreet.equals("") && !this.deliveryHouseNo.equals("") && !this.deliveryStorey.equals("") && !this.deliveryDoor.equals("")) {
            return this.deliveryStreet + " " + this.deliveryHouseNo + ", " + this.deliveryStorey + ". " + this.deliveryDoor;
        } else if (!this.deliveryStreet.equals("") && !this.deliveryHouseNo.equals("") && !this.deliveryStorey.equals("")) {
            return this.deliveryStreet + " " + this.deliveryHouseNo + ", " + this.deliveryStorey + ".";
        } else if (!this.deliveryStreet.equals("") && !this.deliveryHouseNo.equals("")) {
            return this.deliveryStreet + " " + this.deliveryHouseNo;
        }
        return null;
    }

    public String getDeliveryAtt() {
        return this.deliveryAtt;
    }

    public String getDeliveryCity() {
        return this.deliveryCity;
    }

    public String getDeliveryCompany() {
        return this.deliveryCompany;
    }

    public String getDeliveryDoor() {
        return this.deliveryDoor;
    }

    public String getDeliveryFirstName() {
        return this.deliveryFirstName;
    }

    public String getDeliveryHouseNo() {
        return this.deliveryHouseNo;
    }

    public String getDeliveryStorey() {
        return this.deliveryStorey;
    }

    public String getDeliveryStreet() {
        return this.deliveryStreet;
    }

    public String getDeliverySurName() {
        return this.deliverySurName;
    }

    public BigDecimal getDeliveryZipCode() {
        return this.deliveryZipCode;
    }

    public String getDoor() {
        return this.door;
    }

    public String getEMail() {
        return this.eMail;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getHouseNo() {
        return this.houseNo;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getShopLogoUrl() {
        return this.shopLogoUrl;
    }

    public String getShopName() {
        return this.shopName;
    }

    public String getStorey() {
        return this.storey;
    }

    public String getStreet() {
        return this.street;
    }

    public String getSurname() {
        return this.surname;
    }

    public String getTitle() {
        return this.title;
    }

    public BigDecimal getZipCode() {
        return this.zipCode;
    }

    public boolean isDeliveryAddressIsSame() {
        return this.deliveryAddressIsSame;
    }

    public boolean isPayWithMP() {
        return this.payWithMP;
    }

    public boolean isShowResendButton() {
        return this.showResendButton;
    }

    /**
     * These setters change only the billing parts, which getAddressLine reads on each call, so its
     * result reflects the latest values.
     */
    public void setDoor(String door) {
        this.door = door;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setStorey(String storey) {
        this.storey = storey;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
