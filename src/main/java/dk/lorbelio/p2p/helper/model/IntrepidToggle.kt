package dk.lorbelio.p2p.helper.model

import p2.c_2

/**
 * Defaults to disabled with an empty key until populated.
 */
class IntrepidToggle {
    @c_2("Enabled")
    var isEnabled = false

    @c_2("Key")
    var key = ""
}
