package dk.lorbelio.p2p.feature.contactpicker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import app.features.FeatureFlags
import backend.BackendServer
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contactpicker.service.ContactRepositoryFactory
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContacts
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Picking a recipient: the contact picker's repository, built as the DI root builds it, offers
 * the people the user paid; one the user hid from the suggestions is left out. The send screen's
 * picker (SendContactPickerContract), before a search, heads its suggestions once and finds the phone book's contacts by a word of their name, with
 * and without a photo, and hands the chosen one back; a typed number of nobody comes back as an unknown user (the backend
 * replacement's alias dictionary knows no user behind it), a number that is none is refused, and a shop number nobody has is
 * refused with the picker's own text. A search that finds
 * nobody says so, naming the search.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestedContactsTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /**
     * The favourites request answers on the main thread, so the suggestions are asked for off it
     * while the test runs the main looper.
     */
    private fun suggest(block: suspend () -> SuggestedContacts?): SuggestedContacts? {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        MockServerSetup.runUntil { result.isCompleted }
        assertTrue("the suggestions came", result.isCompleted)
        return runBlocking { result.await() }
    }

    @Test
    fun thePeopleTheUserPaidAreSuggestedUnlessHidden() {
        val io = Dispatchers.IO
        val factory = ContactRepositoryFactory()
        val features = FeatureFlags(BaseApplication.getInstance(), RegionConfig.getInstance(),
            BuildEnvironmentChecker(DefaultBuildInfoProvider()))
        val repository = factory.resolveRepository(CustomerService.getInstance(), factory.createContactsService(io), io,
            AppPreferences.getInstance(), features)

        val suggested = suggest { repository.suggestContacts(listOf(Product.P2P), true) } as SuggestedContacts.Success
        assertTrue(suggested.suggestedContacts.any { it.name == "Carla Christensen" && it.alias == "+4533333333" })

        AppPreferences.getInstance().addSuggestedContactId("+4533333333")
        val afterHiding = suggest { repository.suggestContacts(listOf(Product.P2P), true) } as SuggestedContacts.Success
        assertEquals(emptyList<String>(), afterHiding.suggestedContacts.filter { it.alias == "+4533333333" }.map { it.name })
    }

    @Test
    fun thePhoneBookContactsAreListedAndTheChosenOneIsHandedBack() {
        val picker = openPicker()
        idleUntil { picker.findViewById<RecyclerView>(R.id.rvSuggestedContacts).childCount > 0 }
        val shown = shownTexts(picker.window.decorView)
        assertFalse("nothing is searched yet", picker.getString(R.string.contact_picker_search_results) in shown)
        assertEquals("one heading over the suggestions", 1, shown.count { it == picker.getString(R.string.contact_picker_suggestions) })
        type(picker, "Zed")
        val notFound = picker.getString(R.string.contact_picker_search_not_found, "Zed")
        idleUntil { find(picker.window.decorView, notFound) != null }
        assertTrue("a search that finds nobody says so, naming the search", find(picker.window.decorView, notFound) != null)

        type(picker, "Bo")
        idleUntil { row(picker, "Bo Berg") != null }
        assertTrue("the contact with a photo is listed", row(picker, "Bo Berg") != null)

        type(picker, "Bente")
        idleUntil { row(picker, "Bente Dam") != null }
        row(picker, "Bente Dam")!!.performClick()
        idleUntil { picker.isFinishing }
        val chosen = pickedContact(picker) as Contact.GenericContact
        assertEquals("Bente Dam", chosen.name)
        assertEquals("44444444", chosen.alias.cleaned)
    }

    @Test
    fun aTypedNumberOfNobodyIsAnUnknownUserAndANonNumberIsRefused() {
        val picker = openPicker()
        type(picker, "123")
        picker.findViewById<View>(R.id.tvContactPickerDone).performClick()
        idleUntil { find(picker.window.decorView, picker.getString(R.string.contact_picker_error_invalid_number)) != null }
        assertFalse(picker.isFinishing)

        type(picker, "99999") // a shop number's form (the region's fallback pattern the app checks typed numbers with)
        picker.findViewById<EditText>(R.id.contactAutoComplete).onEditorAction(EditorInfo.IME_ACTION_DONE)
        val notAContact = picker.getString(R.string.contact_picker_error_not_valid_contact)
        idleUntil { find(picker.window.decorView, notAContact) != null }
        assertTrue("a shop number nobody has is no contact", find(picker.window.decorView, notAContact) != null)
        assertFalse(picker.isFinishing)

        type(picker, "55 66 77 88")
        picker.findViewById<View>(R.id.tvContactPickerDone).performClick()
        idleUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val unknown = pickedContact(picker) as Contact.P2pContact
        assertTrue(unknown.isUnknownUser)
        assertEquals("55667788", unknown.alias.cleaned)
        assertTrue(server.store().users.values.none { it.phone.endsWith("55667788") })
    }

    /** The phone book: Bo Berg has a photo, Bente Dam none. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())
            val rows = if (phones) {
                listOf(mapOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID to "1", ContactsContract.CommonDataKinds.Phone.NUMBER to "+45 22 22 22 22"),
                    mapOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID to "2", ContactsContract.CommonDataKinds.Phone.NUMBER to "44 44 44 44"))
            } else {
                listOf(mapOf(ContactsContract.Contacts._ID to "1", ContactsContract.Contacts.DISPLAY_NAME to "Bo Berg",
                    ContactsContract.Contacts.PHOTO_THUMBNAIL_URI to "content://com.android.contacts/contacts/1/photo",
                    ContactsContract.Contacts.HAS_PHONE_NUMBER to "1"),
                    mapOf(ContactsContract.Contacts._ID to "2", ContactsContract.Contacts.DISPLAY_NAME to "Bente Dam",
                        ContactsContract.Contacts.HAS_PHONE_NUMBER to "1"))
            }
            return MatrixCursor(projection).apply {
                rows.forEach { row -> addRow(projection!!.map { column -> if (column == ContactsContract.CommonDataKinds.Phone.TYPE) 2 else row[column] }) }
            }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun openPicker(): ContactPickerActivity {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = SendContactPickerContract().createIntent(RuntimeEnvironment.getApplication(), emptyList())
        return Robolectric.buildActivity(ContactPickerActivity::class.java, intent).setup().get()
    }

    private fun type(picker: ContactPickerActivity, text: String) {
        picker.findViewById<EditText>(R.id.contactAutoComplete).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickedContact(picker: ContactPickerActivity): Contact? =
        shadowOf(picker).resultIntent.getParcelableArrayListExtra<Recipient>("RESULT_MODEL_KEY")!!.single().contact

    /** The search list lays its rows out in a frame: the clock moves on while the test waits. */
    private fun idleUntil(condition: () -> Boolean) = MockServerSetup.runUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    private fun row(picker: ContactPickerActivity, name: String): View? {
        var view = find(picker.findViewById<RecyclerView>(R.id.contactPickerSearchRecyclerView), name) ?: return null
        while (view.parent !is RecyclerView) {
            view = view.parent as View
        }
        return view
    }

    /** The texts a user sees: shown, with a size. */
    private fun shownTexts(view: View): List<String> = when {
        view is TextView && view.isShown && view.height > 0 -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View?, text: String): View? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
