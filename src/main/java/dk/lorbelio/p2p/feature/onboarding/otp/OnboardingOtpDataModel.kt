package dk.lorbelio.p2p.feature.onboarding.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model for carrying OTP data between screens during onboarding
 */
@Parcelize
data class OnboardingOtpDataModel(
    val userName: String,
    val otpId: String,
) : Parcelable
