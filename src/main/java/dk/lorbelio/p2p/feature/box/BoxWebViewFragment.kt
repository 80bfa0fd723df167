/*
 * Hosts a web page in a WebView and connects it to native screens in both directions. Calls from
 * page script arrive through BoxJsInterface, which exposes them as LiveData streams; initViewModel
 * observes these streams and routes each one to navigation, sharing, the contact picker, export or
 * bottom-bar visibility. Results go back to the page through WebViewBridge: payout completion,
 * fresh bearer tokens and the chosen receiver id. The inflated view is cached on the fragment
 * instance, so a returning fragment keeps its loaded page and skips WebView setup. A picked
 * contact travels from onActivityResult through viewModel.resolveContact and resolvedContact to
 * sendToContact, and only then reaches the page.
 */
package dk.lorbelio.p2p.feature.box

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.buildinfo.BuildEnvironmentChecker
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.R as P2pR
import dk.lorbelio.p2p.databinding.BoxWebViewBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.helper.startActivitySafely
import dk.lorbelio.p2p.service.alias.ContactLookupResult
import dk.lorbelio.p2p.service.box.BoxActionResult
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.ui.bottomnavigation.hideBottomNavigation
import dk.lorbelio.p2p.ui.bottomnavigation.showBottomNavigation
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.log.WebViewConsoleClient
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import util.exhaustive
import kotlinx.android.synthetic.main.fragment_box.*
import timber.log.Timber
import java.io.IOException
import java.math.BigDecimal
import javax.inject.Inject

class BoxWebViewFragment : InjectableBindingFragment<BoxWebViewBinding, BoxWebViewViewModel>() {
    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var features: FeatureFlags

    /**
     * Wraps wv_box and is the only channel used to push results into the page. It is created in
     * onViewCreated only for a freshly inflated view.
     */
    private lateinit var boxAndroidInterface: WebViewBridge
    /**
     * Holds the inflated layout for as long as this fragment instance lives, so the WebView and
     * its page history survive leaving and re-entering the screen.
     */
    private var cachedView: View? = null

    override val layoutId = R.layout.fragment_box
    private val sharedViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Set in onCreateView and read in onViewCreated; true only when the view was inflated on this
     * pass and still needs its bridge and WebView setup.
     */
    private var isFirstView = true

    @Inject
    lateinit var requestProvider: BoxConfig

    @Inject
    lateinit var boxJsInterface: BoxJsInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same parameter map is sent as request headers in setupWebView. If it has no usable
        // "userid", the shared prompt event fires, but inflation below still goes ahead.
        if (requestProvider.buildParams()["userid"].isNullOrEmpty()) {
            closeFlow()
        }
        // The first call inflates the view and marks it as new. Once the fragment comes back from
        // the back stack, cachedView is non-null, so the same view is returned and setup is
        // skipped.
        cachedView = if (cachedView == null) {
            isFirstView = true
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            isFirstView = false
            cachedView
        }
        return cachedView!!
    }

    override fun onDestroyView() {
        // ensure webview cookies are stored across sessions
        CookieManager.getInstance().flush()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFirstView) {
            // wv_box is looked up through the synthetic layout binding, so this must run after the
            // view exists, which onViewCreated guarantees.
            boxAndroidInterface = WebViewBridge(wv_box)
            setupWebView()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // This switch is static, so it enables remote debugging for every WebView in the process,
        // not just this one.
        if (!versionHelper.isReleaseBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        wv_box.also {
            it.settings.javaScriptEnabled = true
            it.settings.userAgentString = viewModel.userAgent
            it.webViewClient = BoxWebViewClient(viewModel, versionHelper)
            it.webChromeClient =
                WebViewConsoleClient("Box", it, versionHelper)
            // Page script reaches boxJsInterface under the global name "Android". Its events come
            // back to this fragment through the LiveData observed in initViewModel.
            it.addJavascriptInterface(boxJsInterface, "Android")
            // The second argument of loadUrl is a map of extra HTTP headers, so every buildParams
            // entry, userid included, goes out as a header on the first request.
            it.loadUrl(requestProvider.getNormalizedBaseUrl(), requestProvider.buildParams())
            // Only the URL argument is used. It is expected to carry the file inline in the
            // ';'-separated form that handleImageData parses, not a link to fetch.
            it.setDownloadListener { url, _, _, _, _ ->
                handleImageData(url)
            }
        }
    }

    /**
     * Steps back through the page's own history first; only when the page has no history left is
     * the press handed on to the default handling.
     */
    override fun onBackPressed() = if (wv_box.canGoBack()) {
        wv_box.goBack()
        true
    } else {
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the load error prompt was answered
        if (REQUEST_CLOSE_MODAL == requestCode && resultCode == 35703) {
            findNavController().navigateToHomeOrMain(features)
        }
        // A cancelled picker is accepted too, as long as it returned the result extra. Nothing
        // happens when the intent is null or has no extra.
        if (requestCode == REQUEST_CODE && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            data?.let {
                if (it.hasExtra(RESULT_MODEL_KEY)) {
                    // The extra is a serialized list, and only its first element is used. An empty
                    // list or a non-Recipient element gives null, so nothing is sent.
                    val recipient = (it.getSerializableExtra(RESULT_MODEL_KEY) as List<*>?)
                        ?.firstOrNull() as? Recipient
                    recipient?.let { selected ->
                        handleSelectedContact(selected.contact)
                    }
                }
            }
        }
    }

    override fun initViewModel(viewModel: BoxWebViewViewModel) {
        super.initViewModel(viewModel)

        // The flag is reset after notifying the page because LiveData re-delivers its latest value
        // to a new observer; otherwise every view recreation would report the payout again.
        viewModel.payOutCompleted.observe(viewLifecycleOwner) {
            if (it == true) {
                boxAndroidInterface.notifyPayoutComplete()
                viewModel.payOutCompleted.value = false
            }
        }

        viewModel.exportedFile.observe(viewLifecycleOwner, NonNullObserver {
            saveFile(it)
        })

        viewModel.bearerToken.observe(viewLifecycleOwner) {
            it?.let {
                boxAndroidInterface.setBearerToken(it)
            }
        }

        // Any non-null menu event counts as a request to go back; the payload itself is ignored.
        boxJsInterface.menuEvents.observe(viewLifecycleOwner) {
            if (it != null) {
                activity?.onBackPressed()
            }
        }
        boxJsInterface.openUrlEvents.observe(viewLifecycleOwner) {
            it?.let { openUrl(url = it) }
        }
        // A logout from the page closes the flow the same way a missing user id does in
        // onCreateView.
        boxJsInterface.logOutEvents.observe(viewLifecycleOwner) {
            if (it != null) {
                closeFlow()
            }
        }
        boxJsInterface.payEvents.observe(viewLifecycleOwner) {
            it?.apply { navigate(this) }
        }
        boxJsInterface.authEvents.observe(viewLifecycleOwner) {
            it?.apply { showRequestState(it) }
        }
        boxJsInterface.shareEvents.observe(viewLifecycleOwner) {
            it?.apply { openReceipt(it) }
        }
        boxJsInterface.tabBarVisible.observe(viewLifecycleOwner) {
            it?.apply { setBottomNavVisible(it) }
        }

        boxJsInterface.exportBoxEvents.observe(viewLifecycleOwner) {
            it?.apply { viewModel.exportBox(it) }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            it?.let { showPageState(it) }
        }
        viewModel.exportState.observe(viewLifecycleOwner) {
            showBoxState(it)
        }
        viewModel.resolvedContact.observe(viewLifecycleOwner) {
            sendToContact(contact = it)
        }
        viewModel.contactResolution.observe(viewLifecycleOwner) {
            showAliasState(it)
        }
    }

    /**
     * A token refresh request ends at the viewModel; the new token comes back through bearerToken
     * and is pushed to the page by the bridge.
     */
    private fun showRequestState(state: BoxJsInterface.AuthEvent) {
        when (state) {
            is BoxJsInterface.AuthEvent.RefreshBearerToken -> viewModel.refreshBearerToken()
            is BoxJsInterface.AuthEvent.ParseFailure -> showErrorSnackbar(state.exception)
        }
    }

    private fun showBoxState(state: BoxActionResult) {
        when (state) {
            is BoxActionResult.GenericActionFailure ->
                userNotifier.makeError(container = requireView(), exception = state.throwable, userNotifierInvocationPoint = NotifyException()).confirm()
            is BoxActionResult.UnknownActionServiceError -> {
                // Unlike generic failures, this path builds a readable message plus a location
                // string, and both are shown in an error-details notification.
                val view = requireView()
                val serviceError = state.serviceError
                val errorMessage =
                    getFriendlyUnknownActionError(view.context, serviceError.errorId, serviceError.errorType)
                // call site reported in the error details
                val callSite = NotifyException().stackTrace[0]
                val location =
                    "at ${callSite.className}.${callSite.methodName}(${callSite.fileName}:${callSite.lineNumber})"
                userNotifier.makeErrorDetails(
                    container = view,
                    errorDetails = ErrorDetails(errorMessage, location, serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * Token failures close the whole flow, while CloseScreen shows the blocking load-error prompt
     * instead.
     */
    private fun showPageState(state: BoxWebViewViewModel.ViewState) {
        when (state) {
            is BoxWebViewViewModel.ViewState.TokenRefreshError -> closeFlow()
            is BoxWebViewViewModel.ViewState.OpenSettings -> showErrorSnackbar()
            is BoxWebViewViewModel.ViewState.CloseScreen -> showLoadError()
            is BoxWebViewViewModel.ViewState.NewBearerTokenIsEmpty -> closeFlow()
            is BoxWebViewViewModel.ViewState.ExportError -> showErrorSnackbar(state.throwable)
        }
    }

    /**
     * Failures about a missing or mismatched alias get the generic error. Every other failure is
     * reported as an invalid contact.
     */
    private fun showAliasState(state: ContactLookupResult.Failure) {
        when (state) {
            ContactLookupResult.Failure.NoContact,
            ContactLookupResult.Failure.AliasTypeMismatch,
            ContactLookupResult.Failure.AliasTypeNull -> showGenericError()
            else -> showInvalidContactError()
        }.exhaustive
    }

    /**
     * Maps the error type to a message and appends the id when present. For example, Timeout with
     * id "X1" gives "<timeout text> (X1)"; a null or empty id leaves the text unchanged.
     */
    private fun getFriendlyUnknownActionError(context: Context, errorId: String?, errorType: ErrorType): String {
        var message = when (errorType) {
            ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
            ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
            ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
            ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ErrorType.AccessTokenExpired,
            ErrorType.Backend,
            ErrorType.NotFound,
            ErrorType.HighRiskActionAuthorization,
            ErrorType.Unknown -> context.getString(R.string.error_generic_error)
        }.exhaustive
        errorId?.let {
            if (errorId.isNotEmpty()) {
                message = "$message ($errorId)"
            }
        }

        return message
    }

    /**
     * Only SendMoneyToBox and ChooseReceiver stay inside this fragment's own logic; the remaining
     * events pass their payload straight to a confirmation destination.
     */
    private fun navigate(payEvent: BoxJsInterface.PayEvent) {
        when (payEvent) {
            is BoxJsInterface.PayEvent.SendMoneyToBox -> startRecipientFlow(payEvent)
            is BoxJsInterface.PayEvent.ChooseReceiver -> openContactPicker()
            is BoxJsInterface.PayEvent.BankAccount -> findNavController().navigateToBankAccountConfirm(
                payEvent.data
            )
            is BoxJsInterface.PayEvent.MyShop -> findNavController().navigateToMyShopConfirm(
                payEvent.data
            )
            is BoxJsInterface.PayEvent.MobilePayUser -> findNavController().navigateToMobilePayUserConfirm(
                payEvent.data
            )
        }
    }

    /**
     * The page supplies only an id and an alias, so the alias is used both as the display name and
     * as the box-type alias. The amount starts at zero and no request is linked.
     */
    private fun startRecipientFlow(data: BoxJsInterface.PayEvent.SendMoneyToBox) {
        val contact = Contact.BoxContact(
            id = data.id,
            name = data.alias,
            alias = Alias(data.alias, AliasType.Box)
        )
        val recipient = Recipient(
            contact = contact,
            amount = BigDecimal.ZERO,
            request = null
        )
        findNavController().navigateToSend(
            recipient = recipient
        )
    }

    private fun showInvalidContactError() {
        userNotifier.makeErrorWithCode(
            container = requireView(),
            exception = null,
            userNotifierInvocationPoint = NotifyException(),
            messageResId = R.string.send_request_invalid_contact
        ).confirm()
    }

    private fun showErrorSnackbar(exception: Throwable? = null) {
        userNotifier.makeError(
            container = root,
            exception = exception,
            userNotifierInvocationPoint = NotifyException()
        ).confirm()
    }

    /**
     * Returns quietly when the host is not MainActivity or has no bottom bar. Posting through
     * cachedView defers the change to the UI queue, after the current frame's work.
     */
    private fun setBottomNavVisible(visible: Boolean) {
        val bottomNavigationView = (activity as? MainActivity)
            ?.findViewById<View>(P2pR.id.bottom_navigation) as? BottomNavigationView
            ?: return
        if (visible) {
            cachedView?.post { bottomNavigationView.showBottomNavigation() }
        } else {
            cachedView?.post { bottomNavigationView.hideBottomNavigation() }
        }
    }

    /**
     * The WebView is hidden rather than removed, so the cached view stays intact. The prompt's
     * answer comes back through onActivityResult under REQUEST_CLOSE_MODAL.
     */
    private fun showLoadError() {
        wv_box.visibility = View.INVISIBLE

        showPrompt(
            requestCode = REQUEST_CLOSE_MODAL,
            title = this.getString(R.string.occasions_error_loading_title),
            content = this.getString(R.string.occasions_error_loading_text),
            primaryButtonText = this.getString(R.string.occasions_error_loading_button)
        )
    }

    /**
     * This only signals the activity-scoped view model; what closing actually does is left to
     * whoever observes promptEvent.
     */
    private fun closeFlow() {
        sharedViewModel.promptEvent.setValueOrClear()
    }

    private fun showGenericError() {
        userNotifier.makeError(container = requireView(), exception = null, userNotifierInvocationPoint = NotifyException()).confirm()
    }

    /**
     * A missing share target surfaces as ActivityNotResolvedException and is shown as an error
     * instead of crashing.
     */
    private fun openReceipt(data: String) {
        try {
            ReceiptSharer.shareText(
                context,
                data
            )
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(container = root, exception = e, userNotifierInvocationPoint = NotifyException()).confirm()
        }
    }

    /**
     * Handles both exported box files and images decoded in handleImageData. IOException is caught
     * as well, since writing the bytes out for sharing can fail.
     */
    private fun saveFile(data: FileDataModel) {
        try {
            ReceiptSharer.shareBytes(context, data.data, data.fileName, data.contentType)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(container = root, exception = e, userNotifierInvocationPoint = NotifyException()).confirm()
        } catch (e: IOException) {
            userNotifier.makeError(container = root, exception = e, userNotifierInvocationPoint = NotifyException()).confirm()
        }
    }

    private fun openUrl(url: String) {
        try {
            // Lets the system choose a handler for the page-supplied URL; startActivitySafely
            // reports a missing handler as ActivityNotResolvedException.
            val appIndent = Intent(Intent.ACTION_VIEW)
            appIndent.data = Uri.parse(url)
            requireContext().startActivitySafely(appIndent)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(container = root, exception = e, userNotifierInvocationPoint = NotifyException()).confirm()
        }
    }

    /**
     * A null contact can only come from the picker result, and it is rejected before any lookup
     * happens.
     */
    private fun handleSelectedContact(contact: Contact?) {
        if (contact == null) {
            Timber.w("Contact is null")
            showGenericError()
            return
        }
        viewModel.resolveContact(contact)
    }

    /**
     * Each supported contact type is checked before its id goes to the page. P2P rejects an unknown user (isUnknownUser),
     * MyShop rejects an empty id.
     */
    private fun sendToContact(contact: Contact) {
        when (contact) {
            is Contact.P2pContact -> {
                if (contact.isUnknownUser) {
                    showInvalidContactError()
                } else {
                    // The page receives the product enum name together with the contact id;
                    // unknown users never reach the page.
                    boxAndroidInterface.notifyReceiverIdChosen(Product.P2P.name, contact.id)
                }
            }
            is Contact.MyShopContact -> {
                if (contact.id.isEmpty()) {
                    showInvalidContactError()
                } else {
                    // The shop product name is upper-cased before sending, while P2P sends its
                    // enum name as it is.
                    boxAndroidInterface.notifyReceiverIdChosen(Product.MyShop.name.toUpperCase(), contact.id)
                }
            }
            is Contact.BoxContact, is Contact.GenericContact -> {
                // Box and generic contacts cannot be chosen as receivers here, so they are logged
                // at debug level and the user sees the generic error.
                Timber.d(IllegalStateException("Contact is of type ${contact.javaClass} and is not supported here."))
                showGenericError()
            }
        }.exhaustive
    }

    private fun openContactPicker() {
        val context = requireContext()

        // REQUEST_CODE ties the picker's answer back to the recipient handling in
        // onActivityResult.
        startActivityForResult(
            ContactPickerActivity.createIntent(context, ContactPickerConfiguration.Box),
            REQUEST_CODE
        )
    }

    /**
     * Expects ';'-separated parts such as "x;filename=a.png;mimeType=image/png;base64,XYZ". The
     * three values are pulled by marker, and all three must be non-empty before the payload is
     * decoded and shared.
     */
    private fun handleImageData(imageData: String?) {
        if (imageData.isNullOrEmpty()) {
            Timber.w("Downloaded image is invalid or missing data")
            userNotifier.makeError(container = root, exception = null, userNotifierInvocationPoint = NotifyException()).confirm()
            return
        }

        // The parts may come in any order, because each value is found by its marker and not by
        // its position.
        val imageDataArray = imageData.split(";")
        val base64 = imageDataArray.extractValue("base64,")
        val fileName = imageDataArray.extractValue("filename=")
        val mimeType = imageDataArray.extractValue("mimeType=")

        if (!base64.isNullOrEmpty() && !fileName.isNullOrEmpty() && !mimeType.isNullOrEmpty()) {
            val decodedImageData = Base64.decode(base64, Base64.DEFAULT)
            saveFile(FileDataModel(fileName, mimeType, decodedImageData))
        } else {
            Timber.w("Downloaded image is invalid or missing data")
            userNotifier.makeError(container = root, exception = null, userNotifierInvocationPoint = NotifyException()).confirm()
        }
    }

    /**
     * Returns the text after the key in the first element that contains it. For example,
     * "base64,XYZ" with key "base64," yields "XYZ". If no element matches, the result is null,
     * which counts as missing data.
     */
    private fun List<String>.extractValue(key: String): String? {
        for (string in this) {
            if (string.contains(key)) {
                val sizeLimit = string.indexOf(key) + key.length
                return string.substring(sizeLimit)
            }
        }
        return null
    }

    /**
     * REQUEST_CODE is public, while REQUEST_CLOSE_MODAL and the result key are used only inside
     * this fragment.
     */
    companion object {
        val TAG: String = BoxWebViewFragment::class.java.name

        const val REQUEST_CODE = 1221
        private const val REQUEST_CLOSE_MODAL = 4371
        private const val RESULT_MODEL_KEY = "RESULT_MODEL_KEY"
    }
}
