/*
 * Parses the response to an online payment request into an immutable snapshot of the shop, the
 * amount, the card and the delivery-address options. The static fromJSON walks Output →
 * StaticOutput, reads ModuleOutput for the payment data and hands FixedOutput to the ResultStatus
 * superclass through the constructor. Both amounts go through parseBigDecimal, and every other
 * value is kept as the raw string. The pay key, the pay types and the fromUrl flag are not in the
 * JSON; callers set them afterwards through the setters.
 */
package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleOnlineRequest extends ResultStatus {
	private static final long serialVersionUID = 1101206512541607703L;


	/**
	 * Turns a server amount string into a BigDecimal and falls back to zero instead of failing.
	 * Null or empty input gives BigDecimal.ZERO before any parsing. Text that BigDecimal cannot
	 * parse, such as "abc", is caught and also gives ZERO, so a zero result cannot be told apart
	 * from a real zero amount.
	 */
	public static BigDecimal parseBigDecimal(String amountWithoutFeeStr) {
		if (TextUtils.isEmpty(amountWithoutFeeStr)) {
			return BigDecimal.ZERO;
		}
		try {
			// Moves any minus sign to the front. For example "12.50-" has its dashes removed to
			// give "12.50" and becomes "-12.50". A dash anywhere, or several dashes such as "--3",
			// still gives a single leading minus.
			if (amountWithoutFeeStr.contains("-")) {
				amountWithoutFeeStr = amountWithoutFeeStr.replace("-", "");
				amountWithoutFeeStr = "-" + amountWithoutFeeStr;
			}
			return new BigDecimal(amountWithoutFeeStr);
		} catch (Exception ex) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Needs Output.StaticOutput to contain both ModuleOutput and FixedOutput, and ModuleOutput to
	 * contain both address objects. Any of these missing raises JSONException, which is rethrown
	 * as IllegalArgumentException. Scalar fields that are missing default to "" instead.
	 */
	public static HandleOnlineRequest fromJSON(JSONObject jsonO) {

		try {
            JSONObject moduleOutput = jsonO.getJSONObject("Output")
                    .getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			JSONObject fixedOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("FixedOutput");


			// Scenario is read from the top-level object, not from ModuleOutput like the other
			// fields.
			String scenario = JsonUtils.getStringOrDefault(jsonO,"Scenario","");
			//module output
			JSONObject homeAddressJSON = moduleOutput.getJSONObject("HomeAddress");
            JSONObject preferredDeliveryAddressJSON = moduleOutput.getJSONObject("PreferredDeliveryAddress");

			Address homeAddress = Address.fromJSON(homeAddressJSON);

			Address preferredDeliveryAddress = Address.fromJSON(preferredDeliveryAddressJSON);
			 // An absent AmountWithoutFee defaults to "", which parseBigDecimal maps to zero.
			 String amountWithoutFeeStr = JsonUtils.getStringOrDefault(moduleOutput,"AmountWithoutFee","");


			BigDecimal _amountWithoutFee;
			_amountWithoutFee = parseBigDecimal(amountWithoutFeeStr);

			String currency = JsonUtils.getStringOrDefault(moduleOutput,"Currency","");
			String shopName = JsonUtils.getStringOrDefault(moduleOutput,"ShopName","");
			String shopLogoUrl = JsonUtils.getStringOrDefault(moduleOutput,"ShopLogoUrl","");
			String cardChecksum=JsonUtils.getStringOrDefault(moduleOutput,"CardChecksum","");
			// Flag-like values such as CardShowFee, CardNeedNemidValidation,
			// DeliveryAddressAllowed and AddressLocked are stored as the raw strings, so callers
			// must compare the text themselves.
			String cardShowFee = JsonUtils.getStringOrDefault(moduleOutput,"CardShowFee","");

            String cardFeeAmountStr = JsonUtils.getStringOrDefault(moduleOutput, "CardFeeAmount", "");

			BigDecimal _cardFeeAmount;
            _cardFeeAmount = parseBigDecimal(cardFeeAmountStr);

			String cardType = JsonUtils.getStringOrDefault(moduleOutput, "CardType", "");
			String maskedCardNumber = JsonUtils.getStringOrDefault(moduleOutput, "MaskedCardNumber", "");
			String cardName  = JsonUtils.getStringOrDefault(moduleOutput, "CardName", "");
			String cardNeedNemidValidation = JsonUtils.getStringOrDefault(moduleOutput, "CardNeedNemidValidation", "");
			String jumppageURL = JsonUtils.getStringOrDefault(moduleOutput, "JumppageURL", "");
			String deliveryAddressAllowed = JsonUtils.getStringOrDefault(moduleOutput, "DeliveryAddressAllowed", "");
			String deliveryAddressText = JsonUtils.getStringOrDefault(moduleOutput, "DeliveryAddressText", "");
			String addressLocked = JsonUtils.getStringOrDefault(moduleOutput, "AddressLocked", "");

			return new HandleOnlineRequest(fixedOutput,homeAddress,preferredDeliveryAddress,scenario,_amountWithoutFee,currency,
					shopName,shopLogoUrl,cardChecksum,cardShowFee,_cardFeeAmount,cardType,maskedCardNumber,cardName,cardNeedNemidValidation,
					jumppageURL,deliveryAddressAllowed,deliveryAddressText,addressLocked);
		} catch (JSONException je) {
			// The JSON cause is kept, but the message is the app's generic error string, which
			// needs the application context to be available.
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	private final Address homeAddress;
	private final Address preferredDeliveryAddress;
    /**
     * These four fields are the only mutable state. fromJSON never sets them, so they stay null or
     * false until the setters are called.
     */
    private boolean fromUrl;
    private String payKey;
    private String paySubType;
    private String payType;
	private final BigDecimal amountWithoutFee;
	private final String currency;
	private final String shopName;
	private final String shopLogoUrl;
	private final String cardChecksum;
	private final String cardShowFee;
	private final BigDecimal cardFeeAmount;
	private final String cardType;
	private final String maskedCardNumber;
	private final String cardName;
	private final String cardNeedNemidValidation;
	private final String jumppageURL;
	private final String deliveryAddressAllowed;
	private final String deliveryAddressText;
	private final String addressLocked;
	private final String scenario;

	/**
	 * Declares JSONException because it forwards fixedOutput to ResultStatus. Inside fromJSON that
	 * exception is caught and rethrown like any parse error.
	 */
	public HandleOnlineRequest( JSONObject fixedOutput, Address homeAddress, Address preferredDeliveryAddress, String scenario,
                                 BigDecimal amountWithoutFee, String currency, String shopName,
								 String shopLogoUrl, String cardChecksum, String cardShowFee, BigDecimal cardFeeAmount, String cardType,
								 String maskedCardNumber, String cardName, String cardNeedNemidValidation, String jumppageURL,
								 String deliveryAddressAllowed, String deliveryAddressText, String addressLocked) throws JSONException {
		super(fixedOutput);
		this.homeAddress = homeAddress;
		this.preferredDeliveryAddress = preferredDeliveryAddress;
		this.scenario = scenario;
		this.amountWithoutFee = amountWithoutFee;
		this.currency = currency;
		this.shopName = shopName;
		this.shopLogoUrl = shopLogoUrl;
		this.cardChecksum = cardChecksum;
		this.cardShowFee = cardShowFee;
		this.cardFeeAmount = cardFeeAmount;
		this.cardType = cardType;
		this.maskedCardNumber = maskedCardNumber;
		this.cardName = cardName;
		this.cardNeedNemidValidation = cardNeedNemidValidation;
		this.jumppageURL = jumppageURL;
		this.deliveryAddressAllowed = deliveryAddressAllowed;
		this.deliveryAddressText = deliveryAddressText;
		this.addressLocked = addressLocked;
	}

    public BigDecimal getAmountWithoutFee() {
        return amountWithoutFee;
    }

    public String getCardChecksum() {
        return cardChecksum;
    }

    public BigDecimal getCardFeeAmount() {
        return cardFeeAmount;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNeedNemidValidation() {
        return cardNeedNemidValidation;
    }

    public String getCardShowFee() {
        return cardShowFee;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeliveryAddressAllowed() {
        return deliveryAddressAllowed;
    }

    public String getDeliveryAddressText() {
        return deliveryAddressText;
    }

    public Address getHomeAddress() {
        return homeAddress;
    }

    public String getJumppageURL() {
        return jumppageURL;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getPaySubType() {
        return paySubType;
    }

    public void setPaySubType(String paySubType) {
        this.paySubType = paySubType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Address getPreferredDeliveryAddress() {
        return preferredDeliveryAddress;
    }

    public String getScenario() {
        return scenario;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Returns the raw AddressLocked string, not a boolean, despite the "is" prefix.
     */
    public String isAddressLocked() {
        return addressLocked;
    }

    public boolean isFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(boolean fromUrl) {
        this.fromUrl = fromUrl;
    }
}
