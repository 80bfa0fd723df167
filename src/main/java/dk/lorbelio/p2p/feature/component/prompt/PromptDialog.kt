/*
 * Opens a full-screen two-button prompt activity for a result and later reads back the result code
 * it returns. Each public show function picks a dark or light class, plain or web-view, and builds
 * an Intent for it. A private helper then builds PromptActivityArgs, lets the caller change them,
 * and puts them in the intent's extras. It starts the activity for a result and fades the screen
 * change. The caller passes the values from onActivityResult to one of the Int handlers, which
 * turn the result code into a callback.
 */
@file:JvmName("PromptDialog")

package dk.lorbelio.p2p.feature.component.prompt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R

/**
 * PromptDialog is a fully configured dialog used for simple cases where 2 user options are presented.
 * Optional calls from the outside are possible by receiving results through the onActivityResult method.
 * There is also a variation for sending in a Fragment instead.
 */
@JvmOverloads
fun Activity.showPrompt(
    requestCode: Int,
    title: String,
    content: String,
    primaryButtonText: String,
    secondaryButtonText: String = "",
    icon: Int = R.drawable.ic_warning,
    isDarkTheme: Boolean = true,
    isCancelable: Boolean = true,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs = { it }
) {
    // isDarkTheme only picks the concrete class; both classes get the same args bundle.
    val clazz = if (isDarkTheme) {
        DarkPromptActivity::class.java
    } else {
        LightPromptActivity::class.java
    }
    val intent = Intent(this, clazz)

    // The Activity variant takes no linkify flag, so shouldLinkify keeps whatever default
    // PromptActivityArgs gives it.
    startPromptActivity(intent, requestCode, title, content, icon, primaryButtonText, secondaryButtonText, isCancelable, customConfiguration)
}

/**
 * Starting from the fragment sends the result to the fragment's own onActivityResult rather than
 * to the host activity.
 */
@JvmOverloads
fun Fragment.showPrompt(
    requestCode: Int,
    title: String,
    content: String,
    primaryButtonText: String,
    secondaryButtonText: String = "",
    icon: Int = R.drawable.ic_warning,
    isDarkTheme: Boolean = true,
    isCancelable: Boolean = true,
    isLinkifyEnabled: Boolean = true,
    externalExtras: Bundle? = null,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs = { it }
) {
    val clazz = if (isDarkTheme) {
        DarkPromptActivity::class.java
    } else {
        LightPromptActivity::class.java
    }

    val intent = Intent(requireContext(), clazz)
    // externalExtras goes under its own fixed key, apart from the args bundle that the helper
    // merges in later.
    intent.putExtra("EXTRA_PROMPT_EXTRAS_KEY", externalExtras)

    startPromptFragment(intent, requestCode, title, content, icon, primaryButtonText, secondaryButtonText, isCancelable, isLinkifyEnabled, customConfiguration)
}

/**
 * Same flow as showPrompt, but the web-view classes render content as HTML instead of plain text.
 */
@JvmOverloads
fun Activity.showWebPrompt(
    requestCode: Int,
    title: String,
    content: String,
    primaryButtonText: String,
    secondaryButtonText: String = "",
    icon: Int = R.drawable.ic_warning,
    isDarkTheme: Boolean = true,
    isCancelable: Boolean = true,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs = { it }
) {
    val clazz = if (isDarkTheme) {
        DarkPromptWebViewActivity::class.java
    } else {
        LightPromptWebViewActivity::class.java
    }
    val intent = Intent(this, clazz)

    startPromptActivity(intent, requestCode, title, content, icon, primaryButtonText, secondaryButtonText, isCancelable, customConfiguration)
}

/**
 * Unlike Fragment.showPrompt, this takes no externalExtras.
 */
@JvmOverloads
fun Fragment.showWebPrompt(
    requestCode: Int,
    title: String,
    content: String,
    primaryButtonText: String,
    secondaryButtonText: String = "",
    icon: Int = R.drawable.ic_warning,
    isDarkTheme: Boolean = true,
    isCancelable: Boolean = true,
    isLinkifyEnabled: Boolean = true,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs = { it }
) {
    val clazz = if (isDarkTheme) {
        DarkPromptWebViewActivity::class.java
    } else {
        LightPromptWebViewActivity::class.java
    }
    val intent = Intent(requireContext(), clazz)

    startPromptFragment(intent, requestCode, title, content, icon, primaryButtonText, secondaryButtonText, isCancelable, isLinkifyEnabled, customConfiguration)
}

private fun Activity.startPromptActivity(
    intent: Intent,
    requestCode: Int,
    title: String,
    content: String,
    icon: Int,
    primaryButtonText: String,
    secondaryButtonText: String,
    isCancelable: Boolean,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs
) {
    // No shouldLinkify is passed here, so the constructor's default applies.
    val baseArgs = PromptActivityArgs(
        title = title,
        content = content,
        iconRes = icon,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        isCancelable = isCancelable
    )

    // The lambda gets the fully built args, and whatever it returns is what gets sent; the default
    // { it } sends them unchanged.
    val customisedArgs = customConfiguration(baseArgs)

    intent.putExtras(customisedArgs.toBundle())

    // overridePendingTransition is called right after the start call so that the fade applies to
    // this transition.
    startActivityForResult(intent, requestCode)
    overridePendingTransition(
        R.anim.fade_in,
        R.anim.fade_out
    )
}

private fun Fragment.startPromptFragment(
    intent: Intent,
    requestCode: Int,
    title: String,
    content: String,
    icon: Int,
    primaryButtonText: String,
    secondaryButtonText: String,
    isCancelable: Boolean,
    isLinkifyEnabled: Boolean,
    customConfiguration: (PromptActivityArgs) -> PromptActivityArgs
) {
    val baseArgs = PromptActivityArgs(
        title = title,
        content = content,
        iconRes = icon,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        isCancelable = isCancelable,
        shouldLinkify = isLinkifyEnabled
    )

    val customisedArgs = customConfiguration(baseArgs)

    intent.putExtras(customisedArgs.toBundle())

    startActivityForResult(intent, requestCode)
    // Fragment has no transition override, so the host activity's is used; requireActivity throws
    // if the fragment is detached.
    requireActivity().overridePendingTransition(
        R.anim.fade_in,
        R.anim.fade_out
    )
}

/**
 * The receiver must equal requestCode and the result must be RESULT_OK (-1); a cancel or any other
 * code does nothing.
 */
fun Int.handlePrimaryResult(requestCode: Int, resultCode: Int, primaryAction: () -> Unit) {
    if (this == requestCode && resultCode == Activity.RESULT_OK) {
        primaryAction()
    }
}

fun Int.handleSecondaryResult(
    requestCode: Int,
    resultCode: Int,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit
) {
    if (this != requestCode) return

    // RESULT_OK (-1) runs primaryAction and RESULT_CANCELED (0) runs secondaryAction; any other
    // code, e.g. RESULT_FIRST_USER (1), is dropped silently.
    when (resultCode) {
        Activity.RESULT_OK -> primaryAction()
        Activity.RESULT_CANCELED -> secondaryAction()
    }
}

/**
 * Unlike handleSecondaryResult, every code is handled once the request codes match.
 */
fun Int.handleCloseResult(
    requestCode: Int,
    resultCode: Int,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    closeAction: () -> Unit
) {
    if (this != requestCode) return

    // Any other result is the prompt closed without a button (back).
    when (resultCode) {
        Activity.RESULT_OK -> primaryAction()
        Activity.RESULT_CANCELED -> secondaryAction()
        else -> closeAction()
    }
}
