/*
 * Parses the reply to a receipt-sharing request into two lists, both in array order and both under
 * Output.StaticOutput.ModuleOutput. FailedReceipts entries become ReceiptNotShared objects, and
 * SharedToUsers entries become ReceiptContact objects. The FixedOutput status feeds the
 * ResultStatus base.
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

public class ReceiptsShare extends ResultStatus
{
	private final List<ReceiptNotShared> receipts;

	private final List<ReceiptContact> sharedToUsers;

	public ReceiptsShare(JSONObject fixedOutput, List<ReceiptNotShared> receipts, List<ReceiptContact> sharedToUsers) throws JSONException
	{
		super(fixedOutput);
		this.receipts = receipts;
		this.sharedToUsers = sharedToUsers;
	}

	public static ReceiptsShare fromJSON(JSONObject jsonObject)
	{
		try
		{
			List<ReceiptNotShared> receipts = new ArrayList<ReceiptNotShared>();

			JSONObject fixedOutput = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");

			JSONObject jo = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");

			// FailedReceipts are read first, so a malformed failed entry stops parsing before any
			// contact is read. Any JSONException becomes an IllegalArgumentException with the
			// localized generic error text.
			JSONArray failedReceipts = JsonUtils.getJsonArray(jo, "FailedReceipts");

			for (int i = 0; i < failedReceipts.length(); i++)
			{
				JSONObject jsonConversation = failedReceipts.getJSONObject(i);
				ReceiptNotShared receipt = ReceiptNotShared.fromJSON(jsonConversation);

				receipts.add(receipt);
			}

			List<ReceiptContact> contacts = new ArrayList<ReceiptContact>();

			JSONArray sharedToUsers = JsonUtils.getJsonArray(jo, "SharedToUsers");

			for (int i = 0; i < sharedToUsers.length(); i++)
			{
				JSONObject jsonReceipt = sharedToUsers.getJSONObject(i);
				ReceiptContact receipt = ReceiptContact.fromJSON(jsonReceipt);

				contacts.add(receipt);
			}

			return new ReceiptsShare(fixedOutput, receipts, contacts);

		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
		}
	}

	/**
	 * Returns only the receipts that the reply reported as failed, built from FailedReceipts, not
	 * the receipts in general.
	 */
	public List<ReceiptNotShared> getReceiptsNotShared()
	{
		return receipts;
	}

	public List<ReceiptContact> getSharedToUsers()
	{
		return sharedToUsers;
	}
}
