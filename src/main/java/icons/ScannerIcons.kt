package icons

import com.galbeto.design.R

/**
 * The drawables of the scanner's buttons.
 */
object ScannerIcons {
    val close = R.drawable.ic_close
    val flashlight = R.drawable.ic_flash_on_dark
}
