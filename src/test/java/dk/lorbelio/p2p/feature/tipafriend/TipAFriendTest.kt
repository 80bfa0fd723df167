package dk.lorbelio.p2p.feature.tipafriend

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
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rule for inviting a friend: the profile tab's "tip a friend" row belongs to the Finnish app (ProfileRepositoryImpl:
 * the backend toggle TipAFriendEnabled and a Finnish region); this build's resources are the Danish
 * app's (app_country DK), where the row is not offered.
 */
@RunWith(RobolectricTestRunner::class)
class TipAFriendTest {

    private lateinit var server: BackendServer
    private lateinit var main: MainActivity

    @Before
    fun startBackendAndLogIn() {
        server = MockServerSetup.start()
        MockServerSetup.logIn("+4511111111", "1111")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    @Test
    fun theDanishAppOffersNoTipAFriendRow() {
        openProfileTab()
        MockServerSetup.runUntil { row(main.getString(R.string.menu_help)) != null }
        assertNull(row(main.getString(R.string.tab_bar_tip_item)))
    }

    private fun openProfileTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.profileFragment
        idle()
    }

    private fun currentScreen(): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun row(text: String): View? {
        val list = currentScreen().requireView().findViewById<RecyclerView>(ViewIds.rvProfileMenu)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { hasText(it, text) }
    }

    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
