package dk.lorbelio.p2p.feature.contactpicker

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.buildinfo.BuildEnvironmentChecker
import app.buildinfo.DefaultBuildInfoProvider
import app.features.FeatureFlags
import backend.BackendServer
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contactpicker.service.ContactRepositoryFactory
import dk.lorbelio.p2p.feature.repository.contact.model.Product
import dk.lorbelio.p2p.feature.repository.contact.model.SuggestedContacts
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J15, picking a recipient: the contact picker's repository, built as the DI root builds it, offers
 * the people the user paid; one the user hid from the suggestions is left out. A search in the
 * phone book that finds nobody says so, naming the search.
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
    fun aSearchThatFindsNobodySaysSoWithTheSearch() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val picker = LayoutInflater.from(activity).inflate(R.layout.fragment_contact_picker, null)
        val results = picker.findViewById<ContactPickerSearchResultsView>(R.id.contactPickerSearchResults)
        results.phoneBookContacts = ContactPickerViewModel2.ViewState.Loaded(
            listOf(Contact.GenericContact("1", "Bo Berg", Alias("22222222", AliasType.PrivatePayment))))

        results.searchString = "Zed"

        val notFound = results.findViewById<TextView>(R.id.tvNoResultsFound)
        assertEquals(activity.getString(R.string.contact_picker_search_not_found, "Zed"), notFound.text.toString())
        assertTrue(notFound.text.contains("Zed"))
    }
}
