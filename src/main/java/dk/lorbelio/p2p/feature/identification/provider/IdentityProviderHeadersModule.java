/*
 * Supplies the header map from IntrepidHeadersProvider.getIntrepidHeaders and takes no inputs.
 * Dagger's check throws if the map is null.
 */
package dk.lorbelio.p2p.feature.identification.provider;

import dagger.internal.Preconditions;

import java.util.Map;

/**
 * Provides the request headers.
 */
public final class IdentityProviderHeadersModule {

	public static Map<String, String> provideRequestHeaders() {
		return Preconditions.checkNotNullFromProvides(IntrepidHeadersProvider.getIntrepidHeaders());
	}
}
