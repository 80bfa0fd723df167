/*
 * Pairs a payment id with the moment this object was created, taken from Calendar.getInstance in
 * the default time zone and locale; the getter hands out that same mutable Calendar.
 */
package dk.lorbelio.p2p.service.model;

import java.util.Calendar;

public class ReconciledReceipt
{
	private Calendar timeStamp;

	private String paymentId;

	public ReconciledReceipt(String paymentId)
	{
		this.timeStamp = Calendar.getInstance();
		this.paymentId = paymentId;
	}

	public String getPaymentId()
	{
		return paymentId;
	}

	public Calendar getTimeStamp()
	{
		return timeStamp;
	}
}
