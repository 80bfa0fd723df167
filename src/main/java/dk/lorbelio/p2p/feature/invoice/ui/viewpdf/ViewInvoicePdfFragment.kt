/*
 * Shows an invoice PDF by turning each of the view model's live data streams into a UI action.
 * Loading plays or pauses a Lottie animation, errors show a notice on root_invoice, a file goes to
 * InvoiceFileOpener, and a URL raises a yes/no prompt with request code 41543. When
 * onActivityResult gets that code with RESULT_OK, it reads the URL back from urlLiveData and opens
 * it externally. userNotifier must be assigned before any error arrives. newInstance stores the
 * arguments that ViewInvoicePdfModule reads.
 */
package dk.lorbelio.p2p.feature.invoice.ui.viewpdf

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import app.action.NavigationDestination
import app.action.ResultScreen
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewPdfBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceFileOpener
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import timber.log.Timber
import java.io.File

class ViewInvoicePdfFragment : InjectableBindingFragment<ViewPdfBinding, ViewInvoicePdfViewModel>() {

    /**
     * Reading this before it is assigned throws, and every error path reads it.
     */
    lateinit var userNotifier: NotifyFactory

    private val layoutResId = R.layout.fragment_view_invoice_pdf

    override fun clearViewCache() {
        // No cached views are used
    }

    override val layoutId: Int
        get() = layoutResId

    override fun initViewModel(viewModel: ViewInvoicePdfViewModel) {
        super.initViewModel(viewModel)
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and can be registered again when a new view is created.
        val viewLifecycleOwner = viewLifecycleOwner

        viewModel.loadingLiveData.observe(viewLifecycleOwner, NonNullObserver { isLoading ->
            setLoadingAnimation(isLoading)
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, NonNullObserver { error ->
            Timber.d(error)
            // This throws if the view is gone or has no root_invoice.
            val constraintLayout = view?.findViewById<ConstraintLayout>(ViewIds.root_invoice)!!
            userNotifier.makeError(constraintLayout, error, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
        })
        viewModel.fileLiveData.observe(viewLifecycleOwner, NonNullObserver { file ->
            openPdfFile(file)
        })
        // The emitted value is ignored here. The URL is read again from urlLiveData once the
        // prompt answers.
        viewModel.urlLiveData.observe(viewLifecycleOwner, NonNullObserver {
            showOpenInvoiceDialog()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 41543 must match the request code passed to showPrompt. Any other code or result does
        // nothing.
        if (41543 == requestCode && resultCode == Activity.RESULT_OK) {
            val url = viewModel.urlLiveData.value
            // If urlLiveData holds no value, an empty string is passed to the opener.
            openInExternalViewer(url ?: "")
        }
    }

    /**
     * Returns the opener's result, or false after showing the error when no app can open the file.
     * The observer ignores the returned value.
     */
    private fun openPdfFile(file: File): Boolean {
        try {
            return InvoiceFileOpener.openInvoicePdf(file, requireContext())
        } catch (activityNotFoundException: ActivityNotFoundException) {
            Timber.d(activityNotFoundException)
            userNotifier.makeError(requireView(), null, NotifyException(), activityNotFoundException.localizedMessage, NotifyLength.Short, NotifyType.Error).confirm()

        }
        return false
    }

    private fun showOpenInvoiceDialog() {
        val title = getString(R.string.invoice_open_invoice_dialog_title)
        val message = getString(R.string.invoice_open_invoice_dialog_message)
        val positiveButton = getString(R.string.yes)
        val negativeButton = getString(R.string.no)
        showPrompt(
            41543,
            title,
            message,
            positiveButton,
            negativeButton)
    }

    private fun setLoadingAnimation(loadingVisible: Boolean) {
        // The view must exist, because a null view fails this non-null cast.
        val animation = view?.findViewById<View>(ViewIds.pdf_progress) as LottieAnimationView

        if (loadingVisible) {
            // Loading
            animation.playAnimation()
        } else {
            // Pausing leaves the animation on its current frame instead of resetting it.
            animation.pauseAnimation()
        }
    }

    private fun openInExternalViewer(url: String) {
        try {
            InvoiceFileOpener.openUrl(url, requireContext())
        } catch (e: ActivityNotResolvedException) {
            Timber.d(e)
            userNotifier.makeError(requireView(), null, NotifyException(), e.localizedMessage, NotifyLength.Short, NotifyType.Error).confirm()
        }
    }

    companion object {
        private val className = ViewInvoicePdfFragment::class.java.name

        fun getClassName(): String {
            return className
        }

        /**
         * The keys must match those read in ViewInvoicePdfModule. url and urlType may be null
         * here, but the module's getters throw on null.
         */
        fun newInstance(url: String?,
                        urlType: String?,
                        productType: NavigationDestination,
                        tapFrom: ResultScreen): ViewInvoicePdfFragment {
            val fragment = ViewInvoicePdfFragment()
            val b = Bundle()
            b.putString("ARG_URL", url)
            b.putString("ARG_URL_TYPE", urlType)
            b.putSerializable("ARG_PRODUCT_TYPE", productType)
            b.putSerializable("ARG_TAP_FROM", tapFrom)
            fragment.arguments = b
            return fragment
        }
    }


}
