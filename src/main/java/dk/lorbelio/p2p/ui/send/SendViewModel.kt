/*
 * Holds a send-money screen's recipient, amount and comment as LiveData, plus one-shot streams for
 * state, reset and navigation. A SendUriModel fills the amount and then resolves its alias. The
 * model comes from the constructor at init, or from a pending SEND deep link in handleCustomUri.
 * An Unknown alias type raises UnknownAliasEvent. Any other alias is searched in local contacts
 * first, and AliasResolver is called in viewModelScope only on a miss. A resolved recipient runs
 * updateConfirmState, and navigateFromRecipient maps the recipient's alias type to a ConfirmData
 * destination.
 */
package dk.lorbelio.p2p.ui.send

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.features.FeatureFlags
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.service.alias.AliasResolver
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Failure
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Failure.AliasTypeMismatch
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Failure.AliasTypeNull
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Failure.NoContact
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Failure.ServiceErrorFailure
import dk.lorbelio.p2p.service.alias.ContactLookupResult.Success
import dk.lorbelio.p2p.service.model.FavoriteContacts
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.DateAmountFormatter
import alias.AliasTypeResolver
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * recipient seeds recipientData through withValue, and a non-null sendUriModel is processed once
 * during init.
 */
class SendViewModel(
    val contactResolver: AliasResolver,
    private val contactHelper: ContactsLoader,
    val features: FeatureFlags,
    private val recipient: Recipient?,
    private val sendUriModel: SendUriModel?,
    private val shouldShowAnimation: Boolean,
) : BaseViewModel() {

    data class ConfirmData(
        val destination: Destination,
        val alias: Alias
    )

    /**
     * Each value matches one alias type in navigateToDestination: MyShop, PrivatePayment or Box.
     */
    enum class Destination {
        MY_SHOP,
        P2P,
        BOX,
    }

    /**
     * One-shot outcomes posted on stateEvents. Service failures keep their ServiceError, and other
     * failures are wrapped as Generic with a throwable.
     */
    sealed class SendEvent {
        object ContinueEvent : SendEvent()
        data class ContactNotFound(val serviceError: ServiceError) : SendEvent()
        data class UnknownContactResolverError(val serviceError: ServiceError) : SendEvent()

        data class Generic(
            val throwable: Throwable
        ) : SendEvent()

        object UnknownAliasEvent : SendEvent()
        object ResetEvent : SendEvent()
    }

    /**
     * Shared deep-link holder. handleCustomUri reads its pending SEND model and then resets it, so
     * the same link is not handled again.
     */
    private val urlHelper = DeepLinkHandler.getInstance()

    val recipientData = MutableLiveData<Recipient?>().withValue(recipient)
    val amountData = MutableLiveData<String?>()
    val commentData = MutableLiveData<String?>()
    val stateEvents = SingleLiveEvent<SendEvent>()
    val resetEvents = SingleLiveEvent<Unit?>()
    val shouldShowAnimationData = SingleLiveEvent<Boolean>().withValue(shouldShowAnimation)
    val navigationEvents = SingleLiveEvent<ConfirmData>()
    val sendUriModelData = MutableLiveData<SendUriModel>()

    /**
     * With a null model, nothing but the recipient is prefilled.
     */
    init {
        if (sendUriModel != null) {
            setSendUriModel(sendUriModel)
        }
    }

    /**
     * The amount is applied before the alias check, so both paths get it. An Unknown alias type
     * stops here with UnknownAliasEvent and the model's comment. Any other type, including a null
     * alias, goes to contact resolution, which applies the comment only once a recipient is found.
     */
    private fun setSendUriModel(model: SendUriModel) {
        sendUriModelData.value = model
        setAmountFromModel()
        if (sendUriModelData.value?.alias?.aliasType == AliasType.Unknown) {
            stateEvents.value = SendEvent.UnknownAliasEvent
            commentData.value = sendUriModelData.value?.comment
        } else {
            resolveLocalContact()
        }
    }

    fun handleCustomUri() {
        val hasUri = urlHelper.hasUri()
        if (hasUri) {
            // Only SEND links are handled; other types leave the handler's pending link in place.
            when (urlHelper.type) {
                DeepLinkHandler.DeepLinkType.SEND -> {
                    sendUriModelData.value = urlHelper.sendModel
                    setAmountFromModel()
                    if (sendUriModelData.value?.alias?.aliasType == AliasType.Unknown) {
                        stateEvents.value = SendEvent.UnknownAliasEvent
                        commentData.value = sendUriModelData.value?.comment
                    } else {
                        resolveLocalContact()
                    }
                    // This runs once resolveLocalContact returns, which may be before the remote
                    // lookup finishes; that lookup holds its own reference to the model.
                    urlHelper.reset()
                }
                else -> { }
            }
        }
    }

    /**
     * Looks up local contacts by the alias with its country prefix. A hit becomes a Recipient with
     * zero amount and the model's comment, and updateConfirmState follows; a miss falls back to
     * resolveContact.
     */
    private fun resolveLocalContact() {
        val parsedWithPrefix = sendUriModelData.value?.alias?.withCountryPrefix
        val localContact = contactHelper.findContactByCleaned(parsedWithPrefix)
        if (localContact != null) {
            recipientData.value = Recipient(localContact, amount = BigDecimal.ZERO, null)
            commentData.value = sendUriModelData.value?.comment
            updateConfirmState()
        } else {
            resolveContact()
        }
    }

    private fun resolveContact() {
        // Read once, so the coroutine uses this model even if sendUriModelData changes before the
        // result arrives.
        val parsed = sendUriModelData.value
        if (parsed != null) {
            viewModelScope.launch {
                val result = contactResolver.resolveAlias(parsed.alias)
                when (result) {
                    is Success -> {
                        recipientData.value = Recipient(result.contact, amount = BigDecimal.ZERO, null)
                        commentData.value = parsed.comment
                        updateConfirmState()
                    }

                    is Failure -> {
                        handleResolveError(result)
                    }
                }.exhaustive
            }
        } else {
            stateEvents.setValueOrClear(
                SendEvent.Generic(
                    Exception("SendUriModel was null")
                )
            )
        }
    }

    /**
     * The three object failures and ThrowableFailure become Generic events through
     * setValueOrClear, the object ones with a fixed message. The two ServiceErrorFailure cases set
     * a typed event directly and keep the ServiceError.
     */
    private fun handleResolveError(result: Failure) {
        when (result) {
            NoContact -> {
                stateEvents.setValueOrClear(
                    SendEvent.Generic(
                        Exception("Unknown alias type")
                    )
                )
            }
            AliasTypeMismatch -> {
                stateEvents.setValueOrClear(
                    SendEvent.Generic(
                        Exception("Alias mismatch")
                    )
                )
            }
            AliasTypeNull -> {
                stateEvents.setValueOrClear(
                    SendEvent.Generic(
                        Exception("Alias type is null")
                    )
                )
            }
            is Failure.ThrowableFailure -> {
                stateEvents.setValueOrClear(SendEvent.Generic(result.throwable))
            }
            is ServiceErrorFailure.NotFound -> {
                stateEvents.value = SendEvent.ContactNotFound(result.serviceError)
            }
            is ServiceErrorFailure.Unknown -> {
                stateEvents.value = SendEvent.UnknownContactResolverError(
                    result.serviceError
                )
            }
        }.exhaustive
    }

    /**
     * Only a positive amount is formatted into amountData. A null, zero or negative amount leaves
     * the current amount text unchanged.
     */
    private fun setAmountFromModel() {
        val parsedAmount = sendUriModelData.value?.amount
        if (parsedAmount != null && parsedAmount > BigDecimal.ZERO) {
            val formattedAmount = DateAmountFormatter.formatAmount(parsedAmount)
            amountData.value = formattedAmount
        }
    }

    fun setRecipient(contact: Recipient?) {
        recipientData.value = contact
    }

    /**
     * Reads FavoriteContacts from the cache, keyed by its class name. It compares each favorite's
     * number with the current recipient's display name, both with the country code stripped. The
     * first match replaces the recipient with a generic contact built from the favorite's number,
     * resolved alias type and name.
     */
    private fun prefillFavoriteRecipient() {
        val type = FavoriteContacts::class.java.name
        val cache = com.qachee.CacheManager.getInstance().get(type, FavoriteContacts::class.java, true)
        if (cache != null) {
            for (favorite in cache.favorites) {
                val strippedNumber = PhoneNumberHelper.stripCountryCode(favorite.number)
                val strippedRecipientNumber = PhoneNumberHelper.stripCountryCode(
                    recipientData.value?.contact?.displayName ?: ""
                )
                if (strippedNumber == strippedRecipientNumber) {
                    val aliasType = AliasTypeResolver.resolve(favorite.number, features)
                    val alias = Alias(favorite.number, aliasType)
                    val contact = Contact.GenericContact("", name = favorite.displayName, alias = alias)
                    recipientData.value = Recipient(contact, amount = BigDecimal.ZERO, null)
                    break
                }
            }
        }
    }

    fun clearAmount() {
        amountData.value = null
    }

    fun clearComment() {
        commentData.value = null
    }

    fun clearRecipient() {
        recipientData.value = null
    }

    /**
     * Does nothing without a recipient; a recipient whose contact is null throws on the non-null
     * assertion.
     */
    fun navigateFromRecipient() {
        val recipient = recipientData.value
        if (recipient != null) {
            navigateToDestination(recipient.contact!!.alias)
        }
    }

    /**
     * True only when a recipient is set and the amount text is non-empty and parses above zero; an
     * amount that parses to zero gives false.
     */
    fun isConfirmReady(): Boolean {
        val allDataAvailable = (recipientData.value != null &&
                DateAmountFormatter.parseAmount(amountData.value) > BigDecimal.ZERO &&
                !amountData.value.isNullOrEmpty())
        return allDataAvailable
    }

    /**
     * The favorite lookup runs first, so a matching favorite replaces the recipient before
     * readiness is checked. Ready fires resetEvents; otherwise a positive amount fires
     * ContinueEvent, and in any other case no event is sent.
     */
    private fun updateConfirmState() {
        prefillFavoriteRecipient()
        if (isConfirmReady()) {
            resetEvents.setValueOrClear()
        } else if (
            amountData.value != null &&
            DateAmountFormatter.parseAmount(amountData.value) > BigDecimal.ZERO
        ) {
            stateEvents.value = SendEvent.ContinueEvent
        }
    }

    /**
     * Any other alias type, such as Unknown, gives UnknownAliasEvent instead of a navigation
     * event.
     */
    private fun navigateToDestination(alias: Alias) {
        when (alias.aliasType) {
            AliasType.MyShop -> {
                navigationEvents.value = ConfirmData(Destination.MY_SHOP, alias)
            }
            AliasType.PrivatePayment -> {
                navigationEvents.value = ConfirmData(Destination.P2P, alias)
            }
            AliasType.Box -> {
                navigationEvents.value = ConfirmData(Destination.BOX, alias)
            }
            else -> {
                stateEvents.value = SendEvent.UnknownAliasEvent
            }
        }
    }
}
