package dk.lorbelio.p2p.feature.settings.deliveryaddress

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity
import dk.lorbelio.p2p.feature.profile.ProfileScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the profile tab: the settings' address row lists the user's delivery addresses; its row opens
 * the address for editing, where an emptied street is refused and the address is kept; two changes are saved at the
 * backend and shown in the list.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAddressesTest {

    private lateinit var server: BackendServer

    @After
    fun stopBackend() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    fun twoChangesOfAnAddressAreSavedAndShownAndAnEmptyStreetIsRefused() {
        server = MockServerSetup.start()
        val home = ProfileScreens.openProfileTab("+4511111111", "1111")
        val settings = ProfileScreens.openSettings(home)
        ProfileScreens.tap(home, settings.requireView().findViewById(R.id.fragment_settings_address_row))
        val address = server.store().users["mock-user-1"]!!.deliveryAddresses[0]

        for ((field, value, shown) in listOf(Triple(R.id.etAddressLine1, "", ""), Triple(R.id.etAddressLine1, "Nørregade 5", "Nørregade 5"),
                Triple(R.id.etCity, "Aarhus C", "2100 Aarhus C"))) {
            val list = MockServerSetup.currentScreen(home).requireView()
            val rows = list.findViewById<RecyclerView>(R.id.addressesRecyclerView)
            MockServerSetup.runHomeUntil { ProfileScreens.findText(list, address.street) != null && !rows.isAnimating }
            ProfileScreens.pass(1000) // the app takes one tap a second
            rows.getChildAt(0).performClick()
            val started = ProfileScreens.awaitStartedForResult(home, EditDeliveryAddressActivity::class.java)
            val edit = Robolectric.buildActivity(EditDeliveryAddressActivity::class.java, started.intent).setup().get()
            ProfileScreens.pass(300)
            edit.findViewById<EditText>(field).setText(value)
            edit.findViewById<View>(R.id.btnSave).performClick()
            ProfileScreens.pass(500)
            if (value.isEmpty()) {
                assertFalse(edit.isFinishing)
                assertEquals("Testvej 1", address.street)
                continue
            }
            MockServerSetup.runHomeUntil { edit.isFinishing }
            shadowOf(home).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            MockServerSetup.runHomeUntil { ProfileScreens.findText(list, shown) != null }
            assertNotNull(ProfileScreens.findText(list, shown))
        }
        assertEquals("Nørregade 5", address.street)
        assertEquals("Aarhus C", address.city)
    }

    /** The legacy address screen (the delivery-address toggle off) offers the address service's streets and marks an address it holds. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theLegacyScreenOffersStreetsAndMarksAKnownAddress() {
        server = MockServerSetup.start()
        server.store().toggles["CardPassthroughDeliveryAddressOnIntrepid"] = false
        val home = ProfileScreens.openProfileTab("+4511111111", "1111")
        val list = ProfileScreens.tap(home, ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_address_row)).requireView()
        val address = server.store().users["mock-user-1"]!!.deliveryAddresses[0]
        MockServerSetup.runHomeUntil { ProfileScreens.findText(list, address.street) != null }
        assertFalse(list.findViewById<View>(R.id.tv_no_address).isShown) // no empty line under the addresses
        var row: View = ProfileScreens.findText(list, address.street)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        val edit = ProfileScreens.tap(home, row).requireView()
        assertFalse(edit.findViewById<View>(R.id.loader_frame).isShown) // no loader beside the form of a non-home address
        MockServerSetup.typeAndPickSuggestion(home, edit.findViewById(R.id.et_address_streetname), "Vester", "Vestergade ")
        for ((field, value) in listOf(R.id.et_address_house_no to "5", R.id.et_address_zip_code to "8000", R.id.et_address_city to "Aarhus C")) {
            edit.findViewById<EditText>(field).setText(value)
        }
        ProfileScreens.pass(1000)
        edit.findViewById<View>(R.id.b_address_save).performClick()
        MockServerSetup.runHomeUntil { address.dawa }
        assertEquals("Vestergade 5 8000 Aarhus C", address.street + " " + address.zipCode + " " + address.city)
    }

    /** The legacy address screen of a user with no address says so. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun theLegacyScreenSaysThereIsNoAddress() {
        server = MockServerSetup.start()
        server.store().toggles["CardPassthroughDeliveryAddressOnIntrepid"] = false
        server.store().users["mock-user-1"]!!.deliveryAddresses.clear()
        com.qachee.CacheManager.getInstance().clear() // an earlier test's addresses, which a log-out would clear
        val home = ProfileScreens.openProfileTab("+4511111111", "1111")
        val list = ProfileScreens.tap(home, ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_address_row)).requireView()
        MockServerSetup.runHomeUntil { list.findViewById<View>(R.id.sv_all_addresses).visibility == View.GONE } // the list is loaded, and empty
        ProfileScreens.pass(300)
        assertNotNull(ProfileScreens.findText(list, home.getString(R.string.settings_addresses_empty))?.takeIf { it.height > 0 })
    }

    /** A home address that another device has removed meanwhile is not saved, and the legacy screen says so. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun theLegacyScreenSaysWhenAHomeAddressIsNotSaved() {
        server = MockServerSetup.start()
        server.store().toggles["CardPassthroughDeliveryAddressOnIntrepid"] = false
        val addresses = server.store().users["mock-user-1"]!!.deliveryAddresses
        val address = addresses[0].apply { type = "Home" }
        com.qachee.CacheManager.getInstance().clear() // an earlier test's addresses, which a log-out would clear
        val home = ProfileScreens.openProfileTab("+4511111111", "1111")
        val list = ProfileScreens.tap(home, ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_address_row)).requireView()
        MockServerSetup.runHomeUntil { ProfileScreens.findText(list, address.street) != null }
        var row: View = ProfileScreens.findText(list, address.street)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        val edit = ProfileScreens.tap(home, row).requireView()
        ProfileScreens.pass(1000)
        addresses.remove(address)
        edit.findViewById<View>(R.id.b_address_save).performClick()
        val why = home.getString(R.string.error_generic_error)
        MockServerSetup.runHomeUntil { shownText(home.window.decorView, why) }
    }

    private fun shownText(view: View, text: String): Boolean = view.isShown && (view is android.widget.TextView && view.text.contains(text)
            || view is android.view.ViewGroup && (0 until view.childCount).any { shownText(view.getChildAt(it), text) })
}
