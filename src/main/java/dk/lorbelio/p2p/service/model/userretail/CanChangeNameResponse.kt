package dk.lorbelio.p2p.service.model.userretail

import p2.c_2

/**
 * canChangeName is a nullable Boolean, so null is a third state apart from false that callers must
 * handle.
 */
data class CanChangeNameResponse(
        @c_2("CanChangeName")
        val canChangeName: Boolean?)
