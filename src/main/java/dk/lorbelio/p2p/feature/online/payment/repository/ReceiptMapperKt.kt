/*
 * Converts the receipt service result into an OnlinePaymentReceiptState and turns the response's
 * address records into Address values. On success, the home address is first tagged with the type
 * "Home" so that toAddress takes the Home branch. toDeliveryData then builds the delivery data
 * with the optional delivery address. A missing card number or card type becomes an empty string,
 * and the two unset slots in the Success state are passed as null. A failure carries its
 * ServiceError into a generic failure state.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptResponse
import dk.lorbelio.p2p.service.model.ServiceResult
import timber.log.Timber

fun ServiceResult<GetOnlinePaymentReceiptResponse, out GetOnlinePaymentReceiptError>.toReceiptResult(): OnlinePaymentReceiptState {
    return when (this) {
        is ServiceResult.Success -> {
            val data = this.data

            // Set the expected address type
            data.deliveryData?.homeAddress?.addressType = "Home"

            OnlinePaymentReceiptState.Success(
                data.paymentStatus,
                data.amount,
                data.currencyCode,
                data.merchantLogoUrl,
                data.merchantName,
                data.updateTime,
                data.deliveryData?.toDeliveryData(),
                null,
                null,
                data.maskedCardNumber ?: "",
                data.cardType ?: "",
                data.paymentId
            )
        }
        is ServiceResult.Failure -> {
            when (val err = error) {
                is GetOnlinePaymentReceiptError.Unknown -> {
                    OnlinePaymentReceiptState.Failure.Generic(err.serviceError)
                }
            }
        }
    }
}

fun GetOnlinePaymentReceiptResponse.ReceiptDeliveryDataResponse.toDeliveryData(): OnlinePaymentReceiptState.ReceiptDeliveryData {
    // The cast to Address.Home holds only because toReceiptResult tags homeAddress as "Home"
    // first. If this is called without that tag, it can throw ClassCastException or reach the
    // unknown-type exception.
    return OnlinePaymentReceiptState.ReceiptDeliveryData(
        homeAddress.toAddress() as Address.Home,
        deliveryAddress?.toAddress(),
        phoneNumber,
        email
    )
}

/**
 * Nullable text fields default to empty strings, and both boolean flags are always false. The name
 * fields must be present or the !! throws NullPointerException: firstName and surname for Home and
 * Other, company for Company.
 */
fun GetOnlinePaymentReceiptResponse.AddressDetailsResponse.toAddress(): Address {
    val id = addressId
    val nickname = addressNickname
    val postalCode = postalCode ?: ""
    val city = city ?: ""
    val countryCode = countryCode ?: ""
    val addressLine1 = addressLine1 ?: ""
    val addressLine2 = addressLine2 ?: ""

    // The type match is exact and case-sensitive: "home" counts as unknown.
    return when (addressType) {
        "Home" -> Address.Home(
            id,
            nickname,
            postalCode,
            city,
            false,
            countryCode,
            addressLine1,
            addressLine2,
            firstName!!,
            surname!!,
            false
        )
        "Company" -> Address.Company(
            id,
            nickname,
            postalCode,
            city,
            false,
            countryCode,
            addressLine1,
            addressLine2,
            company!!,
            attention ?: ""
        )
        "Other" -> Address.Other(
            id,
            nickname,
            postalCode,
            city,
            false,
            countryCode,
            addressLine1,
            addressLine2,
            firstName!!,
            surname!!
        )
        else -> {
            val unknownAddressTypeException =
                IllegalStateException("Unknown address type '$addressType' received when getting Online Checkout receipt")
            Timber.d(unknownAddressTypeException)
            // Rethrowing means an unexpected address type aborts the whole receipt mapping with
            // IllegalStateException instead of producing a Failure state.
            throw unknownAddressTypeException
        }
    }
}
