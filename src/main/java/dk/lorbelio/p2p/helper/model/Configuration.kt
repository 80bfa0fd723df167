package dk.lorbelio.p2p.helper.model

import p2.c_2

/**
 * key defaults to empty and cannot be null; value may be null.
 */
class Configuration {
    @c_2("Key")
    var key = ""

    @c_2("Value")
    var value: String? = ""
}
