/*
 * Parses a user's receipt profile from a service reply. From ModuleOutput it reads name, phone and
 * email strings, each with an empty-string default, and builds a list of ReceiptCard objects from
 * the Cards array in order. The status fields come from FixedOutput.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptsUserInfo extends ResultStatus
{
	/**
	 * These four fields are not final, but nothing here reassigns them after the constructor,
	 * because the class has no setters.
	 */
	private String name;

	private String phone;

	private String email;

	private List<ReceiptCard> cards;

	public ReceiptsUserInfo(JSONObject fixedOutput, List<ReceiptCard> cards, String name, String phone, String email) throws JSONException
	{
		super(fixedOutput);
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.cards = cards;
	}

	public static ReceiptsUserInfo fromJSON(JSONObject jsonObject)
	{
		try
		{
			JSONObject fixedOutput = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");

			JSONObject jo = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

			String name = JsonUtils.getStringOrDefault(jo, "Name", "");
			String phone = JsonUtils.getStringOrDefault(jo, "Phone", "");
			String email = JsonUtils.getStringOrDefault(jo, "Email", "");

			JSONArray cards = JsonUtils.getJsonArray(jo, "Cards");

			List<ReceiptCard> receiptCards = new ArrayList<ReceiptCard>();

			// If a single element is not a JSON object, it throws. The whole reply is then
			// rejected with the generic localized error, rather than returning the cards parsed so
			// far.
			for (int i = 0; i < cards.length(); i++)
			{
				JSONObject jsonConversation = cards.getJSONObject(i);
				ReceiptCard receiptCard = ReceiptCard.fromJSON(jsonConversation);

				receiptCards.add(receiptCard);
			}

			return new ReceiptsUserInfo(fixedOutput, receiptCards, name, phone, email);
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
		}
	}

	public List<ReceiptCard> getCards()
	{
		return cards;
	}

	public String getEmail()
	{
		return email;
	}

	public String getName()
	{
		return name;
	}

	public String getPhone()
	{
		return phone;
	}
}
