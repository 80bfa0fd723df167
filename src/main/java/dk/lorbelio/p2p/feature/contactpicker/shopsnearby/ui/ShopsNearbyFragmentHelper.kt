/*
 * Static accessors, exposed to Java through @JvmStatic, for the fragment's configuration, the
 * PermissionHelper object and the shared ImageLoader.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui

import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.imageloader.ImageLoader

class ShopsNearbyFragmentHelper {
    companion object {
        /**
         * requireArguments throws if the fragment has no arguments, and the !! throws if the
         * configuration key is missing.
         */
        @JvmStatic
        fun getConfiguration(fragment: ShopsNearbyFragment): ContactPickerConfiguration =
            fragment.requireArguments()
                .getParcelable<ContactPickerConfiguration>("ARG_CONTACT_PICKER_CONFIGURATION")!!

        @JvmStatic
        fun getHelper() = PermissionHelper

        @JvmStatic
        fun getImageLoader(): ImageLoader = ImageLoader.getSharedInstance()
    }
}
