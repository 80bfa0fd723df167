/*
 * Walks the user through a pager with one introduction page per permission name from the
 * "ARG_PERMISSIONS" extra, which createIntent sets. The shared view model's pageIndex drives the
 * pager: each new value moves the pager and sends a tracking event for that page's permission.
 * Pages request runtime permissions against this activity, so results arrive in
 * onRequestPermissionsResult. That method records each outcome and then advances. A page skipped
 * with "not now" advances through onPermissionsResult instead. showNextPage either moves to the
 * next index or finishes, and the close button tracks a dismiss and finishes.
 */
package dk.lorbelio.p2p.feature.permissions

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CONTACTS
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.action.AppAction
import app.action.PermissionPromptAction
import app.action.PermissionType
import app.mvi.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.PermissionIntroductionBinding
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.utils.AppPreferences
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_permission_introduction.*
import app.di2.trackPermission

@AndroidEntryPoint
class PermissionIntroductionActivity :
    PermissionIntroductionHiltActivity<PermissionIntroductionBinding, PermissionIntroductionViewModel>(), PermissionListener {

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId: Int = R.layout.activity_permission_introduction

    override val viewModel: PermissionIntroductionViewModel by viewModels()

    /**
     * Permission shown on the current page, or null when pageIndex is past the last entry of the
     * extra; trackAction maps null to PermissionType.Unknown.
     */
    private val currentPermission: String?
        get() = permissionsFromIntent.takeIf { viewModel.pageIndex.value!! <= it.lastIndex }
                ?.get(viewModel.pageIndex.value!!)

    private val permissionsFromIntent
        get() = intent.getStringArrayExtra("ARG_PERMISSIONS")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        vpPermissionIntroduction.adapter = PermissionPagerAdapter(supportFragmentManager, permissionsFromIntent)
        ivClose.setOnClickListener {
            dismissFromView()
        }
        // Swiping is turned off, so the page changes only through setPageIndex.
        vpPermissionIntroduction.setPagingEnabled(false)
    }

    override fun initViewModel(viewModel: PermissionIntroductionViewModel) {
        super.initViewModel(viewModel)
        // pageIndex is the single source of the current page, so both the pager position and page
        // tracking follow from it.
        viewModel.pageIndex.observe(this, Observer { index ->
            vpPermissionIntroduction.currentItem = index
            tracker.trackPermission(permissionsFromIntent[index])
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // permissions and grantResults are parallel arrays, so index i of one belongs to index i
        // of the other.
        permissions.indices.forEach { index ->
            val permission = permissions[index]
            val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
            PermissionHelper.handleActivityPermissionResult(this, permission, grantResults[index])
            // Only contacts and location produce an AppAction; any other permission is handled by
            // PermissionHelper but not tracked here.
            createPermissionResult(permission, granted)?.let { tracker.track(it) }
        }

        // Advances once per callback, however many permissions the result contains.
        showNextPage()
    }

    override fun onPermissionsResult() {
        showNextPage()
    }

    private fun createPermissionResult(permission: String, granted: Boolean): AppAction? {
        return when {
            permission == READ_CONTACTS -> AppAction.AllowContactsPermission(granted)
            permission == ACCESS_FINE_LOCATION -> AppAction.AllowLocationPermission(granted)
            else -> null
        }
    }

    private fun showNextPage() {
        // For example, with a currentItem of 0 and a childCount of 2, the index moves to 1; with a
        // currentItem of 1, the activity finishes.
        if (vpPermissionIntroduction.currentItem >= vpPermissionIntroduction.childCount - 1) {
            finish()
        } else {
            viewModel.setPageIndex(vpPermissionIntroduction.currentItem + 1)
        }
    }

    private fun dismissFromView() {
        trackAction(PermissionPromptAction.Dismiss)
        finish()
    }

    private fun trackAction(trackingAction: PermissionPromptAction) {
        // When currentPermission is null or is any other permission, the event falls back to
        // PermissionType.Unknown.
        val permissionType = when (currentPermission) {
            READ_CONTACTS -> PermissionType.ReadContacts
            ACCESS_FINE_LOCATION -> PermissionType.AccessFineLocation
            else -> PermissionType.Unknown
        }
        tracker.track(AppAction.InteractWithPermissionsOverlay(permissionType, trackingAction))
    }

    companion object {
        private val className = PermissionIntroductionActivity::class.java.name

        internal val permissions: Array<String>
            get() = requiredPermissions

        /**
         * The vararg permissions become the string array extra, and their order sets the page
         * order.
         */
        internal fun createIntent(context: Context, vararg permissions: String): Intent {
            return Intent(context, PermissionIntroductionActivity::class.java).apply {
                putExtra("ARG_PERMISSIONS", permissions)
            }
        }

        private val requiredPermissions: Array<String> = arrayOf(READ_CONTACTS, ACCESS_FINE_LOCATION)
    }
}
