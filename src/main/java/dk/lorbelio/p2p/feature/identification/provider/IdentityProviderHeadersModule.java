package dk.lorbelio.p2p.feature.identification.provider;

import java.util.Map;

/**
 * Provides the request headers.
 */
public final class IdentityProviderHeadersModule implements b8.a_2 {

	/**
	 * This takes no inputs, and the headers come entirely from IntrepidHeadersProvider.
	 */
	public static Map<String, String> provideRequestHeaders() {
		return q4.d_2.e(IntrepidHeadersProvider.getIntrepidHeaders());
	}
}
