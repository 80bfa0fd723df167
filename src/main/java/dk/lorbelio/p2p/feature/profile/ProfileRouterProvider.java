/*
 * Supplies a MainActivityViewModel for ProfileFragment by passing
 * ProfileViewModelProvider.provideViewModel's result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.profile;


import dk.lorbelio.p2p.feature.MainActivityViewModel;

import checks.ResultUnwrapper;

public final class ProfileRouterProvider {
	public static MainActivityViewModel provideRouter(ProfileFragment instance) {
		return ResultUnwrapper.unwrap(ProfileViewModelProvider.provideViewModel(instance));
	}
}
