/*
 * Hosts the contact picker screen: on first creation it reads a required
 * ContactPickerConfiguration and an optional recipient list from the launching intent and places a
 * ContactPickerFragment in the content frame. Results from activities started inside the picker
 * arrive in onActivityResult, which either forwards them to this activity's caller and finishes,
 * or shows an error notice and stays open. Before forwarding a contact selection it reads the
 * DeepLinkHandler's send or request model and records a tracking event for its alias. createIntent
 * writes the same extra keys that onCreate and the lazy configuration read, and synchronous font
 * loading is switched on in onCreate and off again in onDestroy.
 */
package dk.lorbelio.p2p.feature.contactpicker

import app.action.ContactPickerAction
import app.action.SearchSource
import alias.AliasTypeResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.resources.TextAppearanceConfig
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ContactPickerBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.DeepLinkHandler.DeepLinkType
import dk.lorbelio.p2p.ui.request.Recipient
import javax.inject.Inject
import timber.log.Timber
import app.mvi.TrackingManager

class ContactPickerActivity :
    InjectableBindingActivity<ContactPickerBinding, ContactPickerViewModel>() {

    /**
     * Read on first access; the !! throws if the extra is missing, which cannot happen for intents
     * built by createIntent because it always puts this key.
     */
    private val configuration: ContactPickerConfiguration by lazy {
        intent.extras?.getParcelable<ContactPickerConfiguration>("ARG_CONTACT_PICKER_CONFIGURATION")!!
    }

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var customUrlHelper: DeepLinkHandler

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.activity_contact_picker

    /**
     * Acts only when the deep link type is SEND or REQUEST, taking the alias from the matching
     * model; a null or Unknown alias is logged at debug level instead of tracked. For example,
     * REQUEST with a null requestModel logs the null message and tracks nothing.
     */
    private fun trackAlias() {

        val isSend = customUrlHelper.type == DeepLinkType.SEND
        val isRequest = customUrlHelper.type == DeepLinkType.REQUEST

        if (isSend || isRequest) {
            val alias = if (isSend) {
                customUrlHelper.sendModel?.alias
            } else {
                customUrlHelper.requestModel?.alias
            }

            if (alias != null) {
                val aliasType = alias.aliasType

                if (aliasType != AliasType.Unknown) {
                    tracker.track(
                        ContactPickerAction.SelectContact(
                            aliasType = AliasTypeResolver.resolve(alias),
                            aliasLength = alias.cleaned.length,
                            selectedContactSource = SearchSource.QR
                        )
                    )
                } else {
                    Timber.d(IllegalArgumentException("Alias can not be Unknown"))
                }
            } else {
                Timber.d(NullPointerException("Alias can not be null"))
            }
        }
    }

    /**
     * Result codes other than the three handled below are ignored and the picker stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            1232 -> {
                trackAlias()
                // The child's data intent is passed back unchanged, after the tracking call has
                // read the deep link state.
                setResult(1232, data)
                finish()
            }
            // point of sale selected
            1233 -> {
                // Only the POS id is copied into a fresh intent, so any other extras the child
                // returned are not passed on.
                val posId = data!!.getStringExtra(POS_ID_KEY)
                val intent =
                    Intent().putExtra(POS_ID_KEY, posId)

                setResult(1233, intent)
                finish()
            }
            // invalid QR code
            14100 -> {
                // Falls back to a string resource when data is null or has no message extra; the
                // picker is not finished, so the user can retry.
                val errorMessage =
                    data?.getStringExtra("ARG_ERROR_MESSAGE")
                            ?: getString(R.string.qr_invalid_error_message)

                userNotifier.makeError(
                    findViewById<FrameLayout>(ViewIds.content_frame),
                    null,
                    NotifyException(),
                    errorMessage,
                    NotifyLength.Long,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the reset in onDestroy, so the setting only stays on while this activity
        // exists.
        TextAppearanceConfig.setShouldLoadFontSynchronously(true)

        // After recreation the fragment manager restores the existing fragment, so returning here
        // avoids adding a second one and repeating the tracking call.
        if (savedInstanceState != null) return

        tracker.track(ContactPickerAction.Dismiss)
        supportFragmentManager.replaceFragment(
            R.id.content_frame,
            ContactPickerFragment.newInstance(
                configuration,
                intent.extras?.getParcelableArrayList<Recipient>(RESULT_MODEL_KEY)
            ),
            ContactPickerFragment.getTag()
        )
    }

    override fun onDestroy() {
        TextAppearanceConfig.setShouldLoadFontSynchronously(false)
        super.onDestroy()
    }

    companion object {

        fun createIntent(
            context: Context,
            contactPickerConfiguration: ContactPickerConfiguration,
            selectedRecipients: List<Recipient>? = null
        ): Intent {
            return Intent(
                context,
                ContactPickerActivity::class.java
            ).apply {
                // Brings an already running picker to the front instead of stacking a new
                // instance.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // A null list stores null.
                putParcelableArrayListExtra(RESULT_MODEL_KEY, selectedRecipients?.let { ArrayList(it) })
                // This key must match the one the lazy configuration reads.
                putExtra("ARG_CONTACT_PICKER_CONFIGURATION",
                    contactPickerConfiguration)
            }
        }

        private val CLASS_NAME = ContactPickerActivity::class.java.name
        const val RESULT_MODEL_KEY = "RESULT_MODEL_KEY"
        const val POS_ID_KEY = "POS_ID_KEY"
    }
}
