/*
 * Writes a NotifyFactory into the userNotifier field of an OTP fragment.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegainAccessOtpFragmentInjector<T extends ViewDataBinding, U extends dk.lorbelio.p2p.feature.regainaccess.otp.RegainAccessOtpViewModel> {
	/**
	 * The method's own T and U let it accept any BaseOtpFragment whose view model extends
	 * RegainAccessOtpViewModel.
	 */
	public static <T extends ViewDataBinding, U extends RegainAccessOtpViewModel> void injectNotifier(
			BaseOtpFragment<T, U> instance, NotifyFactory notifier
	) {
		instance.userNotifier = notifier;
	}
}
