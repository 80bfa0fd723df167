package dk.lorbelio.p2p.feature.identification.provider;

/**
 * Injects the dependencies of {@link IdentityProviderIdentificationActivity}.
 */
public final class IdentityProviderBinder {

	/**
	 * Binders write straight into the activity's fields, so those fields must be visible to this
	 * class. Nothing is set until a binder runs.
	 */
	public static void bindPresenter(IdentityProviderIdentificationActivity activity, RequestHeaderBuilder presenter) {
		activity.presenter = presenter;
	}

	public static void bindNavigator(IdentityProviderIdentificationActivity activity, m3.a_2 navigator) {
		activity.navigator = navigator;
	}

	public static void bindTracker(IdentityProviderIdentificationActivity activity, q6.c_2 tracker) {
		activity.tracker = tracker;
	}

}
