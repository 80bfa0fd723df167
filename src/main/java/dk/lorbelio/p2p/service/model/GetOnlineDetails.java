package dk.lorbelio.p2p.service.model;

import android.text.TextUtils;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed online payment details. payKey, paySubType and payType are never read from JSON and stay
 * null until their setters are called.
 */
public class GetOnlineDetails extends ResultStatus {
	private static final long	serialVersionUID	= 1101206512541607703L;


	/**
	 * Accepted timestamp, "AcceptedTimestamp" of the module output
	 */
	private final Date			date;


	/**
	 * Status text, "StatusText"
	 */
	private final String		statusText;

	/**
	 * Home address, "Home" of the module output
	 */
	private final Address		homeAddress;

	/**
	 * Delivery address, "Delivery" of the module output
	 */
	private final Address		deliveryAddress;

	/**
	 * Scenario, "Scenario"
	 */
	private final String		scenario;

	/**
	 * Amount without fee, "AmountWithoutFee" of the module output
	 */
	private final BigDecimal	amountWithoutFee;


	/**
	 * Pay currency, "PayCurrency" of the module output
	 */
	private final String		currency;


	/**
	 * Shop name, "ShopName" of the module output
	 */
	private final String		shopName;


	/**
	 * Shop logo URL, "ShopLogoURL" of the module output
	 */
	private final String		shopLogoUrl;


	/**
	 * Card checksum, "CardChecksum" of the module output
	 */
	private final String		cardChecksum;

	/**
	 * Card show fee, "CardShowFee" of the module output
	 */
	private final String		cardShowFee;

	/**
	 * Card fee amount, "CardFeeAmount" of the module output
	 */
	private final BigDecimal    cardFeeAmount;

	/**
	 * Pay amount, "PayAmount" of the module output
	 */
	private BigDecimal    payAmount;

	/**
	 * Card type, "CardType" of the module output
	 */
	private final String		cardType;

	/**
	 * Masked card number, "MaskedCardNumber" of the module output
	 */
	private final String		maskedCardNumber;

	/**
	 * Card name, "CardName" of the module output
	 */
	private final String		cardName;

	/**
	 * Pay date, "PayDate" of the module output
	 */
	private String payDateString;

	/**
	 * Pay time, "PayTime" of the module output
	 */
	private String payTimeString;

	/**
	 * Pay alias, "PayAlias" of the module output
	 */
	private String payAlias;

	/**
	 * Pay alias type, "PayAliastype" of the module output
	 */
	private String payAliasType;

	/**
	 * Pay key
	 */
	private String payKey;

	/**
	 * Pay sub type
	 */
	private String paySubType;

	/**
	 * Pay type
	 */
	private String payType;

	/**
	 * Many String parameters sit next to each other, so swapping two arguments still compiles.
	 * Keep the call in fromJSON in this exact order. The json argument is the FixedOutput object
	 * handed to the superclass.
	 */
	public GetOnlineDetails(JSONObject json,
			Date date,
			String statusText,
			Address homeAddress,
			Address deliveryAddress,
			String scenario,
			BigDecimal amountWithoutFee,
			String currency,
			String shopName,
			String shopLogoUrl,
			String cardChecksum,
			String cardShowFee,
			BigDecimal cardFeeAmount,
			BigDecimal payAmount,
			String cardType,
			String maskedCardNumber,
			String cardName,
			String payDateString,
			String payTimeString,
			String payAlias,
			String payAliasType
	) throws JSONException {
		super(json);

		this.date = date;
		this.statusText = statusText;
		this.homeAddress = homeAddress;
		this.deliveryAddress = deliveryAddress;
		this.scenario = scenario;
		this.amountWithoutFee = amountWithoutFee;
		this.currency = currency;
		this.shopName = shopName;
		this.shopLogoUrl = shopLogoUrl;
		this.cardChecksum = cardChecksum;
		this.cardShowFee = cardShowFee;
		this.cardFeeAmount = cardFeeAmount;
		this.payAmount = payAmount;
		this.cardType = cardType;
		this.maskedCardNumber = maskedCardNumber;
		this.cardName = cardName;
		this.payDateString = payDateString;
		this.payTimeString = payTimeString;
		this.payAlias = payAlias;
		this.payAliasType = payAliasType;

	}

	public static GetOnlineDetails fromJSON(JSONObject json) {
		try {

			/*
			 * Extract module and fixed objects
			 */
			JSONObject moduleOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("ModuleOutput");

			JSONObject fixedOutput = json.getJSONObject("Output")
					.getJSONObject("StaticOutput")
					.getJSONObject("FixedOutput");

			/*
			 * Extract addresses
			 */
			Address home = Address.fromJSON(moduleOutput.getJSONObject("Home"));
			Address delivery = Address.fromJSON(moduleOutput.getJSONObject("Delivery"));

			/*
			 * Scenario
			 */
			String scenario = JsonUtils.getStringOrDefault(json, "Scenario", "");

			// Absent or unparseable amounts become zero, so zero cannot be told apart from a
			// missing value.
			BigDecimal amountWithoutFee = GetOnlineDetails.parseBigDecimal(JsonUtils.getStringOrDefault(moduleOutput, "AmountWithoutFee", ""));

			// Accepted timestamp
			String paymentDateTime = JsonUtils.getString(moduleOutput, "AcceptedTimestamp");
			Date acceptedDate = DateAmountFormatter.parseTimestamp(paymentDateTime);
			

			String currency = JsonUtils.getStringOrDefault(moduleOutput, "PayCurrency", "");
			String shopName = JsonUtils.getStringOrDefault(moduleOutput, "ShopName", "");
			String shopLogoUrl = JsonUtils.getStringOrDefault(moduleOutput, "ShopLogoURL", "");
			String cardChecksum = JsonUtils.getStringOrDefault(moduleOutput, "CardChecksum", "");
			String cardShowFee = JsonUtils.getStringOrDefault(moduleOutput, "CardShowFee", "");
			BigDecimal cardFeeAmount = GetOnlineDetails.parseBigDecimal(JsonUtils.getStringOrDefault(moduleOutput, "CardFeeAmount", ""));
			BigDecimal payAmount = GetOnlineDetails.parseBigDecimal(JsonUtils.getStringOrDefault(moduleOutput, "PayAmount", ""));
			String cardType = JsonUtils.getStringOrDefault(moduleOutput, "CardType", "");
			String maskedCardNumber = JsonUtils.getStringOrDefault(moduleOutput, "MaskedCardNumber", "");
			String cardName = JsonUtils.getStringOrDefault(moduleOutput, "CardName", "");
			String payStatus = JsonUtils.getString(json, "StatusText");

			String payDateString = JsonUtils.getStringOrDefault(moduleOutput, "PayDate", "");
			String payTimeString = JsonUtils.getStringOrDefault(moduleOutput, "PayTime", "");
			String payAlias = JsonUtils.getStringOrDefault(moduleOutput, "PayAlias", "");
			String payAliasType = JsonUtils.getStringOrDefault(moduleOutput, "PayAliastype", "");

			return new GetOnlineDetails(fixedOutput,
					acceptedDate,
					payStatus,
					home,
					delivery,
					scenario,
					amountWithoutFee, 
					currency, 
					shopName,
					shopLogoUrl, 
					cardChecksum, 
					cardShowFee, 
					cardFeeAmount, 
					payAmount, 
					cardType, 
					maskedCardNumber, 
					cardName,
					payDateString,
					payTimeString,
					payAlias,
					payAliasType);

		} catch (JSONException ex) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), ex);
		}
	}

	/**
	 * Empty or null input gives zero. Every hyphen is removed and a single minus is put in front,
	 * so "12.50-" parses as -12.50 and "--5" as -5. Text that still fails to parse, such as
	 * "12,50", also gives zero.
	 */
	public static BigDecimal parseBigDecimal(String bigDecimalString) {

		if (TextUtils.isEmpty(bigDecimalString)) {
			return BigDecimal.ZERO;
		}

		try {
			// Move any minus sign to the front
			if (bigDecimalString.contains("-")) {
				bigDecimalString = "-".concat(bigDecimalString.replace("-", ""));
			}
			return new BigDecimal(bigDecimalString);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}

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


	public String getCardShowFee() {
		return cardShowFee;
	}


	public String getCardType() {
		return cardType;
	}

	public String getCurrency() {
		return currency;
	}

	public Date getDate() {
		return date;
	}


	/**
	 * Returns the raw PayDate text, not a formatting of the parsed date.
	 */
	public String getDateString() {
		return payDateString;
	}


	public Address getDeliveryAddress() {
		return deliveryAddress;
	}


	public Address getHomeAddress() {
		return homeAddress;
	}


	public String getMaskedCardNumber() {
		return maskedCardNumber;
	}


	public String getPayAlias() {
		return payAlias;
	}


	public String getPayAliasType() {
		return payAliasType;
	}


	public BigDecimal getPayAmount() {
		return payAmount;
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

	public String getScenario() {
		return scenario;
	}


	public String getShopLogoUrl() {
		return shopLogoUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getTimeString() {
		return payTimeString;
	}

	/**
	 * payAmount is the only parsed amount that is not final, so this replaces the value read from
	 * the server.
	 */
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}
}
