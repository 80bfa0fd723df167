/*
 * Extension helpers for fragments: navigating through the fragment's NavController, passing
 * results between back-stack entries through their SavedStateHandle, and setting the hosting
 * activity's support action bar title. A result goes in with setBackStackResult, which writes to
 * the previous entry's handle, and comes out through observeResult on the receiving side, which
 * reads its current entry's handle. The title helpers do nothing when the host is not an
 * AppCompatActivity or has no support action bar.
 */
@file:JvmName("FragmentExtensionsKt2")

package dk.lorbelio.p2p.feature.util.extensions

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.helper.FontSpan
import timber.log.Timber

/**
 * The fallback Bundle is not attached to the fragment, so anything written into it is lost.
 */
fun Fragment.getArgumentsOrEmpty() : Bundle {
    return arguments ?: Bundle()
}

fun Fragment.navigate(
    destination: NavDirections,
    navOptions: NavOptions? = null,
) {
    findNavController().navigate(destination, navOptions)
}

fun Fragment.navigateWithoutOptions(
    destination: NavDirections,
) {
    navigate(destination, null)
}

fun <T> Fragment.observeResult(
    key: String,
    onResultEmitted: (T) -> Unit
) {
    // The value is observed with viewLifecycleOwner, so this must run once the fragment's view
    // exists; the warning is logged only when there is no current back-stack entry.
    findNavController().currentBackStackEntry?.savedStateHandle.let { container ->
        container?.getLiveData<T>(key)?.observe(
            viewLifecycleOwner,
            NonNullObserver { signingData ->
                onResultEmitted(signingData)
                // Removing the key after delivery stops a later observer of the same entry, such
                // as a recreated view, from receiving the result again.
                container.remove<T>(key)
            }
        ) ?: Timber.w("Back stack is empty.")
    }
}

fun <T> Fragment.setBackStackResult(
    key: String,
    value: T
) {
    // Logs instead when no previous entry exists, for example on the start destination.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
        ?: Timber.w("Back stack has less than two visible entries.")
}

fun InjectableBindingFragment<*, *>.setTitleWithFont(text: String, fontFile: String = "paytype_bold.ttf") {
    (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
        val mSpannableString = SpannableString(text)
        // The span covers the whole text, from 0 to length; exclusive bounds keep text inserted at
        // either edge out of the custom font.
        mSpannableString.setSpan(
            FontSpan(
                requireContext(),
                fontFile
            ), 0, mSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        actionBar.title = mSpannableString
    }
}

fun InjectableBindingFragment<*, *>.setTitleRes(@StringRes titleRes: Int) {
    (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
        actionBar.title = getString(titleRes)
    }
}

fun InjectableBindingFragment<*, *>.setTitleText(text: String) {
    (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
        actionBar.title = text
    }
}

/**
 * Shows or hides the action bar's back (up) button; does nothing without a support action bar.
 */
fun InjectableBindingFragment<*, *>.setBackButtonVisible(visible: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
}

fun InjectableBindingFragment<*, *>.setBoldTitle(text: String) {
    // Uses setTitleWithFont's default font file.
    setTitleWithFont(text)
}
