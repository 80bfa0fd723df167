/*
 * Returns the DeepLinkHandler singleton statically, throwing NullPointerException when getInstance
 * yields null.
 */
package dk.lorbelio.p2p.feature.contactpicker

import dk.lorbelio.p2p.helper.DeepLinkHandler

abstract class CustomUrlHelperProvider {
    companion object {
        @JvmStatic
        fun getUrlHelper(): DeepLinkHandler = DeepLinkHandler.getInstance()!!
    }
}
