package dk.lorbelio.p2p.feature.regainaccess.otp;

import app.di.Provider;

import checks.ResultUnwrapper;

public final class RegainAccessOtpProvider implements Provider {
	/**
	 * The value returned is the OTP id from RegainAccessOtpArgsKt.getOtpId, then unwrapped.
	 */
	public static String provideOtpCode(RegainAccessOtpFragment instance) {
		return ResultUnwrapper.unwrap(RegainAccessOtpArgsKt.getOtpId(instance));
	}
}
