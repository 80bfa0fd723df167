/*
 * Declares alias resolution as a suspending call, in which the Continuation receives a
 * ContactLookupResult for the given Alias.
 */
package dk.lorbelio.p2p.service.alias;

import dk.lorbelio.p2p.feature.contacts.Alias;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface AliasResolver {

	public Object resolveAlias(
		@NotNull
		Alias alias,
		@NotNull
		Continuation<? super ContactLookupResult> continuation
	);
}
