/*
 * Supplies the alias string by unwrapping AliasArgs.getAlias for the fragment.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias;

import checks.ResultUnwrapper;

public final class RegainAccessAliasProvider {
	public static String provideAlias(RegainAccessAliasFragment instance) {
		return ResultUnwrapper.unwrap(AliasArgs.getAlias(instance));
	}
}
