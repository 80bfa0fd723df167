/*
 * Reports whether any agreement with status exactly "Accepted" uses the given payment source; an
 * empty list yields false.
 */
@file:JvmName("AgreementsKt")

package dk.lorbelio.p2p.service.model.recurring

fun Agreements.isPaymentSourceBoundToAnyAgreement(paymentSourceId: String) =

    agreements.any { agreement ->

        agreement.status == "Accepted" &&
                agreement.paymentSourceId == paymentSourceId
    }
