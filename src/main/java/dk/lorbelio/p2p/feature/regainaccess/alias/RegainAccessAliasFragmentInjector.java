/*
 * Writes a NotifyFactory into the userNotifier field of an alias fragment.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegainAccessAliasFragmentInjector<T extends ViewDataBinding, U extends dk.lorbelio.p2p.feature.regainaccess.alias.RegainAccessAliasViewModel> {
	/**
	 * The method declares its own T and U, so it accepts any AliasFragmentBase whose view model
	 * extends RegainAccessAliasViewModel.
	 */
	public static <T extends ViewDataBinding, U extends RegainAccessAliasViewModel> void injectNotifier(
			AliasFragmentBase<T, U> instance, NotifyFactory notifier
	) {
		instance.userNotifier = notifier;
	}
}
