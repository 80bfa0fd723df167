package dk.lorbelio.p2p.feature.regainaccess.otp;

import checks.ResultUnwrapper;

public final class RegainAccessOtpSecondaryProvider {
	/**
	 * The value returned is the user name from RegainAccessOtpArgs.userName, then unwrapped.
	 */
	public static String provideOtpSecondary(RegainAccessOtpFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessOtpArgs.userName(instance));
	}
}
