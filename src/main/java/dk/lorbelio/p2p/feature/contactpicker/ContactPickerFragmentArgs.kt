/*
 * Static lookups a ContactPickerFragment uses for its dependencies and arguments: the permission
 * helper object, the shared image loader, its LoaderManager, and the configuration and recipients
 * read from its argument bundle. With @JvmStatic, Java callers can use these as plain static
 * methods.
 */
package dk.lorbelio.p2p.feature.contactpicker

import androidx.loader.app.LoaderManager
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.ui.request.Recipient

abstract class ContactPickerFragmentArgs {
    companion object {
        @JvmStatic
        fun getCorrectHelper(): PermissionHelper = PermissionHelper

        @JvmStatic
        fun getContactPickerImageLoader(): ImageLoader = ImageLoader.getSharedInstance()

        /**
         * Throws if the fragment has no arguments, through requireArguments, or if the
         * configuration key is absent, through the !!.
         */
        @JvmStatic
        fun getCorrectContactPickerConfiguration(fragment: ContactPickerFragment): ContactPickerConfiguration =
            fragment.requireArguments().getParcelable<ContactPickerConfiguration>("ARG_CONTACT_PICKER_CONFIGURATION")!!

        /**
         * The manager is scoped to this fragment, so its loaders follow the fragment's lifecycle.
         */
        @JvmStatic
        fun getContactPickerLoaderManager(fragment: ContactPickerFragment): LoaderManager =
            LoaderManager.getInstance(fragment)

        /**
         * The arguments must hold the existing recipients, as newInstance writes them.
         */
        @JvmStatic
        fun getExistingRecipients(fragment: ContactPickerFragment): List<Recipient> =
            fragment.requireArguments().getParcelableArrayList<Recipient>("RESULT_MODEL_KEY")!!
    }
}
