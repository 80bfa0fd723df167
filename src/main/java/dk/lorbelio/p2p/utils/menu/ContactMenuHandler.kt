package dk.lorbelio.p2p.utils.menu

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.view.Menu
import androidx.fragment.app.Fragment
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import timber.log.Timber

/**
 * The add-contact item: shown while the other party is not among the phone's contacts, it opens
 * the phone's new-contact screen filled with their name and number, once contacts may be read.
 */
class ContactMenuHandler(
    private val fragment: Fragment,
    private val userNotifier: NotifyFactory,
    private val contactHelper: ContactsLoader,
    private val permissionsHelper: PermissionHelper,
    private val tracker: TrackingManager,
    private val productType: NavigationDestination,
    private val paymentType: TransactionType,
    private val name: String,
    private val alias: String
) {

    fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.action_menu_receipt_add_contact)?.isVisible = contactHelper.findContactByCleaned(alias) == null
    }

    fun onItemSelected(id: Int) {
        if (id != R.id.action_menu_receipt_add_contact) return

        tracker.track(ReceiptOptionAction.SelectReceiptOption(productType, ReceiptAction.AddContact, paymentType))
        if (permissionsHelper.isPermissionGranted(fragment.context, Manifest.permission.READ_CONTACTS)) {
            addContact()
        } else {
            permissionsHelper.requestPermissions(fragment, CONTACTS_PERMISSION_REQUEST_CODE, null, Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * Adds the contact once the permission asked for by the menu item is granted.
     */
    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CONTACTS_PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            addContact()
        }
    }

    private fun addContact() {
        val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
            .putExtra(ContactsContract.Intents.Insert.PHONE, alias)
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
        try {
            ActivityLauncher.startActivitySafely(fragment.requireContext(), intent)
        } catch (e: ActivityNotResolvedException) {
            Timber.d(e)
            fragment.view?.let {
                userNotifier.makeError(it, e, NotifyException(), e.localizedMessage, NotifyLength.Short, NotifyType.Error).confirm()
            }
        }
    }

    private companion object {
        const val CONTACTS_PERMISSION_REQUEST_CODE = 1
    }
}
