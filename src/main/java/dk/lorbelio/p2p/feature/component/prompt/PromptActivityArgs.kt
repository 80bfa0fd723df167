/*
 * Holds the arguments of a prompt and moves them to and from a Bundle under keys equal to the
 * property names. toBundle always writes all eight keys. fromBundle requires the five non-boolean
 * keys and falls back to the constructor's defaults for the three flags, so a round trip returns
 * an equal instance.
 */
package dk.lorbelio.p2p.feature.component.prompt

import android.os.Bundle
import androidx.navigation.NavArgs

data class PromptActivityArgs(
    val title: String,
    val content: String,
    val iconRes: Int,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val hasCloseButton: Boolean = false,
    val isCancelable: Boolean = true,
    val shouldLinkify: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("content", content)
        bundle.putInt("iconRes", iconRes)
        bundle.putString("primaryButtonText", primaryButtonText)
        bundle.putString("secondaryButtonText", secondaryButtonText)
        bundle.putBoolean("hasCloseButton", hasCloseButton)
        bundle.putBoolean("isCancelable", isCancelable)
        bundle.putBoolean("shouldLinkify", shouldLinkify)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromptActivityArgs {
            // Sets the class loader the bundle uses when it unparcels its contents.
            bundle.setClassLoader(PromptActivityArgs::class.java.classLoader)
            // Each required key is first checked for presence, and each string is also checked for
            // null; both failures throw IllegalArgumentException, while an empty string passes
            // both checks.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("content")) {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val content = bundle.getString("content")
                ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("iconRes")) {
                throw IllegalArgumentException("Required argument \"iconRes\" is missing and does not have an android:defaultValue")
            }
            // Only presence is checked here, because an Int cannot be null.
            val iconRes = bundle.getInt("iconRes")
            // primaryButtonText may be blank here; BasePromptActivity rejects a blank value
            // separately.
            if (!bundle.containsKey("primaryButtonText")) {
                throw IllegalArgumentException("Required argument \"primaryButtonText\" is missing and does not have an android:defaultValue")
            }
            val primaryButtonText = bundle.getString("primaryButtonText")
                ?: throw IllegalArgumentException("Argument \"primaryButtonText\" is marked as non-null but was passed a null value.")
            // secondaryButtonText is required but may be empty, and BasePromptActivity then shows
            // no secondary button content.
            if (!bundle.containsKey("secondaryButtonText")) {
                throw IllegalArgumentException("Required argument \"secondaryButtonText\" is missing and does not have an android:defaultValue")
            }
            val secondaryButtonText = bundle.getString("secondaryButtonText")
                ?: throw IllegalArgumentException("Argument \"secondaryButtonText\" is marked as non-null but was passed a null value.")
            // Missing flags take the same defaults as the constructor. For example, a bundle
            // holding only the five required keys yields hasCloseButton false, isCancelable true
            // and shouldLinkify true.
            val hasCloseButton = if (bundle.containsKey("hasCloseButton")) bundle.getBoolean("hasCloseButton") else false
            val isCancelable = if (bundle.containsKey("isCancelable")) bundle.getBoolean("isCancelable") else true
            val shouldLinkify = if (bundle.containsKey("shouldLinkify")) bundle.getBoolean("shouldLinkify") else true
            return PromptActivityArgs(
                title,
                content,
                iconRes,
                primaryButtonText,
                secondaryButtonText,
                hasCloseButton,
                isCancelable,
                shouldLinkify
            )
        }
    }
}
