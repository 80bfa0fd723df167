/*
 * One page of the permission introduction, showing the image, title and body for the permission in
 * its "ARG_PERMISSION" argument. It offers Allow and Not now. Allow tracks the tap and asks the
 * system for that permission on the host activity, so the result is delivered to the activity's
 * onRequestPermissionsResult. Not now tracks the tap and tells the host through
 * PermissionListener.onPermissionsResult. The host must implement PermissionListener, which
 * onAttach checks, and the view model is shared with the activity through activityViewModels.
 */
package dk.lorbelio.p2p.feature.permissions

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CONTACTS
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import app.action.AppAction
import app.action.PermissionPromptAction
import app.action.PermissionType
import app.mvi.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.PermissionBinding
import dk.lorbelio.p2p.helper.PermissionHelper
import javax.inject.Inject

@AndroidEntryPoint
internal class PermissionIntroductionPageFragment :
    PermissionIntroductionHiltFragment<PermissionBinding, PermissionIntroductionViewModel>() {

    @Inject
    lateinit var tracker: TrackingManager

    private val permission
        get() = requireArguments().get("ARG_PERMISSION") as String

    /**
     * Assigned in onAttach, which runs before any view or click listener exists, so later calls
     * can rely on it.
     */
    private lateinit var onDismissListener: PermissionListener

    override val layoutId: Int = R.layout.fragment_permission_introduction_page

    override val viewModel: PermissionIntroductionViewModel by activityViewModels()

    private data class PermissionPageModel(
            @DrawableRes val imageId: Int,
            @StringRes val titleId: Int,
            @StringRes val bodyId: Int
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails right away at attach time rather than
        // on the first skip.
        if (context is PermissionListener) {
            onDismissListener = context
        } else {
            throw IllegalArgumentException("Parent Activity must Implement OnDismissIntroductionPageListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once into a local variable so both the content and the Allow listener use the same
        // value.
        val permission = permission
        showPermissionContent(permission)
        requireView().findViewById<Button>(R.id.btnAllow).setOnClickListener { requestPermission(permission) }
        requireView().findViewById<TextView>(R.id.tvNotNow).setOnClickListener { skipPermission() }
    }

    private fun requestPermission(permission: String) {
        trackAction(PermissionPromptAction.Allow)
        // The request code comes from PermissionHelper per permission, so the activity's result
        // handler can tell requests apart.
        val requestCode = PermissionHelper.permissionRequestCode(permission)
        // When the fragment is detached, activity is null and no request is made.
        activity?.let {
            ActivityCompat.requestPermissions(it, arrayOf(permission), requestCode)
        }
    }

    private fun skipPermission() {
        trackAction(PermissionPromptAction.NotNow)
        onDismissListener.onPermissionsResult()
    }

    private fun trackAction(trackingAction: PermissionPromptAction) {
        val permissionType = when (permission) {
            READ_CONTACTS -> PermissionType.ReadContacts
            ACCESS_FINE_LOCATION -> PermissionType.AccessFineLocation
            else -> PermissionType.Unknown
        }
        tracker.track(AppAction.InteractWithPermissionsOverlay(permissionType, trackingAction))
    }

    private fun showPermissionContent(permission: String) {
        // Only location and contacts have page content, and any other permission throws
        // NotImplementedError when the view is created.
        val model = when (permission) {
            ACCESS_FINE_LOCATION -> PermissionPageModel(
                    imageId = R.drawable.ic_location_permission_introduction,
                    titleId = R.string.permission_introduction_location_title,
                    bodyId = R.string.permission_introduction_location_body)

            READ_CONTACTS -> PermissionPageModel(
                    imageId = R.drawable.ic_contacts_permission_introduction,
                    titleId = R.string.permission_introduction_contacts_title,
                    bodyId = R.string.permission_introduction_contacts_body)

            else -> throw NotImplementedError()
        }

        requireView().findViewById<ImageView>(R.id.ivPermission).setImageResource(model.imageId)
        requireView().findViewById<TextView>(R.id.tvPermissionTitle).setText(model.titleId)
        requireView().findViewById<TextView>(R.id.tvPermissionBody).setText(model.bodyId)
    }

    companion object {
        private val className = PermissionIntroductionPageFragment::class.java.name

        /**
         * The permission is passed through arguments instead of a constructor so the system can
         * recreate the fragment with it.
         */
        fun newInstance(permission: String): PermissionIntroductionPageFragment {
            return PermissionIntroductionPageFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_PERMISSION", permission)
                }
            }
        }
    }
}
