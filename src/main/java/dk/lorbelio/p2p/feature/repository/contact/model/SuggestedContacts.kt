/*
 * Outcome of loading suggestions: either the contact list, or the throwable that stopped it.
 */
package dk.lorbelio.p2p.feature.repository.contact.model

sealed class SuggestedContacts {
    data class Success(val suggestedContacts: List<SuggestedContact>) : SuggestedContacts()
    data class Error(val throwable: Throwable) : SuggestedContacts()
}
