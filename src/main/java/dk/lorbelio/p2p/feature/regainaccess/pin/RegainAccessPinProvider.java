package dk.lorbelio.p2p.feature.regainaccess.pin;

import checks.ResultUnwrapper;

public final class RegainAccessPinProvider {
	/**
	 * The value returned is the user name from RegainAccessPinArgs.getUserName for this
	 * fragment.
	 */
	public static String providePinCode(RegainAccessPinFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessPinArgs.getUserName(instance));
	}
}
