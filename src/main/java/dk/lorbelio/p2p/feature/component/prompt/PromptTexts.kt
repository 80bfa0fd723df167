package dk.lorbelio.p2p.feature.component.prompt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A class describing the strings of a prompt
 */
@Parcelize
data class PromptTexts(
    val title: String,
    val content: String,
    val primaryButtonText: String,
    val secondaryButtonText: String
) : Parcelable
