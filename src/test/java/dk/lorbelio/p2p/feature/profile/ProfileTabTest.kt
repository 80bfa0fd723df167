package dk.lorbelio.p2p.feature.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import backend.BackendServer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.databinding.ProfileMenuItemBinding
import dk.lorbelio.p2p.feature.component.prompt.DarkPromptActivity
import dk.lorbelio.p2p.feature.home.HomeActivity
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity
import dk.lorbelio.p2p.service.backend.ConnectionState
import dk.lorbelio.p2p.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * From the PIN login: the profile tab shows the user's name and phone number in its header, and each row of its
 * menu opens its screen (a highlighted row is marked seen at the backend; the log-out row asks first, and the user who
 * cancels stays logged in). Each row of the settings opens its screen; the online payments row switches them at the
 * backend.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = MockServerSetup.start()
    }

    @After
    fun stopBackend() {
        ShadowChoreographer.setPaused(false)
        server.stop()
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun theHeaderShowsTheUserAndEachMenuRowOpensItsScreen() {
        // Bo has no loyalty membership, so the backend highlights the loyalty row for him
        val home = ProfileScreens.openProfileTab("+4522222222", "2222")
        val profile = MockServerSetup.currentScreen(home)
        MockServerSetup.runHomeUntil { profile.requireView().findViewById<TextView>(R.id.nameView).text.isNotEmpty() }
        assertEquals("Bo Berg", profile.requireView().findViewById<TextView>(R.id.nameView).text.toString())
        assertEquals("+45 22 22 22 22", profile.requireView().findViewById<TextView>(R.id.emailView).text.toString())
        assertTrue(server.store().users["mock-user-2"]!!.seenMenuItems.isEmpty())

        val opened = mutableListOf<String>()
        val rows = profile.requireView().findViewById<RecyclerView>(R.id.rvProfileMenu).adapter!!.itemCount
        for (position in 0 until rows) {
            ProfileScreens.pass(1000) // the app takes one tap a second
            val menu = MockServerSetup.currentScreen(home).requireView().findViewById<RecyclerView>(R.id.rvProfileMenu)
            menu.scrollToPosition(position)
            ProfileScreens.pass(200)
            val row = menu.findViewHolderForAdapterPosition(position)!!.itemView
            val title = DataBindingUtil.getBinding<ProfileMenuItemBinding>(row)!!.titleView
            val titleTop = IntArray(2).also(title::getLocationOnScreen)[1] - IntArray(2).also(row::getLocationOnScreen)[1]
            assertTrue("row $position shows its words", title.isShown && title.text.isNotEmpty() && title.height > 0
                && titleTop >= 0 && titleTop + title.height <= row.height)
            val before = MockServerSetup.currentScreen(home)
            while (ownStart(home) != null) Unit
            menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            var started: Intent? = null
            MockServerSetup.runHomeUntil {
                started = started ?: ownStart(home)
                MockServerSetup.currentScreen(home) !== before || started != null
            }
            if (MockServerSetup.currentScreen(home) !== before) {
                opened += MockServerSetup.currentScreen(home).javaClass.simpleName
                if (opened.last() == "SubscriptionsOverviewFragment") { // Bo has no agreement: the card says so
                    MockServerSetup.runHomeUntil { ProfileScreens.findText(home.window.decorView, home.getString(R.string.mpr_agreements_list_existing_no_data)) != null }
                }
                home.onBackPressed()
                MockServerSetup.runHomeUntil { MockServerSetup.currentScreen(home).let { it is ProfileFragment && it.isResumed } }
            } else {
                opened += started!!.component?.shortClassName?.substringAfterLast('.') ?: started!!.action!!
            }
        }
        // the log-out row's question, cancelled
        val logOut = ProfileScreens.awaitStartedForResult(home, DarkPromptActivity::class.java)
        shadowOf(home).receiveResult(logOut.intent, Activity.RESULT_CANCELED, null)
        ProfileScreens.pass(300)

        assertEquals(listOf("SubscriptionsOverviewFragment", "GiftsActivity", "BoxWebViewFragment", "RegisterReceiptsFragment", "LoyaltyActivity",
            "WalletFragment", "android.intent.action.VIEW", "HelpFromMenuFragment", "DarkPromptActivity"), opened)
        assertTrue(server.store().users["mock-user-2"]!!.seenMenuItems.contains("campaign-menu_loyalty"))
        assertFalse(home.isFinishing)
        assertEquals(ConnectionState.OPENED, BaseApplication.getInstance().userState.observeState().blockingFirst())
    }

    /** What the home screen starts, but for the pending invoice request that it opens by itself. */
    private fun ownStart(home: HomeActivity): Intent? {
        var started = shadowOf(home).nextStartedActivity
        while (started?.component?.className == InvoiceActivity::class.java.name) started = shadowOf(home).nextStartedActivity
        return started
    }

    @Test
    fun eachSettingsRowOpensItsScreen() {
        val home = ProfileScreens.openProfileTab("+4522222222", "2222")
        var settings: View = ProfileScreens.openSettings(home).requireView()
        assertEquals("Bo Berg", settings.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals("+45 22 22 22 22", settings.findViewById<TextView>(R.id.fragment_settings_phonenumber_text).text.toString())
        assertTrue("the phone row shows the number once", settings.findViewById<View>(R.id.fragment_settings_phonenumber_text).let { it.isShown && it.height > 0 }
            && !settings.findViewById<View>(R.id.tv_phone_number).isShown)

        val screens = mutableListOf<String>()
        for (row in intArrayOf(R.id.fragment_settings_userprofile_row, R.id.fragment_settings_email_row, R.id.fragment_settings_passcode_row,
                R.id.fragment_settings_pay_without_pin_row, R.id.fragment_settings_agreement_row, R.id.fragment_settings_receipts_row,
                R.id.fragment_settings_invoice_row, R.id.fragment_settings_address_row, R.id.w_connect, R.id.fragment_settings_licenses_row)) {
            screens += ProfileScreens.tap(home, settings.findViewById(row)).javaClass.simpleName
            home.onBackPressed()
            MockServerSetup.runHomeUntil { MockServerSetup.currentScreen(home) is SettingsFragment }
            settings = MockServerSetup.currentScreen(home).requireView()
        }
        assertEquals(listOf("NameAndAddressFragment", "SettingsEmailFragment", "SettingsPasscodeFragment", "SettingsPayWithoutPinNotAvailableFragment",
            "TermsInfoFragment", "RegisterReceiptsFragment", "SettingsInvoiceFragment", "SettingsAddressesFragment", "SettingsConnectListFragment",
            "LicensesListFragment"), screens)

        while (shadowOf(home).nextStartedActivityForResult != null) Unit
        for (row in intArrayOf(R.id.fragment_settings_phonenumber_row, R.id.fragment_settings_limits_row, R.id.cv_profile_image)) {
            settings.findViewById<View>(row).performClick()
            MockServerSetup.runHomeUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
            screens += shadowOf(home).nextStartedActivityForResult.intent.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("ChangeAliasActivity", "LimitsActivity", "LightPromptActivity"), screens.takeLast(3))
        val windows = (Shadow.extract<Any>(home.windowManager) as ShadowWindowManagerImpl).views.size
        settings.findViewById<View>(R.id.w_fragment_settings_language).performClick()
        ProfileScreens.pass(200)
        assertEquals(windows + 1, (Shadow.extract<Any>(home.windowManager) as ShadowWindowManagerImpl).views.size)

        // online payments off, then (the mistake undone) on again
        val user = server.store().users["mock-user-2"]!!
        settings.findViewById<View>(R.id.fragment_settings_online_row).performClick()
        MockServerSetup.runHomeUntil { !user.onlineEnabled }
        assertFalse(user.onlineEnabled)
        settings.findViewById<View>(R.id.fragment_settings_online_row).performClick()
        MockServerSetup.runHomeUntil { user.onlineEnabled }
        assertTrue(user.onlineEnabled)
    }

    /** A menu row bound again, to its own row or to another (the list updated or scrolled), looks as that row. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun aMenuRowBoundAgainLooksAsItsRow() {
        val menu = menuOf(ProfileScreens.openProfileTab("+4511111111", "1111"))
        val look = { row: RecyclerView.ViewHolder -> (row.itemView.layoutParams as ViewGroup.MarginLayoutParams).run { listOf(height, topMargin, bottomMargin) } +
            listOf((row.itemView as CardView).radius, row.itemView.findViewById<View>(R.id.v_separator).visibility) }
        val first = menu.findViewHolderForAdapterPosition(0) as ItemViewHolder
        val firstLook = look(first)
        val secondLook = look(menu.findViewHolderForAdapterPosition(1)!!)
        (menu.adapter as ProfileMenuAdapter).bindViewHolder(first, 0)
        assertEquals(firstLook, look(first))
        (menu.adapter as ProfileMenuAdapter).bindViewHolder(first, 1)
        assertEquals(secondLook, look(first))
    }

    /** The menu emptied while the shown rows are still bound again: a row binds as the shown list has it. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun aRowBoundBeforeAnEmptiedMenuIsComparedBindsAsShown() {
        val menu = menuOf(ProfileScreens.openProfileTab("+4511111111", "1111"))
        val adapter = menu.adapter as ProfileMenuAdapter
        adapter.updateItems(emptyList())
        adapter.bindViewHolder(menu.findViewHolderForAdapterPosition(1) as ItemViewHolder, 1)
        ProfileScreens.pass(200)
        assertEquals(0, adapter.itemCount)
    }

    private fun menuOf(home: HomeActivity): RecyclerView {
        val menu = MockServerSetup.currentScreen(home).requireView().findViewById<RecyclerView>(R.id.rvProfileMenu)
        MockServerSetup.runHomeUntil { menu.findViewHolderForAdapterPosition(1) != null }
        return menu
    }
}
