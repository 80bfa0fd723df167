package dk.lorbelio.p2p.feature.regainaccess.pin;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class RegainAccessPinProvider implements Provider {
	/**
	 * The value returned is the user name from RegainAccessPinArgsKt.getUserName for this
	 * fragment.
	 */
	public static String providePinCode(RegainAccessPinFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessPinArgsKt.getUserName(instance));
	}
}
