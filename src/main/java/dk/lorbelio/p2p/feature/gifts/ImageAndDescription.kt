/*
 * Pairs a drawable resource with the accessibility text that describes it.
 */
package dk.lorbelio.p2p.feature.gifts

import androidx.annotation.DrawableRes

data class ImageAndDescription(@DrawableRes val imageResource: Int, val contentDescription: String)
