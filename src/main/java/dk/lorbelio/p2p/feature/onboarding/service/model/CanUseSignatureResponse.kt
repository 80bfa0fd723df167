/*
 * JSON body of the signature check, read by Gson from the "canUseSignature" field.
 */
package dk.lorbelio.p2p.feature.onboarding.service.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CanUseSignatureResponse(
    @SerializedName("canUseSignature")
    val canUseSignature: Boolean
)
