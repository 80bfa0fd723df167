/*
 * Country and language codes passed to the terms screen as a parcelable argument.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingTermsDataModel(
    val countryCode: String,
    val languageCode: String
) : Parcelable
