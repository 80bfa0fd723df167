/*
 * Turns a source's raw details JSON into the typed details class chosen by its type; the JVM name
 * fixes the class that holds this top-level function.
 */
@file:JvmName("PaymentSourceResponseKt")

package dk.lorbelio.p2p.feature.repository.paymentsources.model

import com.google.gson.Gson

fun PaymentSourceResponse.getDetails(): PaymentSourceResponse.PaymentSourceDetails {
    // The when lists every enum constant, so a new constant must get its own branch.
    return when(type) {
        PaymentSourceResponse.PaymentSourceType.Card -> {
            Gson().fromJson(details, PaymentSourceResponse.PaymentSourceDetails.Card::class.java)
        }
        PaymentSourceResponse.PaymentSourceType.SendingAccount -> {
            Gson().fromJson(details, PaymentSourceResponse.PaymentSourceDetails.SendingAccount::class.java)
        }
    }
}
