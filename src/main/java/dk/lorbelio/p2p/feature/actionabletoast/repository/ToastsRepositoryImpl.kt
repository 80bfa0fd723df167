/*
 * Turns toast records from the toast service into ToastData for display, sends close and
 * acknowledge actions back to that service, and builds a local terms toast from stored
 * preferences. getToasts maps each fetched record by its asset type. Icon names become drawable
 * resources, images keep their URL, and any other type gets the info icon. Failures from toast
 * actions and from clearToasts are only logged, so callers never see them. clearToasts passes the
 * stored current terms version ID to the terms service's validateTerms.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.GetToastsResult
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastActionType
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastType
import dk.lorbelio.p2p.feature.actionabletoast.service.ToastService
import dk.lorbelio.p2p.feature.actionabletoast.service.model.AssetType
import dk.lorbelio.p2p.feature.actionabletoast.service.model.LocalAsset
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.terms.TermsService
import dk.lorbelio.p2p.utils.AppPreferences
import timber.log.Timber

class ToastsRepositoryImpl(
    private val toastsService: ToastService,
    private val persistentState: AppPreferences,
    private val termsService: TermsService
) : ToastRepository {

    companion object {
        /**
         * Deep link used as the button URL of the terms toast built in currentToast.
         */
        private const val TERMS_URL = "mobilepay://settings/terms"
    }

    override suspend fun getToasts(): GetToastsResult =
        getToastsResponse()

    override suspend fun performToastAction(id: String, action: ToastActionType) {
        val actionResponse = when (action) {
            ToastActionType.Close -> toastsService.closeToast(id)
            ToastActionType.Acknowledge -> toastsService.acknowledgeToast(id)
        }

        // Success needs no handling. A failure is only logged, so the caller cannot tell whether
        // the action reached the server.
        when (actionResponse) {
            is ServiceResult.Success -> { }
            is ServiceResult.Failure -> Timber.w("$action action failed: ${actionResponse.error}")
        }
    }

    override suspend fun clearToasts() {
        // The !! turns a null result from validateTerms into a NullPointerException before the
        // when can branch.
        when (termsService.validateTerms(persistentState.currentTermsVersionId)!!) {
            is ServiceResult.Success -> {}
            is ServiceResult.Failure -> Timber.w("Failed to invoke 'accept terms' endpoint for current terms version ID ${persistentState.currentTermsVersionId}")
        }
    }

    override fun currentToast(): ToastData? {
        // Yields a toast only while a terms ID is stored; with no ID the result is null.
        return persistentState.termsId?.let {
            ToastData(
                id = persistentState.termsId,
                title = null,
                body = persistentState.newTermsMessage,
                buttonText = null,
                buttonUrl = TERMS_URL,
                imageUrl = null,
                imageRes = R.drawable.ic_info,
                toastType = ToastType.Terms
            )
        }
    }

    private suspend fun getToastsResponse(): GetToastsResult {
        // On Failure the inner return exits early with Error, so the trailing let only wraps the
        // mapped list on Success. For example, three fetched records give Success with three
        // ToastData in the same order.
        return when (val response = toastsService.fetchToasts()) {
            is ServiceResult.Success -> {
                response.data.toasts.map {
                    when (it.assetType) {
                        // For Icon records, asset holds a local icon name that is resolved to a
                        // drawable, and no image URL is set.
                        AssetType.Icon -> ToastData(
                            id = it.toastId,
                            title = it.title,
                            body = it.body,
                            buttonText = it.buttonText,
                            buttonUrl = it.buttonUrl,
                            imageUrl = null,
                            imageRes = getIconResource(it.asset),
                            toastType = ToastType.Intrepid
                        )
                        // For Image records, asset is passed on as the image URL, and no local
                        // resource is set.
                        AssetType.Image -> ToastData(
                            id = it.toastId,
                            title = it.title,
                            body = it.body,
                            buttonText = it.buttonText,
                            buttonUrl = it.buttonUrl,
                            imageUrl = it.asset,
                            imageRes = null,
                            toastType = ToastType.Intrepid
                        )
                        else -> ToastData(
                            id = it.toastId,
                            title = it.title,
                            body = it.body,
                            buttonText = it.buttonText,
                            buttonUrl = it.buttonUrl,
                            imageUrl = null,
                            imageRes = R.drawable.ic_info,
                            toastType = ToastType.Intrepid
                        )
                    }
                }
            }
            is ServiceResult.Failure -> return GetToastsResult.Error(response.error)
        }.let { GetToastsResult.Success(it) }
    }

    // Unknown asset names fall back to the info icon
    private fun getIconResource(asset: String): Int =
        when (asset) {
            // Matching uses the exact, case-sensitive enum constant name. For example, "Bell"
            // gives ic_bell, while "bell" falls through to the info icon.
            LocalAsset.Info.name -> R.drawable.ic_info
            LocalAsset.Alert.name -> R.drawable.ic_alert
            LocalAsset.Bell.name -> R.drawable.ic_bell
            LocalAsset.Warning.name -> R.drawable.ic_warning
            LocalAsset.Shield.name -> R.drawable.ic_shield
            LocalAsset.Help.name -> R.drawable.ic_help
            LocalAsset.Gifts.name -> R.drawable.ic_gifts
            LocalAsset.Bank.name -> R.drawable.ic_bank
            LocalAsset.Cards.name -> R.drawable.ic_cards
            LocalAsset.ShoppingCart.name -> R.drawable.ic_shopping_cart
            LocalAsset.Pay.name -> R.drawable.ic_pay
            LocalAsset.Merchant.name -> R.drawable.ic_merchant
            LocalAsset.Receipt.name -> R.drawable.ic_receipt
            LocalAsset.Invoice.name -> R.drawable.ic_invoice
            LocalAsset.Box.name -> R.drawable.ic_box
            LocalAsset.Fingerprint.name -> R.drawable.ic_fingerprint
            LocalAsset.FaceId.name -> R.drawable.ic_face_id
            LocalAsset.Avatar.name -> R.drawable.ic_avatar
            LocalAsset.Gallery.name -> R.drawable.ic_gallery
            LocalAsset.Pin.name -> R.drawable.ic_pin
            else -> R.drawable.ic_info
        }
}
