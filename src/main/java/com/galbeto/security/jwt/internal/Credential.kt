/*
 * Gson-mapped credential record whose JSON keys are Type, Value, Id and Owner; only Owner may be
 * null.
 */
package com.galbeto.security.jwt.internal

import com.google.gson.annotations.SerializedName

internal data class Credential(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("Value")
    val value: String,
    @SerializedName("Id")
    val id: String,
    @SerializedName("Owner")
    val owner: String?
)
