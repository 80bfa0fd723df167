/*
 * Settings for the account field: prefix, hint, maximum length, bank-code range.
 */
package com.galbeto.design.component.paymentsource

data class AccountConfiguration(
    val prefix: String?,
    val hint: String,
    val maxLength: Int,
    val bankCodeRange: IntRange,
)
