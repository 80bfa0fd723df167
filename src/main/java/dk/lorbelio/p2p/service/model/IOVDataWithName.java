/*
 * Pairs an IOVData from the service gateway client with a GetNameWrapper so both can be passed
 * around as one value, with no behaviour of its own.
 */
package dk.lorbelio.p2p.service.model;

import com.obnefen.android.servicegateway.client.IOVData;

public class IOVDataWithName {
	private static final long serialVersionUID = 855423827618623L;

	private IOVData iovData;
	private GetNameWrapper name;

	public IOVDataWithName(IOVData iovData, GetNameWrapper name) {
		this.iovData = iovData;
		this.name = name;
	}

	public IOVData getIovData() {
		return iovData;
	}

	public GetNameWrapper getName() {
		return name;
	}
}
