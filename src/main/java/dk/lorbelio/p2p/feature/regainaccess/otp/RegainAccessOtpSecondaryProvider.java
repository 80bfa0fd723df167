package dk.lorbelio.p2p.feature.regainaccess.otp;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class RegainAccessOtpSecondaryProvider implements Provider {
	/**
	 * The value returned is the user name from RegainAccessOtpArgsKt, then unwrapped.
	 */
	public static String provideOtpSecondary(RegainAccessOtpFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessOtpArgsKt.getUserName(instance));
	}
}
