/*
 * Builds the contact picker's services. Each call to createContactsService makes a new
 * suggested-contacts service. The repository is either the one given to the constructor or a
 * freshly built default implementation, which lets a caller supply its own.
 */
package dk.lorbelio.p2p.feature.contactpicker.service

import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.repository.contact.ContactRepository
import dk.lorbelio.p2p.feature.repository.contact.ContactRepositoryImpl
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher

class ContactRepositoryFactory(
    private val repository: ContactRepository? = null
) {
    fun createContactsService(
        ioDispatcher: CoroutineDispatcher
    ) : SuggestedContactsService = ContactsServiceImpl(ioDispatcher)

    fun resolveRepository(
        userService: CustomerService,
        contactsService: SuggestedContactsService,
        ioDispatcher: CoroutineDispatcher,
        prefs: AppPreferences,
        features: FeatureFlags
        ): ContactRepository {
        // With an injected repository, every argument is ignored. Otherwise a new
        // ContactRepositoryImpl is made on each call, so callers do not share one instance.
        return repository ?: run {
            ContactRepositoryImpl(ioDispatcher, userService, contactsService, prefs, features)
        }
    }
}
