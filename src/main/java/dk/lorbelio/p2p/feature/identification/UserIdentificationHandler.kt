/*
 * Drives the identification dialog for a view. init stores the context, data, state and view, then
 * either displays a presenter or shows the error dialog. attachRouter later stores the
 * configuration whose texts are shown, and the primary and secondary handlers map that
 * configuration's button actions onto view calls. init must run first: context, state and callback
 * are lateinit, so any earlier call throws. Until attachRouter has supplied a configuration, the
 * action handlers only log.
 */
package dk.lorbelio.p2p.feature.identification

import android.content.Context
import android.content.Intent
import android.net.Uri
import util.exhaustive
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.identification.fullid.FullIdFlowData
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.RegionConfig
import text.TextService
import identification.IdentificationPresenter
import identification.UserIdentificationData
import io.reactivex.Scheduler
import timber.log.Timber

open class UserIdentificationHandler (

    private val textService: TextService,
    private val countryHelper: RegionConfig,
    private val mainThreadScheduler: Scheduler

):
    IdentificationController {

    private lateinit var context: Context
    private var intrepidData: UserIdentificationData? = null
    private lateinit var intrepidHandler: IdentificationPresenter
    private lateinit var callback: IdentificationView
    /**
     * Null until attachRouter runs; both action handlers check it first.
     */
    private var configuration: Configuration? = null

    private lateinit var state: HandlerAction

    override fun showLoading() {
        callback.setLoading(true)
    }

    /**
     * Only Danish or Finnish regions fall back to the error dialog; any other region logs and
     * throws IllegalStateException to the caller.
     */
    override fun hideLoading() {
        if (countryHelper.isDanish || countryHelper.isFinnish) {
            showDialog()

            return
        }
        else {
            val ex = java.lang.IllegalStateException("Unknown country: ${countryHelper.region}.")
            Timber.d(ex)
            throw ex
        }

    }

    override fun attachRouter( configuration: Configuration ) {
        Timber.i("onTextsRetrieved() in UserIdentificationHandler ($this)")
        this.configuration = configuration
        // The texts must already be filled in, as fetchTexts does, or the !! throws
        // NullPointerException.
        val texts = this.configuration?.texts!!
        callback.showSharePointText(texts)
    }

    /**
     * Open so a subclass can supply a different presenter; init calls it only in the Dismiss
     * state.
     */
    open fun createIntrepidHandler(data: UserIdentificationData): IdentificationPresenter {
        return IdentificationPresenter(
            context,
            data,
            countryHelper,
            textService,
            this,
            mainThreadScheduler)
    }

    fun init(context: Context, data: UserIdentificationData?, state: HandlerAction, callback: IdentificationView) {
        this.context = context
        this.intrepidData = data
        this.state = state
        this.callback = callback
        // The Dismiss state requires non-null data and shows the IdentificationPresenter; any other
        // state shows the dialog.
        if(state is HandlerAction.Dismiss) {
            intrepidHandler = createIntrepidHandler(data!!)
            intrepidHandler.display()
        } else
            showDialog()

        Timber.i("init() in UserIdentificationHandler ($this); callback: $callback")
    }


    fun  onDialogDismissed() {
        Timber.i("onDialogDismissed() in UserIdentificationHandler ($this)")
        dismiss()

    }

    open fun onFullIdRequested(flowData: FullIdFlowData) {
        callback.showFlowData(flowData)
    }

    open fun dismiss() {
        callback.navigateBack()

    }

    open fun showDialog() {
        callback.showError(intrepidData?.termsData)
    }

    open fun setForcedState(forcedState: Boolean) {
        callback.setLoading(forcedState)
    }

    open fun setProgressVisible(show: Boolean) {
        callback.setButtonEnabled(show)
    }

    /**
     * Opens the dialer with the number prefilled, for example '12345' becomes 'tel:12345'; if no
     * activity can handle it, the exception's message is shown instead.
     */
    open fun dialNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        try {
            ActivityLauncher.startActivitySafely(context, intent)
        } catch (ex: ActivityNotResolvedException) {
            callback.showMessage(ex.localizedMessage)
        }
    }

    open fun showEmptyDialog() {
        callback.showError(intrepidData?.termsData)
    }

    /**
     * Runs the configured positive action by matching every DialogAction object; without a
     * configuration it only logs.
     */
    fun handlePrimaryAction() {
        Timber.i("onPrimaryActionSelectedOnDialog() in UserIdentificationHandler ($this)")
        val config = configuration
        if (config == null) {
            val exception = IllegalStateException("tried to invoke dialog action before texts were retrieved")
            Timber.d(exception)

        } else {
            val texts = config.texts
            val action = config.actionOnPositiveButton
            when (action) {
                DialogAction.Dismiss -> {
                    dismiss()
                }

                DialogAction.CallPhone -> {
                    // CallPhone needs the loaded texts to carry a phone number, otherwise the !!
                    // throws.
                    val phoneNumber = texts?.phone!!
                    dialNumber(phoneNumber)
                }

                DialogAction.Finish -> {
                    finish()
                }

                DialogAction.StartFullId -> {
                    // StartFullId needs fullIdFlowData in the configuration, otherwise the !!
                    // throws.
                    onFullIdRequested(configuration?.fullIdFlowData!!)
                }

                DialogAction.Retry -> {
                    // Retry passes the forced flag to setProgressVisible, which sets the button's
                    // enabled state rather than a progress indicator.
                    setProgressVisible(config.forced)
                }

                DialogAction.SetForced -> {
                    // SetForced passes the forced flag to setForcedState, which forwards it as the
                    // loading state.
                    setForcedState(config.forced)
                }

                DialogAction.Unsupported -> {
                    val exception = IllegalStateException("Unsupported positive action: ${config.actionOnPositiveButton}")
                    Timber.d(exception)

                    throw exception
                }
            }.exhaustive
        }
    }

    /**
     * Runs the negative action; only Dismiss and Unsupported are handled.
     */
    fun handleSecondaryAction() {
        Timber.i("onSecondaryActionSelectedOnDialog() in UserIdentificationHandler ($this)")
        val config = configuration
        if (config == null) {
            val exception = IllegalStateException("tried to invoke dialog action before texts were retrieved")
            Timber.d(exception)
        } else {
            // A null actionOnNegativeButton, which is its default, matches neither is-check and
            // falls into the throwing else branch, as do all the other actions.
            when (val  action = config.actionOnNegativeButton) {
                is DialogAction.Dismiss -> {
                    dismiss()
                }

                is DialogAction.Unsupported -> {
                    // Unsupported shows the same error dialog as showDialog, using the data's
                    // terms.
                    showEmptyDialog()
                }

                else -> {
                    val exception = IllegalStateException("Unsupported negative action: ${config.actionOnNegativeButton}")
                    Timber.d(exception)
                    throw exception
                }
            }
        }
    }

    open fun finish() {
        callback.showNextStep()


    }

    /**
     * Only Dismiss exists; init uses it to choose the IdentificationPresenter over the dialog.
     */
    sealed class HandlerAction {
        object Dismiss: HandlerAction()
    }
}
