/*
 * Shows a payment receipt screen with actions to share it and to add the payee as a phone contact.
 * It reacts to three observable fields on its view model. A new payment rebuilds the receipt
 * through ReceiptControl. An error shows a short notice. The contact-list result toggles the
 * add-contact menu item and finishes a pending add request. Adding a contact takes two steps when
 * permission is missing: it requests READ_CONTACTS and sets pendingContactRequest, and the next
 * contact-list result either opens the insert screen or says the contact already exists.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ShopAndNgoReceiptBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_shop_and_ngo_fail_receipt.*
import receipt.ReceiptPresenter
import timber.log.Timber

class ShopAndNgoFailReceiptFragment : InjectableBindingFragment<ShopAndNgoReceiptBinding, ShopAndNgoFailReceiptViewModel>() {

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var permissionHandler: ReceiptPresenter

    @Inject
    lateinit var receiptControl: ReceiptControl

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_shop_and_ngo_fail_receipt

    private lateinit var addContactMenuItem: MenuItem
    private var pendingContactRequest = false

    private val PERMISSION_REQUEST_CODE = 6

    private val contactPermissions = arrayListOf<String>(Manifest.permission.READ_CONTACTS)

    override fun initViewModel(viewModel: ShopAndNgoFailReceiptViewModel) {
        super.initViewModel(viewModel)

        viewModel.paymentDetails.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Rebinding first gives a fresh view and registers the logo callback before
                // showPayment sets the payment, so the logo loads for it.
                receiptControl.bind(requireContext())
                viewModel.paymentDetails.get()?.let { receiptControl.showPayment(it) }

                receiptControl.attachReceipt(r_receipt)
            }
        })

        viewModel.error.addOnPropertyChangedCallback(object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Expects error to hold a non-null value whenever it changes.
                userNotifier.makeError(
                    root,
                    viewModel.error.get()!!.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        })

        // The add-contact action is only offered while the payee is not yet a contact
        viewModel.isContactInContactList.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() { override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if ((sender is ObservableField<*>) && (sender.get() is Boolean?)) {
                // A null or unknown result returns early, leaving the menu item and any pending
                // request as they were.
                val isContact = sender.get() as Boolean? ?: return

                addContactMenuItem.isVisible = !isContact

                if (pendingContactRequest) {
                    // Cleared before acting, so one tap leads to at most one notice or one insert
                    // screen.
                    pendingContactRequest = false
                    if (isContact) {
                        userNotifier.makeError(
                            requireView(),
                            null,
                            NotifyException(),
                            resources.getString(R.string.contact_already_exists_in_contact_list),
                            NotifyLength.Short,
                            NotifyType.Error
                        ).confirm()
                    } else {
                        launchAddContact()
                    }
                }
            }
        }})
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_shop_and_ngo_receipt, menu)
        addContactMenuItem = menu.findItem(R.id.action_menu_shop_and_ngo_receipt_add_contact)
        // Without permission the contact list can't be checked, so the item stays visible and a
        // tap asks for permission.
        if (!permissionHandler.hasPermissions(contactPermissions)) {
            addContactMenuItem.isVisible = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_shop_and_ngo_receipt_add_contact -> {
                requestContactPermissionOrAdd()
            }
            R.id.action_menu_shop_and_ngo_receipt_share -> {
                // Sharing is skipped while the view model is still loading, so a half-built
                // receipt is not shared.
                if (!(viewModel.isLoading.get())) {
                    ReceiptSharer.shareReceiptWithPrompt(
                        receiptControl,
                        activity)
                }
            }
        }
        // The superclass result is returned even for items handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after the permission dialog or the contacts app
        // closes. This is the check that resolves a pending add request.
        if (hasContactPermission()) {
            viewModel.checkContactListForContact()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val title = getString(R.string.receipt_title)
        setBoldTitle(title)
    }

    private fun hasContactPermission(): Boolean {
        // Both the feature flag and the granted permission are needed, so the contact check never
        // runs while the flag is off.
        return features.isLocalPinEnabled &&
                permissionHandler.hasPermission(Manifest.permission.READ_CONTACTS)
    }

    private fun requestContactPermissionOrAdd() {
        if (!features.isLocalPinEnabled) {
            return
        }
        if (!permissionHandler.hasPermissions(contactPermissions)) {
            permissionHandler.requestPermissions(
                contactPermissions,
                PERMISSION_REQUEST_CODE
            )

            // Marks the request so the next contact-list result can finish it once permission is
            // granted.
            pendingContactRequest = true
        } else {
            launchAddContact()
        }
    }

    private fun launchAddContact() {
        try {
            val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
            // These are the extra keys the contacts insert screen reads for the phone number and
            // the name. The phone is formatted for display first.
            intent.putExtra("phone", PhoneNumberHelper.formatForDisplay(viewModel.payment.alias))
            intent.putExtra("name", viewModel.payment.aliasName)

            ActivityLauncher.startActivitySafely(context, intent)
        } catch (notResolved: ActivityNotResolvedException) {
            // If no app can handle the insert intent, the exception's message is shown to the user
            // and the exception is logged at debug level.
            val message = notResolved.localizedMessage
            userNotifier.makeError(
                requireView(),
                null,
                NotifyException(),
                message,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
            Timber.d(notResolved)
        }
    }
}
