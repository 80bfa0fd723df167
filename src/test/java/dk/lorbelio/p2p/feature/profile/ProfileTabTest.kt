package dk.lorbelio.p2p.feature.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J44 (and J11's bottom navigation) from the main screen after log-in: the profile tab opens the
 * profile, which shows the user in its settings row above the menu's rows; the settings row opens
 * the settings menu, whose rows carry their words.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    private lateinit var server: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun startBackendLogInAndOpenTheProfileTab() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profileFragment
        idle()
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun theProfileTabShowsTheProfileAndItsSettingsRowOpensTheSettings() {
        val profile = currentScreen()
        assertTrue(profile is ProfileFragment)

        profile.requireView().findViewById<View>(ViewIds.clSettingsComponent).performClick()
        idle()

        assertTrue(currentScreen() is SettingsFragment)
        val settings = currentScreen().requireView()
        for (row in listOf(R.id.fragment_settings_passcode_row, R.id.fragment_settings_limits_row, R.id.fragment_settings_agreement_row)) {
            assertTrue("settings row ${main.resources.getResourceEntryName(row)} has words",
                texts(settings.findViewById(row)).any { it.isNotBlank() })
        }
        assertTrue(texts(settings).contains(main.getString(R.string.settings_limits_title)))
    }

    @Test
    fun theProfileShowsTheUserAboveTheMenuRows() {
        val profile = currentScreen().requireView()
        val name = profile.findViewById<TextView>(R.id.nameView)
        val alias = profile.findViewById<TextView>(R.id.emailView)
        val menu = profile.findViewById<RecyclerView>(ViewIds.rvProfileMenu)
        MockServerSetup.runUntil { name.text.isNotEmpty() && menu.childCount > 0 }

        assertEquals("Anna Andersen", name.text.toString())
        assertTrue(alias.text.toString(), alias.text.replace(Regex("\\D"), "").endsWith("11111111"))
        assertTrue("the menu list has height", menu.height > 0)
        for (i in 0 until menu.childCount) {
            assertTrue("menu row $i has words", texts(menu.getChildAt(i)).any { it.isNotBlank() })
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun currentScreen(): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
