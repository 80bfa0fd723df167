package dk.lorbelio.p2p.feature.loyalty

import dk.lorbelio.p2p.base.BaseApplication

// Predefined logo widths; the widest one not wider than the requested width is used, else 320.
private val logoWidths = listOf(320, 480, 640, 960, 1280, 290, 580, 870, 432, 648, 692, 972, 1152, )

/**
 * The list is unsorted, so the widest fit is taken: 500 gives 480, 300 gives 290, and 200 falls back to 320.
 */
fun pickLogoWidth(maxWidth: Int): Int {
    return logoWidths.asSequence().filter { it <= maxWidth }.maxOrNull() ?: 320
}

/**
 * The path is appended directly, so baseUrl must end with a slash.
 */
fun buildLogoUrl(loyaltyProgramId: String, width: Int): String {
    val baseUrl = BaseApplication.getInstance().intrepidBackend.baseUrl
    return "${baseUrl}loyalty-logos/api/v1/programs/$loyaltyProgramId/logo/${pickLogoWidth(width)}"
}
