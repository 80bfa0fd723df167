/*
 * Holds one VAT rate and its total amount, which fromJSON parses from a JSONObject, and formats
 * both for display. The amount goes through formatAmountFixed and RegionConfig's currency symbol.
 * The rate gets formatAmountFixed plus "%" and is placed into the
 * invoice_context_invoice_vat_total string resource through the application context. Null values
 * format as an empty string.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import android.annotation.SuppressLint;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceVatTotal {
	private BigDecimal vatRate;
	private BigDecimal totalVatAmount;

	public InvoiceVatTotal(BigDecimal vatRate, BigDecimal totalVatAmount) {
		this.vatRate = vatRate;
		this.totalVatAmount = totalVatAmount;
	}

	/**
	 * A JSONException from either decimal is rethrown unchecked as IllegalArgumentException.
	 */
	public static InvoiceVatTotal fromJSON(JSONObject etInvoiceContextResponse) {
		try {
			BigDecimal vatRate = JsonUtils.getDecimal(etInvoiceContextResponse, "VatRate");
			BigDecimal totalVatAmount = JsonUtils.getDecimal(etInvoiceContextResponse, "TotalVatAmount");

			return new InvoiceVatTotal(vatRate, totalVatAmount);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getFormattedAmount() {
		BigDecimal totalVatAmount = getTotalVatAmount();
		if (totalVatAmount == null) {
			return "";
		} else {
			return RegionConfig.getInstance().formatWithSymbol(DateAmountFormatter.formatAmountFixed(totalVatAmount, 2, 2, true));
		}
	}

	/**
	 * The suppression silences Lint's check of this resource's format string against the
	 * String.format call. The percentage text is the only format argument passed.
	 */
	@SuppressLint("StringFormatInvalid")
	public String getFormattedVatRate() {
		BigDecimal vatRate = getVatRate();
		if (vatRate == null) {
			return "";
		} else {
			// The rate is used as stored, with no multiplication by 100, and "%" is appended to
			// the formatted number.
			String vatPercentage = DateAmountFormatter.formatAmountFixed(vatRate, 2, 2, true) + "%";
			return String.format(BaseApplication.getAppContext().getString(R.string.invoice_context_invoice_vat_total), vatPercentage);
		}
	}

	public BigDecimal getTotalVatAmount() {
		return totalVatAmount;
	}

	public BigDecimal getVatRate() {
		return vatRate;
	}

}
