package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A whole digital receipt (module output of the receipt details call): the store (Name, address,
 * phone, registration number, logo), PurchaseDate ("dd-MM-yyyy HH:mm"), totals, the lines
 * ("ReceiptLines"), the cards paid with ("Payments"), an optional barcode and note, and who it was
 * shared by ("SharedBy", one entry at most) and to ("SharedTo").
 */
public class ReceiptDetails extends ResultStatus {
    private static final long serialVersionUID = -5585163047398717224L;

    private String receiptId;
    private String name;
    private String orderNumber;
    private String storeRegNumber;
    private String addressLine1;
    private String zipCode;
    private String city;
    private String phoneNumber;
    private Date purchaseDate;
    private String logoUrl;
    private BigDecimal totalPrice;
    private BigDecimal totalVat;
    private String barcodeValue;
    private String barcodeDisplayValue;
    private String barcodeType;
    private String noteHeader;
    private String noteBody;
    private List<ReceiptLine> receiptLines;
    private List<ReceiptPayment> payments;
    private ReceiptContact sharedByContact;
    private List<ReceiptContact> sharedToContacts;

    public ReceiptDetails(JSONObject fixedOutput) throws JSONException {
        super(fixedOutput);
    }

    public static ReceiptDetails fromJSON(JSONObject json) {
        try {
            JSONObject staticOutput = json.getJSONObject("Output").getJSONObject("StaticOutput");
            JSONObject jo = staticOutput.getJSONObject("ModuleOutput");
            ReceiptDetails details = new ReceiptDetails(staticOutput.getJSONObject("FixedOutput"));
            details.receiptId = JsonUtils.getStringOrDefault(jo, "ReceiptId", "");
            details.name = JsonUtils.getStringOrDefault(jo, "Name", "");
            details.orderNumber = JsonUtils.getStringOrDefault(jo, "OrderNumber", "");
            details.storeRegNumber = JsonUtils.getStringOrDefault(jo, "StoreRegNumber", "");
            details.addressLine1 = JsonUtils.getStringOrDefault(jo, "AddressLine1", "");
            details.zipCode = JsonUtils.getStringOrDefault(jo, "ZipCode", "");
            details.city = JsonUtils.getStringOrDefault(jo, "City", "");
            details.phoneNumber = JsonUtils.getStringOrDefault(jo, "PhoneNumber", "");
            details.purchaseDate = DateAmountFormatter.parseDateTime(JsonUtils.getString(jo, "PurchaseDate"));
            details.logoUrl = JsonUtils.getStringOrDefault(jo, "LogoUrl", "");
            details.totalPrice = JsonUtils.getDecimalOrDefault(jo, "TotalPrice", BigDecimal.ZERO);
            details.totalVat = JsonUtils.getDecimalOrDefault(jo, "TotalVat", BigDecimal.ZERO);
            details.barcodeValue = JsonUtils.getStringOrDefault(jo, "BarcodeValue", "");
            details.barcodeDisplayValue = JsonUtils.getStringOrDefault(jo, "BarcodeDisplayValue", "");
            details.barcodeType = JsonUtils.getStringOrDefault(jo, "BarcodeType", "");
            details.noteHeader = JsonUtils.getStringOrDefault(jo, "NoteHeader", "");
            details.noteBody = JsonUtils.getStringOrDefault(jo, "NoteBody", "");

            details.receiptLines = new ArrayList<>();
            JSONArray lines = JsonUtils.getJsonArray(jo, "ReceiptLines");
            for (int i = 0; i < lines.length(); i++) {
                details.receiptLines.add(ReceiptLine.fromJSON(lines.getJSONObject(i)));
            }
            details.payments = new ArrayList<>();
            JSONArray payments = JsonUtils.getJsonArray(jo, "Payments");
            for (int i = 0; i < payments.length(); i++) {
                details.payments.add(ReceiptPayment.fromJSON(payments.getJSONObject(i)));
            }
            JSONArray sharedBy = JsonUtils.getJsonArray(jo, "SharedBy");
            if (sharedBy.length() > 0) {
                details.sharedByContact = ReceiptContact.fromJSON(sharedBy.getJSONObject(0));
            }
            details.sharedToContacts = new ArrayList<>();
            JSONArray sharedTo = JsonUtils.getJsonArray(jo, "SharedTo");
            for (int i = 0; i < sharedTo.length(); i++) {
                details.sharedToContacts.add(ReceiptContact.fromJSON(sharedTo.getJSONObject(i)));
            }
            return details;
        } catch (JSONException e) {
            throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
        }
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getStoreRegNumber() {
        return storeRegNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public BigDecimal getTotalVat() {
        return totalVat;
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }

    public String getBarcodeDisplayValue() {
        return barcodeDisplayValue;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public String getNoteHeader() {
        return noteHeader;
    }

    public String getNoteBody() {
        return noteBody;
    }

    public List<ReceiptLine> getReceiptLines() {
        return receiptLines;
    }

    public List<ReceiptPayment> getPayments() {
        return payments;
    }

    public ReceiptContact getSharedByContact() {
        return sharedByContact;
    }

    public List<ReceiptContact> getSharedToContacts() {
        return sharedToContacts;
    }
}
