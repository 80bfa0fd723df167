/*
 * Returns the URI with a dual_device_flow=true query parameter appended.
 */
package dk.lorbelio.p2p.push

import android.net.Uri

fun Uri.appendDualDeviceFlow(): Uri {
	val uri = buildUpon()
		.appendQueryParameter("dual_device_flow", "true")
		.build()

	return uri
}
