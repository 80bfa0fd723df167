package dk.lorbelio.p2p.feature.profile

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.MockServerSetup
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.ui.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J44 (and J11's bottom navigation) from the main screen after log-in: the profile tab opens the
 * profile, whose settings row opens the settings menu.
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
    }

    private fun currentScreen(): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
