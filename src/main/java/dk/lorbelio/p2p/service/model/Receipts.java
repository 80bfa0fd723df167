/*
 * Parses a page of receipts from a service reply. The status comes from FixedOutput, and
 * ModuleOutput supplies a TotalSize count, a Receipts array and a SharedBy array of contacts. Each
 * SharedBy contact is then attached to the receipt whose id it names, so callers get receipts that
 * already carry who shared them. Any JSON error, including an array element that is not an object,
 * becomes an IllegalArgumentException with the localized generic message.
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

public class Receipts extends ResultStatus
{
	private final List<Receipt> receipts;

	private final int totalSize;

	public Receipts(JSONObject fixedOutput, List<Receipt> receipts, int totalSize) throws JSONException
	{
		super(fixedOutput);
		this.receipts = receipts;
		this.totalSize = totalSize;
	}

	public static Receipts fromJSON(JSONObject jsonObject)
	{
		try
		{
			JSONObject fixedOutput = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");
			JSONObject jo = jsonObject.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
			// TotalSize uses 0 as its default and is stored as sent, separate from the number of
			// receipts parsed here.
			int totalSize = JsonUtils.getIntegerOrDefault(jo, "TotalSize", 0);

			// extract receipts
			List<Receipt> receipts = new ArrayList<>();

			JSONArray jsonReceipts = JsonUtils.getJsonArray(jo, "Receipts");

			for (int i = 0; i < jsonReceipts.length(); i++)
			{
				JSONObject jsonReceipt = jsonReceipts.getJSONObject(i);
				Receipt receipt = Receipt.fromJSON(jsonReceipt);

				receipts.add(receipt);
			}

			// extract shared by information
			List<ReceiptContact> contacts = new ArrayList<>();

			JSONArray jsonSharedBy = JsonUtils.getJsonArray(jo, "SharedBy");

			for (int i = 0; i < jsonSharedBy.length(); i++)
			{
				JSONObject jsonSharedByObject = jsonSharedBy.getJSONObject(i);
				ReceiptContact share = ReceiptContact.fromJSON(jsonSharedByObject);

				contacts.add(share);
			}

            /*
             * Only set the SharedBy information on the receipt if the receipt is not already set with this.
             */
			for (ReceiptContact contact : contacts)
			{
				for (Receipt receipt : receipts)
				{
					if (contact.getReceiptId().equals(receipt.getReceiptId()))
					{
						if (receipt.getSharedByContact() == null)
						{
							receipt.setSharedByContact(contact);
						}
					}
				}
			}

			return new Receipts(fixedOutput, receipts, totalSize);

		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
		}
	}

	public List<Receipt> getReceipts()
	{
		return receipts;
	}

	public int getTotalSize()
	{
		return totalSize;
	}
}
