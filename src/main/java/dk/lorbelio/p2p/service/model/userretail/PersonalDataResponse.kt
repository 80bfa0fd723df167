package dk.lorbelio.p2p.service.model.userretail

import p2.c_2

/**
 * Every field is nullable, address included, and Address's own lines are nullable too, so reading
 * one line takes two levels of null checks.
 */
data class PersonalDataResponse(
        @c_2("MaskedSsn")
        val maskedSsn: String?,

        @c_2("Name")
        val name: String?,

        @c_2("Address")
        val address: Address?,

        @c_2("InfoFromRegistry")
        val infoFromRegistry: Boolean?)
