package dk.lorbelio.p2p.feature.onboarding.service.model

import androidx.annotation.Keep

import p2.c_2

@Keep
data class CanUseSignatureResponse(
    @c_2("canUseSignature")
    val canUseSignature: Boolean
)
