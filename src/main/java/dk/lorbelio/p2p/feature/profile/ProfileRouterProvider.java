package dk.lorbelio.p2p.feature.profile;

import app.di.Provider;

import dk.lorbelio.p2p.feature.MainActivityViewModel;

import checks.ResultUnwrapper;

public final class ProfileRouterProvider implements Provider {
	/**
	 * The router is the unwrapped result of ProfileViewModelProvider for the same fragment, not a
	 * separate object.
	 */
	public static MainActivityViewModel provideRouter(ProfileFragment instance) {
		return ResultUnwrapper.unwrap(ProfileViewModelProvider.provideViewModel(instance));
	}
}
