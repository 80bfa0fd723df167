package dk.lorbelio.p2p.service.model.userretail

import p2.c_2

/**
 * Every line is nullable, so any of the three may be absent and each needs its own null check.
 */
data class Address(
        @c_2("Line1")
        val line1: String?,

        @c_2("Line2")
        val line2: String?,

        @c_2("Line3")
        val line3: String?)
