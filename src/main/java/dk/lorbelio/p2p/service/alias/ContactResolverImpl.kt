/*
 * Resolves an alias to a ContactLookupResult by querying the alias lookup service and, for shop
 * aliases, the shop service for a display name. resolveAlias picks which form of the alias to send
 * based on its type. lookUpAlias sends it as a one-element array, maps service failures through
 * mapErrorResponse and passes any returned details to createContact. createContact checks the
 * returned type against the requested one before building a contact of the matching kind. Lookup
 * problems are logged at debug level and returned as Failure values rather than thrown.
 */
package dk.lorbelio.p2p.service.alias

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType.Box
import dk.lorbelio.p2p.feature.contacts.model.AliasType.MyShop
import dk.lorbelio.p2p.feature.contacts.model.AliasType.PrivatePayment
import dk.lorbelio.p2p.feature.myshop.service.MyShopService
import dk.lorbelio.p2p.service.alias.model.LookUpAliasDetailsResponse
import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse
import dk.lorbelio.p2p.service.model.ServiceResult
import timber.log.Timber
import java.security.InvalidParameterException

/**
 * Deals with giving alias data from different services
 * into a contact object
 **/
class ContactResolverImpl(
    private val aliasService: AliasLookupService,
    private val myShopPaymentsService: MyShopService
) : AliasResolver {

    /**
     * Get contact information by leveraging other services to either get full info about a contact
     * or getting enough info to present a valid contact (In my shop contact)
     * @param alias Which alias to try to resolve
     * @return the resolved contact, or a failure if the alias could not be resolved
     */
    override suspend fun resolveAlias(alias: Alias): ContactLookupResult {
        // Private payment aliases are looked up with the country-prefixed form, while shop and box
        // aliases use the cleaned form. Any other type yields NoContact without calling a service.
        return when (alias.aliasType) {
            PrivatePayment -> lookUpAlias(alias.withCountryPrefix, alias)
            MyShop, Box -> lookUpAlias(alias.cleaned, alias)
            else -> {
                Timber.d(IllegalArgumentException("Could not create contact - AliasType not found"))
                ContactLookupResult.Failure.NoContact
            }
        }
    }

    /**
     * The contact's name falls back to the cleaned alias when there is no shop id or the shop name
     * lookup does not succeed. A null id becomes an empty string.
     */
    private suspend fun createMyShopContact(shopId: String?, alias: Alias): ContactLookupResult =
        ContactLookupResult.Success(
            Contact.MyShopContact(
                shopId.orEmpty(),
                getShopName(shopId) ?: alias.cleaned,
                alias
            )
        )

    private suspend fun getShopName(shopId: String?): String? {
        if (shopId == null) return null

        return when (val response = myShopPaymentsService.getShopName(shopId)) {
            is ServiceResult.Success -> response.data.name
            else -> null
        }
    }

    private suspend fun lookUpAlias(
        aliasValue: String,
        alias: Alias
    ): ContactLookupResult {
        // Only the first alias entry of a successful response is read. If its details are missing,
        // that is logged and returned as a ThrowableFailure.
        return when (val response = aliasService.lookUpAliases(arrayOf(aliasValue))) {
            is ServiceResult.Failure -> mapErrorResponse(response.error)
            is ServiceResult.Success -> response.data.aliases.first().details?.let {
                createContact(it, alias)
            } ?: Throwable("Alias details are null").let {
                Timber.d(it)
                ContactLookupResult.Failure.ThrowableFailure(it)
            }
        }
    }

    private suspend fun createContact(
        response: LookUpAliasDetailsResponse,
        alias: Alias
    ): ContactLookupResult =
        when {
            // The mismatch check runs first, so a null returned type against a non-null requested
            // type reports AliasTypeMismatch. AliasTypeNull is reached only when both types are
            // null.
            response.aliasType != alias.aliasType ->
                InvalidParameterException("Alias types do not match").let {
                    Timber.d(it)
                    ContactLookupResult.Failure.AliasTypeMismatch
                }
            response.aliasType == null ->
                NullPointerException("Alias type is null").let {
                    Timber.d(it)
                    ContactLookupResult.Failure.AliasTypeNull
                }
            else -> {
                when (response.aliasType) {
                    // The last argument is true exactly when the response has no id, in which case
                    // the id passed is an empty string.
                    PrivatePayment ->
                        ContactLookupResult.Success(
                            Contact.P2pContact(
                                response.id.orEmpty(),
                                alias.cleaned,
                                alias,
                                response.id == null
                            )
                        )
                    MyShop -> createMyShopContact(response.id, alias)
                    Box -> ContactLookupResult.Success(
                        Contact.BoxContact(
                            response.id.orEmpty(),
                            alias.cleaned,
                            alias
                        )
                    )
                    else -> ContactLookupResult.Failure.NoContact
                }
            }
        }

    /**
     * Maps each lookup error subtype to the failure of the same name, keeping its service error.
     */
    private fun mapErrorResponse(response: LookUpAliasErrorResponse): ContactLookupResult.Failure.ServiceErrorFailure {
        return when (response) {
            is LookUpAliasErrorResponse.Unknown -> ContactLookupResult.Failure.ServiceErrorFailure.Unknown(
                response.serviceError
            )
            is LookUpAliasErrorResponse.NotFound -> ContactLookupResult.Failure.ServiceErrorFailure.NotFound(
                response.serviceError
            )
        }
    }

    companion object
}
