package dk.lorbelio.p2p.feature.identification.raiseidlevel;

import q4.d_2;

/**
 * Provides the id level type of {@link RaiseIdLevelActivity}.
 */
public final class RaiseIdLevelModule implements b8.a_2 {

	/**
	 * The id level type is read from the given activity through IdLevelExtras.
	 */
	public static RaiseIdLevelActivity.IdLevelType provideIdLevelType(RaiseIdLevelActivity activity) {
		return d_2.e(IdLevelExtras.getIdLevelType(activity));
	}

}
