package dk.lorbelio.p2p.feature.regainaccess.otp;

import checks.ResultUnwrapper;

public final class RegainAccessOtpProvider {
	/**
	 * The value returned is the OTP id from RegainAccessOtpArgs.otpId, then unwrapped.
	 */
	public static String provideOtpCode(RegainAccessOtpFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessOtpArgs.otpId(instance));
	}
}
