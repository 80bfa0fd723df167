/*
 * Declares contact access in three calls: a synchronous list of contact strings, a flag for
 * whether sync is enabled, and a Kotlin suspending call that suggests contacts for the given
 * products and delivers SuggestedContacts through the continuation.
 */
package dk.lorbelio.p2p.feature.repository.contact;

import dk.lorbelio.p2p.feature.repository.contact.model.Product;
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContacts;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContactRepository {
	@NotNull
	List<String> getContacts();

	boolean isSyncEnabled();

	@Nullable
	Object suggestContacts(@NotNull List<? extends Product> products, boolean sync, @NotNull Continuation<? super SuggestedContacts> continuation);
}
