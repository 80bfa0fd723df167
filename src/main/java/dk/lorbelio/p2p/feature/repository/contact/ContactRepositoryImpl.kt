/*
 * Builds a list of at most nine suggested contacts for the requested products. It starts from a
 * remote suggestions call and tops the list up from favorites when too few remain. suggestContacts
 * runs on the IO dispatcher, and mapSuggestedContacts filters the remote results by sharing and
 * product, then decides whether to fall back. loadSuggestions tries cached favorites first and
 * asks the customer service only on a cache miss, caching what it receives. The contact ids stored
 * in preferences act as a hidden list, matched against each contact's alias.
 */
package dk.lorbelio.p2p.feature.repository.contact

import com.qachee.CacheManager
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.contactpicker.service.SuggestedContactsService
import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedContactsResponse
import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedProduct
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContact
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContacts
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.model.FavoriteContact
import dk.lorbelio.p2p.service.model.FavoriteContacts
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.utils.AppPreferences
import util.exhaustive
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ContactRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val userService: CustomerService,
    private val contactsService: SuggestedContactsService,
    private val prefs: AppPreferences,
    private val features: FeatureFlags
) : ContactRepository {

    override fun getContacts(): List<String> = prefs.suggestedContactIds

    /**
     * Sync counts as enabled as soon as at least one contact id is stored in preferences.
     */
    override fun isSyncEnabled(): Boolean = prefs.suggestedContactIds.isNotEmpty()

    override suspend fun suggestContacts(
        products: List<Product>,
        share: Boolean
    ): SuggestedContacts = withContext(ioDispatcher) {
        val localContacts = mutableListOf<SuggestedContact>()
        val hiddenContacts = getContacts()
        // With the flag on, the plain fetch is used; with it off, the retry variant is used.
        val result = if (features.isContactsSuggestionsEnabled) {
            contactsService.fetchSuggestedContacts()
        } else {
            contactsService.fetchSuggestedContactsRetry()
        }
        // On failure the empty localContacts is passed, so the result comes entirely from
        // favorites.
        when (result) {
            is ServiceResult.Success -> mapSuggestedContacts(
                result,
                localContacts,
                products,
                hiddenContacts,
                share
            )
            is ServiceResult.Failure -> loadSuggestions(localContacts, products, hiddenContacts)
        }
    }

    private fun mapSuggestedContacts(
        result: ServiceResult.Success<SuggestedContactsResponse>,
        contacts: MutableList<SuggestedContact>,
        products: List<Product>,
        hiddenContacts: List<String>,
        share: Boolean
    ): SuggestedContacts {
        val suggestions = result.data.suggestions.map {
            SuggestedContact(
                profileId = it.id,
                name = it.name,
                photoUrl = it.imageUrl,
                alias = it.alias,
                product = it.product.toProduct()
            )
        }

        // Without sharing, P2P suggestions from the service are left out
        if (!share) {
            // filterTo appends into the caller's mutable list rather than returning a new one.
            suggestions.filterTo(contacts) { it.product != Product.P2P }
        } else {
            contacts.addAll(suggestions)
        }

        return contacts.filter {
            it.product in products
        }.run {
            val count = if (isEmpty()) 0 else count { it.product == Product.P2P }

            when {
                // With fewer than four P2P contacts, only the first five are kept and merged with
                // favorites. For example, seven contacts with two P2P keep five, add favorites,
                // drop duplicates and hidden ones, and cap at nine.
                count < 4 -> loadSuggestions(take(5), products, hiddenContacts)
                // This case means at least four P2P contacts but fewer than nine in total, so the
                // whole list is kept and topped up with favorites.
                size < 9 -> loadSuggestions(this, products, hiddenContacts)
                else -> filterNot { item -> hiddenContacts.contains(item.alias) }
                    .let { visible ->
                        if (visible.size < 9)
                            // The unfiltered list is passed here because buildFavoriteSuggestions
                            // removes hidden aliases itself.
                            loadSuggestions(this, products, hiddenContacts)
                        else
                            SuggestedContacts.Success(visible.take(9))
                    }
            }
        }
    }

    /**
     * A cache hit returns Success without touching the service, and only a null from the cache
     * falls through to the network.
     */
    private fun loadSuggestions(
        localContacts: List<SuggestedContact>,
        products: List<Product>,
        hiddenContacts: List<String>
    ): SuggestedContacts = loadFavoritesFromCache(localContacts, products, hiddenContacts)
        ?: loadFavoritesFromService(localContacts, products, hiddenContacts)

    private fun loadFavoritesFromService(
        localContacts: List<SuggestedContact>,
        products: List<Product>,
        hiddenContacts: List<String>
    ): SuggestedContacts = try {
        // blockingFirst blocks the current thread until the first emission, and suggestContacts
        // calls this on the IO dispatcher. Any exception thrown here becomes an Error result.
        userService.observeFavorites().blockingFirst()
            .let { favoritesResult ->
                if (favoritesResult.isSuccess) {
                    // Caching the favorites lets the next loadSuggestions be served by
                    // loadFavoritesFromCache.
                    CacheManager.getInstance().add(favoritesResult.data)
                    buildFavoriteSuggestions(localContacts, favoritesResult.data, products, hiddenContacts)
                } else {
                    SuggestedContacts.Error(favoritesResult.error)
                }
            }
    } catch (error: Exception) {
        SuggestedContacts.Error(error)
    }

    /**
     * The favorites are looked up under the FavoriteContacts class name as key, and a miss yields
     * null.
     */
    private fun loadFavoritesFromCache(
        localContacts: List<SuggestedContact>,
        products: List<Product>,
        hiddenContacts: List<String>
    ): SuggestedContacts.Success? = CacheManager.getInstance()
        .get(
            FavoriteContacts::class.java.name,
            FavoriteContacts::class.java,
            true
        )
        ?.run {
            buildFavoriteSuggestions(localContacts, this, products, hiddenContacts)
        }

    /**
     * Local contacts come first, so distinctBy keeps a local contact over a favorite that has the
     * same alias. Product and hidden filtering happen before the cap of nine.
     */
    private fun buildFavoriteSuggestions(
        localContacts: List<SuggestedContact>,
        contacts: FavoriteContacts,
        products: List<Product>,
        hiddenContacts: List<String>
    ): SuggestedContacts.Success = (localContacts + contacts.favorites
        .toSuggestedContacts())
        .distinctBy { contact -> contact.alias }
        .filter { contact -> contact.product in products && !hiddenContacts.contains(contact.alias) }
        .take(9)
        .let { list -> SuggestedContacts.Success(list) }

    // Store favorites are not offered as suggestions
    private fun List<FavoriteContact>.toSuggestedContacts(): List<SuggestedContact> =
        filter { !it.isStore }
            .map {
                // Every favorite becomes a P2P suggestion, with its phone number used as the
                // alias.
                SuggestedContact(
                    profileId = it.profileId,
                    name = it.displayName,
                    photoUrl = "",
                    alias = it.number,
                    product = Product.P2P
                )
            }

    /**
     * Occasions maps to Box, while the other two values map to products of the same name.
     */
    private fun SuggestedProduct.toProduct(): Product = when (this) {
        SuggestedProduct.P2P -> Product.P2P
        SuggestedProduct.Occasions -> Product.Box
        SuggestedProduct.MyShop -> Product.MyShop
    }.exhaustive

    companion object
}
