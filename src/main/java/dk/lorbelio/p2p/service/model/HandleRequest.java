/*
 * Parses the server's response to a payment request into an immutable model that also serves as a
 * Transaction. fromJSON reads the payment and recipient fields from
 * Output.StaticOutput.ModuleOutput, builds a PaySource for each entry in the optional Cards array
 * and passes FixedOutput to ResultStatus. The withdrawn amount becomes a BigDecimal through
 * parseAmount, while the transaction fee stays a raw string. Only debAccountTp and debAccount are
 * non-final, and no method in this class changes them after construction.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.model.Transaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandleRequest extends ResultStatus implements Transaction {
	private static final long serialVersionUID = -43434574347819L;

	public static HandleRequest fromJSON(JSONObject jsonO) {

		try {
			JSONObject moduleOutput = jsonO.getJSONObject("Output")
					.getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			String toName = JsonUtils.getStringOrDefault(moduleOutput,"ToName","");
			String feeAmountTransactionStr = JsonUtils.getStringOrDefault(moduleOutput,"FeeAmountTransaction","");

			String amountWithdrawnFromCardStr = JsonUtils.getStringOrDefault(moduleOutput,"AmountWithdrawnFromCard","");
			String toUserType = JsonUtils.getStringOrDefault(moduleOutput,"ToUserType","");
			String payId = JsonUtils.getStringOrDefault(moduleOutput,"PayId","");
			String maskedCardNo = JsonUtils.getStringOrDefault(moduleOutput,"MaskedCardNo","");
			String cardType = JsonUtils.getStringOrDefault(moduleOutput,"CardType","");
			// A missing RaiseLimit defaults to 0 before RaiseLimitType.parseFromInt maps it to the
			// enum.
			int raiseLimitInt = JsonUtils.getIntegerOrDefault(moduleOutput,"RaiseLimit",0);

			RaiseLimitType raiseLimitType = RaiseLimitType.parseFromInt(raiseLimitInt);
			String imageId = JsonUtils.getStringOrDefault(moduleOutput,"ImageId","");
			String limitPageId = JsonUtils.getStringOrDefault(moduleOutput,"LimitPageId","");
			String defaultCardCheckSum = JsonUtils.getStringOrDefault(moduleOutput,"DefaultCardCheckSum","");
			// Unlike the other fields, these two default to null rather than "", so
			// getDebAccountTp and getDebAccount can return null.
			String debAccountTp = JsonUtils.getStringOrDefault(moduleOutput,"DebAccountTp",null);
			String debAccount = JsonUtils.getStringOrDefault(moduleOutput,"DebAccount",null);
			
			BigDecimal _amountWithdrawnFromCard = parseAmount(amountWithdrawnFromCardStr);

			List<PaySource> cards = new ArrayList<PaySource>();
			// Cards is optional, and when it is absent the list stays empty. When it is present,
			// every element must be a JSON object, or getJSONObject throws and the whole parse
			// fails.
			JSONArray cardsJSON = moduleOutput.optJSONArray("Cards");
			if(cardsJSON!=null){
				for (int i = 0; i < cardsJSON.length(); i++) {
					JSONObject cardJSON = cardsJSON.getJSONObject(i);
					PaySource card = PaySource.fromJSON(cardJSON);
					cards.add(card);
				}
			}
			JSONObject fixedOutput = jsonO.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");

			return new HandleRequest(
					toName, feeAmountTransactionStr, _amountWithdrawnFromCard, toUserType, payId, maskedCardNo, cardType, raiseLimitType, imageId, limitPageId, defaultCardCheckSum, cards,debAccountTp,debAccount,fixedOutput);
		} catch (JSONException je) {
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), je);
		}
	}

	/**
	 * Unlike HandleOnlineRequest.parseBigDecimal, there is no empty check up front. "" reaches new
	 * BigDecimal, throws NumberFormatException and is caught, so it still gives ZERO. A dash
	 * anywhere moves to the front, so "100-" becomes "-100".
	 */
	private static BigDecimal parseAmount(String amountWithdrawnFromCardStr) {
		try{
			if (amountWithdrawnFromCardStr.contains("-")) {
				amountWithdrawnFromCardStr = amountWithdrawnFromCardStr.replace("-", "");
				amountWithdrawnFromCardStr = "-" + amountWithdrawnFromCardStr;
			}
			return new BigDecimal(amountWithdrawnFromCardStr);
		} catch (Exception ex){
			return BigDecimal.ZERO;
		}

	}

	private final String cardType;
	private final String defaultCardCheckSum;
	private final BigDecimal amountWithdrawnFromCard;
	private final String payId;
	private final String imageId;
	private final String limitPageId;
	private final String toName;
	private final String feeAmountTransaction;
	private final String toUserType;
	private final String maskedCardNo;
	private final RaiseLimitType raiseLimit;
	private final List<PaySource> cards;

	private String debAccountTp;
	private String debAccount;
	
	public HandleRequest(
			String toName,
			String feeAmountTransactionStr,
			BigDecimal amountWithdrawnFromCard,
			String toUserType,
			String payId,
			String maskedCardNo,
			String cardType,
			RaiseLimitType raiseLimit,
			String imageId,
			String limitPageId,
			String defaultCardCheckSum,
			List<PaySource> cards, String debAccountTp, String debAccount,
			JSONObject jsonFixedOut) throws JSONException {
		super(jsonFixedOut);
		this.toName = toName;
		// Kept as the unparsed server text. Only the withdrawn amount is converted to BigDecimal.
		this.feeAmountTransaction = feeAmountTransactionStr;
		this.amountWithdrawnFromCard = amountWithdrawnFromCard;
		this.toUserType = toUserType;
		this.payId = payId;
		this.maskedCardNo = maskedCardNo;
		this.cardType = cardType;
		this.raiseLimit = raiseLimit;
		this.imageId = imageId;
		this.limitPageId = limitPageId;
		this.defaultCardCheckSum = defaultCardCheckSum;
		this.cards = cards;
		this.debAccountTp = debAccountTp;
		this.debAccount = debAccount;
	}

	public BigDecimal getAmountWithdrawnFromCard() {
		return amountWithdrawnFromCard;
	}

	@Override
    public String getCardType() {
		return cardType;
	}
	
	/**
	 * Returns the list built in fromJSON itself, so changes a caller makes to it are visible
	 * through this object.
	 */
	public List<PaySource> getCards(){
		return this.cards;
	}

	@Override
	public String getDebAccount() {
		return this.debAccount;
	}
	
	@Override
	public String getDebAccountTp() {
		return this.debAccountTp;
	}

	public String getDefaultCardCheckSum() {
		return defaultCardCheckSum;
	}

	public String getFeeAmountTransaction() {
		return feeAmountTransaction;
	}

	/**
	 * Transaction's id is the server's PayId.
	 */
	@Override
    public String getId() {
		return payId;
	}

	public String getImageId() {
		return imageId;
	}

	public String getLimitPageId() {
		return limitPageId;
	}

	@Override
    public String getMaskedCardNo() {
		return maskedCardNo;
	}

	public RaiseLimitType getRaiseLimit() {
		return raiseLimit;
	}

	public String getToName() {
		return toName;
	}

	public String getToUserType() {
		return toUserType;
	}	
}
