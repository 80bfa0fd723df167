/*
 * Reads the request id from a RequestPayerConfirmFragment's navigation arguments, and exposes
 * PermissionHelper through a companion factory.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer

import dk.lorbelio.p2p.helper.PermissionHelper

class RequestPayerConfirmArgsReader {

    fun extractRequestId(fragment: RequestPayerConfirmFragment) : String =
        RequestPayerConfirmFragmentArgs.fromBundle(fragment.requireArguments()).requestId

    companion object {
        fun providePermissionHelper(): PermissionHelper = PermissionHelper
    }

}
