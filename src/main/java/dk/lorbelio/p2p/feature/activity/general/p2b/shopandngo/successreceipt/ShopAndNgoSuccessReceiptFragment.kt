/*
 * Shows the success receipt after a shop or NGO payment, with options-menu actions to add the
 * payee as a contact and to share the receipt. View-model observers drive the screen: errors raise
 * a notification, a reconciled receipt shows the footer, the contact-list check toggles the
 * add-contact item, and payment details build the receipt view. Scrolling down reveals the receipt
 * panel and scrolling up hides it, unless the view model reports a matching receipt. A pending
 * contacts-permission request is tracked in a flag, so the next contact-list result either warns
 * that the contact exists or opens the contact-insert screen.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.nineoldandroids.animation.ObjectAnimator
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ShopAndNgoSuccessReceiptBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.ScrollWatcher
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_shop_and_ngo_success_receipt.*
import app.payment2.PaymentDetails
import receipt.ReceiptPresenter
import timber.log.Timber

class ShopAndNgoSuccessReceiptFragment :
    InjectableBindingFragment<ShopAndNgoSuccessReceiptBinding, ShopAndNgoSuccessReceiptViewModel>(),
    ShopAndNgoSuccessReceiptViewModel.Callback {

    // region - Injection
    @Inject
    lateinit var receiptControl: SuccessReceiptView

    /**
     * Used here only to check and request runtime permissions.
     */
    @Inject
    lateinit var permissionHandler: ReceiptPresenter

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * isLocalPinEnabled gates both the contact-list check and the add-contact action; the flags
     * are also passed into PaymentDetails.
     */
    @Inject
    lateinit var features: FeatureFlags
    // endregion

    // region - BindingFragment
    override val layoutId = R.layout.fragment_shop_and_ngo_success_receipt

    override fun clearViewCache() = Unit
    // endregion

    // region - Properties
    private lateinit var addContactMenuItem: MenuItem
    /**
     * Request code sent with the contacts permission request.
     */
    private val permissionRequestCode = 5
    private val requiredPermissions = arrayListOf(Manifest.permission.READ_CONTACTS)
    /**
     * Set when a permission request is sent; the isContactInContactList observer clears it on the
     * next non-null result and acts only then, so each request triggers at most one warning or
     * launch.
     */
    private var awaitingPermissionResult = false
    // endregion

    // region - Lifecycle
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (!receiptControl.viewModel.transactionDetailsText.get().isNullOrEmpty()) {
            // show transaction details by default if we have them
            receiptControl.showTransactionDetails(false)
        }

        // Returns early for blocked payment subtypes, in which case no scroll watcher is attached.
        showContactHint()
        setTitleText(getString(R.string.receipt_title))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including when the screen returns from the permission dialog,
        // which is how a granted permission leads to a fresh check.
        if (canReadContacts()) {
            // Clearing the value first makes the observer see null and ignore it until
            // checkContactListForContact delivers a new result.
            viewModel.isContactInContactList.value = null
            viewModel.checkContactListForContact()
        }
    }

    private fun canReadContacts(): Boolean {
        // Both must hold; with the flag off, the contact list is never read even if the permission
        // is granted.
        return features.isLocalPinEnabled && permissionHandler.hasPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_shop_and_ngo_receipt, menu)
        addContactMenuItem = menu.findItem(R.id.action_menu_shop_and_ngo_receipt_add_contact)
        // Shown when the permission is missing; otherwise it keeps the visibility from the menu
        // resource until the contact check result sets it.
        if (!permissionHandler.hasPermissions(requiredPermissions)) {
            addContactMenuItem.isVisible = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            R.id.action_menu_shop_and_ngo_receipt_add_contact -> requestAddContact()
            R.id.action_menu_shop_and_ngo_receipt_share -> {
                // Sharing needs loading to be exactly false; a null value counts as still loading.
                if (viewModel.loading.value == false) {
                    ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                }
            }
        }

        // The super result is returned for every item, whether or not it was handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun requestAddContact() {
        if (!features.isLocalPinEnabled) {
            return
        }

        if (permissionHandler.hasPermissions(requiredPermissions)) {
            launchAddContact()
        } else {
            // Launching is deferred: after the permission returns, the contact check in onResume
            // lets the observer launch or warn.
            permissionHandler.requestPermissions(requiredPermissions, permissionRequestCode)
            awaitingPermissionResult = true
        }
    }

    override fun onDestroyView() {
        // Detaches the receipt view that showReceipt attached, before the fragment's view goes
        // away.
        receiptControl.removeReceiptView(r_receipt)
        super.onDestroyView()
    }
    // endregion

    // region - ObservingBindingFragment
    override fun initViewModel(
        viewModel: ShopAndNgoSuccessReceiptViewModel
    ) {
        super.initViewModel(viewModel)

        viewModel.errorData.observe(viewLifecycleOwner, Observer { errorState ->
            userNotifier.makeError(
                root,
                errorState.throwable,
                NotifyException(),
                message = null,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        })

        viewModel.reconciledReceipt.observe(viewLifecycleOwner, Observer { reconciledReceipt ->
            if (reconciledReceipt != null) {
                // Null values are ignored, so the footer appears only once a reconciled receipt
                // exists.
                showFooter()
            }
        })

        viewModel.isContactInContactList.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }

            // The item is visible only while the payee is not already a contact.
            addContactMenuItem.isVisible = !it

            if (awaitingPermissionResult) {
                awaitingPermissionResult = false
                if (it) {
                    userNotifier.makeError(
                        requireView(),
                        null,
                        NotifyException(),
                        message = resources.getString(R.string.contact_already_exists_in_contact_list),
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
                } else {
                    launchAddContact()
                }
            }
        })

        // The emitted value is ignored; showReceipt reads paymentWithDetails.value itself.
        viewModel.paymentWithDetails.observe(viewLifecycleOwner, Observer {
            showReceipt()
        })
    }

    // endregion

    // region - Private Helpers

    private fun showFooter() {
        // Collapses an open receipt so that the footer takes its place.
        if (vReceipt.visibility == View.VISIBLE) {
            hideReceipt()
        }

        dRepayDebtFooter.visibility = View.VISIBLE
    }

    private fun showContactHint() {
        // Blocked subtypes get no scroll-driven reveal or hide.
        if (TransactionRules.isBlockedSubType(viewModel.payment.type, viewModel.payment.subType)) {
            return
        }

        ScrollWatcher.from(context).attach(
            nScrollView,
            object : ScrollWatcher.ScrollListener {
                override fun onScrolledDown() {
                    // When the view model has a matching receipt, scrolling leaves the panel as it
                    // is.
                    if (!viewModel.hasMatchingReceipt()) {
                        if (vReceipt.visibility == View.GONE) {
                            revealReceipt()
                        }
                    }
                }

                override fun onScrolledUp() {
                    if (!viewModel.hasMatchingReceipt()) {
                        if (vReceipt.visibility == View.VISIBLE) {
                            hideReceipt()
                        }
                    }
                }
            }
        )
    }

    private fun revealReceipt() {
        // Ending any running transition first lets the new one start from the current layout
        // state.
        TransitionManager.endTransitions(root)

        TransitionManager.beginDelayedTransition(
            root,
            AutoTransition()
        )

        vReceipt.visibility = View.VISIBLE

        // Animates the scroll position to the root's height over 700 ms, moving the newly visible
        // receipt into view.
        val animator = ObjectAnimator.ofInt(nScrollView, "scrollY", root.height)
        animator.duration = 700
        animator.start()
    }

    private fun hideReceipt() {
        TransitionManager.endTransitions(root)

        TransitionManager.beginDelayedTransition(
            root,
            AutoTransition()
        )
        vReceipt.visibility = View.GONE

        // Scrolls back to the top over the same 700 ms as the reveal.
        val animator = ObjectAnimator.ofInt(nScrollView, "scrollY", 0)
        animator.duration = 700
        animator.start()
    }

    private fun showReceipt() {
        TransitionManager.endTransitions(root)

        TransitionManager.beginDelayedTransition(
            root
        )

        // The control is initialized with this fragment, then filled with data, and only then
        // attached to r_receipt.
        receiptControl.initialize(this)
        receiptControl.updateReceiptData(PaymentDetails(viewModel.paymentWithDetails.value!!, features), false)
        receiptControl.addReceiptView(r_receipt)
    }

    private fun launchAddContact() {
        try {
            // Prefills the insert form with the payee's alias, formatted for display, and with the
            // alias name.
            ActivityLauncher.startActivitySafely(context, Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI).apply {
                putExtra(ContactsContract.Intents.Insert.PHONE, PhoneNumberHelper.formatForDisplay(viewModel.payment.alias))
                putExtra(ContactsContract.Intents.Insert.NAME, viewModel.payment.aliasName)
            })
        } catch (ex: ActivityNotResolvedException) {
            userNotifier.makeError(
                requireView(),
                null,
                NotifyException(),
                message = ex.localizedMessage,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            Timber.d(ex)
        }
    }

    /**
     * Callback from the view model that collapses the receipt panel.
     */
    override fun onDone() {
        hideReceipt()
    }
    // endregion
}
