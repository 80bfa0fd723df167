package dk.lorbelio.p2p.feature.identification.raiseidlevel;

import dagger.internal.Preconditions;

/**
 * Provides the id level type of {@link RaiseIdLevelActivity}.
 */
public final class RaiseIdLevelModule {

	/**
	 * The id level type is read from the given activity through IdLevelExtras.
	 */
	public static RaiseIdLevelActivity.IdLevelType provideIdLevelType(RaiseIdLevelActivity activity) {
		return Preconditions.checkNotNullFromProvides(IdLevelExtras.getIdLevelType(activity));
	}

}
