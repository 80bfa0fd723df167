/*
 * Builds an immutable, serializable record of one receipt payment from a JSON object. It holds the
 * price and its currency, the card name and truncated card number, the payment type, and the
 * foreign-currency exchange rate, amount, label and code. fromJSON reads every field as a string
 * with an empty-string default, converts the three amounts to BigDecimal, and passes all nine
 * values to the constructor. The getters then return them unchanged.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONObject;

import timber.log.Timber;

public class ReceiptPayment implements Serializable
{
	private static final long serialVersionUID = -494327890234347819L;

	private final BigDecimal priceValue;

	private final String priceCurrency;

	private final String cardName;

	private final String truncatedCardNumber;

	private final String paymentType;

	private final BigDecimal foreignCurrencyExchangeRate;

	private final BigDecimal foreignCurrencyAmount;

	private final String foreignCurrencyLabel;

	private final String foreignCurrencyCode;

	public ReceiptPayment(BigDecimal priceValue, String priceCurrency, String cardName, String truncatedCardNumber, String paymentType, BigDecimal foreignCurrencyExchangeRate, BigDecimal foreignCurrencyAmount, String foreignCurrencyLabel, String foreignCurrencyCode)
	{
		this.priceValue = priceValue;
		this.priceCurrency = priceCurrency;
		this.cardName = cardName;
		this.truncatedCardNumber = truncatedCardNumber;
		this.paymentType = paymentType;
		this.foreignCurrencyExchangeRate = foreignCurrencyExchangeRate;
		this.foreignCurrencyAmount = foreignCurrencyAmount;
		this.foreignCurrencyLabel = foreignCurrencyLabel;
		this.foreignCurrencyCode = foreignCurrencyCode;
	}

	/**
	 * Takes a single payment object, not a whole service reply. A bad or missing amount never
	 * makes it throw: such amounts come back as zero, and the parse error is logged at debug
	 * level.
	 */
	public static ReceiptPayment fromJSON(JSONObject jsonObject)
	{
		String priceCurrency = JsonUtils.getStringOrDefault(jsonObject, "PriceCurrency", "");
		String cardName = JsonUtils.getStringOrDefault(jsonObject, "CardName", "");
		String truncatedCardNumber = JsonUtils.getStringOrDefault(jsonObject, "TruncatedCardNumber", "");
		String paymentType = JsonUtils.getStringOrDefault(jsonObject, "PaymentType", "");
		String foreignCurrencyLabel = JsonUtils.getStringOrDefault(jsonObject, "ForeignCurrencyLabel", "");
		String foreignCurrencyCode = JsonUtils.getStringOrDefault(jsonObject, "ForeignCurrencyCode", "");

		String strPriceValue = JsonUtils.getStringOrDefault(jsonObject, "PriceValue", "");
		// The zero defaults stay in place for any amount that the try block below does not reach.
		BigDecimal priceValue = new BigDecimal(0);

		String strForeignCurrencyExchangeRate = JsonUtils.getStringOrDefault(jsonObject, "ForeignCurrencyExchangeRate", "");
		BigDecimal foreignCurrencyExchangeRate = new BigDecimal(0);

		String strForeignCurrencyAmount = JsonUtils.getStringOrDefault(jsonObject, "ForeignCurrencyAmount", "");
		BigDecimal foreignCurrencyAmount = new BigDecimal(0);

		// The three parses share one try, so the first failure skips the rest. With PriceValue
		// 12.50 and an empty ForeignCurrencyExchangeRate, priceValue becomes 12.50, but the rate
		// parse throws and ForeignCurrencyAmount is never parsed, so both stay at 0 even if the
		// amount was valid. Trimming first lets values with surrounding spaces parse.
		try
		{
			priceValue = new BigDecimal(strPriceValue.trim());
			foreignCurrencyExchangeRate = new BigDecimal(strForeignCurrencyExchangeRate.trim());
			foreignCurrencyAmount = new BigDecimal(strForeignCurrencyAmount.trim());
		}
		catch (NumberFormatException e)
		{
			Timber.d(e);
		}

		return new ReceiptPayment(priceValue, priceCurrency, cardName, truncatedCardNumber, paymentType, foreignCurrencyExchangeRate, foreignCurrencyAmount, foreignCurrencyLabel, foreignCurrencyCode);
	}

	public String getCardName()
	{
		return cardName;
	}

	public BigDecimal getForeignCurrencyAmount()
	{
		return foreignCurrencyAmount;
	}

	public String getForeignCurrencyCode()
	{
		return foreignCurrencyCode;
	}

	public BigDecimal getForeignCurrencyExchangeRate()
	{
		return foreignCurrencyExchangeRate;
	}

	public String getForeignCurrencyLabel()
	{
		return foreignCurrencyLabel;
	}

	public String getPaymentType()
	{
		return paymentType;
	}

	public String getPriceCurrency()
	{
		return priceCurrency;
	}

	public BigDecimal getPriceValue()
	{
		return priceValue;
	}

	public String getTruncatedCardNumber()
	{
		return truncatedCardNumber;
	}
}
