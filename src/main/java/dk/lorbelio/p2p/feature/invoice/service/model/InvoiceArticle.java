/*
 * Holds one invoice line that fromJSON reads from a JSONObject, and turns its values into display
 * strings. Prices go through DateAmountFormatter.formatAmountFixed and then RegionConfig's
 * formatWithSymbol. Quantity is formatted locally with a DecimalFormat, and the two are joined as
 * quantity, "x", price. A null price formats as an empty string rather than failing.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceArticle {
	private String articleNumber;
	private String articleDescription;
	private BigDecimal totalPriceIncludingVat;
	private BigDecimal quantity;
	private BigDecimal pricePerUnit;

	public InvoiceArticle(String articleNumber, String articleDescription, BigDecimal totalPriceIncludingVat, BigDecimal quantity, BigDecimal pricePerUnit) {
		this.articleNumber = articleNumber;
		this.articleDescription = articleDescription;
		this.totalPriceIncludingVat = totalPriceIncludingVat;
		this.quantity = quantity;
		this.pricePerUnit = pricePerUnit;
	}

	/**
	 * Article number and description fall back to "" when absent, and the three decimals come from
	 * JsonUtils.getDecimal. Any JSONException is rethrown as an unchecked
	 * IllegalArgumentException, so callers need no throws clause.
	 */
	public static InvoiceArticle fromJSON(JSONObject etInvoiceContextResponse) {
		try {
			String articleNumber = JsonUtils.getStringOrDefault(etInvoiceContextResponse, "ArticleNumber", "");
			String articleDescription = JsonUtils.getStringOrDefault(etInvoiceContextResponse, "ArticleDescription", "");
			BigDecimal totalPriceIncludingVat = JsonUtils.getDecimal(etInvoiceContextResponse, "TotalPriceIncludingVat");
			BigDecimal quantity = JsonUtils.getDecimal(etInvoiceContextResponse, "Quantity");
			BigDecimal pricePerUnit = JsonUtils.getDecimal(etInvoiceContextResponse, "PricePerUnit");

			return new InvoiceArticle(articleNumber, articleDescription, totalPriceIncludingVat, quantity, pricePerUnit);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getArticleDescription() {
		return articleDescription;
	}

	public String getArticleNumber() {
		return articleNumber;
	}

	/**
	 * Returns "" for a null price so display code always gets text.
	 * getFormattedTotalPriceIncludingVat follows the same steps for the total.
	 */
	public String getFormattedPricePerUnit() {
		BigDecimal pricePerUnit = getPricePerUnit();
		if (pricePerUnit == null) {
			return "";
		} else {
			return RegionConfig.getInstance().formatWithSymbol(DateAmountFormatter.formatAmountFixed(pricePerUnit, 2, 2, true));
		}
	}

	public String getFormattedQuantityAndPrice() {
		// A fresh DecimalFormat in the default locale is built on each call: at most three
		// decimals, trailing zeros dropped, no grouping. For example, 2.50 gives "2.5", 3 gives
		// "3" and 1234.56789 gives "1234.568".
		DecimalFormat numberFormat = new DecimalFormat();
		numberFormat.setMaximumFractionDigits(3);
		numberFormat.setMinimumFractionDigits(0);
		numberFormat.setGroupingUsed(false);

		// Quantity must not be null here, because DecimalFormat.format throws
		// IllegalArgumentException for a null argument.
		String quantity = numberFormat.format(getQuantity());
		String price = getFormattedPricePerUnit();

		// For example, quantity 2 with a formatted price P gives "2xP", and a null price gives
		// "2x".
		return String.format("%sx%s", quantity, price);
	}

	public String getFormattedTotalPriceIncludingVat() {
		BigDecimal totalPriceIncludingVat = getTotalPriceIncludingVat();
		if (totalPriceIncludingVat == null) {
			return "";
		} else {
			return RegionConfig.getInstance().formatWithSymbol(DateAmountFormatter.formatAmountFixed(totalPriceIncludingVat, 2, 2, true));
		}
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public BigDecimal getTotalPriceIncludingVat() {
		return totalPriceIncludingVat;
	}
}
